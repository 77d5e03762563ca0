/*
 * Fades a view in or out by setting its visibility at once, then playing a one-shot alpha
 * animation that is cleared when it ends.
 */
package com.torvenix.common.prefs;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.core.lib.util.ObjectUtils;

public class ViewAnimUtils {

    public static final int MODE_VISIBLE = 1;
    public static final int MODE_INVISIBLE = 0;

    /**
     * 淡入淡出
     * @param duration 动画时长
     */
    public static void fadeVisibility(final View v, int mode, long duration) {
        if (ObjectUtils.isNull(v)) return;
        AlphaAnimation animation;
        if (MODE_VISIBLE == mode) {
            v.setVisibility(View.VISIBLE);
            animation = new AlphaAnimation(0f, 1f);
        } else if (MODE_INVISIBLE == mode){
            v.setVisibility(View.INVISIBLE);
            animation = new AlphaAnimation(1f, 0f);
        } else {
            // Any mode other than the two constants leaves visibility untouched and holds the view
            // fully transparent for the duration.
            animation = new AlphaAnimation(0f, 0f);
        }
        animation.setDuration(duration);
        // Fill-after keeps the end alpha until onAnimationEnd clears the animation; after that,
        // the visibility set above alone decides what shows.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.clearAnimation();
            }
        });
        v.setAnimation(animation);
        animation.start();
    }

}
