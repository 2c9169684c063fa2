/*
 * Tag read by Gson with a single name, null when the key is missing.
 */
package com.obvilia.zengatv.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TagsModel {

    @SerializedName("tagname")
    @Expose
    private String tagname;

    public String getTagname() {
        return tagname;
    }

}
