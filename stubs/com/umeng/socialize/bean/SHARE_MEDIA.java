package com.umeng.socialize.bean;

/**
 * Stand-in for the sharing service: the platforms named by the app.
 */
public enum SHARE_MEDIA {
    WEIXIN
}
