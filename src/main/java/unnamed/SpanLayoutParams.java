/*
 * RecyclerView layout params that also carry a span index and a span size; each constructor only
 * forwards to the matching superclass constructor.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class SpanLayoutParams extends RecyclerView.LayoutParams {

    /**
     * Both span fields start at 0, and nothing in this class sets them.
     */
    public int spanIndex;

    public int spanSize;

    public SpanLayoutParams(int width, int height) {
        super(width, height);
    }

    public SpanLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SpanLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public SpanLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }
}
