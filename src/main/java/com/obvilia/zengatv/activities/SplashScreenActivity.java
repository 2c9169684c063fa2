/*
 * Shows a full-screen splash layout for three seconds, then opens HomeScreenActivity and finishes
 * itself. In parallel, a background task asks Google Play services for the advertising ID, stores
 * it through SavePref when one is returned, and shows it in a toast. The task is a static nested
 * class, so it reaches the application context and SavePref through static fields that onCreate
 * must set before it starts the task.
 */
package com.obvilia.zengatv.activities;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.obvilia.zengatv.R;
import com.obvilia.zengatv.sharedPref.ReadPref;
import com.obvilia.zengatv.sharedPref.SavePref;

import java.io.IOException;

    public class SplashScreenActivity extends AppCompatActivity {

        ReadPref readPref;
        private final Handler handler = new Handler();

        /**
         * Static so the static task can reach them; they hold the application context, not the
         * activity, and are reassigned on every onCreate.
         */
        static Context context;
        static SavePref savePref;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_splash_screen);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            savePref=new SavePref(getApplicationContext());
            readPref=new ReadPref(SplashScreenActivity.this);
            context=getApplicationContext();

            // Runs doInBackground on a worker thread; getAdvertisingIdInfo must not be called on
            // the main thread.
            new AdvertisingIdTask().execute();

            // After 3000 ms it opens the home screen, and finish removes the splash from the back
            // stack so that Back does not return to it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent=new Intent(context,HomeScreenActivity.class);
                    startActivity(intent);
                    finish();
                }
            },3000);
        }

        @Override
        protected void onDestroy() {
            // Leaving the splash (back) before the delay ends opens nothing.
            handler.removeCallbacksAndMessages(null);
            super.onDestroy();
        }

        // Google Ad ID API
        public static class AdvertisingIdTask extends AsyncTask<Void, Void, String> {

            @Override
            protected String doInBackground(Void... params) {
                // Each of the three lookup failures only prints its stack trace and leaves adInfo
                // null.
                AdvertisingIdClient.Info adInfo = null;
                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String advertId = null;
                try {
                    // A null adInfo makes this throw. The exception is caught, advertId stays
                    // null, and any id saved before is kept.
                    advertId = adInfo.getId();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                // Only a non-null id is written, so a failed lookup never overwrites a stored one
                // with null.
                if (advertId != null)
                    savePref.saveAdId(advertId);
                return advertId;
            }

            @Override
            protected void onPostExecute(String advertId) {
                // Runs on the main thread, where the toast can be shown.
                if (advertId != null)
                    Toast.makeText(context, advertId, Toast.LENGTH_SHORT).show();
            }
        }
    }
