/*
 * Concrete binding for a room card layout. BaseViewDataBinding.mapBindings fills a 10-slot array,
 * and the slots are cast and passed to RoomCardBindingBase in that constructor's order, for
 * example slot 0 as the cover image and slot 7 as the name TextView. The binding has no variables.
 * dirtyFlags only records whether a rebind is pending: invalidateAll sets it and requests a
 * rebind, and executeBindings clears it without touching any view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;

import com.caltevio.mobile.ui.widget.view.RecycledSVGAImageView;
import com.pelridor.erban.libcommon.widget.image.RecycledShapeableImageView;

public final class RoomCardBinding extends RoomCardBindingBase {
    /**
     * Starts at -1, so hasPendingBindings reports true even before the constructor's
     * invalidateAll; 0 means nothing is pending.
     */
    public long dirtyFlags = -1L;

    public RoomCardBinding(View[] viewArr) {
        this(viewArr, BaseViewDataBinding.mapBindings(null, viewArr, 10, null, null));
    }

    private RoomCardBinding(View[] viewArr, Object[] bindings) {
        super(viewArr[0], (Guideline) bindings[1], (Guideline) bindings[2], (AppCompatImageView) bindings[4],
                (RecycledSVGAImageView) bindings[9], (RecycledShapeableImageView) bindings[0],
                (RecycledSVGAImageView) bindings[6], (AppCompatImageView) bindings[3],
                (RecycledSVGAImageView) bindings[8], (TextView) bindings[7]);
        this.startGuideline.setTag(null);
        this.endGuideline.setTag(null);
        this.ivIcon.setTag(null);
        this.svgaTop.setTag(null);
        this.ivCover.setTag(null);
        this.svgaFrame.setTag(null);
        this.ivBadge.setTag(null);
        this.svgaEffect.setTag(null);
        ((AppCompatImageView) bindings[5]).setTag(null);
        this.tvName.setTag(null);
        // The root tag is set after every child tag is cleared, and only then is the binding
        // marked dirty.
        setRootTag(viewArr);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // The lock guards dirtyFlags so that a concurrent invalidateAll cannot interleave with the
        // reset.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flag is set under the lock, but requestRebind is called after the lock is
            // released.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Returns true for any id and stores nothing, so every variable is accepted and ignored.
        return true;
    }
}
