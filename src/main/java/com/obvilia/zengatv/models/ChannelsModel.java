/*
 * Channel read by Gson: id, title, description, a keyword list and two counts, each taken as sent.
 */
package com.obvilia.zengatv.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChannelsModel {

    @SerializedName("uid")
    @Expose
    private String uid;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Stays null, not an empty list, when the reply has no keywords key.
     */
    @SerializedName("keywords")
    @Expose
    private List<String> keywords;
    /**
     * Both counts are boxed Integers that are null when absent, so check them before unboxing into
     * int.
     */
    @SerializedName("lives")
    @Expose
    private Integer lives;
    @SerializedName("videos")
    @Expose
    private Integer videos;

    public String getUid() {
        return uid;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public Integer getLives() {
        return lives;
    }

    public Integer getVideos() {
        return videos;
    }

}
