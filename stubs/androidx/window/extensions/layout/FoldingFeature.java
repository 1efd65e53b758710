/*
 * Stand-in for androidx.window.extensions.layout.FoldingFeature (a device-side window extensions API,
 * supplied by the OS on foldable devices): a fold or hinge with its bounds and posture.
 */
package androidx.window.extensions.layout;

import android.graphics.Rect;

public class FoldingFeature implements DisplayFeature {

    public static final int TYPE_FOLD = 1;
    public static final int TYPE_HINGE = 2;
    public static final int STATE_FLAT = 1;
    public static final int STATE_HALF_OPENED = 2;

    private final Rect bounds;
    private final int type;
    private final int state;

    public FoldingFeature(Rect bounds, int type, int state) {
        if (bounds.width() == 0 && bounds.height() == 0) {
            throw new IllegalArgumentException("Bounds must be non zero");
        }
        this.bounds = new Rect(bounds);
        this.type = type;
        this.state = state;
    }

    @Override
    public Rect getBounds() {
        return new Rect(bounds);
    }

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }
}
