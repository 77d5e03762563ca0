/*
 * Sends each request on one background thread, in the order dispatch was called.
 */
package com.umeng.stats;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 请求分发, sends each request off the calling thread
 *
 */
public class RequestDispatcher {

    /**
     * A single worker thread, so requests run one after another and never overlap.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void dispatch(final BaseRequest request) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(request.buildUrl()).openConnection();
                    conn.setRequestMethod(request.getHttpMethod());
                    // Reading the response code makes the request go out and wait for a reply; the
                    // body is never read. flush is reached only after a reply, so it is skipped
                    // when the request throws.
                    conn.getResponseCode();
                    conn.disconnect();
                    request.flush();
                } catch (Exception e) {
                    // A failure is printed and the request is dropped, with no retry.
                    e.printStackTrace();
                }
            }
        });
    }
}
