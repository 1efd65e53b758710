/*
 * Binds activity_password_log by mapping its ConstraintLayout root and twelve id-bearing views
 * into a thirteen-slot array and casting each slot into the parent constructor. There are no
 * variables or expressions, so the only binding state is dirtyFlags. Construction and
 * invalidateAll set it and request a rebind, and executeBindings clears it, all under a lock on
 * this instance.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.widget.AppToolBar;
import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public class ActivityPasswordLogBindingImpl extends ActivityPasswordLogBinding {
   /**
    * Id-to-slot table with slots 1 to 12. Slot 0 is reserved for the root.
    */
   private static final SparseIntArray sViewsWithIds;
   /**
    * Every bit set initially, so the binding reports pending until the first execution.
    */
   private long dirtyFlags = -1L;
   @NonNull
   private final ConstraintLayout rootLayout;

   public ActivityPasswordLogBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
      // 13 slots: one root plus twelve ids. The null argument means no included layouts are
      // mapped.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         // Nothing to apply, so execution just marks the binding current.
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         // Only 0 counts as up to date. -1 and 1 both report pending.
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
      // Called after leaving the synchronized block.
      this.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Any variable id returns true, and the value is not kept.
      return true;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observed local fields, so no change requests a rebind.
      return false;
   }

   private ActivityPasswordLogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slots follow the table. For example, pwd_edt maps to 8, so bindings[8] becomes pwdEdt, and
      // next_btn maps to 11, so bindings[11] becomes nextBtn.
      super(bindingComponent, root, 0, (DrawableTextView)bindings[2], (DrawableTextView)bindings[7], (AppCompatImageView)bindings[3], (AppCompatButton)bindings[11], (ImageView)bindings[9], (AppCompatEditText)bindings[8], (AppToolBar)bindings[1], (AppCompatTextView)bindings[4], (AppCompatTextView)bindings[6], (AppCompatTextView)bindings[12], (AppCompatTextView)bindings[10], (View)bindings[5]);
      this.rootLayout = (ConstraintLayout)bindings[0];
      // The layout tag has served mapBindings, so it is cleared from the root.
      this.rootLayout.setTag(null);
      // Attaches this binding to the root view for later lookups from that view.
      this.setRootTag(root);
      // Marks pending and schedules the first executeBindings.
      this.invalidateAll();
   }

   static {
      // Each number must equal the slot the private constructor casts for that view's field.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.toolbar, 1);
      sViewsWithIds.put(R.id.dt_country_item, 2);
      sViewsWithIds.put(R.id.iv_national_flag, 3);
      sViewsWithIds.put(R.id.tv_phone_county_code, 4);
      sViewsWithIds.put(R.id.view_line1, 5);
      sViewsWithIds.put(R.id.tv_phone_num, 6);
      sViewsWithIds.put(R.id.dt_pwd_item, 7);
      sViewsWithIds.put(R.id.pwd_edt, 8);
      sViewsWithIds.put(R.id.phone_edt_clear, 9);
      sViewsWithIds.put(R.id.verify_result, 10);
      sViewsWithIds.put(R.id.next_btn, 11);
      sViewsWithIds.put(R.id.verify_code_login, 12);
   }
}
