// Stand-in for the Facebook Login SDK (not available here): no Facebook session is ever made, so
// logOut has nothing to forget; it can be called as the real one, and logs "logOut" under the tag
// "LoginManager" so that a log-out can be seen.
package com.facebook.login;

import android.util.Log;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
        Log.i("LoginManager", "logOut");
    }
}
