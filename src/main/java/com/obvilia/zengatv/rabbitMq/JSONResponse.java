/*
 * Broker connection settings read by Gson: host, user name, password and virtual host. Each getter
 * returns its string as parsed, or null when the reply lacks the key.
 */
package com.obvilia.zengatv.rabbitMq;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JSONResponse {

    @SerializedName("mqHost")
    @Expose
    private String mqHost;
    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("virtualHost")
    @Expose
    private String virtualHost;

    public String getMqHost() {
        return mqHost;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getVirtualHost() {
        return virtualHost;
    }

}
