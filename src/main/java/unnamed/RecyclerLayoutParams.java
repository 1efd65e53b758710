/*
 * Subclass of RecyclerView.LayoutParams that adds no fields or behavior; each of its five
 * constructors passes its arguments straight to the matching superclass constructor, so it acts
 * like a plain RecyclerView.LayoutParams.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerLayoutParams extends RecyclerView.LayoutParams {

    public RecyclerLayoutParams(int width, int height) {
        super(width, height);
    }

    public RecyclerLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public RecyclerLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public RecyclerLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public RecyclerLayoutParams(RecyclerView.LayoutParams source) {
        super(source);
    }
}
