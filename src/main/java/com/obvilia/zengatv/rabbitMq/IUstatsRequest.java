/*
 * A plain mutable holder: callers set only the fields an event needs, then the whole object
 * becomes one JSON message. Setters store their argument unchanged and check nothing. There are no
 * getters, so the data is read back only through serialisation.
 */
package com.obvilia.zengatv.rabbitMq;

/**
 * One user-stats event (view, like or dislike), serialised by Gson and published through RabbitMq.
 * The field names are the JSON keys.
 */
public class IUstatsRequest {

    /**
     * The String fields default to null, and a default Gson instance leaves null fields out of its
     * output, so unset text keys are omitted unless that Gson was built with serializeNulls.
     */
    private String content;
    /**
     * An int, so an unset views count is 0 rather than absent and appears in the JSON as 0.
     */
    private int views;
    private String uid;
    private String platform;
    private String playbacklocation;
    private String device;
    private String searchterm;
    private String isp;
    /**
     * Likes and dislikes are ints too, so an event that sets neither still carries 0 for both.
     */
    private int likes;
    private int dislikes;
    private String ip;
    private String timezone;
    private String lat;
    private String lon;
    /**
     * The key is spelled "bandwith" because the field is named that way; renaming the field
     * changes the JSON key.
     */
    private String bandwith;
    private String operator;
    private String macaddress;
    private String channel;
    private String partner;
    /**
     * A free-form string; no date format is enforced here.
     */
    private String date;
    private String user;
    private String country;
    private String gender;
    private String referral;
    private String trafficsource;
    private String agegroup;
    private String contenttype;
    private String campaign;
    private String campaignname;
    private String campaigntype;
    /**
     * The underscore stays in the key, which comes out as "user_agent" in the JSON.
     */
    private String user_agent;
    private String browser;

    public void setContent(String content) {
        this.content = content;
    }

    public void setViews(int views) {
        this.views = views;
    }

    /**
     * uid and user are separate keys, and each setter fills only its own field.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPlaybacklocation(String playbacklocation) {
        this.playbacklocation = playbacklocation;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setSearchterm(String searchterm) {
        this.searchterm = searchterm;
    }

    public void setIsp(String isp) {
        this.isp = isp;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setDislikes(int dislikes) {
        this.dislikes = dislikes;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setBandwith(String bandwith) {
        this.bandwith = bandwith;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setMacaddress(String macaddress) {
        this.macaddress = macaddress;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setReferral(String referral) {
        this.referral = referral;
    }

    public void setTrafficsource(String trafficsource) {
        this.trafficsource = trafficsource;
    }

    public void setAgegroup(String agegroup) {
        this.agegroup = agegroup;
    }

    public void setContenttype(String contenttype) {
        this.contenttype = contenttype;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public void setCampaignname(String campaignname) {
        this.campaignname = campaignname;
    }

    public void setCampaigntype(String campaigntype) {
        this.campaigntype = campaigntype;
    }

    public void setUser_agent(String user_agent) {
        this.user_agent = user_agent;
    }

    public void setBrowser(String browser) {
        this.browser = browser;
    }

}
