/*
 * Login reply read by Gson: the user's id, name, email and picture URL, or an error text.
 */
package com.obvilia.zengatv.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginModel {

    @SerializedName("uid")
    @Expose
    private String uid;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("picurl")
    @Expose
    private String picurl;
    /**
     * LoginActivity treats a non-null error, or a null uid, as a refused login.
     */
    @SerializedName("error")
    @Expose
    private String error;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getError() {
        return error;
    }

}
