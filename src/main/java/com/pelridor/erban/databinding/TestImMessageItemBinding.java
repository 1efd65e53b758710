package com.pelridor.erban.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds test_im_message_item, one row of the IM message list: the row is its text view.
 */
public final class TestImMessageItemBinding implements ViewBinding {
  @NonNull
  public final TextView tvContent;

  private TestImMessageItemBinding(@NonNull TextView tvContent) {
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return tvContent;
  }

  @NonNull
  public static TestImMessageItemBinding bind(@NonNull View rootView) {
    return new TestImMessageItemBinding((TextView) rootView);
  }
}
