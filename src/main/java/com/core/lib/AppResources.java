/*
 * Exposes the app's animation resource ids as constants under AnimRes, so library code refers to
 * AnimRes rather than to the app's R.
 */
package com.core.lib;

import com.interjoke.comical.R;

/**
 * Resources the library classes use, taken from the app's R.
 */
public class AppResources {

    /**
     * The ids come in in/out pairs: each pull_X_in has a matching pull_X_out, for right, bottom,
     * center and alpha.
     */
    public static class AnimRes {
        public static final int pull_right_in = R.anim.pull_right_in;
        public static final int pull_right_out = R.anim.pull_right_out;
        public static final int pull_bottom_in = R.anim.pull_bottom_in;
        public static final int pull_bottom_out = R.anim.pull_bottom_out;
        public static final int pull_center_in = R.anim.pull_center_in;
        public static final int pull_center_out = R.anim.pull_center_out;
        public static final int pull_alpha_in = R.anim.pull_alpha_in;
        public static final int pull_alpha_out = R.anim.pull_alpha_out;
    }
}
