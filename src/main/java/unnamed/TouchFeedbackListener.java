/*
 * Serves three touch behaviors chosen by kind: 0 shrinks the view on press and restores it on
 * release, 1 consumes every touch, and any other value moves focus to the view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.caltevio.mobile.room.avroom.widget.pk.PkProgressView;
import com.caltevio.mobile.room.gift.widget.GiftComboTickView;

/** Touch listener that scales views on press, swallows touches, or takes focus. */
public final class TouchFeedbackListener implements View.OnTouchListener {
    public final int kind;

    public TouchFeedbackListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (kind) {
            case 0:
                int tickValue = GiftComboTickView.DEFAULT_VALUE;
                // Actions 0, 1 and 3 are ACTION_DOWN, ACTION_UP and ACTION_CANCEL: down scales to
                // 80% over 100 ms, and up or cancel returns to full size over 200 ms; returning
                // false lets the view still handle the touch, such as a click.
                switch (event.getAction()) {
                    case 0:
                        v.animate().scaleX(0.8f).scaleY(0.8f).setDuration(100).start();
                        return false;
                    case 1:
                    case 3:
                        v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start();
                        return false;
                    default:
                        return false;
                }
            case 1:
                int percent = PkProgressView.DEFAULT_PERCENT;
                return true;
            default:
                if (!v.hasFocus()) {
                    v.requestFocus();
                    return false;
                }
                return false;
        }
    }
}
