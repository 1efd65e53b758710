/*
 * Dialog content frame for a PopupMenuHolder that offers key events to the holder first and treats
 * a touch-down outside its bounds as selecting the holder's first item.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

public final class DialogContentLayout extends ContentFrameLayout
{
    public final PopupMenuHolder host;

    public DialogContentLayout(PopupMenuHolder host, ThemedContext context)
    {
        super(context);
        this.host = host;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // When the holder handles the key, the frame's own dispatch is skipped.
        return host.handleKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Bounds have 5 pixels of slop: with width 100, a down at x = 105 stays inside, while
            // x = 106 selects item 0 and consumes the event.
            if (x < -5 || y < -5
                    || x > getWidth() + 5
                    || y > getHeight() + 5) {
                host.select(host.getItem(0), true);
                return true;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public void setBackgroundResource(int resId)
    {
        setBackgroundDrawable(CollectionUtils.getDrawable(getContext(), resId));
    }
}
