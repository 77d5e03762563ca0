/*
 * Mirrors WebView loading progress onto an optional ProgressBar. A value of 100 hides the bar, and
 * any lower value re-shows a gone bar and sets its progress. With the one-argument constructor no
 * bar is held, so only the WebChromeClient default runs.
 */
package com.torvenix.common.widget;

import android.content.Context;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class ProgressWebChromeClient extends WebChromeClient {

    private Context context;
    private ProgressBar progressBar;

    // ====================================================================================================================================
    // === Constructors
    // ====================================================================================================================================

    public ProgressWebChromeClient(Context context) {
        this.context = context;
    }

    public ProgressWebChromeClient(Context context, ProgressBar progressBar) {
        this.context = context;
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        try {
            if (progressBar != null) {
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    // Only GONE is switched back; a bar made INVISIBLE elsewhere stays hidden
                    // while its progress still updates.
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
            }
        } catch (Exception e) {
            //忽略更新进度条时的异常
        }
        // Runs after the bar update, even when that update threw.
        super.onProgressChanged(view, newProgress);
    }

}
