/*
 * Data binding for a PK detail layout with several roots. The constructor maps nine views, hands
 * them to the PkPageDetailBinding constructor, clears their tags and marks the binding dirty. A
 * long flag field records pending work: invalidateAll sets it to 1 and requests a rebind,
 * executeBindings resets it to 0, and hasPendingBindings reports whether it is non-zero. No
 * variables or observable fields are bound.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.legacy.widget.Space;

import com.caltevio.mobile.room.avroom.widget.pk.PkCountDownTimerView;
import com.caltevio.mobile.room.avroom.widget.pk.PkDetailInfoView;
import com.caltevio.mobile.room.avroom.widget.pk.PkProgressView;
import com.opensource.svgaplayer.SVGAImageView;

public final class PkDetailBinding extends PkPageDetailBinding {
    public long mDirtyFlags;

    public PkDetailBinding(View[] roots) {
        // Nine slots are mapped. Slot 0 is the Space passed last and slot 3 the icon view passed
        // first, so slot order differs from parameter order.
        this(roots, BaseViewDataBinding.mapBindings(null, roots, 9, null, null));
    }

    // Receives the bindings mapped once, so that the super constructor can use them.
    private PkDetailBinding(View[] roots, Object[] bindings) {
        super(roots[0], (AppCompatImageView) bindings[3], (SVGAImageView) bindings[7], (SVGAImageView) bindings[6], (SVGAImageView) bindings[8], (PkDetailInfoView) bindings[2], (PkDetailInfoView) bindings[1], (PkProgressView) bindings[5], (PkCountDownTimerView) bindings[4], (Space) bindings[0]);
        // Starts at -1, with every bit set, until invalidateAll narrows it to 1 at the end of the
        // constructor.
        this.mDirtyFlags = -1;
        // Each mapped view's tag is set to null once the views are held in fields.
        this.iconView.setTag(null);
        this.firstSvgaView.setTag(null);
        this.secondSvgaView.setTag(null);
        this.thirdSvgaView.setTag(null);
        this.firstInfoView.setTag(null);
        this.secondInfoView.setTag(null);
        this.progressView.setTag(null);
        this.countDownTimerView.setTag(null);
        this.space.setTag(null);
        setRootTag(roots);
        invalidateAll();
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
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any variableId without storing the variable.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Only resets the flags, since there are no binding expressions to apply to the views.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
