/*
 * Binds activity_medal_list by mapping its ConstraintLayout root and seven id-bearing views into
 * an eight-slot array, then casting each slot into the parent constructor. Nothing is bound from
 * variables, so executeBindings only clears dirtyFlags. Construction and invalidateAll set the
 * flag and request a rebind.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.international.widget.viewpager.RtlViewPager;
import com.qualerix.androidx.widget.AppToolBar;
import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.user.widget.MedalWearView;
import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator;

public class ActivityMedalListBindingImpl extends ActivityMedalListBinding {
   /**
    * Id-to-slot table for mapBindings, with slots 1 to 7. Slot 0 is the root.
    */
   private static final SparseIntArray sViewsWithIds;
   /**
    * All bits set at start, so the binding is pending until first executed.
    */
   private long dirtyFlags = -1L;
   @NonNull
   private final ConstraintLayout rootLayout;

   public ActivityMedalListBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
      // 8 slots: the root plus seven ids. The null argument means no included layouts.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         // Executing has nothing to apply beyond resetting the flag.
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         // Any nonzero value, including the initial -1, means pending.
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
      // Invoked after the lock is released.
      this.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Every variable id gets true, and the value is discarded.
      return true;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No local fields are observed (count 0), so changes never trigger a rebind.
      return false;
   }

   private ActivityMedalListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slots follow the table. For example, toolbar maps to 1, so bindings[1] becomes toolbar,
      // and dt_background maps to 5, so bindings[5] becomes dtBackground.
      super(bindingComponent, root, 0, (DrawableTextView)bindings[5], (Group)bindings[2], (MedalWearView)bindings[3], (MagicIndicator)bindings[6], (AppToolBar)bindings[1], (DrawableTextView)bindings[4], (RtlViewPager)bindings[7]);
      this.rootLayout = (ConstraintLayout)bindings[0];
      // The layout tag has already let mapBindings find the root, so it is cleared here.
      this.rootLayout.setTag(null);
      // Attaches this binding to the root view so it can be looked up from there later.
      this.setRootTag(root);
      // Sets the pending flag and schedules the first execution.
      this.invalidateAll();
   }

   static {
      // Numbers must match the slots cast in the private constructor.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.toolbar, 1);
      sViewsWithIds.put(R.id.group_wear, 2);
      sViewsWithIds.put(R.id.medal_wear_view, 3);
      sViewsWithIds.put(R.id.tv_wear, 4);
      sViewsWithIds.put(R.id.dt_background, 5);
      sViewsWithIds.put(R.id.tab_indicator, 6);
      sViewsWithIds.put(R.id.viewPager, 7);
   }
}
