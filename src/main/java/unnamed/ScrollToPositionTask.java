package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * What BaseListFragment posts after a page is shown in a linear list (kind 3): back to item 0 when item 0
 * is still laid out at or after the first visible row, so a user who has scrolled away stays where they are.
 */
public final class ScrollToPositionTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object target;

    public ScrollToPositionTask(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void run() {
        LinearLayoutManager manager = (LinearLayoutManager) this.target;
        View firstView = manager.findViewByPosition(0);
        if (firstView == null) {
            return;
        }
        int firstVisible = manager.findFirstVisibleItemPosition();
        if (firstVisible >= 0 && firstVisible <= manager.getPosition(firstView)) {
            manager.scrollToPositionWithOffset(0, 0);
        }
    }
}
