/*
 * Data binding for the frenzy bonus dialog. The constructor lets mapBindings fill three slots,
 * using VIEW_IDS for the two child views, keeps slots 1 and 2 as fields, clears the root's tag and
 * marks the binding dirty. With no variables or observed fields, executeBindings only clears
 * dirtyFlags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.caltevio.mobile.R;

/**
 * Binding for the frenzy bonus dialog: the coins line and the tap area that closes it. It has no
 * variables and keeps only a dirty flag.
 */
public final class DialogGameRageFrenzyBonusBinding extends BaseViewDataBinding {
    /**
     * Maps each child view ID to its slot in the array mapBindings fills; slot 0 is taken by the
     * root, which the constructor reads as a ConstraintLayout.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final AppCompatTextView coinsText;
    public final View closeArea;
    /**
     * Starts at -1, all bits set, so the binding counts as pending even before the constructor's
     * invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1;

    static {
        VIEW_IDS.put(R.id.tv_coins, 1);
        VIEW_IDS.put(R.id.close_area, 2);
    }

    public DialogGameRageFrenzyBonusBinding(View view) {
        // Three slots: 0 for the root, 1 for tv_coins and 2 for close_area.
        this(view, BaseViewDataBinding.mapBindings(null, view, 3, null, VIEW_IDS));
    }

    private DialogGameRageFrenzyBonusBinding(View view, Object[] components) {
        super(view, 0, null);
        this.coinsText = (AppCompatTextView) components[1];
        this.closeArea = (View) components[2];
        ((ConstraintLayout) components[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @NonNull
    public static DialogGameRageFrenzyBonusBinding inflate(LayoutInflater inflater) {
        return (DialogGameRageFrenzyBonusBinding) BaseViewDataBinding.inflateInternal(inflater, R.layout.dialog_game_rage_frenzy_bonus, null, false, null);
    }

    public static DialogGameRageFrenzyBonusBinding bind(View view) {
        return (DialogGameRageFrenzyBonusBinding) BaseViewDataBinding.bind(null, view, R.layout.dialog_game_rage_frenzy_bonus);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable ID and stores nothing.
        return true;
    }

    @Override
    public void executeBindings() {
        // Every read and write of dirtyFlags locks on this binding, so a flag set on one thread is
        // seen by another.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Called after the lock is released.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never asks for a rebind.
        return false;
    }
}
