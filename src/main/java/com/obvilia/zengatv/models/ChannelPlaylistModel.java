/*
 * Channel playlist read by Gson, with an id, title, description and item count.
 */
package com.obvilia.zengatv.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChannelPlaylistModel {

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
     * A boxed Integer that stays null when the key is absent, so unboxing it without a check
     * throws.
     */
    @SerializedName("count")
    @Expose
    private Integer count;

    public String getUid() {
        return uid;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Integer getCount() {
        return count;
    }

}
