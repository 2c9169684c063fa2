/*
 * Shows a web page in a WebView under a header whose title comes from the "view" extra, and loads
 * the address passed in the "url" extra. A progress dialog appears when loading starts and is
 * dismissed when a page finishes; links open inside the same WebView, and load errors appear as a
 * toast.
 */
package com.obvilia.zengatv.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obvilia.zengatv.R;

public class WebViewActivity extends Activity implements View.OnClickListener{
    private ProgressDialog progressDialog;
    private WebView webView;
    String urlToLoad;
    ImageView back_btn;
    TextView text_header;
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        initViews();
    }

    public void initViews(){

        back_btn = findViewById(R.id.back_btn);
        text_header = findViewById(R.id.text_header);
        webView = findViewById(R.id.webview);
        back_btn.setOnClickListener(this);
        Intent intent = getIntent();
        String view = intent.getStringExtra("view");
        // Only these two values set a title; any other value keeps the header text from the
        // layout.
        if (view.equalsIgnoreCase("tv_about_us")){
            text_header.setText("About Us");
        }else if (view.equalsIgnoreCase("tv_TnC")){
            text_header.setText("Terms and Conditions");
        }
        urlToLoad = intent.getStringExtra("url");
        startWebView(urlToLoad);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_btn:
                // Last case in the switch, so the missing break changes nothing.
                finish();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void startWebView(String url) {

        WebSettings webSettings = webView.getSettings();
        // Scripts are enabled for every page loaded here, and the annotation silences the lint
        // warning about it.
        webSettings.setJavaScriptEnabled(true);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished can fire again for redirects and later links, so the check avoids
                // dismissing a dialog that is already gone.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                // Handle the error
                Toast.makeText(WebViewActivity.this, "Error:" + description, Toast.LENGTH_SHORT).show();
            }

        });

        //Load url in webview
        webView.loadUrl(url);


    }
}
