/*
 * Horizontal list view that builds its own TrailerAdapter and a horizontal
 * NoBugLinearLayoutManager in the constructor, and keeps an item list alongside. When it does not
 * intercept a touch itself, it asks its ancestors not to intercept either, so horizontal swipes
 * inside a vertically scrolling parent reach this list.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.room.layoutmanager.NoBugLinearLayoutManager;

import java.util.ArrayList;

public final class HorizontalRecyclerView extends RecyclerView {
    public final TrailerAdapter adapter;
    public final ArrayList items;
    public static final int DEFAULT_INT;

    static {
        int DEFAULT_INT1;
        DEFAULT_INT1 = 0;
        DEFAULT_INT = DEFAULT_INT1;
    }

    public HorizontalRecyclerView(Context context) {
        super(context, (AttributeSet) null, 0);
        this.adapter = new TrailerAdapter(this);
        this.items = new ArrayList();
        this.setLayoutManager((RecyclerView.LayoutManager) (new NoBugLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)));
        this.setAdapter(this.adapter);
        // A null item animator turns off add, remove and change animations.
        this.setItemAnimator((RecyclerView.ItemAnimator) null);
        // With clipToPadding off, items are drawn into the padding area while scrolling.
        this.setClipToPadding(false);
        this.setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.setVerticalScrollBarEnabled(false);
        this.setHorizontalScrollBarEnabled(false);
        // Sets 4dp of left padding and 10dp of bottom padding, zero top padding, and keeps the
        // current right padding.
        this.setPadding(DensityUtils.dpToPx(4), 0, this.getPaddingRight(), DensityUtils.dpToPx(10));
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercepted = super.onInterceptTouchEvent(event);
        // When this view has not taken the gesture, the request travels up the parent chain so no
        // ancestor intercepts the rest of it.
        if (!intercepted) {
            ViewParent parent = this.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }

        return intercepted;
    }
}
