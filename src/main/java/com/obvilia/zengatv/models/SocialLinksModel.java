/*
 * Social link read by Gson: its type name and URL, both strings taken as sent.
 */
package com.obvilia.zengatv.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SocialLinksModel {

    @SerializedName("socialtype")
    @Expose
    private String socialtype;
    @SerializedName("url")
    @Expose
    private String url;

    public String getSocialtype() {
        return socialtype;
    }

    public String getUrl() {
        return url;
    }

}
