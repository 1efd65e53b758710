/*
 * Data binding for the VIP id view layout that fills ten view slots and has no bindable variables.
 * A single dirty flag marks a pending rebind, and executeBindings only clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.VipIdView;
import com.opensource.svgaplayer.SVGAImageView;

public final class VipIdViewBindingImpl extends VipIdViewBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only slots 8 and 9 are located by view id; mapBindings fills the remaining slots 0 to 7
        // itself.
        sViewsWithIds.put(R.id.tv_id, 8);
        sViewsWithIds.put(R.id.tv_ids_vip, 9);
    }

    public long dirtyFlags = -1;

    public VipIdViewBindingImpl(final View[] views) {
        // Ten slots cover indices 0 through 9 read by the private constructor.
        this(views, BaseViewDataBinding.mapBindings(null, views, 10, null, sViewsWithIds));
    }

    private VipIdViewBindingImpl(final View[] views, final Object[] bindings) {
        // Argument order follows the superclass constructor, not slot order; e.g. slot 1 comes
        // before slot 0, and slot 9 is the VipIdView.
        super(views[0], (AppCompatImageView) bindings[1], (View) bindings[0], (AppCompatImageView) bindings[7],
                (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[4], (RelativeLayout) bindings[6],
                (SVGAImageView) bindings[3], (AppCompatTextView) bindings[8], (VipIdView) bindings[9],
                (AppCompatTextView) bindings[5]);
        this.ivIcon.setTag(null);
        this.rootLayout.setTag(null);
        this.ivCover.setTag(null);
        this.ivFrame.setTag(null);
        this.ivTag.setTag(null);
        this.rlContent.setTag(null);
        this.svgaView.setTag(null);
        this.tvText.setTag(null);
        // Tags are cleared and the root tag set before invalidateAll, which sets the dirty flag to
        // 1 and requests the first rebind.
        this.setRootTag(views);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int variable, final Object id, final int flags) {
        return false;
    }

    @Override
    public final boolean setVariable(final int index, final Object obj) {
        return true;
    }
}
