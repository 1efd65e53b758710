/*
 * Runnable carrying one of three jobs, chosen by kind: stepping a fling for a zoomable image host,
 * doing the same for a photo host, or starting a foreground service with a notification. The two
 * fling kinds each own an OverScroller and run once per animation frame. Each run moves the host's
 * matrix by the scroller's change since the last frame and re-posts the task until the scroller
 * stops.
 */
package unnamed;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;

import androidx.work.impl.foreground.SystemForegroundService;

public final class ScrollOrNotificationTask implements Runnable {
    // Last scroll x, or the notification id for the foreground-service task.
    public int lastX;
    // Selects which of the merged tasks run() performs.
    public final int kind;
    // Gesture host, or the foreground service.
    public final Object target;
    // OverScroller, or the notification to show.
    public final Object payload;
    // Last scroll y, or the foreground service type.
    public int lastY;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                OverScroller scroller = (OverScroller) payload;
                final ZoomGestureHost zoomImageView = (ZoomGestureHost) target;
                // A finished scroller ends the chain, because nothing is re-posted and the frame
                // loop stops.
                if (scroller.isFinished()) {
                    return;
                }
                if (scroller.computeScrollOffset()) {
                    int newX = scroller.getCurrX();
                    int newY = scroller.getCurrY();

                    // The step is last minus current, so the content moves opposite to the
                    // scroller's coordinates: lastX 0 and currX -30 translate the matrix by +30.
                    // lastX and lastY start at 0 unless they are set before the first run.
                    zoomImageView.matrix.postTranslate(this.lastX - newX, this.lastY - newY);
                    zoomImageView.applyMatrix();

                    this.lastX = newX;
                    this.lastY = newY;

                    // Re-posting for the next animation frame repeats this step for as long as
                    // computeScrollOffset keeps returning true.
                    zoomImageView.view.postOnAnimation(this);
                }
                return;
            case 1:
                final PhotoGestureHost host = (PhotoGestureHost) target;
                OverScroller scroller1 = (OverScroller) payload;
                if (scroller1.isFinished()) {
                    return;
                }
                // Same frame step as case 0, applied to the photo host's matrix and view.
                if (scroller1.computeScrollOffset()) {
                    int newX = scroller1.getCurrX();
                    int newY = scroller1.getCurrY();

                    host.matrix.postTranslate(this.lastX - newX, this.lastY - newY);
                    host.applyMatrix();

                    this.lastX = newX;
                    this.lastY = newY;

                    host.view.postOnAnimation(this);
                }
                return;
            default:
                final Notification notification = (Notification) payload;
                int sdkInt = Build.VERSION.SDK_INT;
                Service systemForegroundService = (SystemForegroundService) target;
                if (sdkInt >= 29) {
                    // call API level 29's Service.startForeground(int, Notification, int).
                    systemForegroundService.startForeground(this.lastX, notification, this.lastY);
                } else {
                    // Below API 29 the foreground service type held in lastY is not passed on.
                    systemForegroundService.startForeground(this.lastX, notification);
                }
                return;
        }
    }

    public ScrollOrNotificationTask(SystemForegroundService systemForegroundService, int id, Notification notification, int foregroundServiceType) {
        this.kind = 2;
        this.target = systemForegroundService;
        this.lastX = id;
        this.payload = notification;
        this.lastY = foregroundServiceType;
    }

    public ScrollOrNotificationTask(ZoomGestureHost zoomGestureHost, Context context) {
        this.kind = 0;
        this.target = zoomGestureHost;
        this.payload = new OverScroller(context);
    }

    public ScrollOrNotificationTask(PhotoGestureHost photoGestureHost, Context context) {
        this.kind = 1;
        this.target = photoGestureHost;
        this.payload = new OverScroller(context);
    }

}
