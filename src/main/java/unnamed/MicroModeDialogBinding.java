/*
 * Data binding for a dialog layout with a title, three pairs of background and choice images, and
 * a confirm view. The public constructor maps the view tree into a nine-slot array through
 * sIdsToViews, whose static table fills slots one to eight; slot zero holds the root
 * ConstraintLayout. mDirtyFlags tracks pending work: it starts at -1, invalidateAll sets it to 1
 * and requests a rebind, and executeBindings clears it to 0. hasPendingBindings reports any
 * nonzero value. No variables or observable fields are bound, so setVariable accepts everything
 * and onFieldChange never asks for a rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualerix.androidx.widget.DrawableTextView;
import com.noober.background.view.BLImageView;
import com.caltevio.mobile.R;

public final class MicroModeDialogBinding extends MultiVideoMicroSwitchBinding {
    public static final SparseIntArray sIdsToViews = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sIdsToViews.put(R.id.tv_title, 1);
        sIdsToViews.put(R.id.iv_micro_mode_four_bg, 2);
        sIdsToViews.put(R.id.iv_four_choice, 3);
        sIdsToViews.put(R.id.iv_micro_mode_eight_bg, 4);
        sIdsToViews.put(R.id.iv_eight_choice, 5);
        sIdsToViews.put(R.id.iv_micro_mode_twelve_bg, 6);
        sIdsToViews.put(R.id.iv_twelve_choice, 7);
        sIdsToViews.put(R.id.tv_confirm, 8);
    }

    public MicroModeDialogBinding(View view) {
        this(view, BaseViewDataBinding.mapBindings(null, view, 9, null, sIdsToViews));
    }

    // bindings holds the mapped views at the indexes registered in sIdsToViews
    private MicroModeDialogBinding(View view, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so slot 5
        // (iv_eight_choice) comes first, and slot 1, the title, is not passed.
        super(view, (BLImageView) bindings[5], (BLImageView) bindings[3], (AppCompatImageView) bindings[4],
                (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[6], (BLImageView) bindings[7],
                (DrawableTextView) bindings[8]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
