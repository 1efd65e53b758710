/*
 * Data binding for a call user-info item layout with no variables. The constructor maps 29 slots
 * from the root using the ID table and passes the typed views to the base class. The other methods
 * only keep a dirty flag, because executeBindings has no values to apply.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.VipIdView;
import com.opensource.svgaplayer.SVGAImageView;

public final class ItemCallUserInfoBinding extends ItemCallUserInfoBindingBase {
   /**
    * Maps each view ID to its bindings-array slot; slots run from 1 to 28, with slot 0 left for
    * the root ConstraintLayout.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * -1 marks everything dirty until the first executeBindings clears it to 0.
    */
   public long mDirtyFlags = -1L;

   static {
      sViewsWithIds.put(R.id.view_close, 1);
      sViewsWithIds.put(R.id.dt_background, 2);
      sViewsWithIds.put(R.id.iv_noble_frame_bg, 3);
      sViewsWithIds.put(R.id.iv_noble_frame_header, 4);
      sViewsWithIds.put(R.id.iv_chat_to, 5);
      sViewsWithIds.put(R.id.iv_gift_bg, 6);
      sViewsWithIds.put(R.id.iv_gift, 7);
      sViewsWithIds.put(R.id.iv_hi, 8);
      sViewsWithIds.put(R.id.tv_gift_num, 9);
      sViewsWithIds.put(R.id.group_gift, 10);
      sViewsWithIds.put(R.id.iv_avatar_background, 11);
      sViewsWithIds.put(R.id.iv_avatar, 12);
      sViewsWithIds.put(R.id.svga_wear, 13);
      sViewsWithIds.put(R.id.iv_headwear, 14);
      sViewsWithIds.put(R.id.iv_avatar_cp, 15);
      sViewsWithIds.put(R.id.svga_wear_cp, 16);
      sViewsWithIds.put(R.id.iv_headwear_cp, 17);
      sViewsWithIds.put(R.id.iv_cp_medal, 18);
      sViewsWithIds.put(R.id.tv_nick, 19);
      sViewsWithIds.put(R.id.ll_center, 20);
      sViewsWithIds.put(R.id.tv_gender, 21);
      sViewsWithIds.put(R.id.tv_level_experLevelPic, 22);
      sViewsWithIds.put(R.id.tv_level_charmLevelPic, 23);
      sViewsWithIds.put(R.id.tv_pretty_id, 24);
      sViewsWithIds.put(R.id.ll_country, 25);
      sViewsWithIds.put(R.id.iv_country, 26);
      sViewsWithIds.put(R.id.tv_country, 27);
      sViewsWithIds.put(R.id.iv_level_game_level, 28);
   }

   public ItemCallUserInfoBinding(View root) {
      this(root, BaseViewDataBinding.mapBindings(null, root, 29, null, sViewsWithIds));
   }

   private ItemCallUserInfoBinding(View root, Object[] bindings) {
      // Arguments follow the base constructor's order, not slot order; e.g. the first is slot 10
      // (group_gift) and the last is slot 1 (view_close).
      super(root, (Group)bindings[10], (AppCompatImageView)bindings[12], (AppCompatImageView)bindings[11], (AppCompatImageView)bindings[15], (ImageView)bindings[5], (ImageView)bindings[26], (SVGAImageView)bindings[18], (AppCompatImageView)bindings[14], (AppCompatImageView)bindings[17], (AppCompatImageView)bindings[28], (AppCompatImageView)bindings[3], (AppCompatImageView)bindings[4], (BLLinearLayout)bindings[25], (SVGAImageView)bindings[13], (SVGAImageView)bindings[16], (AppCompatTextView)bindings[27], (BLTextView)bindings[21], (BLTextView)bindings[9], (AppCompatImageView)bindings[23], (AppCompatImageView)bindings[22], (AppCompatTextView)bindings[19], (VipIdView)bindings[24], (View)bindings[1]);
      ((ConstraintLayout)bindings[0]).setTag(null);
      this.setRootTag(root);
      // Marks the binding dirty and requests a rebind, so the item is scheduled for its first
      // binding pass.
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
         // Only the read under the lock decides; any non-zero flag, including the initial -1,
         // counts as pending.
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
      // requestRebind runs after the lock on this binding is released.
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Returns false because no observable fields are registered, so no change triggers a rebind.
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // Returns true for every variable ID without storing the value.
      return true;
   }
}
