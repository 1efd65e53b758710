/*
 * Reserves a gap after each list item and paints a filled bar into that gap. The constructor fixes
 * the orientation, thickness and colour. getItemOffsets makes the space, and onDraw then fills it
 * for every child currently attached.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of the given thickness and colour between the rows (or columns) of a list; leftMargin
 * indents a vertical list's line from the left.
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {
    public final int orientation;
    public final int dividerSize;
    /**
     * Shared by every draw call, so colour and style are set once in the constructor.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Only the vertical branch of onDraw reads this; horizontal dividers ignore it.
     */
    public int leftMargin;

    public ListDividerDecoration(Context context, int orientation, int dividerSize, int colorRes) {
        this.orientation = orientation;
        this.dividerSize = dividerSize;
        // With a null context the paint keeps Paint's default colour, black.
        if (context != null) {
            paint.setColor(ContextCompat.getColor(context, colorRes));
        }
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A vertical list adds dividerSize below each item and a horizontal one adds it to the
        // right, so even the last item gets a trailing gap.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bar starts past the child's margin, so it lands in the gap that getItemOffsets
            // reserved. For example, a child bottom of 100 with bottomMargin 4 and dividerSize 2
            // fills rows 104 to 106.
            if (orientation == LinearLayoutManager.VERTICAL) {
                int top = child.getBottom() + params.bottomMargin;
                canvas.drawRect(parent.getPaddingLeft() + leftMargin, top,
                        parent.getWidth() - parent.getPaddingRight(), top + dividerSize, paint);
            } else {
                int left = child.getRight() + params.rightMargin;
                canvas.drawRect(left, parent.getPaddingTop(), left + dividerSize,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
