/*
 * On a finger lift, maps the touch point to a character offset and, if an OnSpanClickListener span
 * covers it, calls the first such span and consumes the event; other touches, or lifts with no
 * such span, go to the normal link handling.
 */
package unnamed;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link movement that also hands taps on OnSpanClickListener spans (such as the quit-guild dialog's
 * copy icon) to the span; one shared instance.
 */
public class ClickableSpanMovement extends LinkMovementMethod {
    public static volatile ClickableSpanMovement instance;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Padding is subtracted and scroll added so the point is in layout coordinates; a tap
            // at x 50 with 10 left padding and 5 scrolled gives 45.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            if (layout != null) {
                int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
                OnSpanClickListener[] spans = buffer.getSpans(offset, offset, OnSpanClickListener.class);
                if (spans.length > 0) {
                    spans[0].onClick(widget);
                    return true;
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
