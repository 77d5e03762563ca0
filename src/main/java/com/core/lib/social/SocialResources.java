package com.core.lib.social;

import com.interjoke.comical.R;

/**
 * Strings the sharing classes show, taken from the app's R.
 */
public class SocialResources {

    public static class ShareStrings {
        public static final int title_share_success = R.string.title_share_success;
        public static final int title_share_fail = R.string.title_share_fail;
        public static final int title_share_cancel = R.string.title_share_cancel;
        public static final int text_no_install_weixin = R.string.text_no_install_weixin;
    }
}
