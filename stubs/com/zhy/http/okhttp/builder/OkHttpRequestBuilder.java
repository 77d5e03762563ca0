package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Stand-in for the okhttputils wrapper library: collects url, tag and params of one request.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {

    protected String url;
    protected Object tag;
    protected Map<String, String> params = new LinkedHashMap<>();

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    public T params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return (T) this;
    }

    /**
     * Without a body the params go into the query of a GET, else the body is POSTed.
     */
    public RequestCall build() {
        return new RequestCall(this);
    }

    public Object getTag() {
        return tag;
    }

    public Request request() {
        RequestBody body = body();
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (body == null) {
                builder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        return new Request.Builder().url(builder.build()).tag(tag)
                .method(body == null ? "GET" : "POST", body).build();
    }

    protected abstract RequestBody body();
}
