/*
 * Data binding for a first-recharge dialog layout with no variables. Views are mapped once from
 * the root, and the dirty-flag methods only track whether a rebind is pending, because
 * executeBindings has nothing to apply.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.view.LtRImageView;
import com.ruffian.library.widget.RTextView;

public final class FirstRechargeDialogBinding extends FirstRechargeBindingBase {
   /**
    * Maps each view ID to its slot in the bindings array; slot 0 is the root, so 9 slots cover IDs
    * 1 to 8.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Starts at -1 (all bits set), so a freshly built binding reports pending work until the first
    * executeBindings.
    */
   public long mDirtyFlags = -1L;

   static {
      sViewsWithIds.put(R.id.clSheet, 1);
      sViewsWithIds.put(R.id.ivBg, 2);
      sViewsWithIds.put(R.id.topGuideLine, 3);
      sViewsWithIds.put(R.id.tvTime, 4);
      sViewsWithIds.put(R.id.tv_first_recharge_title, 5);
      sViewsWithIds.put(R.id.ll_reward, 6);
      sViewsWithIds.put(R.id.rvList, 7);
      sViewsWithIds.put(R.id.tvMore, 8);
   }

   public FirstRechargeDialogBinding(View root) {
      this(root, BaseViewDataBinding.mapBindings(null, root, 9, null, sViewsWithIds));
   }

   private FirstRechargeDialogBinding(View root, Object[] bindings) {
      // Slot indices follow sViewsWithIds; e.g. bindings[7] is the view with ID rvList, passed as
      // the RecyclerView.
      super(root, (ConstraintLayout)bindings[1], (FrameLayout)bindings[0], (LtRImageView)bindings[2], (LinearLayoutCompat)bindings[6], (RecyclerView)bindings[7], (TextView)bindings[5], (TextView)bindings[8], (RTextView)bindings[4]);
      this.rootLayout.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         this.mDirtyFlags = 0L;
         return;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // Returns true for every variable ID, though nothing is stored.
      return true;
   }
}
