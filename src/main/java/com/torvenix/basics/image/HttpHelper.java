/*
 * Wraps OkHttpUtils in a lazily created singleton for HTTP requests and image loads. Methods that
 * take a NetCallback first run checkNetwork, which reports a missing connection through that
 * callback and stops. Otherwise they build the request and pass the reply to ResponseCallback or
 * StringResponseCallback, which forward a non-empty body to onSuccess and any failure to onError.
 * The get, getWithCallback and loadImage methods skip that check and take library callbacks
 * directly.
 */
package com.torvenix.basics.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.core.lib.utils.NetworkUtils;
import com.core.lib.util.ObjectUtils;
import com.core.lib.util.ResUtils;
import com.interjoke.comical.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class HttpHelper {

    /**
     * Created on the first getInstance call; the second null check inside the lock stops two
     * threads that both saw null from each creating one.
     */
    private static HttpHelper sInstance;

    public static HttpHelper getInstance() {
        if (ObjectUtils.isNull(sInstance)) {
            synchronized (HttpHelper.class) {
                if (ObjectUtils.isNull(sInstance)) {
                    sInstance = new HttpHelper();
                }
            }
        }
        return sInstance;
    }

    /*
       初始化OkHttp
    */
    public void initOkHttp() {
        // Requests in this class all go through OkHttpUtils, so this client, with 10-second
        // connect and read timeouts, is the one they run on once this has been called.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(okHttpClient);
    }

    /*
        检测网络
        @param callback
        @return
     */
    public boolean checkNetwork(NetCallback callback) {
        // On false no request is sent, and the callback, if present, gets the no-network text with
        // a null exception, so onError handlers must allow e to be null.
        boolean hasNetwork = NetworkUtils.isConnected();
        if (!hasNetwork) {
            if (ObjectUtils.isNotEmpty(callback)) {
                callback.onError(ResUtils.getString(R.string.text_net_no), null);
            }
        }
        return hasNetwork;
    }

    /*
        带参数请求
        @param url
        @param params
        @param callback
     */
    public void post(String url, Map<String, String> params, NetCallback callback) {
        // Builds a GET request carrying params and routes the reply through
        // StringResponseCallback.
        if (checkNetwork(callback)) {
            OkHttpUtils.get().url(url).params(params)
                    .build()
                    .execute(new StringResponseCallback(callback));
        }
    }

    /*
        带参数请求
        @param url
        @param params
        @param callback
     */
    public void postWithResult(String url, Map<String, String> params, NetCallback callback) {
        if (checkNetwork(callback)) {
            OkHttpUtils.get().url(url).params(params)
                    .build()
                    .execute(new ResponseCallback(callback));
        }
    }

    /**
     * 表单请求
     *
     * @param url
     * @param params
     * @param callback
     */
    public void put(String url, Map<String, String> params, NetCallback callback) {
        if (checkNetwork(callback)) {
            // Sends params as a POST form body.
            OkHttpUtils.post().url(url).params(params)
                    .build()
                    .execute(new ResponseCallback(callback));
        }
    }

    /*
        上传文件
        @param url
        @param file
        @param callback
     */
    public void uploadFile(String url, File file, NetCallback callback) {
        if (checkNetwork(callback)) {
            // Sends the file as the whole request body rather than as a multipart part.
            OkHttpUtils.postFile().url(url).file(file)
                    .build()
                    .execute(new ResponseCallback(callback));
        }
    }

    /*
        上传文件
        @param url
        @param file
        @param callback
     */
    public void uploadFileWithParams(String url, File file, Map<String, String> params, NetCallback callback) {
        if (checkNetwork(callback)) {
            // Multipart POST: the file always goes under field icon with file name icon.jpg,
            // whatever its real name, alongside the params.
            OkHttpUtils.post().addFile("icon", "icon.jpg", file).url(url).params(params)
                    .build()
                    .execute(new ResponseCallback(callback));
        }
    }

    /*
        发起请求
    */
    public void get(String url, com.zhy.http.okhttp.callback.Callback callback) {
        // With no network check here, a missing connection shows up only through the passed
        // callback's error path.
        OkHttpUtils.get().url(url)
                .build()
                .execute(callback);
    }

    /**
     * 请求图片
     *
     * @param url
     * @param callback
     */
    public void getWithCallback(String url, BitmapCallback callback) {
        OkHttpUtils.get().url(url)
                .build()
                .execute(callback);
    }

    /*
        加载图片
    */
    public void loadImage(String url, final ImageView imageView) {
        OkHttpUtils.get().url(url)
                .build()
                .execute(new BitmapCallback() {
                    // Failures are dropped, leaving the ImageView as it was.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(Bitmap bitmap, int id) {
                        imageView.setImageBitmap(bitmap);
                    }
                });
    }

    /*
       取消Tag请求
       @param activity
    */
    public void cancel(Activity activity) {
        OkHttpUtils.get().tag(activity).build().cancel();
    }

    /*
      取消Tag请求
      @param tag
    */
    public void cancelByTag(String tag) {
        OkHttpUtils.get().tag(tag).build().cancel();
    }

    public interface NetCallback {
        void onSuccess(String response);

        /**
         * e is null when checkNetwork raised the error.
         */
        void onError(String error, Exception e);
    }

    public class ResponseCallback extends StringCallback {
        private NetCallback callback;

        public ResponseCallback(NetCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Each failure is reported with the same no-network text whatever its cause; only e
            // carries the real cause.
            if (ObjectUtils.isNotEmpty(callback)) {
                callback.onError(ResUtils.getString(R.string.text_net_no), e);
            }
        }

        @Override
        public void onResponse(String response, int id) {
            // When the body is empty, neither onSuccess nor onError runs, so the caller gets no
            // reply at all.
            if (ObjectUtils.isNotEmpty(callback) && ObjectUtils.isNotEmpty(response)) {
                callback.onSuccess(response);
            }
        }
    }

    /**
     * Handles replies the same way as ResponseCallback; post uses this one, the other NetCallback
     * methods use ResponseCallback.
     */
    public class StringResponseCallback extends StringCallback {
        private NetCallback callback;

        public StringResponseCallback(NetCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            if (ObjectUtils.isNotEmpty(callback)) {
                callback.onError(ResUtils.getString(R.string.text_net_no), e);
            }
        }

        @Override
        public void onResponse(String response, int id) {
            if (ObjectUtils.isNotEmpty(callback) && ObjectUtils.isNotEmpty(response)) {
                callback.onSuccess(response);
            }
        }
    }

}
