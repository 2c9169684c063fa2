/*
 * Shows an info screen whose four controls send feedback by email, open the terms or about page in
 * the in-app web view, or close the screen. initViews, called from onCreate, applies the font and
 * routes every tap to onClick, which picks the action by view id.
 */
package com.obvilia.zengatv.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvilia.zengatv.R;
import com.obvilia.zengatv.utils.FontChangeCrawler;

public class InfoActivity extends BaseActivity implements View.OnClickListener {

    TextView tv_contact, tv_TnC, tv_about_us;
    ImageView back_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);

        initViews();
    }

    @Override
    public void onClick(View v) {
        // Each case breaks, so one tap runs exactly one action.
        switch (v.getId()) {
            case R.id.tv_contact: {

                toSendEmail();

                break;
            }

            case R.id.tv_TnC: {
                goToUrl("https://cdn.streamapp.example/web/newgen/terms-conditions.html", "tv_TnC");
                break;
            }

            case R.id.tv_about_us: {
                goToUrl("https://cdn.streamapp.example/web/newgen/about_us.html", "tv_about_us");
                break;
            }

            case R.id.back_btn:
                finish();
                break;
        }

    }

    private void toSendEmail() {
        // ACTION_SEND inside a chooser lets the user pick any app handling the type; the recipient
        // goes in as an array because EXTRA_EMAIL expects one.
        Intent intent = new Intent(Intent.ACTION_SEND);
        String toSend = "support@streamapp.example";
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{toSend});
        intent.putExtra(Intent.EXTRA_SUBJECT, "StreamApp Feedback");
        intent.putExtra(Intent.EXTRA_TEXT, "");
        intent.putExtra(Intent.EXTRA_CC, "");
        intent.setType("text/html");
        startActivity(Intent.createChooser(intent, "Send mail"));
    }

    @Override
    public void initViews() {

        // Fonts are replaced before the views are looked up, on the tree set by setContentView.
        new FontChangeCrawler(getAssets(), "lato_regular.ttf").replaceFonts((ViewGroup) this.findViewById(android.R.id.content));

        tv_contact = findViewById(R.id.tv_contact);
        tv_TnC = findViewById(R.id.tv_TnC);
        tv_about_us = findViewById(R.id.tv_about_us);
        back_btn = findViewById(R.id.back_btn);


        tv_contact.setOnClickListener(this);
        tv_TnC.setOnClickListener(this);
        tv_about_us.setOnClickListener(this);
        back_btn.setOnClickListener(this);

    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }

    private void goToUrl(String url, String view) {
        // Passes the page address under url and the name of the tapped view under view, both as
        // string extras.
        Intent i = new Intent(this, WebViewActivity.class);
        i.putExtra("url", url);
        i.putExtra("view", view);
        startActivity(i);
    }
}
