// Stand-in for Firebase Remote Config (not available here): fetchAndActivate() reads a flat JSON
// object of string values from REMOTE_CONFIG_URL (served by the replacement server) off the main
// thread. Until a fetch succeeds, and when it fails, every key has the default value: false for
// getBoolean, "" for getString.
package com.google.firebase.remoteconfig;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FirebaseRemoteConfig {

    static final String REMOTE_CONFIG_URL = "https://streamco-config.example/remoteconfig.json";
    private static final String TAG = "FirebaseRemoteConfig";
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final OkHttpClient client = new OkHttpClient();
    private volatile Map<String, String> values = Collections.emptyMap();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /**
     * The task's result is true when fetched values were activated, false when the fetch failed
     * (the values stay as they were).
     */
    public Task<Boolean> fetchAndActivate() {
        final Task<Boolean> task = new Task<>();
        Request request = new Request.Builder().url(REMOTE_CONFIG_URL).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, "fetch failed: " + e);
                task.setResult(false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    Map<String, String> fetched = null;
                    if (response.isSuccessful()) {
                        fetched = new Gson().fromJson(response.body().string(),
                                new TypeToken<Map<String, String>>() { }.getType());
                    }
                    if (fetched == null) {
                        Log.w(TAG, "fetch failed: HTTP " + response.code());
                        task.setResult(false);
                        return;
                    }
                    values = fetched;
                    task.setResult(true);
                } catch (Exception e) {
                    Log.w(TAG, "fetch failed: " + e);
                    task.setResult(false);
                } finally {
                    response.close();
                }
            }
        });
        return task;
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(values.get(key));
    }

    public String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }
}
