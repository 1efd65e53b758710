package unnamed;

import com.caltevio.mobile.ui.widget.view.AutoScrollRecyclerView;

/**
 * One frame of an {@link AutoScrollRecyclerView}: while auto scroll is on it moves the list by one
 * pixel (leftwards in a right-to-left layout) unless a finger is down, and posts itself for the
 * next frame.
 */
public final class AutoScrollRunnable implements Runnable {
    public final AutoScrollRecyclerView view;

    public AutoScrollRunnable(AutoScrollRecyclerView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (!view.autoScroll) {
            return;
        }
        if (view.touching) {
            view.scrollBy(view.isSupported ? -1 : 1, 0);
        }
        view.postDelayed(this, 16);
    }
}
