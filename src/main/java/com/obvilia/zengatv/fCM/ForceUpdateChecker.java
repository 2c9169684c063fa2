/*
 * Fetches and activates the remote configuration, and on success reads three keys: a required
 * flag, the version the store holds, and the store URL. When the flag is true and that version
 * text differs from this install's versionName, the listener receives the URL. The Builder only
 * collects the context and listener, then runs a fresh checker.
 */
package com.obvilia.zengatv.fCM;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Asks the remote configuration whether this version of the app must be updated, and if so hands
 * the store URL to the listener on the main thread.
 */
public class ForceUpdateChecker {

    private static final String TAG = ForceUpdateChecker.class.getSimpleName();

    public static final String KEY_UPDATE_REQUIRED = "force_update_required";
    public static final String KEY_CURRENT_VERSION = "force_update_current_version";
    public static final String KEY_UPDATE_URL = "force_update_store_url";

    private Context context;
    private OnUpdateNeededListener onUpdateNeededListener;

    public interface OnUpdateNeededListener {
        void onUpdateNeeded(String updateUrl);
    }

    /**
     * Entry point for the chained form with(context).onUpdateNeeded(listener).check().
     */
    public static Builder with(Context context) {
        return new Builder(context);
    }

    public ForceUpdateChecker(Context context, OnUpdateNeededListener onUpdateNeededListener) {
        this.context = context;
        this.onUpdateNeededListener = onUpdateNeededListener;
    }

    public void check() {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // Only a success listener is added, so a failed fetch ends the check without calling the
        // listener.
        remoteConfig.fetchAndActivate().addOnSuccessListener(new OnSuccessListener<Boolean>() {
            @Override
            public void onSuccess(Boolean activated) {
                if (remoteConfig.getBoolean(KEY_UPDATE_REQUIRED)) {
                    String currentVersion = remoteConfig.getString(KEY_CURRENT_VERSION);
                    String appVersion = getAppVersion(context);
                    String updateUrl = remoteConfig.getString(KEY_UPDATE_URL);

                    // This is plain text equality, not ordering. A remote "2.1" against an
                    // installed "2.0" calls the listener, and so does a remote "2.1" against a
                    // newer "2.2".
                    if (!TextUtils.equals(currentVersion, appVersion) && onUpdateNeededListener != null) {
                        onUpdateNeededListener.onUpdateNeeded(updateUrl);
                    }
                }
            }
        });
    }

    /**
     * Returns the installed versionName, or an empty string when the package lookup fails; that
     * empty string then differs from any non-empty remote version.
     */
    private String getAppVersion(Context context) {
        String result = "";
        try {
            result = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getMessage());
        }
        return result;
    }

    public static class Builder {

        private Context context;
        private OnUpdateNeededListener onUpdateNeededListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder onUpdateNeeded(OnUpdateNeededListener onUpdateNeededListener) {
            this.onUpdateNeededListener = onUpdateNeededListener;
            return this;
        }

        public void check() {
            new ForceUpdateChecker(context, onUpdateNeededListener).check();
        }
    }
}
