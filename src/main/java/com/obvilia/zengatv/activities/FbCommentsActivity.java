/*
 * Loads the page whose address arrives in the starting intent's "url" extra into a
 * JavaScript-enabled WebView, and closes the screen when its back button is tapped.
 */
package com.obvilia.zengatv.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.obvilia.zengatv.R;

/**
 * Shows the comments page passed under "url" in a WebView, with a back button.
 */
public class FbCommentsActivity extends Activity implements View.OnClickListener {

    WebView webView;
    ImageView back_btn;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fb_comments);
        back_btn = findViewById(R.id.back_btn);
        webView = findViewById(R.id.webview);
        back_btn.setOnClickListener(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links the page opens inside this WebView instead of handing
        // them to an outside browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClick(View view) {
        // Only the back button registers this listener, so no other id reaches here.
        if (view.getId() == R.id.back_btn) {
            finish();
        }
    }
}
