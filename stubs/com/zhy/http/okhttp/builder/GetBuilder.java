package com.zhy.http.okhttp.builder;

import okhttp3.RequestBody;

/**
 * Stand-in for the okhttputils wrapper library: a GET with the params in the query.
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    protected RequestBody body() {
        return null;
    }
}
