package unnamed;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;

/** The smooth scroll of ScrollLinearLayoutManager: heads for the target the way its layout manager lays items out. */
public final class ScrollSmoothScroller extends LinearSmoothScroller {
    private final LinearLayoutManager layoutManager;

    public ScrollSmoothScroller(LinearLayoutManager layoutManager, Context context) {
        super(context);
        this.layoutManager = layoutManager;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return layoutManager.computeScrollVectorForPosition(targetPosition);
    }
}
