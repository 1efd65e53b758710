/*
 * Data binding for a comment row: the constructor maps the root and five child views into a
 * six-slot array, clears the root's tag and schedules a first rebind. No variables are bound, so
 * the dirty flag only marks whether a rebind is pending, and executeBindings simply clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualerix.androidx.widget.EmojiTextView;
import com.caltevio.mobile.R;

public final class CommentItemBinding extends CommentItemBindingBase {
    /**
     * Maps five child view ids to array slots 1 to 5; slot 0 is left for the root.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.rb_comment_like, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
    }

    public CommentItemBinding(View root) {
        super(root, 0, null);
        this.mDirtyFlags = -1;
        Object[] bindings = ViewDataBinding.mapBindings(null, root, 6, null, sViewsWithIds);
        ImageView avatar = (ImageView) bindings[1];
        RadioButton commentLike = (RadioButton) bindings[3];
        EmojiTextView content = (EmojiTextView) bindings[4];
        TextView name = (TextView) bindings[2];
        TextView time = (TextView) bindings[5];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any non-zero value counts as pending in hasPendingBindings.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled without storing it; executeBindings reads no
        // variables.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change marks the row dirty.
        return false;
    }
}
