/*
 * Data binding class for the room search screen's layout: back button, search field, cancel text,
 * history group, history title and clear button, flow layout and results list. executeBindings
 * sets no view and only clears the dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerix.androidx.international.widget.tags.RtlTagFlowLayout;
import com.caltevio.mobile.R;

public final class SearchHistoryBinding extends ActivitySearchRoomBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 holds the root
     * ConstraintLayout, so 8 ids need 9 slots.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_back, 1);
        sparseIntArray.put(R.id.search_edit, 2);
        sparseIntArray.put(R.id.tv_cancel, 3);
        sparseIntArray.put(R.id.group_search_history, 4);
        sparseIntArray.put(R.id.tv_search_history_title, 5);
        sparseIntArray.put(R.id.iv_search_clear_history, 6);
        sparseIntArray.put(R.id.flow_search, 7);
        sparseIntArray.put(R.id.recycler_view, 8);
    }

    public SearchHistoryBinding(View view) {
        this(view, mapBindings(null, view, 9, null, sViewsWithIds));
    }

    private SearchHistoryBinding(View view, Object[] objArr) {
        // Slots are passed in the parent constructor's parameter order, not slot order, so moving
        // an id to another slot means changing its index here too.
        super(view, (RtlTagFlowLayout) objArr[7], (Group) objArr[4], (AppCompatImageView) objArr[1], (AppCompatImageView) objArr[6], (RecyclerView) objArr[8], (AppCompatEditText) objArr[2], (AppCompatTextView) objArr[3]);
        // -1 marks every flag dirty until invalidateAll below sets it to 1 and requests a rebind.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) objArr[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        // Flag access is synchronized on this binding so that a rebind and an invalidation cannot
        // interleave.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i10, Object obj, int i11) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i10, Object obj) {
        // Any variable id is accepted and ignored.
        return true;
    }
}
