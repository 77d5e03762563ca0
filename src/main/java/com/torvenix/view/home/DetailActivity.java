/*
 * Shows one Detail's URL in a CustomWebView. start packs the Detail into the launch extras and
 * opens this screen for a result under REQUEST_CODE. initContentView unpacks the Detail, initViews
 * wires the toolbar and finds the web view, and initData loads the URL. Back presses walk the web
 * history first, and the web view is paused and resumed along with the activity.
 */
package com.torvenix.view.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;

import com.core.lib.base.mvp.BasePresenter;
import com.core.lib.base.mvp.BaseView;
import com.core.lib.util.ActivityLauncher;
import com.core.lib.util.ObjectUtils;
import com.interjoke.comical.R;
import com.torvenix.basics.ui.AppBaseCompatActivity;
import com.torvenix.bean.resp.Detail;
import com.torvenix.common.widget.CustomWebView;
import com.torvenix.view.home.presenter.DetailPresenter;

public class DetailActivity extends AppBaseCompatActivity implements BaseView {

    /**
     * MainActivity matches this code in onActivityResult to count returns from this screen.
     */
    public static final int REQUEST_CODE = 58;
    private static final String EXTRA_DETAIL = "specific";

    private CustomWebView webView;
    private Detail detail;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_detail);
        readExtras();
    }

    private void readExtras() {
        Bundle bundle = getIntent().getExtras();
        // Missing extras or a missing key leave detail null, and initData then loads nothing.
        if (bundle != null) {
            if (bundle.containsKey(EXTRA_DETAIL)) {
                detail = (Detail) bundle.getSerializable(EXTRA_DETAIL);
            }
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_menu_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation taps call onKeyBack directly with a -1 key code and a null event,
                // instead of sending a real back key event.
                onKeyBack(-1, null);
            }
        });
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        webView = (CustomWebView) findViewById(R.id.wv_detail);
    }

    @Override
    protected void initData() {
        super.initData();
        if (detail != null) {
            webView.loadUrl(detail.getUrl());
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    public static void start(Activity activity, Detail detail) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_DETAIL, detail);
        ActivityLauncher.startForResult(activity, DetailActivity.class, bundle, REQUEST_CODE);
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    protected DetailPresenter buildPresenter() {
        return new DetailPresenter();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted, and only while the page has history; otherwise the key
        // falls through to the base class.
        if (ObjectUtils.isNotNull(webView) && webView.canGoBack() && (KeyEvent.KEYCODE_BACK == keyCode)) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // webView is used without a null check, so initViews must have run before the first
        // onResume.
        webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

}
