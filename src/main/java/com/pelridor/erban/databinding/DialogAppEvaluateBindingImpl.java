/*
 * Binds the dialog_app_evaluate layout by mapping its twelve id-bearing views into a thirteen-slot
 * array, with slot 0 for the root ConstraintLayout. The static table gives each view id its slot,
 * and the private constructor reads the slots back by index for the parent constructor. No
 * variables or observed fields are handled. The only state is a dirty-flag word that invalidateAll
 * sets, hasPendingBindings reports and executeBindings clears.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.noober.background.view.BLEditText;
import com.caltevio.mobile.R;
import com.ruffian.library.widget.RTextView;

import per.wsj.library.AndRatingBar;

public class DialogAppEvaluateBindingImpl extends DialogAppEvaluateBinding {

    /**
     * Maps a view id to its slot in the bindings array; indices 1 to 12 are each used once, which
     * leaves slot 0 for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.blvBg, 1);
        sViewsWithIds.put(R.id.ivTop, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.arbEvaluate, 4);
        sViewsWithIds.put(R.id.clDiff, 5);
        sViewsWithIds.put(R.id.tvTips, 6);
        sViewsWithIds.put(R.id.bltvNotNow, 7);
        sViewsWithIds.put(R.id.bltvOpenGp, 8);
        sViewsWithIds.put(R.id.bletInput, 9);
        sViewsWithIds.put(R.id.tvInputCount, 10);
        sViewsWithIds.put(R.id.tvSendFeedback, 11);
        sViewsWithIds.put(R.id.tvNotNow, 12);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public DialogAppEvaluateBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 13 is the twelve table entries plus the root; adding an entry without
        // raising it puts the new index outside the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private DialogAppEvaluateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot the table assigned to that view. For example, arbEvaluate reads
        // bindings[4] because R.id.arbEvaluate maps to 4. The order follows the parent
        // constructor's parameters, not the slot numbers.
        super(bindingComponent, root, 0
                , (AndRatingBar) bindings[4]
                , (BLEditText) bindings[9]
                , (RTextView) bindings[7]
                , (RTextView) bindings[8]
                , (View) bindings[1]
                , (ConstraintLayout) bindings[5]
                , (ImageView) bindings[2]
                , (TextView) bindings[10]
                , (RTextView) bindings[12]
                , (RTextView) bindings[11]
                , (TextView) bindings[6]
                , (TextView) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag, then setRootTag stores this binding on the root view so a later
        // bind call on it can find the binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks the library for a first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets a single bit because any nonzero value counts as pending; the field also starts
            // with all bits set, so it reads as pending even before this runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags and writes no view; after this hasPendingBindings returns
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
