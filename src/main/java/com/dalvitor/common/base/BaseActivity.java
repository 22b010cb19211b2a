/*
 * Template for the app's screens: onCreate sets the layout from getLayoutId, then calls initView
 * before initData, so views exist when either runs.
 */
package com.dalvitor.common.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        initData();
    }

    public abstract void initView();

    public abstract void initData();

    public abstract int getLayoutId();
}
