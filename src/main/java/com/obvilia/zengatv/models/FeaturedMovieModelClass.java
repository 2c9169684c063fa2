/*
 * Featured movie read by Gson: only an id and a title, null when their keys are absent.
 */
package com.obvilia.zengatv.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeaturedMovieModelClass {

    @SerializedName("uid")
    @Expose
    private String uid;
    @SerializedName("title")
    @Expose
    private String title;

    public String getUid() {
        return uid;
    }

    public String getTitle() {
        return title;
    }

}
