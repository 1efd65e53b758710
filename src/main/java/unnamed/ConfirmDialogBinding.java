/*
 * Data binding for a dialog layout with a title, content text and cancel and confirm buttons. The
 * static table maps child view ids to slots in the array that mapBindings returns, and the
 * constructor reads the views from that array. dirtyFlags records whether a rebind is pending. The
 * binding holds no variables, so executeBindings only clears that flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public final class ConfirmDialogBinding extends GiveUpRowMicroBinding  {

    /**
     * Slot 0 of the mapped array is the root layout, so child views start at slot 1; the 5 passed
     * to mapBindings counts these four entries plus the root.
     */
    public static final SparseIntArray VIEW_ID_INDEXES;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_INDEXES = sparseIntArray;
        sparseIntArray.put(R.id.iv_title, 1);
        VIEW_ID_INDEXES.put(R.id.tv_content, 2);
        VIEW_ID_INDEXES.put(R.id.dt_cancel, 3);
        VIEW_ID_INDEXES.put(R.id.dt_confirm, 4);
    }

    public long dirtyFlags = -1L;

    public ConfirmDialogBinding(View view) {
        this(view, mapBindings(null, view, 5, null, VIEW_ID_INDEXES));
    }

    private ConfirmDialogBinding(View view, Object[] objects) {
        super(view, 0, null);
        DrawableTextView drawableTextView1 = (DrawableTextView) objects[3];
        DrawableTextView drawableTextView2 = (DrawableTextView) objects[4];
        TextView textView = (TextView) objects[1];
        TextView textView2 = (TextView) objects[2];
        ConstraintLayout constraintLayout = (ConstraintLayout) objects[0];
        constraintLayout.setTag(null);
        setRootTag(view);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        return true;
    }

    @Override
    public void executeBindings() {
        // Reads and writes of dirtyFlags are synchronised on the binding because a rebind request
        // and the rebind itself can run at different times.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
