/*
 * Data binding for the VIP background layout with no bindable variables, where executeBindings
 * only clears a dirty flag. sViewsWithIds maps view ids to slots in the bindings array so
 * mapBindings can place views found by id.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.caltevio.mobile.R;

public final class VipBackgroundBinding extends BaseVipBackgroundBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 2 to 5 come from ids; slots 0 and 1, the root layout and container, are filled by
        // mapBindings itself and have their tags cleared in the constructor.
        sViewsWithIds.put(R.id.tv_user_name, 2);
        sViewsWithIds.put(R.id.tv_level_num, 3);
        sViewsWithIds.put(R.id.iv_vip_bg, 4);
        sViewsWithIds.put(R.id.tv_content, 5);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll then sets it to 1, which
     * hasPendingBindings reports as pending.
     */
    public long dirtyFlags = -1;

    public VipBackgroundBinding(final View[] views) {
        // Six slots are allocated, matching indices 0 through 5 read by the private constructor.
        this(views, BaseViewDataBinding.mapBindings(null, views, 6, null, sViewsWithIds));
    }

    private VipBackgroundBinding(final View[] views, final Object[] bindings) {
        super(views[0], (FrameLayout) bindings[1], (AppCompatImageView) bindings[4], (RelativeLayout) bindings[0],
                (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2]);
        this.flContainer.setTag(null);
        this.rlRoot.setTag(null);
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
