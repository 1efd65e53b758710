/*
 * Binds the date-picker dialog layout. The static table gives each view id a slot in an eight-slot
 * array, the public constructor fills that array once from the root, and the private one hands the
 * slots to the base class. Binding state is one dirty-flag word. There are no variables or
 * observed fields, so executeBindings only clears the flags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.WheelView;

public final class DialogDatePickerBinding extends ViewDataBindingBase {

    /**
     * Slot 0 is kept for the root layout, so these ids take slots 1 through 7.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.layout_wheel_view, 2);
        sViewsWithIds.put(R.id.wv_year, 3);
        sViewsWithIds.put(R.id.wv_month, 4);
        sViewsWithIds.put(R.id.wv_day, 5);
        sViewsWithIds.put(R.id.view_wheel_rect, 6);
        sViewsWithIds.put(R.id.dtv_confirm, 7);
    }

    public DialogDatePickerBinding(@NonNull View root) {
        this(root, DataBindingCore.mapBindings(null, root, 8, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private DialogDatePickerBinding(@NonNull View root, Object[] bindings) {
        // Slots are passed in the order 7, 1, 6, 5, 4, 3: the confirm text, toolbar and wheel
        // rect, then the day, month and year wheels.
        super(root, (TextView) bindings[7], (AppToolBar) bindings[1], (View) bindings[6], (WheelView) bindings[5], (WheelView) bindings[4], (WheelView) bindings[3]);
        LinearLayout layoutWheelView = (LinearLayout) bindings[2];
        ConstraintLayout rootView = ((ConstraintLayout) bindings[0]);
        rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Any nonzero value marks pending work, so hasPendingBindings stays true until
                // executeBindings sets it back to 0.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    public long dirtyFlags = -1L;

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
    public boolean setVariable(int variableId, @Nullable Object variable)  {

        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

}
