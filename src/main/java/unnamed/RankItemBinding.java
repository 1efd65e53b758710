/*
 * Binding over an array of root views rather than a single view. It maps four views: three images
 * and a marquee text. The dirty-flag cycle works as in the other bindings: -1 during construction,
 * 1 after invalidateAll, 0 after executeBindings.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.caltevio.mobile.room.avroom.widget.rank.MarqueeTextView;

public final class RankItemBinding extends RankItemBindingBase {
    public long dirtyFlags;

    public RankItemBinding(View[] views) {
        // Scans the views array for 4 slots with no id table.
        this(views, BaseViewDataBinding.mapBindings(null, views,
                4, null, null));
    }

    private RankItemBinding(View[] views, Object[] objects) {
        // views[0] becomes the root. Slot 0 is passed as imageFirst, slot 2 as imageSecond, slot 3
        // as marqueeText and slot 1 as imageThird.
        super(views[0], (AppCompatImageView) objects[0],
                (AppCompatImageView) objects[2], (MarqueeTextView) objects[3],
                (AppCompatImageView) objects[1]);

        dirtyFlags = -1L;

        // Each mapped view's tag is cleared after super has stored it and before setRootTag tags
        // the view array.
        imageFirst.setTag(null);
        imageSecond.setTag(null);
        marqueeText.setTag(null);
        imageThird.setTag(null);

        setRootTag(views);

        // Sets the flag to 1 and requests a rebind, so a binding pass is pending right after
        // construction.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        return true;
    }
}
