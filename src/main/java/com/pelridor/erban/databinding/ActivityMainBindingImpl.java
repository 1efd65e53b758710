/*
 * Binds activity_main by mapping the root and eight id-bearing views into a nine-slot array and
 * passing them up by slot. It has no variables or expressions, so dirtyFlags is the only state.
 * The flag is set at construction and by invalidateAll, and cleared by executeBindings, with all
 * access locked on this instance.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.widget.room.RechargeAdView;
import com.caltevio.mobile.ui.game.view.MainGameEntranceView;
import com.caltevio.mobile.ui.widget.MsgNotifyView;
import com.caltevio.mobile.ui.widget.minimize.MinimizeView;
import com.caltevio.mobile.ui.widget.tab.TabView;

public class ActivityMainBindingImpl extends ActivityMainBinding {
   /**
    * Id-to-slot table that mapBindings uses. Slot 0 is the root, and the ids take slots 1 to 8.
    */
   private static final SparseIntArray sViewsWithIds;
   /**
    * Starts as all bits set, so the binding is pending until first executed.
    */
   private long dirtyFlags = -1L;

   public ActivityMainBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
      // 9 slots: one for the root and one for each of the eight ids. The null argument means no
      // included layouts.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         // With nothing to bind, executing only clears the pending state.
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         // Only 0 means up to date. The initial -1 and the 1 from invalidateAll both report
         // pending.
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }
      // Runs outside the lock so the rebind request does not hold this monitor.
      this.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Ignores the value and reports true for every id.
      return true;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No local fields are observed, so no change asks for a rebind.
      return false;
   }

   private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // For example, main_fragment maps to 1, so bindings[1] becomes mainFragment, and
      // rechargeAdView maps to 8. bindings[0] is the root, which goes into the inherited
      // rootLayout field.
      super(bindingComponent, root, 0, (MainGameEntranceView)bindings[6], (FrameLayout)bindings[7], (AppCompatImageView)bindings[4], (FrameLayout)bindings[1], (TabView)bindings[2], (RechargeAdView)bindings[8], (MinimizeView)bindings[3], (RelativeLayout)bindings[0], (MsgNotifyView)bindings[5]);
      // Uses the field the parent constructor just assigned. The layout tag has already served
      // mapBindings, so it is cleared.
      this.rootLayout.setTag(null);
      // Attaches this binding to the root view so later lookups on it find this instance.
      this.setRootTag(root);
      // Marks the binding pending and schedules its first execution.
      this.invalidateAll();
   }

   static {
      // The slot numbers here must match the casts in the private constructor, or a field receives
      // the wrong view.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.main_fragment, 1);
      sViewsWithIds.put(R.id.main_tab_layout, 2);
      sViewsWithIds.put(R.id.room_min_view, 3);
      sViewsWithIds.put(R.id.layoutTaskView, 4);
      sViewsWithIds.put(R.id.slide_view, 5);
      sViewsWithIds.put(R.id.gameEntrance, 6);
      sViewsWithIds.put(R.id.game_frame, 7);
      sViewsWithIds.put(R.id.rechargeAdView, 8);
   }
}
