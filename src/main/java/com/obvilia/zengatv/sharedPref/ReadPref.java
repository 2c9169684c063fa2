/*
 * Reads back the values SavePref stores in the private preferences file "IMH", one getter per key,
 * each returning the stored value or a default when the key is absent. Most getters default to an
 * empty string, while getUserName, islogin and isAdult use their own defaults.
 */
package com.obvilia.zengatv.sharedPref;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class ReadPref {
    /**
     * Opened once in the constructor; because the file name and mode match SavePref, values that
     * SavePref commits later show up in this instance's reads.
     */
    private SharedPreferences prefs;
    String myprefs = "IMH";
    int mode = Context.MODE_PRIVATE;
    boolean result = false;

    String TAG = "ReadPref";

    Context ctx;
    /**
     * Holds the value most recently returned by a getter; each getter clears it, then overwrites
     * it with the value it reads.
     */
    String res = "";

    private static final String ALL_ITEMS_LIST = "AllItemsList";
    private static Gson gson = new GsonBuilder().create();

    public ReadPref(Context c) {
        this.ctx = c;
        prefs = ctx.getSharedPreferences(myprefs, mode);
    }

    /**
     * Uses the context passed in rather than ctx, but opens the same "IMH" file with private mode.
     */
    public SharedPreferences getUserSettings(
            Context ctx) {
        return ctx.getSharedPreferences(myprefs,
                Context.MODE_PRIVATE);
    }

    public String getCountryCode() {
        res = "";
        return res = prefs.getString("country_code", "");
    }

    public String getNetworkIp() {
        res = "";
        return res = prefs.getString("network_ip", "");
    }

    public String getWiFiName() {
        res = "";
        return res = prefs.getString("wifi_name", "");
    }
    /**
     * The key "hight" is spelled the way SavePref.saveVpHight writes it, so the two must change
     * together.
     */
    public String getVpHight() {
        res = "";
        return res = prefs.getString("hight", "");
    }

    public String getDeviceName() {
        res = "";
        return res = prefs.getString("device_name", "");
    }
    public String getOsVersion() {
        res = "";
        return res = prefs.getString("os_version", "");
    }

    public String getAdId() {
        res = "";
        return res = prefs.getString("ad_id", "");
    }
    public String getGoogleId() {
        res = "";
        return res = prefs.getString("GoogleId", "");
    }
    public String getFacebookId() {
        res = "";
        return res = prefs.getString("FacebookId", "");
    }
    public String getLat() {
        res = "";
        return res = prefs.getString("lat", "");
    }
    public String getLong() {
        res = "";
        return res = prefs.getString("long", "");
    }
    public String getVpWidth() {
        res = "";
        return res = prefs.getString("width", "");
    }

    public String getUserName() {
        res = "";
        // Defaults to "USER NAME", so after SavePref.clearAll removes "username" this returns that
        // text rather than an empty string.
        return res = prefs.getString("username", "USER NAME");
    }
    public String getLogInVia() {
        res = "";
        return res = prefs.getString("loginVia", "");
    }
    public String getUserId() {
        res = "";
        return res = prefs.getString("user_id", "");
    }

    public String getEmail() {
        res = "";
        return res = prefs.getString("email", "");
    }

    public String getPicUrl() {
        res = "";
        return res = prefs.getString("picUrl", "");
    }

    public String getMacAddress() {
        res = "";
        return res = prefs.getString("mac_address", "");
    }

    public boolean islogin() {
        // Returns false until saveIsLogin(true) has been committed, and false again once clearAll
        // removes the key.
        return prefs.getBoolean("islogin", false);
    }
    public String isAdult() {
        // Kept as a string with "0" as the default, which is the same value as
        // Constants.IS_18_PLUS.
        return prefs.getString("isAdult", "0");
    }
}
