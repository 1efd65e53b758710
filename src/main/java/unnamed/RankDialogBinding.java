/*
 * Binds the rank dialog layout. It maps five slots and passes only the close button and the rank
 * list to the base class, and one dirtyFlags field tracks whether a rebind is pending.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;

public final class RankDialogBinding extends DialogRageFrenzyRankBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        // Slot 0 is the root ConstraintLayout. The background and guideline in slots 1 and 2 are
        // located but not kept by the base class.
        VIEW_IDS.put(R.id.ivBg, 1);
        VIEW_IDS.put(R.id.topGuideLine, 2);
        VIEW_IDS.put(R.id.ivClose, 3);
        VIEW_IDS.put(R.id.rvRank, 4);
    }

    public RankDialogBinding(View view) {
        this(view, BaseViewDataBinding.mapBindings(null, view, 5, null, VIEW_IDS));
    }

    private RankDialogBinding(View view, Object[] components) {
        super(view,
                (AppCompatImageView) components[3],
                (RecyclerView) components[4]);
        ((ConstraintLayout) components[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variables, so every id is accepted and ignored.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set before requestRebind so hasPendingBindings sees the work as pending until
            // executeBindings clears it.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
