/*
 * Data-binding holder for the share dialog layout, which has no variables. The constructor maps
 * the tagged views into a five-slot array, hands the list, cancel and title views to
 * DataBindingBase, and marks itself dirty so a rebind is requested. dirtyFlags, guarded by the
 * object's lock, is set by invalidateAll, cleared by executeBindings and read by
 * hasPendingBindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public final class ShareDialogBinding extends DataBindingBase  {

  /**
   * Values are positions in the array that mapBindings returns; bindings[0] is the root
   * ConstraintLayout, so these start at 1.
   */
  public static final SparseIntArray viewsWithIds;

  public long dirtyFlags = -1L;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.ivBg, 1);
    viewsWithIds.put(R.id.tvTitle, 2);
    viewsWithIds.put(R.id.rv_share_list, 3);
    viewsWithIds.put(R.id.tv_cancel, 4);
  }

  public ShareDialogBinding(final View root) {
    this(root, BaseViewDataBinding.mapBindings(null, root, 5, null, viewsWithIds));
  }

  private ShareDialogBinding(final View root, final Object[] bindings) {
    // The base takes the list (index 3), cancel (index 4) and title (index 2) in that order, which
    // differs from the index order above, so both must be kept aligned when views change.
    super(root, (RecyclerView) bindings[3], (DrawableTextView) bindings[4], (TextView) bindings[2]);
    AppCompatImageView ivBg = (AppCompatImageView) bindings[1];
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // Any nonzero value, including the initial -1, counts as pending.
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(final int variableId, final Object variable) {

    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 1;
    }
    requestRebind();
  }
}
