/*
 * Data binding whose views carry no bound expressions. It maps the layout's views into an 11-slot
 * array, hands five of them to the base class and keeps only a dirty flag. invalidateAll sets the
 * flag to 1 and requests a rebind, executeBindings just clears it, and hasPendingBindings reports
 * whether it is non-zero. setVariable accepts any variable without storing it, and onFieldChange
 * never asks for a rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.netease.nim.uikit.common.ui.drop.DropFake;
import com.caltevio.mobile.R;
import com.zhpan.bannerview.BannerViewPager;

public final class GiftDataBinding extends GiftDataBindingBase {
   /**
    * Maps view ids to indexes in the 11-slot array built by mapBindings; indexes 0 to 2 are not
    * listed here.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * -1 sets every bit, so the binding counts as dirty from the moment it exists; the
    * constructor's invalidateAll then sets it to 1.
    */
   public long mDirtyFlags = -1L;

   static {
      sViewsWithIds.put(R.id.top_line, 3);
      sViewsWithIds.put(R.id.head_layout, 4);
      sViewsWithIds.put(R.id.img_head, 5);
      sViewsWithIds.put(R.id.unread_number_tip, 6);
      sViewsWithIds.put(R.id.tv_date_time, 7);
      sViewsWithIds.put(R.id.tv_nickname, 8);
      sViewsWithIds.put(R.id.tv_message, 9);
      sViewsWithIds.put(R.id.unread_number_explosion, 10);
   }

   public GiftDataBinding(View[] views) {
      this(views, ViewDataBinding.mapBindings(null, views, 11, null, sViewsWithIds));
   }

   private GiftDataBinding(View[] views, Object[] bindings) {
      // Index 6 is the unread_number_tip view from the id map; indexes 0 to 2 are filled without
      // an id entry.
      super(views[0], (BannerViewPager) bindings[0], (RelativeLayout) bindings[2], (DropFake) bindings[6], (View) bindings[1]);
      this.banner.setTag(null);
      this.itemLayout.setTag(null);
      this.divider.setTag(null);
      this.setRootTag(views);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      // Synchronized on this, as are hasPendingBindings and invalidateAll, so writes to the flag
      // from one thread are seen by reads from another.
      synchronized (this) {
         this.mDirtyFlags = 0L;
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
   public final boolean onFieldChange(int fieldId, Object object, int propertyId) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      return true;
   }
}
