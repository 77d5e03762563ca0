/*
 * Exercises library and common-module pieces on their own, without a screen: SpecificPresenter's
 * failure cases, HttpHelper's request kinds against the feed server, stats click events,
 * cancelling a request by tag, and where DividerItemDecoration draws its bars. Callbacks add to
 * the shared results list. waitForResults polls that list through Feed.waitFor, which also runs
 * the main looper so that callbacks posted there arrive. JUnit makes a new instance for each test,
 * so results starts empty, and tests clear it between phases.
 */
package com.interjoke.comical;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.core.lib.base.BaseApplication;
import com.torvenix.basics.image.HttpHelper;
import com.torvenix.basics.image.StringCallback;
import com.torvenix.bean.resp.Detail;
import com.torvenix.common.widget.DividerItemDecoration;
import com.torvenix.view.home.contract.SpecificView;
import com.torvenix.view.home.presenter.SpecificPresenter;
import com.umeng.stats.ClickEvent;
import com.umeng.stats.EventSender;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

    /**
     * A field rather than a local, so the view stays reachable for as long as the test runs.
     */
    private SpecificView<Detail> view;
    /**
     * Synchronized because request callbacks and the polling in waitForResults may run on
     * different threads.
     */
    private final List<Object> results = Collections.synchronizedList(new ArrayList<>());

    /**
     * A success adds one entry and an error adds two, the message then the exception. Waited-for
     * counts must allow for the path each request takes.
     */
    private HttpHelper.NetCallback record() {
        return new HttpHelper.NetCallback() {
            @Override
            public void onSuccess(String response) {
                results.add(response);
            }

            @Override
            public void onError(String error, Exception e) {
                results.add(error);
                results.add(e);
            }
        };
    }

    private void waitForResults(final int count) throws Exception {
        // Waits for at least count entries; more can still arrive after it returns.
        Feed.waitFor(() -> results.size() >= count);
    }

    @Test
    public void emptyChannelPastTheEndAndStoppedServerEndInFailure() throws Exception {
        Feed.start();
        SpecificPresenter presenter = new SpecificPresenter();
        // the presenter holds its view weakly, as a screen's fragment does strongly
        view = new SpecificView<Detail>() {
            @Override
            public void onLoadSuccess(List<Detail> list) {
                results.add(list);
            }

            @Override
            public void onLoadFailed() {
                results.add("failed");
            }
        };
        presenter.attachView(view);
        // Three failing loads: an empty channel, an unknown one, and page 100 of joke. Each
        // reports onLoadFailed once, so three entries are expected.
        presenter.load("", null);
        presenter.load("nope", null);
        presenter.load("joke", "100");
        waitForResults(3);
        assertEquals(List.of("failed", "failed", "failed"), results);

        results.clear();
        // The request goes to port 1 on loopback, where nothing is expected to accept. It fails
        // through onError: the first entry is the no-network text and the second is the exception.
        HttpHelper.getInstance().postWithResult("http://127.0.0.1:1/feed/joke", null, record());
        waitForResults(2);
        assertEquals(BaseApplication.getInstance().getString(R.string.text_net_no), results.get(0));
        assertNotNull(results.get(1));

        results.clear();
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getInstance().getSystemService(ConnectivityManager.class);
        // With no active network, post reports the error before it returns, since results is
        // checked without waiting. The exception it passes is null.
        shadowOf(manager).setActiveNetworkInfo(null);
        HttpHelper.getInstance().post("http://127.0.0.1:8086/feed/joke", null, record());
        assertEquals(2, results.size());
        assertNull(results.get(1));
    }

    @Test
    public void httpHelperRequestsReachTheFeedServer() throws Exception {
        Feed.start();
        // This three-byte file is the body of both upload calls.
        File file = File.createTempFile("icon", ".jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        HttpHelper http = HttpHelper.getInstance();
        http.post("http://127.0.0.1:8086/feed/joke", Collections.singletonMap("page", "1"), record());
        http.put("http://127.0.0.1:8086/feed/qutu", Collections.singletonMap("page", "1"), record());
        http.uploadFile("http://127.0.0.1:8086/feed/mm", file, record());
        http.uploadFileWithParams("http://127.0.0.1:8086/feed/video", file, Collections.singletonMap("page", "1"), record());
        // Errors in this callback and in the bitmap one are ignored, so a failed request shows
        // only as a timeout in waitForResults.
        http.get("http://127.0.0.1:8086/feed/joke/1766595600", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                results.add(response);
            }
        });
        http.getWithCallback("http://127.0.0.1:8086/files/qutu1.png", new BitmapCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(Bitmap bitmap, int id) {
                results.add(bitmap);
            }
        });
        // Waits for six successes: four through record() plus these two. An error from record()
        // would add a String without cTime, or an Exception that fails the cast, so the check
        // below fails.
        waitForResults(6);
        for (Object result : results) {
            assertTrue(String.valueOf(result), result instanceof Bitmap || ((String) result).contains("\"cTime\""));
        }
        final ImageView imageView = new ImageView(BaseApplication.getInstance());
        // loadImage sets the drawable later, so the test polls for it.
        http.loadImage("http://127.0.0.1:8086/files/qutu1.png", imageView);
        Feed.waitFor(() -> imageView.getDrawable() != null);
    }

    @Test
    public void clickEventGoesToStatsServerWithDeviceFields() throws Exception {
        // The server's stats list outlives tests, so entries are read from the count seen before
        // this test sends anything.
        final int before = Feed.start().stats.size();
        ClickEvent event = new ClickEvent("http://127.0.0.1:8086/stats", "share");
        event.setSourceId("detail");
        EventSender.send(event);
        // a base url with its own query gets the fields after an "&"
        EventSender.send(new ClickEvent("http://127.0.0.1:8086/stats?app=comical", "open"));
        Feed.waitFor(() -> Feed.server.stats.size() > before + 1);
        // Reading by index assumes the two events reach the server in the order they were sent.
        String query = Feed.server.stats.get(before);
        assertTrue(query, query.contains("type=click") && query.contains("event=share") && query.contains("source=detail"));
        assertTrue(query, query.contains("ip=") && query.contains("name="));
        // No target was set on the event, so no target field is sent.
        assertFalse(query, query.contains("target="));
        // Split on & so that each field is matched whole; for example, app=comical must appear as
        // a field of its own.
        List<String> fields = Arrays.asList(Feed.server.stats.get(before + 1).split("&"));
        assertTrue(fields.toString(), fields.contains("app=comical") && fields.contains("event=open"));
    }

    @Test
    public void cancelStopsTheActivitysPendingRequest() throws Exception {
        // Bound to a free port but never answering, so the request stays pending until it is
        // cancelled.
        ServerSocket silent = new ServerSocket(0);
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        OkHttpUtils.get().url("http://127.0.0.1:" + silent.getLocalPort() + "/").tag(activity).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                results.add(call.isCanceled());
            }

            @Override
            public void onResponse(String response, int id) {
                results.add(response);
            }
        });
        // Gives the request time to start before it is cancelled by its tag.
        Thread.sleep(200);
        HttpHelper.getInstance().cancel(activity);
        waitForResults(1);
        // The cancelled call reaches onError with isCanceled() true.
        assertEquals(true, results.get(0));
        silent.close();
    }

    @Test
    public void dividersGoBetweenRowsOfAVerticalListAndColumnsOfAHorizontalOne() {
        List<RectF> bars = new ArrayList<>();
        // Records each drawRect call instead of drawing.
        Canvas canvas = new Canvas() {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                bars.add(new RectF(left, top, right, bottom));
            }
        };
        DividerItemDecoration rowDividers = new DividerItemDecoration(BaseApplication.getInstance(), LinearLayoutManager.VERTICAL, 4, Color.GRAY);
        RecyclerView rows = list(rowDividers, LinearLayoutManager.VERTICAL);
        // Item 0 spans 0 to 100, and the 4-pixel divider offset pushes item 1 to 104.
        assertEquals(104, rows.getChildAt(1).getTop());
        rowDividers.onDraw(canvas, rows, null);
        // The bar fills the gap at the full width, 0 to 300, with y running from item 0's bottom
        // at 100 to 104.
        assertEquals(new RectF(0, 100, 300, 104), bars.get(0));

        bars.clear();
        DividerItemDecoration columnDividers = new DividerItemDecoration(BaseApplication.getInstance(), LinearLayoutManager.HORIZONTAL, 4, Color.GRAY);
        RecyclerView columns = list(columnDividers, LinearLayoutManager.HORIZONTAL);
        assertEquals(104, columns.getChildAt(1).getLeft());
        columnDividers.onDraw(canvas, columns, null);
        // The same gap turned sideways: x runs from 100 to 104 at the full height.
        assertEquals(new RectF(100, 0, 104, 300), bars.get(0));
    }

    /**
     * A 300x300 list of two 100-pixel items with the dividers.
     */
    private static RecyclerView list(DividerItemDecoration dividers, int orientation) {
        final Context context = BaseApplication.getInstance();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context, orientation, false));
        list.addItemDecoration(dividers);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(context);
                item.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        // An exact 300 by 300 measure and layout place the children without an attached window, so
        // getChildAt and the decoration offsets work.
        int size = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 300, 300);
        return list;
    }
}
