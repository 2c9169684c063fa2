/*
 * Banner entry read by Gson from the "poster" and "playlist" JSON keys; either getter returns null
 * when its key was absent.
 */
package com.obvilia.zengatv.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannerContentModel {

    @SerializedName("poster")
    @Expose
    private String poster;
    @SerializedName("playlist")
    @Expose
    private String playlist;

    public String getPoster() {
        return poster;
    }

    public String getPlaylist() {
        return playlist;
    }

}
