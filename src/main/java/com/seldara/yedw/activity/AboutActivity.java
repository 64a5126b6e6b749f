/*
 * Fills the about screen through BaseActivity's hooks. It uses no presenter and a plain layout
 * with dark status bar icons, shows the version name read from the package manager, and makes the
 * back icon close the screen.
 */
package com.seldara.yedw.activity;

import app.core.registry.StateCallback;
import app.ui.handler.AboutCloseClickListener;
import app.util.android.kit.AssetUtils;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.seldara.yedw.R;
import com.seldara.yedw.base.BaseActivity;

/**
 * Shows the app's name and version.
 */
public class AboutActivity extends BaseActivity<StateCallback> {

    @Override
    public StateCallback createStateCallback() {
        // Returning null makes BaseActivity skip presenter.onResult.
        return null;
    }

    @Override
    public void bindView() {
        setContentView(R.layout.activity_about);
    }

    @Override
    public void initStatusBar() {
        AssetUtils.applyStatusBarStyle(this);
    }

    @Override
    public void initView() {
        try {
            // Flag 0 asks for no extra package data; only versionName is used.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.tv_version)).setText("版本 " + version);
        } catch (PackageManager.NameNotFoundException e) {
            // The app always finds its own package.
        }
    }

    @Override
    public void initListeners() {
        findViewById(R.id.iv_back).setOnClickListener(new AboutCloseClickListener(this));
    }
}
