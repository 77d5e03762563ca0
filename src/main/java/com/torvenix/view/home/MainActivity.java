/*
 * Home screen: a ViewPager of HomePagerAdapter pages with linked fixed tabs, three
 * NativeExpressAdView banners and a rewarded video ad. initViews finds and wires the views.
 * initData sets the title, subscribes to the EventBus, then loads the banners and the first video.
 * Every fifth result back from DetailActivity shows the video if it has loaded and starts a fresh
 * load. Back needs two presses within two seconds to finish, and the banners and the bus
 * subscription follow the activity lifecycle.
 */
package com.torvenix.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;

import com.core.lib.base.mvp.BasePresenter;
import com.core.lib.util.ObjectUtils;
import com.core.lib.util.ToastUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.interjoke.comical.R;
import com.torvenix.basics.ui.AppBaseCompatActivity;
import com.torvenix.bean.placeholder.Placeholder;
import com.torvenix.common.EventBus;
import com.torvenix.view.home.adapter.HomePagerAdapter;
import com.torvenix.view.home.presenter.MainPresenter;
import com.torvenix.view.home.contract.MainView;

import rx.Subscription;
import rx.functions.Action1;

public class MainActivity extends AppBaseCompatActivity implements MainView {

    private boolean backPressed;
    /**
     * Window, in ms, within which a second back press finishes the activity.
     */
    private static final int EXIT_DELAY_MS = 2000;
    /**
     * Number of DetailActivity results between rewarded video attempts; resultCount climbs from 0
     * to this value and is then reset.
     */
    private static final int AD_INTERVAL = 5;
    private int resultCount = 0;

    private Toolbar toolbar;
    private HomePagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private RewardedVideoAd rewardedVideoAd;
    private NativeExpressAdView bannerMain;
    private NativeExpressAdView bannerOne;
    private NativeExpressAdView bannerTwo;
    private Subscription placeholderSubscription;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void initViews() {
        super.initViews();
        initStatusBar();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        bannerMain = (NativeExpressAdView) findView(R.id.av_banner);
        bannerOne = (NativeExpressAdView) findView(R.id.av_banner_one);
        bannerTwo = (NativeExpressAdView) findView(R.id.av_banner_two);
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.vp_content);
        viewPager.setAdapter(pagerAdapter);
        tabLayout = (TabLayout) findViewById(R.id.tl_top);
        // MODE_FIXED gives all tabs equal width without scrolling; setupWithViewPager takes tab
        // titles from the adapter's page titles.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initData() {
        super.initData();
        toolbar.setTitle(R.string.app_name);
        onInitData();
        loadBanners();
        loadRewardedVideo();
    }

    private void loadRewardedVideo() {
        // Fetches the shared rewarded ad object on each call and re-registers a listener whose
        // callbacks all do nothing. Load results are therefore seen here only through isLoaded.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
            }
        });
        // The ad unit id comes from the video_admob string resource.
        rewardedVideoAd.loadAd(getString(R.string.video_admob), new AdRequest.Builder().build());
    }

    private void loadBanners() {
        // bannerOne gets no listener, so this code never hides it; the other two hide themselves
        // on close or on load failure.
        bannerOne.loadAd(new AdRequest.Builder().build());
        bannerTwo.loadAd(new AdRequest.Builder().build());
        bannerTwo.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                bannerTwo.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                bannerTwo.setVisibility(View.GONE);
            }
        });
        bannerMain.loadAd(new AdRequest.Builder().build());
        bannerMain.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                bannerMain.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                bannerMain.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onInitData() {
        // Placeholder events posted anywhere on the bus reset the status bar to colorPrimary, and
        // all other objects are ignored. The subscription is kept so onDestroy can release it.
        placeholderSubscription = EventBus.getInstance().getObservable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object object) {
                if (object instanceof Placeholder) {
                    setStatusBarColor(R.color.colorPrimary);
                }
            }
        });
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected boolean isBackEnabled() {
        return false;
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    protected MainPresenter buildPresenter() {
        return new MainPresenter();
    }

    @Override
    protected void onPause() {
        // Banners are paused before the base onPause runs, and resumed before the base onResume
        // below.
        if (ObjectUtils.isNotNull(bannerMain)) bannerMain.pause();
        if (ObjectUtils.isNotNull(bannerOne)) bannerOne.pause();
        if (ObjectUtils.isNotNull(bannerTwo)) bannerTwo.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Banners resume after every onPause.
        if (ObjectUtils.isNotNull(bannerMain)) bannerMain.resume();
        if (ObjectUtils.isNotNull(bannerOne)) bannerOne.resume();
        if (ObjectUtils.isNotNull(bannerTwo)) bannerTwo.resume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Banners and the rewarded ad are released before the base onDestroy.
        if (ObjectUtils.isNotNull(bannerMain)) bannerMain.destroy();
        if (ObjectUtils.isNotNull(bannerOne)) bannerOne.destroy();
        if (ObjectUtils.isNotNull(bannerTwo)) bannerTwo.destroy();
        // destroy takes the same activity that was passed to getRewardedVideoAdInstance.
        if (ObjectUtils.isNotNull(rewardedVideoAd)) rewardedVideoAd.destroy(this);
        // The bus outlives this activity, so its subscription is released here.
        if (ObjectUtils.isNotNull(placeholderSubscription)) placeholderSubscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Second press within the window: clear the flag and finish.
            if (backPressed) {
                backPressed = false;
                finish();
            } else {
                backPressed = true;
                ToastUtils.show(R.string.press_back_exit);
                // Clears the flag after EXIT_DELAY_MS. A first press at t=0 and another at t=1500
                // ms finishes the activity, while a press at t=2500 ms only shows the toast again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backPressed = false;
                    }
                }, EXIT_DELAY_MS);
            }
        }
        // Returns false for every key, including the back presses handled above.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Counts every return from DetailActivity, regardless of resultCode or data.
        if (DetailActivity.REQUEST_CODE == requestCode) {
            resultCount++;
            // On the fifth return the video is shown only if a load has completed, then a new load
            // starts and the count restarts. A video that has not loaded yet is skipped for this
            // round, not deferred.
            if (AD_INTERVAL == resultCount) {
                if (rewardedVideoAd.isLoaded()) {
                    rewardedVideoAd.show();
                }
                loadRewardedVideo();
                resultCount = 0;
            }
        }
    }

}
