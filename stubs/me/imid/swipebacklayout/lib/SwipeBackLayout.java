package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Stand-in for the swipe-back library's layout: wraps the screen's content, and a swipe that
 * starts at the tracked edge and passes a third of the width closes the activity.
 */
public class SwipeBackLayout extends FrameLayout {

    public static final int EDGE_LEFT = 1;

    private Activity activity;
    private int edgeSize;
    private int edgeFlags;
    private boolean enableGesture = true;
    private SwipeProcessListener swipeProcess;
    private float downX = -1;

    public SwipeBackLayout(Context context) {
        super(context);
    }

    /**
     * Told when a swipe has closed the activity.
     */
    public interface SwipeProcessListener {
        void onFinish(Activity activity);
    }

    public void setEdgeSize(int size) {
        edgeSize = size;
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
    }

    public void setSwipeProcess(SwipeProcessListener listener) {
        swipeProcess = listener;
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    public void attachToActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Finishes at once here, while the library first slides the content off the screen.
     */
    public void scrollToFinishActivity() {
        if (swipeProcess != null) {
            swipeProcess.onFinish(activity);
        }
        activity.finish();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            boolean atEdge = (edgeFlags & EDGE_LEFT) != 0 && event.getX() <= edgeSize;
            downX = enableGesture && atEdge ? event.getX() : -1;
        }
        return downX >= 0 && event.getActionMasked() == MotionEvent.ACTION_MOVE;
    }

    /**
     * The content does not follow the finger here, unlike the library, which drags it along during
     * the swipe.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (downX >= 0 && event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (event.getX() - downX > getWidth() / 3) {
                scrollToFinishActivity();
            }
            downX = -1;
        }
        return downX >= 0;
    }
}
