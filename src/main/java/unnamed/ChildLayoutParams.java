package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

/**
 * redefine MarginLayoutParams with gravity and extra customizable amount
 */
public final class ChildLayoutParams extends ViewGroup.MarginLayoutParams {
    /**
     * see {@link Gravity}
     */
    public int gravity = Gravity.NO_GRAVITY;

    /**
     * Free amount for the parent layout; the copy constructor does not carry it over.
     */
    public int extra;

    public ChildLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public ChildLayoutParams(ChildLayoutParams source) {
        super(source);
        // Only gravity is copied; extra resets to 0.
        gravity = source.gravity;
    }

    public ChildLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    /**
     * Creates wrap-content wide layout parameters with the given height,
     * placed at the start and centered vertically.
     *
     * @param height the layout height
     */
    public ChildLayoutParams(int height) {
        super(WRAP_CONTENT, height);
        this.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
    }
}
