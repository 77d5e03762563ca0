package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the sharing service's entry point: one per context, recording the calls it gets.
 */
public class UMShareAPI {

    private static UMShareAPI instance;

    public Context context;
    public boolean released;
    public int requestCode;
    public int resultCode;
    public Intent data;

    public static UMShareAPI get(Context context) {
        if (instance == null || instance.context != context) {
            instance = new UMShareAPI();
            instance.context = context;
        }
        return instance;
    }

    public void release() {
        released = true;
    }

    /**
     * Only records the result here, while the sharing service passes it on to the pending share.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
