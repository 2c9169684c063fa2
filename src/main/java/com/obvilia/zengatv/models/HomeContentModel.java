/*
 * Home screen content item read by Gson from the reply's JSON keys. Each getter returns its field
 * as parsed, with no defaults or checks, so any key the reply omits reads back as null.
 */
package com.obvilia.zengatv.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeContentModel {

    @SerializedName("uid")
    @Expose
    private String uid;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("channel")
    @Expose
    private String channel;
    @SerializedName("channelname")
    @Expose
    private String channelname;
    @SerializedName("longdescription")
    @Expose
    private String longdescription;
    @SerializedName("dvrid")
    @Expose
    private String dvrid;
    /**
     * The 18-plus marker is kept as the raw Integer the server sends; compare it with equals or
     * null-check it first, since unboxing a missing value throws.
     */
    @SerializedName("is18plus")
    @Expose
    private Integer is18plus;
    @SerializedName("keywords")
    @Expose
    private List<String> keywords;
    /**
     * Views, likes and dislikes are boxed counts, null rather than zero when absent.
     */
    @SerializedName("views")
    @Expose
    private Integer views;
    @SerializedName("likes")
    @Expose
    private Integer likes;
    @SerializedName("dislikes")
    @Expose
    private Integer dislikes;
    /**
     * content and type are plain strings taken as sent; no values are checked here.
     */
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("type")
    @Expose
    private String type;

    public String getUid() {
        return uid;
    }

    public String getTitle() {
        return title;
    }

    public String getChannel() {
        return channel;
    }

    public String getChannelname() {
        return channelname;
    }

    public String getLongdescription() {
        return longdescription;
    }

    public String getDvrid() {
        return dvrid;
    }

    public Integer getIs18plus() {
        return is18plus;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public Integer getViews() {
        return views;
    }

    public Integer getLikes() {
        return likes;
    }

    public Integer getDislikes() {
        return dislikes;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

}
