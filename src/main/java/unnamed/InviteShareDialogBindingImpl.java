/*
 * Data binding for the invite-share dialog layout. It maps five view ids to slots and hands the
 * bound views to the DialogInviteShareBinding superclass. Since it binds no variables or
 * expressions, it keeps only a dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public final class InviteShareDialogBindingImpl extends DialogInviteShareBinding {
    public static final SparseIntArray viewIndexMap;
    /**
     * Starts at -1, is set to 1 by invalidateAll and cleared to 0 by executeBindings; any non-zero
     * value means a rebind is pending.
     */
    public long dirtyFlags = -1;

    @Override
    public final boolean onFieldChange(int index, Object obj, int i) {
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexMap = sparseIntArray;
        sparseIntArray.put(R.id.tv_facebook, 1);
        viewIndexMap.put(R.id.tv_line, 2);
        viewIndexMap.put(R.id.tv_whatsapp, 3);
        viewIndexMap.put(R.id.tv_share_copy, 4);
        viewIndexMap.put(R.id.tv_cancel, 5);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    public InviteShareDialogBindingImpl(View view) {
        // Six slots: slot 0 for the root ConstraintLayout plus the five mapped ids.
        this(view, mapBindings(null, view, 6, null, viewIndexMap));
    }

    private InviteShareDialogBindingImpl(View view, Object[] bindings) {
        // Slot order differs from argument order, e.g. R.id.tv_cancel sits in slot 5 yet is the
        // first view argument.
        super(view, (DrawableTextView) bindings[5], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        return true;
    }
}
