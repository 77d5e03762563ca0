package com.torvenix.basics.image;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * Hands the response body on as text.
 */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}
