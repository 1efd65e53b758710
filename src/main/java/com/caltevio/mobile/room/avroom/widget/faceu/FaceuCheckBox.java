/*
 * A ConstraintLayout that inflates its check-box layout into itself, sets an icon and a label from
 * styled XML attributes, and lets callers show or clear a check mark. The two shorter constructors
 * call the main one with a defaults mask. When bit 2 is set, the attributes are dropped both for
 * the super call and for the attribute lookup.
 */
package com.caltevio.mobile.room.avroom.widget.faceu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.caltevio.mobile.R;

import com.pelridor.erban.databinding.CheckboxFaceuBinding;
import unnamed.StyleableAttrs;

public final class FaceuCheckBox extends ConstraintLayout {
   public final CheckboxFaceuBinding binding;

   // Bit 2 of defaultsMask means no attributes were given.
   public FaceuCheckBox(Context context, AttributeSet attrs, int defaultsMask) {
      // The two-argument constructor passes 4, and 4 & 2 = 0, so attrs reach the parent. The
      // one-argument constructor passes 6, and 6 & 2 = 2, so null is passed.
      super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
      if ((defaultsMask & 2) != 0) {
         // Clearing the local as well keeps the styled lookup below in line with what super
         // received.
         attrs = null;
      }
      LayoutInflater inflater = LayoutInflater.from(this.getContext());
      // The merge layout's views go straight into this box.
      this.binding = CheckboxFaceuBinding.inflate(inflater, this, true);
      // Indices 1 and 2 of the styleable array hold the icon and the label; an attribute that is
      // not set reads back as null.
      TypedArray array = context.obtainStyledAttributes(attrs, StyleableAttrs.faceuCheckBox, 0, 0);
      Drawable drawable = array.getDrawable(1);
      String label = array.getString(2);
      this.getBinding().checkIcon.setImageDrawable(drawable);
      String text = label;
      // A missing label is shown as empty text.
      if (label == null) {
         text = "";
      }

      this.getBinding().labelText.setText(text);
      // The array must not be read after recycle, so both values are taken before this call.
      array.recycle();
   }

   public FaceuCheckBox(Context context, AttributeSet attrs) {
      this(context, attrs, 4);
   }

   public FaceuCheckBox(Context context) {
      this(context, null, 6);
   }

   private final CheckboxFaceuBinding getBinding() {
      return this.binding;
   }

   /**
    * Only the checkBox image changes here; the icon set from attributes stays as it is.
    */
   public final void setCheck(boolean checked) {
      if (checked) {
         this.getBinding().checkBox.setImageResource(R.mipmap.icon_beauty_select);
      } else {
         this.getBinding().checkBox.setImageDrawable((Drawable)null);
      }

   }
}
