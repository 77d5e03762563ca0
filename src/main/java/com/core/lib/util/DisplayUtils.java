package com.core.lib.util;

import com.core.lib.base.BaseApplication;

/**
 * Screen measures.
 */
public class DisplayUtils {

    /**
     * The strip at the left edge, 20dp wide, where a swipe-back starts.
     */
    public static int getEdgeSize() {
        return ResUtils.dp2px(20.0F);
    }

    public static int getScreenWidth() {
        return BaseApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
    }
}
