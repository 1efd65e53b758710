/*
 * Binds the login layout by mapping its tagged root and fifteen id-bearing views into a
 * sixteen-slot array, then casting each slot into the parent constructor. No expressions or
 * variables are bound, so the binding cycle only tracks dirtyFlags. Construction marks the binding
 * pending, executeBindings clears the flag, and invalidateAll sets it again and requests a rebind.
 * All reads and writes of dirtyFlags lock on this instance.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.international.widget.video.FixedTextureView;
import com.noober.background.view.BLConstraintLayout;
import com.caltevio.mobile.R;

public class ActivityLoginMainBindingImpl extends ActivityLoginMainBinding {
   /**
    * Maps each view id to its slot in the array returned by mapBindings. Slot 0 is kept for the
    * root, so slots run from 1 to 15.
    */
   private static final SparseIntArray sViewsWithIds;
   /**
    * Starts with every bit set so hasPendingBindings reports true until the first executeBindings.
    */
   private long dirtyFlags = -1L;
   @NonNull
   private final RelativeLayout rootLayout;

   public ActivityLoginMainBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
      // 16 is the array length: one root slot plus the fifteen ids in sViewsWithIds. The null
      // argument means no included layouts are mapped.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         // Nothing is bound, so executing only marks the binding as up to date.
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         // Any nonzero value, including the initial -1 and the 1 set by invalidateAll, counts as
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
      // Called after the lock is released, so scheduling a rebind does not hold this instance's
      // monitor.
      this.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // The argument is not stored, and true is returned for every variable id.
      return true;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // The binding observes no local fields (the count passed up is 0), so no change triggers a
      // rebind.
      return false;
   }

   private ActivityLoginMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slots follow the id table. For example, ll_face_book maps to 2, so bindings[2] becomes
      // llFaceBook, and tv_user_policy maps to 15, so bindings[15] becomes tvUserPolicy.
      super(bindingComponent, root, 0, (ImageView)bindings[5], (ImageView)bindings[9], (LinearLayout)bindings[10], (BLConstraintLayout)bindings[2], (BLConstraintLayout)bindings[7], (BLConstraintLayout)bindings[4], (TextView)bindings[14], (TextView)bindings[12], (ImageView)bindings[3], (ImageView)bindings[8], (TextView)bindings[6], (TextView)bindings[13], (TextView)bindings[11], (TextView)bindings[15], (FixedTextureView)bindings[1]);
      this.rootLayout = (RelativeLayout)bindings[0];
      // The root's layout tag has already let mapBindings place it in slot 0, so it is cleared
      // here.
      this.rootLayout.setTag(null);
      // Attaches this binding to the root view so later lookups on that view return this instance.
      this.setRootTag(root);
      // Sets the dirty flag and schedules the first executeBindings.
      this.invalidateAll();
   }

   static {
      // A view whose id is not listed is never captured. Each number must match the slot the
      // private constructor casts for that field.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.videoView, 1);
      sViewsWithIds.put(R.id.ll_face_book, 2);
      sViewsWithIds.put(R.id.tv_facebook, 3);
      sViewsWithIds.put(R.id.ll_last_login, 4);
      sViewsWithIds.put(R.id.iv_last_login, 5);
      sViewsWithIds.put(R.id.tv_or, 6);
      sViewsWithIds.put(R.id.ll_google, 7);
      sViewsWithIds.put(R.id.tv_google, 8);
      sViewsWithIds.put(R.id.iv_login_phone, 9);
      sViewsWithIds.put(R.id.ll_agreement, 10);
      sViewsWithIds.put(R.id.tv_user_alert, 11);
      sViewsWithIds.put(R.id.tv_agreement_start, 12);
      sViewsWithIds.put(R.id.tv_user_agreement, 13);
      sViewsWithIds.put(R.id.tv_agreement_and, 14);
      sViewsWithIds.put(R.id.tv_user_policy, 15);
   }
}
