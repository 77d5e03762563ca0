/*
 * Runs a splash screen that ends by posting SplashFinishEvent and fading the content view out. On
 * start it loads an interstitial ad unless this is the first launch, and on each resume it starts
 * a three-second timer that ends the splash if no ad has taken over. A loaded ad clears autoJump,
 * starts its own three-second timer and is shown. After that, either closing the ad or that timer
 * ends the splash, and canShowAd keeps the timer from ending it again after a close.
 */
package com.torvenix.view.splash;

import android.os.Bundle;
import android.view.View;

import com.core.lib.base.mvp.Presenter;
import com.core.lib.util.ObjectUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.interjoke.comical.R;
import com.torvenix.basics.ui.AppLazyFragment;
import com.torvenix.bean.event.SplashFinishEvent;
import com.torvenix.common.EventBus;
import com.torvenix.common.prefs.AppPrefs;
import com.torvenix.common.prefs.ViewAnimUtils;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashFragment extends AppLazyFragment {

    /**
     * Fade duration in milliseconds, passed to ViewAnimUtils.
     */
    private static final int NEXT_DELAY = 300;
    /**
     * Length in milliseconds of both the splash timer and the ad timer.
     */
    private static final int SPLASH_DURATION = 3000;

    /**
     * Cleared once an ad is shown, after which the splash timer completes without effect.
     */
    private boolean autoJump = true;

    private InterstitialAd interstitialAd;
    /**
     * Cleared when the ad is closed, so the ad timer's later completion does nothing.
     */
    private boolean canShowAd = true;
    /**
     * Unsubscribed in onPause and recreated on each resume.
     */
    private Subscription splashTimer;
    /**
     * Unsubscribed in onDestroy.
     */
    private Subscription adTimer;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isLazyLoad = false;
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // The first launch only records itself and shows no ad; ads start from the next launch.
        if (!AppPrefs.isFirstOpen()) {
            // 仅当非第一次打开时显示广告
            loadInterstitialAd();
        } else {
            AppPrefs.markFirstOpen();
        }
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Emits 0, sleeps on an io thread and completes on the main thread; an interrupted sleep
        // still reaches onCompleted, and the emitted value is unused.
        splashTimer = Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                try {
                    subscriber.onNext(0);
                    Thread.sleep(SPLASH_DURATION);
                } catch (InterruptedException e) {
                }
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onCompleted() {
                        // False only when an ad has been shown and its own flow will end the
                        // splash.
                        if (autoJump) {
                            EventBus.getInstance().post(new SplashFinishEvent());
                            ViewAnimUtils.fadeVisibility(getContentView(), ViewAnimUtils.MODE_INVISIBLE, NEXT_DELAY);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Integer i) {
                    }
                });
    }

    /**
     * 加载插屏广告
     */
    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getString(R.string.interstitial_admob));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Acts only while the content view is still VISIBLE, so a close after the content
                // stops being visible does not end the splash again.
                if (ObjectUtils.isNotNull(getContentView()) && getContentView().getVisibility() == View.VISIBLE) {
                    canShowAd = false;
                    EventBus.getInstance().post(new SplashFinishEvent());
                    ViewAnimUtils.fadeVisibility(getContentView(), ViewAnimUtils.MODE_INVISIBLE, NEXT_DELAY);
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // An ad that loads after the content stops being VISIBLE is never shown.
                if (ObjectUtils.isNotNull(getContentView()) && getContentView().getVisibility() == View.VISIBLE) {
                    // Cleared before show, so the splash timer does nothing if it completes while
                    // the ad is up; the ad timer started next ends the splash after 3000 ms even
                    // if the ad is never closed.
                    autoJump = false;
                    startAdTimer();
                    interstitialAd.show();
                }
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Stops the splash timer; the next resume starts it again, so one timer runs at a time.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (ObjectUtils.isNotNull(splashTimer)) {
            splashTimer.unsubscribe();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ad timer would otherwise end the splash of a destroyed fragment with no ad.
        if (ObjectUtils.isNotNull(adTimer)) {
            adTimer.unsubscribe();
        }
        // Runs after the ad timer is cancelled, because that timer's completion calls into
        // interstitialAd.
        if (ObjectUtils.isNotNull(interstitialAd)) {
            interstitialAd = null;
        }
    }

    private void startAdTimer() {
        // Works like the splash timer but emits no item: it sleeps 3000 ms off the main thread and
        // completes on it.
        adTimer = Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                try {
                    Thread.sleep(SPLASH_DURATION);
                } catch (InterruptedException e) {
                }
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onCompleted() {
                        // Still true while the ad has not been closed, so the splash ends here
                        // instead.
                        if (canShowAd) {
                            interstitialAd.zzd(true);
                            EventBus.getInstance().post(new SplashFinishEvent());
                            ViewAnimUtils.fadeVisibility(getContentView(), ViewAnimUtils.MODE_INVISIBLE, NEXT_DELAY);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Integer i) {
                    }
                });
    }
}
