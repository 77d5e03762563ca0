package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.Response;

/**
 * Stand-in for the okhttputils wrapper library: runs the request on okhttp3 and hands the parsed
 * answer, or the failure, to the callback on the main thread.
 */
public class RequestCall {

    private OkHttpRequestBuilder builder;

    public RequestCall(OkHttpRequestBuilder builder) {
        this.builder = builder;
    }

    /**
     * The callback gets no onBefore or onAfter calls here, and its id is always 0, while the
     * library passes the id set on the builder.
     */
    public void execute(final Callback callback) {
        OkHttpUtils.getOkHttpClient().newCall(builder.request()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, call, e, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    deliver(callback, call, null, callback.parseNetworkResponse(response, 0));
                } catch (Exception e) {
                    deliver(callback, call, e, null);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliver(final Callback callback, final Call call, final Exception e, final Object result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (e != null) {
                    callback.onError(call, e, 0);
                } else {
                    callback.onResponse(result, 0);
                }
            }
        });
    }

    /**
     * Cancels every waiting or running call that carries this request's tag.
     */
    public void cancel() {
        // Cancels by tag here, while the library's cancel stops only this request's own call.
        Dispatcher dispatcher = OkHttpUtils.getOkHttpClient().dispatcher();
        List<Call> calls = new ArrayList<>(dispatcher.queuedCalls());
        calls.addAll(dispatcher.runningCalls());
        for (Call call : calls) {
            if (builder.getTag() != null && builder.getTag().equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
