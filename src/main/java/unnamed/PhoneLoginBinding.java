/*
 * Turns an inflated phone-login layout into a binding object that hands its views to the
 * PwdLoginBinding superclass. The static id-to-slot map sets the array slot that each view lands
 * in, and the private constructor casts those slots to the superclass's view parameters. A single
 * dirty flag, guarded by the object's lock, tracks whether a rebind is pending. There are no
 * expressions or variables to evaluate, so a rebind only clears that flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;

public final class PhoneLoginBinding extends PwdLoginBinding {

    /**
     * Maps layout view ids to slots in the 13-entry array built by bindings; the slot numbers
     * decide which entry the private constructor casts for each superclass view.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * Any nonzero value means a rebind is pending; it starts at -1, so a new binding counts as
     * pending even before invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.dt_country_item, 2);
        viewIdMap.put(R.id.iv_national_flag, 3);
        viewIdMap.put(R.id.tv_phone_county_code, 4);
        viewIdMap.put(R.id.view_line1, 5);
        viewIdMap.put(R.id.tv_phone_num, 6);
        viewIdMap.put(R.id.dt_pwd_item, 7);
        viewIdMap.put(R.id.pwd_edt, 8);
        viewIdMap.put(R.id.phone_edt_clear, 9);
        viewIdMap.put(R.id.verify_result, 10);
        viewIdMap.put(R.id.next_btn, 11);
        viewIdMap.put(R.id.verify_code_login, 12);
    }

    public PhoneLoginBinding(View view) {
        this(view, bindings(view));
    }

    /**
     * Slot 0 holds the root ConstraintLayout, whose tag is cleared; for example, slot 11
     * (next_btn) becomes the superclass's AppCompatButton argument.
     */
    private PhoneLoginBinding(View view, Object[] bindings) {
        super(view,
                (AppCompatImageView) bindings[3],
                (AppCompatButton) bindings[11],
                (ImageView) bindings[9],
                (AppCompatEditText) bindings[8],
                (AppToolBar) bindings[1],
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[12],
                (AppCompatTextView) bindings[10]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        // Marks the binding dirty and schedules its first rebind.
        invalidateAll();
    }

    // Collects the layout's views indexed by the ids registered in viewIdMap.
    private static Object[] bindings(View view) {
        return ViewDataBinding.mapBindings(null, view, 13, null, viewIdMap);
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound to evaluate, so executing only clears the pending state that
            // hasPendingBindings reads.
            dirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        return true;
    }
}
