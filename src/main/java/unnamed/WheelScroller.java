/*
 * Scroll state for a wheel picker. startFlingScroll stops any running scroll and restarts the
 * Scroller from offset 0 over a fixed 400 ms. It then clears the handler's pending messages 0 and
 * 1, posts message 0, and marks scrolling as started. onScrollStarted does its work only while
 * scrollingPerformed is false.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.widget.Scroller;

import com.jzxiang.pickerview.wheel.WheelView;

import java.util.Iterator;

public final class WheelScroller {
    public SwitchCallback callback;
    public GestureDetector gestureDetector;
    public Scroller scroller;
    public int lastScrollY;
    public float lastTouchedY;
    public boolean scrollingPerformed;
    public MultiTypeHandler handler;
    public Context context;

    public final void startFlingScroll(int i) {
        // Stops any running scroll first, so that lastScrollY reset to 0 matches the new start
        // offset.
        this.scroller.forceFinished(true);
        this.lastScrollY = 0;
        this.scroller.startScroll(0, 0, 0, i, 400);
        Handler multiTypeHandler = this.handler;
        // Removing messages 0 and 1 before sending 0 leaves a single fresh message 0 from this
        // call.
        multiTypeHandler.removeMessages(0);
        multiTypeHandler.removeMessages(1);
        multiTypeHandler.sendEmptyMessage(0);
        onScrollStarted();
    }

    public final void onScrollStarted() {
        if (!this.scrollingPerformed) {
            // Setting the flag means later calls skip this body until it is cleared.
            this.scrollingPerformed = true;
            WheelView wheelView = (WheelView) this.callback.target;
            wheelView.h = true;
            Iterator it = wheelView.s.iterator();
            if (it.hasNext()) {
                it.next();
                IconCompatLogger.log();
            }
        }
    }
}
