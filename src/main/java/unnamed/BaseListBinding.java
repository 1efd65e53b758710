/*
 * Binding for a list screen made of a toolbar, a custom text view, a swipe-refresh container, a
 * tip text and a recycler view. The constructor gives the id-to-slot table to mapBindings and
 * casts the returned slots, with slot 0 being the root ConstraintLayout. A single dirtyFlags
 * value, guarded by this object's lock, tracks pending work. invalidateAll sets it and requests a
 * rebind, and executeBindings only clears it because the layout has no variables to apply.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qualerix.androidx.widget.AppToolBar;
import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public final class BaseListBinding extends RoomSelectMicBgBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings returns, so slots 1 to 5 follow
     * this order and slot 0 is left for the root.
     */
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    
    public long dirtyFlags;
    
    
    static {
        viewIdIndexes.put(R.id.toolbar, 1);
        viewIdIndexes.put(R.id.tv_custom, 2);
        viewIdIndexes.put(R.id.srl_base_refresh, 3);
        viewIdIndexes.put(R.id.tv_tip, 4);
        viewIdIndexes.put(R.id.rv_base_list, 5);
    }
    
    public BaseListBinding(View view) {
        super(view, 0, null);
        // -1 marks everything dirty until invalidateAll sets the flag to 1 at the end of the
        // constructor.
        this.dirtyFlags = -1L;
        // The size of 6 covers the root plus the five ids registered above.
        Object[] os = mapBindings(null, view, 6, null, viewIdIndexes);
        RecyclerView rvBaseList = (RecyclerView)os[5];
        SwipeRefreshLayout srlBaseRefresh = (SwipeRefreshLayout)os[3];
        AppToolBar toolbar = (AppToolBar)os[1];
        DrawableTextView tvCustom = (DrawableTextView)os[2];
        AppCompatTextView tvTip = (AppCompatTextView)os[4];
        ((ConstraintLayout)os[0]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        // Reads under the same lock as the writes in executeBindings and invalidateAll, so a
        // rebind that is running cannot be half-seen.
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1;
        }
        // Called after the lock is released, so the rebind request never runs while holding this
        // object's monitor.
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
