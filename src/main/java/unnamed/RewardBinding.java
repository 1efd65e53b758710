/*
 * Data binding for a layout with a tvTitle TextView and an ll_reward container under a root
 * ConstraintLayout. It declares no variables, so a rebind only clears the dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.caltevio.mobile.R;

public final class RewardBinding extends DataBindingBaseImpl {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int fieldId) {
        return false;
    }

    static {

        // Slot numbers index the array from mapBindings: 0 is the root, 1 the title and 2 the
        // container, matching the count of 3 passed to mapBindings.
        viewIdMap.put(R.id.tvTitle, 1);
        viewIdMap.put(R.id.ll_reward, 2);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id without storing anything, because no variable feeds the views.
        return true;
    }

    public RewardBinding(View view) {
        this(view, BaseViewDataBinding.mapBindings(null, view, 3, null, viewIdMap));
    }

    private RewardBinding(View view, Object[] objArrMapBindings) {
        super(view, (LinearLayoutCompat) objArrMapBindings[2]);
        // The binding starts all-dirty; invalidateAll then narrows the flag to 1 and schedules the
        // first rebind. hasPendingBindings stays true until executeBindings clears it.
        this.dirtyFlags = -1L;
        TextView textView = (TextView) objArrMapBindings[1];
        ConstraintLayout constraintLayout = (ConstraintLayout) objArrMapBindings[0];
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }
}
