/*
 * Writes single values into the private preferences file "IMH" that ReadPref reads, one method per
 * key. Each save method resets result, puts one value, commits synchronously, stores commit's
 * outcome in result and logs at info level. clearAll instead removes a fixed set of sign-in and
 * location keys and applies the change asynchronously.
 */
package com.obvilia.zengatv.sharedPref;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SavePref {

    private SharedPreferences prefs;
    String myprefs = "IMH";
    int mode = Context.MODE_PRIVATE;
    /**
     * True only when the last save method's commit reached storage; no method returns it.
     */
    boolean result = false;

    String TAG = "SavePref";

    Context ctx;

    /**
     * Uses the same file name and mode as ReadPref, so both classes read and write one file.
     */
    public SavePref(Context c) {
        this.ctx = c;
        prefs = ctx.getSharedPreferences(myprefs, mode);
    }

    /**
     * Logs at info level under the tag "SavePref".
     */
    void printlog(String message) {
        Log.i(TAG, message);
    }

    public void saveTokenId(String tokenId) {
        // Cleared first so result never keeps the previous call's outcome if this commit does not
        // complete.
        result = false;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("token_id", tokenId);
        // commit() blocks the calling thread until the write is done and returns false if it
        // failed.
        result = editor.commit();
        // Only this method logs a fixed message instead of the value it saved.
        printlog("token_id saved");
    }

    public void saveUserId(String userId) {
        result = false;
        SharedPreferences.Editor editor = prefs.edit();
        // A null value removes the key, so saveUserId(null) makes ReadPref.getUserId return "".
        editor.putString("user_id", userId);
        result = editor.commit();
        // Concatenating with "" turns a null value into the text "null" before it is logged.
        printlog("" + userId);
    }
    /**
     * Writes "GoogleId", the key ReadPref.getGoogleId reads.
     */
    public void saveGoogleId(String googleId) {
        result = false;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("GoogleId", googleId);
        result = editor.commit();
        printlog("" + googleId);
    }
    public void saveFacebookId(String facebookId) {
        result = false;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("FacebookId", facebookId);
        result = editor.commit();
        printlog("" + facebookId);
    }

    public void saveCountryCode(String countryCode) {
        result = false;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("country_code", countryCode);
        result = editor.commit();
        printlog("" + countryCode);
    }
    public void saveNetworkIp(String networkIp) {
        result = false;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("network_ip", networkIp);
        result = editor.commit();
        printlog("" + networkIp);
    }
    public void saveWiFiName(String wifiName) {
        result = false;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("wifi_name", wifiName);
        result = editor.commit();
        printlog("" + wifiName);
    }

    public void saveVpHight(String vpHeight) {
        result = false;
        SharedPreferences.Editor editor = prefs.edit();
        // The key "hight" must stay spelled the way ReadPref.getVpHight reads it.
        editor.putString("hight", vpHeight);
        result = editor.commit();
        printlog("" + vpHeight);
    }
    public void saveAdId(String adId) {
        result = false;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("ad_id", adId);
        result = editor.commit();
        printlog("" + adId);
    }
    public void saveVpWidth(String vpWidth) {
        result = false;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("width", vpWidth);
        result = editor.commit();
        printlog("" + vpWidth);
    }

    public void saveUserName(String userName) {
        result = false;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("username", userName);
        result = editor.commit();
        printlog("" + userName);
    }
    public void saveOsVersion(String osVersion) {
        result = false;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("os_version", osVersion);
        result = editor.commit();
        printlog("" + osVersion);
    }
    public void saveDeviceName(String deviceName) {
        result = false;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("device_name", deviceName);
        result = editor.commit();
        printlog("" + deviceName);
    }
    public void savelat(String latitude) {
        result = false;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("lat", latitude);
        result = editor.commit();
        printlog("" + latitude);
    }
    public void saveLong(String longitude) {
        result = false;
        SharedPreferences.Editor editor = prefs.edit();
        // The key is the text "long", which ReadPref.getLong reads back.
        editor.putString("long", longitude);
        result = editor.commit();
        printlog("" + longitude);
    }

    public void savePicUrl(String picUrl) {
        result = false;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("picUrl", picUrl);
        result = editor.commit();
        printlog("" + picUrl);
    }
    public void saveEmail(String email) {
        result = false;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("email", email);
        result = editor.commit();
        printlog("" + email);
    }
    public void saveMacAddress(String macAddress) {
        result = false;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("mac_address", macAddress);
        result = editor.commit();
        printlog("" + macAddress);
    }

    public void saveLogInVia(String logInVia) {
        result = false;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("loginVia", logInVia);
        result = editor.commit();
        printlog("" + logInVia);
    }

    /**
     * Stores the "islogin" flag that ReadPref.islogin reads.
     */
    public void saveIsLogin(boolean isLogin) {
        result = false;
        SharedPreferences.Editor editor = prefs.edit();
        // Stored as a boolean, so it must be read with getBoolean as ReadPref.islogin does;
        // reading it with getString would throw ClassCastException.
        editor.putBoolean("islogin", isLogin);
        result = editor.commit();
        printlog("" + isLogin);
    }
    public void saveIsAdult(String isAdult) {
        result = false;
        SharedPreferences.Editor editor = prefs.edit();
        // Stored as a string; ReadPref.isAdult falls back to "0" when the key is absent.
        editor.putString("isAdult", isAdult);
        result = editor.commit();
        printlog("" + isAdult);
    }
    /**
     * Removes eight keys: user name, login flag, latitude, longitude, picture URL, adult flag,
     * login method and user id. Token, email, social IDs, country, network and device values stay
     * in the file.
     */
    public void clearAll() {
        // Re-reads the preferences using the same file name and mode as the constructor.
        prefs = ctx.getSharedPreferences(myprefs, mode);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("username");
        editor.remove("islogin");
        editor.remove("lat");
        editor.remove("long");
        editor.remove("picUrl");
        editor.remove("isAdult");
        editor.remove("loginVia");
        editor.remove("user_id");
        // apply() changes the in-memory values at once, so ReadPref getters return their defaults
        // right away, but it writes to disk in the background, reports no failure and leaves
        // result unchanged.
        editor.apply();
    }

}
