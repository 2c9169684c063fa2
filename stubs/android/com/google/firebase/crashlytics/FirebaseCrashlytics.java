// Stand-in for Firebase Crashlytics (not available here): crashes are not reported anywhere; they
// stay in the device log (android.util.Log / logcat) as usual.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }
}
