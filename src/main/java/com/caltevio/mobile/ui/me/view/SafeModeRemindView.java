/*
 * Custom constraint layout that inflates the safe mode reminder layout into itself and binds the
 * inflated views, with three constructors that share one.
 */
package com.caltevio.mobile.ui.me.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.caltevio.mobile.R;

import unnamed.SafeModeRemindBinding;

public final class SafeModeRemindView extends ConstraintLayout {

  public SafeModeRemindView(Context context, AttributeSet attributeSet,
      int i) {
    // Bit 2 of i decides whether the attribute set is dropped: the one-argument constructor passes
    // 6 (bit set, so null), the two-argument one passes 4 (bit clear, so attributeSet is kept);
    // the default style is always 0.
    super(context, (i & 2) != 0 ? null : attributeSet, 0);
    SafeModeRemindBinding.bind(View.inflate(context, R.layout.view_safe_mode_remind, this));
  }

  public SafeModeRemindView(Context context) {
    this(context, null, 6);
  }

  public SafeModeRemindView(Context context, AttributeSet attributeSet) {
    this(context, attributeSet, 4);
  }
}
