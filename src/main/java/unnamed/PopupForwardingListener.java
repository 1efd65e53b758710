/*
 * Touch listener that turns a drag starting on a view into input for a popup. On down it posts two
 * delayed TouchInterceptRunnable tasks. A move that leaves the view's bounds plus the touch slop
 * cancels them and asks onForwardingStarted whether to start forwarding. While forwarding, each
 * event is copied, moved into the popup host view's coordinates and passed to onForwardedEvent,
 * until that view stops handling it or the gesture ends; dismissPopup then decides whether
 * forwarding ends. The forwarding flag and the active pointer id carry state between calls.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class PopupForwardingListener implements View.OnTouchListener, View.OnAttachStateChangeListener {
    public final int longPressTimeout;
    public final int tapTimeout;
    public final float touchSlop;
    public final View view;
    /**
     * True from the start of forwarding until it ends; onTouch takes a separate path for each
     * value.
     */
    public boolean forwarding;
    /**
     * Set on down and reset to -1 on detach; moves are matched against this pointer only.
     */
    public int activePointerId;
    public TouchInterceptRunnable pendingTapRunnable;
    public TouchInterceptRunnable pendingLongPressRunnable;
    /**
     * Reused for both screen-location lookups, so forwarding allocates no array per event.
     */
    public final int[] locationBuffer = new int[2];

    public PopupForwardingListener(View view) {
        this.view = view;
        view.setLongClickable(true);
        view.addOnAttachStateChangeListener(this);
        this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        this.tapTimeout = ViewConfiguration.getTapTimeout();
        // Midway between the tap and long-press timeouts. For example, 100 ms and 500 ms give 300
        // ms, so the second task fires before a normal long press would.
        this.longPressTimeout = (this.tapTimeout + ViewConfiguration.getLongPressTimeout()) / 2;
    }

    public abstract PopupDisplay getPopup();

    public abstract boolean onForwardingStarted();

    /**
     * Not final: a subclass that returns false keeps forwarding on in onTouch, since the flag is
     * set to the negation of this result.
     */
    public boolean dismissPopup() {
        PopupDisplay popup = getPopup();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        return true;
    }

    /**
     * Only removes the posted tasks; it resets neither the forwarding flag nor the pointer id.
     */
    public final void cancelPendingRunnables() {
        View actualView;
        if (this.pendingLongPressRunnable != null) {
            actualView = this.view;
            actualView.removeCallbacks(this.pendingLongPressRunnable);
        }
        if (this.pendingTapRunnable != null) {
            actualView = this.view;
            actualView.removeCallbacks(this.pendingTapRunnable);
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        boolean interactionActive;
        boolean wasForwarding = this.forwarding;
        View actualView = this.view;
        if (!wasForwarding) {
            if (actualView.isEnabled()) {
                int action = event.getActionMasked();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        this.activePointerId = event.getPointerId(0);
                        // Each task is created once and reposted on every down.
                        if (this.pendingTapRunnable == null) {
                            this.pendingTapRunnable = new TouchInterceptRunnable(this, 0);
                        }
                        actualView.postDelayed(this.pendingTapRunnable, this.tapTimeout);
                        if (this.pendingLongPressRunnable == null) {
                            this.pendingLongPressRunnable = new TouchInterceptRunnable(this, 1);
                        }
                        actualView.postDelayed(this.pendingLongPressRunnable, this.longPressTimeout);
                        interactionActive = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // findPointerIndex returns -1 when the tracked pointer is absent, and that
                        // skips the bounds test.
                        int pointerIndex = event.findPointerIndex(this.activePointerId);
                        if (pointerIndex >= 0) {
                            float coordX = event.getX(pointerIndex);
                            float coordY = event.getY(pointerIndex);
                            // Local coordinates must stay within [-slop, width + slop), and the
                            // same for height. For example, width 200 and slop 8 allow x from -8
                            // up to but not including 208, so x = 208 leads to the forwarding
                            // check.
                            if (!(coordX >= -this.touchSlop) || !(coordY >= -this.touchSlop) || !(coordX < ((float)(actualView.getRight() - actualView.getLeft())) + this.touchSlop) || !(coordY < ((float)(actualView.getBottom() - actualView.getTop())) + this.touchSlop)) {
                                cancelPendingRunnables();
                                // Stops ancestors such as scrolling containers from taking over
                                // the gesture once it leaves the view.
                                actualView.getParent().requestDisallowInterceptTouchEvent(true);
                                interactionActive = onForwardingStarted();
                                break;
                            }
                        }
                        interactionActive = false;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        cancelPendingRunnables();
                        interactionActive = false;
                        break;
                    default:
                        interactionActive = false;
                        break;
                }
            } else {
                interactionActive = false;
            }
            // A synthetic cancel makes the view drop its own press handling for a gesture that the
            // popup now owns.
            if (interactionActive) {
                long now = SystemClock.uptimeMillis();
                MotionEvent aux = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                actualView.onTouchEvent(aux);
                aux.recycle();
            }
            forwarding = interactionActive;
            // wasForwarding is false on this path, so this returns whether forwarding just
            // started.
            return interactionActive || wasForwarding;
        }
        PopupDisplay popup = getPopup();
        if (popup != null && popup.isShowing()) {
            ListPopupView popupView = popup.getHostView();
            if (popupView != null && popupView.isShown()) {
                // Copy without history, then add the view's screen offset and subtract the popup
                // view's. For example, with the view at (100, 400) and the popup at (50, 200), an
                // event at (10, 5) becomes (60, 205).
                MotionEvent aux = MotionEvent.obtainNoHistory(event);
                int[] srcLoc = this.locationBuffer;
                actualView.getLocationOnScreen(srcLoc);
                aux.offsetLocation((float)srcLoc[0], (float)srcLoc[1]);
                popupView.getLocationOnScreen(srcLoc);
                aux.offsetLocation((float)(-srcLoc[0]), (float)(-srcLoc[1]));
                boolean handled = popupView.onForwardedEvent(aux, this.activePointerId);
                aux.recycle();
                int action = event.getActionMasked();
                // Up or cancel ends forwarding even when the event was handled, and falls through
                // to dismissal.
                if (handled && action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
                    forwarding = true;
                    return true;
                }
            }
        }
        // The base dismissPopup returns true, so forwarding stops, yet the call still returns true
        // because this gesture was being forwarded.
        interactionActive = !dismissPopup();
        forwarding = interactionActive;
        return interactionActive || wasForwarding;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        // Detach clears the forwarding flag and the pointer id and removes the posted tap task.
        this.forwarding = false;
        this.activePointerId = -1;
        if (this.pendingTapRunnable != null) {
            View actualView = this.view;
            actualView.removeCallbacks(this.pendingTapRunnable);
        }
    }
}
