/*
 * Data binding for the change-password screen, with no bound variables. The static viewIdMap gives
 * each view id a slot in the 14-element array that mapBindings fills from the inflated view tree,
 * and slot 0 holds the root LinearLayout. The private constructor casts those slots to the typed
 * views that BaseBinding expects, then marks everything dirty and requests a rebind.
 * executeBindings only clears dirtyFlags, because there is nothing to bind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;

public final class ChangePasswordBinding extends BaseBinding {
    public long dirtyFlags;
    /**
     * Slot numbers here must match the casts in the private constructor. For example, commit_btn
     * maps to 13, and objArr[13] is cast to the commit AppCompatTextView.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.gp_old_pw, 2);
        viewIdMap.put(R.id.tv_old_pw_title, 3);
        viewIdMap.put(R.id.input_old_pw_ensure_edt, 4);
        viewIdMap.put(R.id.v_old_pw_tip, 5);
        viewIdMap.put(R.id.tv_first_pw_title, 6);
        viewIdMap.put(R.id.input_first_pw_ensure_edt, 7);
        viewIdMap.put(R.id.v_first_pw_tip, 8);
        viewIdMap.put(R.id.tv_second_pw_title, 9);
        viewIdMap.put(R.id.input_second_pw_ensure_edt, 10);
        viewIdMap.put(R.id.v_second_pw_tip, 11);
        viewIdMap.put(R.id.tv_pw_input_warn, 12);
        viewIdMap.put(R.id.commit_btn, 13);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock that invalidateAll and executeBindings use to write.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    private ChangePasswordBinding(View view, Object[] objArr) {
        super(view, (AppCompatTextView) objArr[13], (Group) objArr[2], (AppCompatEditText) objArr[7], (AppCompatEditText) objArr[4], (AppCompatEditText) objArr[10], (AppToolBar) objArr[1], (TextView) objArr[6], (AppCompatTextView) objArr[12], (TextView) objArr[9], (View) objArr[8], (View) objArr[5], (View) objArr[11]);
        // Every bit is set first, and invalidateAll then sets the value to 1 and requests a
        // rebind.
        this.dirtyFlags = -1L;
        ((LinearLayout) objArr[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Returns true for any variable id, so callers see every variable as accepted, although
        // nothing is stored.
        return true;
    }

    public ChangePasswordBinding(View view) {
        // 14 is the array size: slots 1 to 13 come from viewIdMap and slot 0 is the root.
        this(view, ViewDataBinding.mapBindings(null, view, 14, null, viewIdMap));
    }
}
