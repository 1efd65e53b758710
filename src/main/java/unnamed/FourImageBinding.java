/*
 * Data binding for a layout with four rank images, built from an array of root views with four
 * bound views mapped out of it. It has no variables or expressions: invalidateAll raises the dirty
 * flag and requests a rebind, executeBindings only clears it, setVariable accepts any id and field
 * changes are ignored.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.ruffian.library.widget.RImageView;

public final class FourImageBinding extends WidgetHomeRankBinding {
    public long mDirtyFlags;

    public FourImageBinding(View[] viewArr) {
        this(viewArr, BaseViewDataBinding.mapBindings(null, viewArr, 4, null, null));
    }

    private FourImageBinding(View[] viewArr, Object[] bindings) {
        // Mapped views are passed in the order 2, 3, 0, 1 to match the superclass parameters, two
        // AppCompatImageViews and then two RImageViews.
        super(viewArr[0], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[3], (RImageView) bindings[0], (RImageView) bindings[1]);
        this.mDirtyFlags = -1L;
        // All four image tags are cleared before setRootTag and the first rebind request.
        this.rankImageOne.setTag(null);
        this.rankImageTwo.setTag(null);
        this.rankImageThree.setTag(null);
        this.rankImageFour.setTag(null);
        setRootTag(viewArr);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        return true;
    }
}
