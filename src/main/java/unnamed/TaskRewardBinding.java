/*
 * Data binding subclass of ViewAudioRoomTaskBinding that maps the layout's children by id once and
 * hands them to the base binding. It keeps dirty-flag bookkeeping for the rebind cycle. No
 * variables or observed fields are bound, so executeBindings only clears the flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.widget.rank.MarqueeTextView;

public final class TaskRewardBinding extends ViewAudioRoomTaskBinding {
   /**
    * Maps each child id to its slot in the bindings array. Slot 0 is left for the root, so
    * mapBindings is asked for 9 slots: 8 entries plus the root.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   // Non-zero while a rebind is pending.
   public long mDirtyFlags = -1L;

   static {
      sViewsWithIds.put(R.id.tvTaskName, 1);
      sViewsWithIds.put(R.id.ivExpand, 2);
      sViewsWithIds.put(R.id.layoutReward, 3);
      sViewsWithIds.put(R.id.tvRewardLabel, 4);
      sViewsWithIds.put(R.id.ivReward, 5);
      sViewsWithIds.put(R.id.tvRewardValue, 6);
      sViewsWithIds.put(R.id.tvLevel, 7);
      sViewsWithIds.put(R.id.progressBar, 8);
   }

   public TaskRewardBinding(View view) {
      this(view, BaseViewDataBinding.mapBindings(null, view, 9, null, sViewsWithIds));
   }

   // Receives the mapped views so they can be handed to the base binding.
   private TaskRewardBinding(View view, Object[] bindings) {
      // Slots follow the numbers in sViewsWithIds: 2 ivExpand, 3 layoutReward, 8 progressBar, 7
      // tvLevel, 4 tvRewardLabel, 6 tvRewardValue, 1 tvTaskName.
      super(view, (AppCompatImageView) bindings[2], (LinearLayout) bindings[3], (ProgressBar) bindings[8],
            (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[6],
            (MarqueeTextView) bindings[1]);
      ((ConstraintLayout) bindings[0]).setTag(null);
      this.setRootTag(view);
      // Invalidating last requests the first rebind once all views are in place.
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
      // Returning false means no field change triggers a rebind.
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // Reports every variable id as accepted and ignores the value.
      return true;
   }
}
