/*
 * Touch handler whose behavior depends on a type code, with target cast to a different class for
 * each type. Type 0 consumes presses outside a BoundedPopup's bounds and outside-touch events.
 * Type 1 schedules a runnable when a press lands inside a showing popup window and cancels it on
 * release. Any other type stops the parent of a scrollable EditText from intercepting touches. The
 * no-argument constructor sets type 2 and leaves target null, so target must be set before a touch
 * arrives.
 */
package unnamed;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

public final class TouchListener implements View.OnTouchListener {
    public final int type;
    public Object target;

    public TouchListener() {
        this.type = 2;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = this.type;
        boolean z = true;
        if (i == 0) {
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            // A press outside the bounds, or an outside touch, is consumed
            if (motionEvent.getAction() == 0) {
                if (x < 0) {
                    return z;
                }
                BoundedPopup boundedPopup = (BoundedPopup) this.target;
                // Example: with width 100 and height 50, a press at (100, 10) is outside and
                // consumed, while one at (99, 49) is inside.
                if (x >= boundedPopup.width || y < 0 || y >= boundedPopup.height) {
                    return z;
                }
            }
            // Action 4 is an outside touch; any other event not consumed above is passed on.
            if (motionEvent.getAction() != 4) {
                z = false;
            }
            return z;
        } else if (i != 1) {
            int id = view.getId();
            EditText editText = (EditText) this.target;
            if (id == editText.getId()) {
                int scrollY = editText.getScrollY();
                // How far the text layout is taller than the visible content area between the
                // compound paddings. Example: a layout 500 high in a view 200 high with paddings
                // of 10 and 10 gives 500 - 180 = 320.
                int height = editText.getLayout().getHeight() - ((editText.getHeight() - editText.getCompoundPaddingTop()) - editText.getCompoundPaddingBottom());
                // While there is text to scroll, the parent is asked not to intercept; on release
                // (action 1) that request is withdrawn.
                if (height != 0 && (scrollY > 0 || scrollY < height - 1)) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (motionEvent.getAction() == 1) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
            return false;
        } else {
            PopupOwner popupOwner = (PopupOwner) this.target;
            ListPopupRunnable listPopupRunnable = popupOwner.popupRunnable;
            Handler handler = popupOwner.handler;
            PopupWindow popupWindow = popupOwner.popup;
            int action = motionEvent.getAction();
            int x2 = (int) motionEvent.getX();
            int y2 = (int) motionEvent.getY();
            // A press inside the showing popup's width and height posts the runnable to run after
            // 250 ms. Release cancels it.
            if (action == 0 && popupWindow != null && popupWindow.isShowing() && x2 >= 0 && x2 < popupWindow.getWidth() && y2 >= 0
                    && y2 < popupWindow.getHeight()) {
                handler.postDelayed(listPopupRunnable, 250L);
            } else if (action == 1) {
                handler.removeCallbacks(listPopupRunnable);
            }
            // Returns false so the view still handles the touch itself.
            return false;
        }
    }

    /**
     * type chooses the branch in onTouch and fixes what target must be: a BoundedPopup for 0, a
     * PopupOwner for 1, and an EditText otherwise.
     */
    public TouchListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
