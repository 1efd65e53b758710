/*
 * Data-binding implementation for a phone login screen layout with no bound variables. The
 * constructor collects the root and twelve child views into a 13-slot array through sViewsWithIds.
 * It then passes nine of them to PhoneLoginBindingBase in that constructor's parameter order.
 * dirtyFlags is the only state: invalidateAll raises it and requests a rebind, and executeBindings
 * clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualerix.androidx.widget.AppToolBar;
import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public final class PhoneLoginBindingImpl extends PhoneLoginBindingBase {
    /**
     * Each ID maps to its slot in the array that mapBindings returns. Slot 0 is the root, so the
     * highest slot, 12 for btn_binder_request, sets the array length at 13.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.dt_country_item, 2);
        sViewsWithIds.put(R.id.iv_national_flag, 3);
        sViewsWithIds.put(R.id.tv_country, 4);
        sViewsWithIds.put(R.id.dt_phone_item, 5);
        sViewsWithIds.put(R.id.tv_phone_county_code, 6);
        sViewsWithIds.put(R.id.view_line, 7);
        sViewsWithIds.put(R.id.phone_edt, 8);
        sViewsWithIds.put(R.id.dt_verify_item, 9);
        sViewsWithIds.put(R.id.code_edt, 10);
        sViewsWithIds.put(R.id.code_get_tv, 11);
        sViewsWithIds.put(R.id.btn_binder_request, 12);
    }

    public PhoneLoginBindingImpl(View view) {
        // This count must stay one more than the largest slot in sViewsWithIds, otherwise the
        // allViews[12] read below would fall outside the array.
        this(view, BaseViewDataBinding.mapBindings(null, view, 13, null, sViewsWithIds));
    }

    private PhoneLoginBindingImpl(View view, Object[] allViews) {
        // The casts follow the slot table, not declaration order: [12] is btn_binder_request, [10]
        // code_edt, [11] code_get_tv and [8] phone_edt. Any slot changed in the static block must
        // also be changed here.
        super(view, 
                (AppCompatButton) allViews[12], 
                (AppCompatEditText) allViews[10], 
                (AppCompatTextView) allViews[11], 
                (DrawableTextView) allViews[2], 
                (AppCompatImageView) allViews[3], 
                (AppCompatEditText) allViews[8], 
                (AppToolBar) allViews[1], 
                (AppCompatTextView) allViews[4], 
                (AppCompatTextView) allViews[6]);

        DrawableTextView identifiableView = (DrawableTextView) allViews[5];
        DrawableTextView identifiableView2 = (DrawableTextView) allViews[9];
        View identifiableView3 = (View) allViews[7];

        ConstraintLayout dialogContainer = (ConstraintLayout) allViews[0];
        dialogContainer.setTag(null);
        
        setRootTag(view);
        // Construction ends with the binding dirty and a rebind requested.
        invalidateAll();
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
            // A nonzero value means invalidateAll has run since the last executeBindings, or that
            // the binding is still fresh from construction.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Returns true for any id and keeps no value.
        return true;
    }
}
