/*
 * Data-binding implementation for a layout with a NestedScrollView root that binds no variables.
 * The static table maps six view ids to slots 1 to 6 of a seven-slot array filled by mapBindings,
 * with slot 0 holding the root. The constructor passes slots 1, 6 and 5 to the base class.
 * mDirtyFlags only records whether a rebind is pending: invalidateAll sets it and requests one,
 * and executeBindings clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;

public final class BanListBinding extends BanListBaseBinding {

    /**
     * -1 right after construction, 1 after invalidateAll, 0 after executeBindings; any nonzero
     * value means bindings are pending.
     */
    public long mDirtyFlags;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.iv_live_ban_logo, 2);
        sViewsWithIds.put(R.id.tv_ban_title, 3);
        sViewsWithIds.put(R.id.tv_ban_desc, 4);
        sViewsWithIds.put(R.id.tv_ban_like_title, 5);
        sViewsWithIds.put(R.id.rv_ban_like_list, 6);
    }

    public BanListBinding(View view) {
        // 7 is the slot count: the root at index 0 plus the six ids in sViewsWithIds.
        this(view, BaseViewDataBinding.mapBindings(null, view, 7, null, sViewsWithIds));
    }

    private BanListBinding(View view, Object[] mapBindings) {
        // Slots are picked by the numbers in sViewsWithIds: 1 is the back icon, 6 the list and 5
        // the like title.
        super(view, (ImageView) mapBindings[1], (RecyclerView) mapBindings[6], (AppCompatTextView) mapBindings[5]);
        this.mDirtyFlags = -1L;
        ((NestedScrollView) mapBindings[0]).setTag(null);
        super.setRootTag(view);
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields bound, no change ever asks for a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id while storing nothing.
        return true;
    }
}
