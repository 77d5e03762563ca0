package com.zhy.http.okhttp.builder;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Stand-in for the okhttputils wrapper library: a POST whose body is one file.
 */
public class PostFileBuilder extends OkHttpRequestBuilder<PostFileBuilder> {

    private File file;

    public PostFileBuilder file(File file) {
        this.file = file;
        return this;
    }

    @Override
    protected RequestBody body() {
        return RequestBody.create(MediaType.get("application/octet-stream"), file);
    }
}
