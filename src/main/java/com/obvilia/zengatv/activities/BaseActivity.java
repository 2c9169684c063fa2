/*
 * Requires subclasses to supply three setup hooks, which subclasses themselves must call.
 */
package com.obvilia.zengatv.activities;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

    public abstract void setListener();

    public abstract void initViews();

    public abstract void initData();

}
