package com.obvilia.zengatv.sharedPref;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Writes the private "IMH" preferences file that ReadPref reads. Every setter uses commit(), which
 * writes to disk before returning, so callers block for that time.
 */
public class SavePref {

    private SharedPreferences prefs;
    String myprefs = "IMH";
    int mode = Context.MODE_PRIVATE;
    boolean result = false;

    String TAG = "SavePref";

    Context ctx;

    public SavePref(Context c) {
        this.ctx = c;
        prefs = ctx.getSharedPreferences(myprefs, mode);
    }

    void printlog(String str) {
        Log.i(TAG, str);
    }

    public void saveTokenId(String str) {
        result = false;
        SharedPreferences.Editor editor = prefs.edit();
        // ReadPref has no getter for "token_id", and clearAll does not remove it.
        editor.putString("token_id", str);
        // commit() returns false if the write fails. result keeps only the latest outcome and is
        // reset to false first.
        result = editor.commit();
        printlog("token_id saved");
    }

    public void saveUserId(String str) {
        result = false;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_id", str);
        result = editor.commit();
        printlog("" + str);
    }
    /**
     * There is no "save" prefix, but it writes "GoogleId", the key ReadPref.getGoogleId reads.
     */
    public void GoogleId(String str) {
        result = false;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("GoogleId", str);
        result = editor.commit();
        printlog("" + str);
    }
    public void FacebookId(String str) {
        result = false;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("FacebookId", str);
        result = editor.commit();
        printlog("" + str);
    }

    public void saveCountryCode(String str) {
        result = false;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("country_code", str);
        result = editor.commit();
        printlog("" + str);
    }
    public void saveNetworkIp(String str) {
        result = false;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("network_ip", str);
        result = editor.commit();
        printlog("" + str);
    }
    public void saveWiFiName(String str) {
        result = false;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("wifi_name", str);
        result = editor.commit();
        printlog("" + str);
    }

    /**
     * The key is spelled "hight", and ReadPref.getVpHight reads the same spelling, so a rename
     * must change both.
     */
    public void saveVpHight(String str) {
        result = false;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("hight", str);
        result = editor.commit();
        printlog("" + str);
    }
    public void saveAdId(String str) {
        result = false;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("ad_id", str);
        result = editor.commit();
        printlog("" + str);
    }
    public void saveVpWidth(String str) {
        result = false;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("width", str);
        result = editor.commit();
        printlog("" + str);
    }

    public void saveUserName(String str) {
        result = false;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("username", str);
        result = editor.commit();
        printlog("" + str);
    }
    public void saveOsVersion(String str) {
        result = false;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("os_version", str);
        result = editor.commit();
        printlog("" + str);
    }
    public void saveDeviceName(String str) {
        result = false;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("device_name", str);
        result = editor.commit();
        printlog("" + str);
    }
    public void savelat(String str) {
        result = false;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("lat", str);
        result = editor.commit();
        printlog("" + str);
    }
    public void saveLong(String str) {
        result = false;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("long", str);
        result = editor.commit();
        printlog("" + str);
    }

    public void savePicUrl(String str) {
        result = false;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("picUrl", str);
        result = editor.commit();
        printlog("" + str);
    }
    public void saveEmail(String str) {
        result = false;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("email", str);
        result = editor.commit();
        printlog("" + str);
    }
    public void saveMacAddress(String str) {
        result = false;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("mac_address", str);
        result = editor.commit();
        printlog("" + str);
    }

    public void saveLogInVia(String str) {
        result = false;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("loginVia", str);
        result = editor.commit();
        printlog("" + str);
    }

    /**
     * Despite the name, this stores the "islogin" flag rather than reading it.
     */
    public void isLogin(boolean b) {
        result = false;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("islogin", b);
        result = editor.commit();
        printlog("" + b);
    }
    /**
     * Stored as a String. ReadPref.isAdult falls back to "0" when it is absent.
     */
    public void isAdult(String b) {
        result = false;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("isAdult", b);
        result = editor.commit();
        printlog("" + b);
    }
    /**
     * Removes only the login and profile keys. Token, email, GoogleId, FacebookId, device,
     * network, ad, size and mac_address entries remain. apply() updates memory at once and writes
     * to disk later.
     */
    public void clearAll() {
        // Within one process, getSharedPreferences returns the same instance for a given name, so
        // this re-fetch gives back prefs.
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
        editor.apply();
    }

}
