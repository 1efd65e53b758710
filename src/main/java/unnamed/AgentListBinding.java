/*
 * Data-binding holder for the agent list layout, which has no variables. The constructor maps the
 * tagged views into a six-slot array, hands the root layout, RecyclerView and toolbar to
 * AgentListBindingBase, and marks itself dirty. dirtyFlags is the only state. invalidateAll sets
 * it and asks for a rebind, executeBindings clears it, and hasPendingBindings reads it, each under
 * the object's lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;

public final class AgentListBinding extends AgentListBindingBase {

   /**
    * Maps each view id to its index in the array that mapBindings fills; bindings[0] is read as
    * the root layout, so these ids take 1 to 5 and the array has 6 slots.
    */
   public static final SparseIntArray viewsWithIds;

   /**
    * Starts with every bit set, so the object counts as dirty until executeBindings clears it.
    */
   public long dirtyFlags = -1L;
   static {
      viewsWithIds = new SparseIntArray();
      viewsWithIds.put(R.id.toolbar, 1);
      viewsWithIds.put(R.id.iv_tip, 2);
      viewsWithIds.put(R.id.tv_tip, 3);
      viewsWithIds.put(R.id.vTopLine, 4);
      viewsWithIds.put(R.id.rvAgentList, 5);
   }

   public AgentListBinding(final View root) {
      this(root, BaseViewDataBinding.mapBindings(null, root, 6, null, viewsWithIds));
   }

   private AgentListBinding(final View root, final Object[] bindings) {
      super(root, (ConstraintLayout) bindings[0], (RecyclerView) bindings[5], (AppToolBar) bindings[1]);
      final ImageView ivTip = (ImageView) bindings[2];
      final AppCompatTextView tvTip = (AppCompatTextView) bindings[3];
      final View vTopLine = (View) bindings[4];
      this.rootLayout.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
      return false;
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         // No variables or observables are bound, so executing only clears the pending flag.
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public final boolean setVariable(final int variableId, final Object variable) {
      return true;
   }
}
