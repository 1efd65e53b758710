/*
 * Works out which adapter positions in a RecyclerView are fully on screen and hands them to a
 * callback on each invoke. The position set and the rect are passed in and reused by every call,
 * so the callback always receives the same set object, refilled.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VisibleItemsCollector implements Function0 {
    public final LinkedHashSet visibleIds;
    public final RecyclerView recyclerView;
    public final Rect visibleRect;
    public final VideoListEventHandler callback;

    public VisibleItemsCollector(final LinkedHashSet visibleIds, final RecyclerView recyclerView, final Rect visibleRect, final VideoListEventHandler callback) {
        this.visibleIds = visibleIds;
        this.recyclerView = recyclerView;
        this.visibleRect = visibleRect;
        this.callback = callback;
    }
    
    @Override
    public final Object invoke() {
        // Clearing first drops positions whose views are gone, so only children attached now can
        // be in the result.
        this.visibleIds.clear();
        final RecyclerView recyclerView = this.recyclerView;
        final int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            final View child = recyclerView.getChildAt(i);
            final int childAdapterPosition = recyclerView.getChildAdapterPosition(child);
            // -1, RecyclerView.NO_POSITION, marks a child without an adapter position, such as one
            // being removed, and such children are skipped.
            if (childAdapterPosition != -1) {
                final boolean localVisibleRect = child.getLocalVisibleRect(this.visibleRect);
                // The visible area of the child is compared with its full area. For example, a
                // 100x200 child showing 100x150 gives 15000 against 20000, so it is not counted.
                final int visibleArea = this.visibleRect.height() * this.visibleRect.width();
                final int childArea = child.getWidth() * child.getHeight();
                // Only fully visible children of a shown list count as visible
                if (recyclerView.isAttachedToWindow() && recyclerView.getVisibility() == View.VISIBLE
                        && recyclerView.getLocalVisibleRect(new Rect()) && localVisibleRect && visibleArea >= childArea * 1.0f) {
                    this.visibleIds.add(childAdapterPosition);
                } else if (this.visibleIds.contains(childAdapterPosition)) {
                    this.visibleIds.remove(childAdapterPosition);
                }
            }
        }
        // The callback gets the same set object, which the next invoke clears and refills.
        this.callback.invoke((Set)this.visibleIds);
        return Unit.INSTANCE;
    }
}
