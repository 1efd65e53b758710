/*
 * Runs one of two touch-forwarding steps for a TouchForwardingListener, chosen by switchingField.
 * Step 0 asks the source view's parent to stop intercepting touches. Any other value tries to hand
 * the gesture over to forwarding.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public final class TouchInterceptRunnable implements Runnable
{
    public final int switchingField;
    public final TouchForwardingListener listener;
    
    public TouchInterceptRunnable(final TouchForwardingListener listener, final int switching_field) {
        this.switchingField = switching_field;
        this.listener = listener;
    }
    
    @Override
    public final void run() {
        switch (this.switchingField) {
            default: {
                final TouchForwardingListener listener = this.listener;
                listener.clearCallbacks();
                final View view = listener.sourceView;
                // Forwarding is not started for a disabled or long-clickable view.
                if (!view.isEnabled() || view.isLongClickable()) {
                    return;
                }
                if (!listener.startForwarding()) {
                    return;
                }
                view.getParent().requestDisallowInterceptTouchEvent(true);
                final long uptimeMillis = SystemClock.uptimeMillis();
                // Action 3 is MotionEvent.ACTION_CANCEL at (0, 0). Sending it to the source view
                // ends the view's own handling of the gesture before forwarding is marked on, and
                // the event is recycled after use.
                final MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                view.onTouchEvent(obtain);
                obtain.recycle();
                listener.forwarding = true;
                return;
            }
            case 0: {
                final ViewParent parent = this.listener.sourceView.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
            }
        }
    }
}
