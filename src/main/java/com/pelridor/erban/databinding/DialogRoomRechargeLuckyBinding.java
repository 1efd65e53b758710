/*
 * Gives typed access to the four views of the dialog_room_recharge_lucky layout: three text views
 * and the LinearLayoutCompat container llReward. The inflate overloads build the layout and pass
 * its root to bind, which checks tv_time, ll_reward, tv_content and tv_recharge in that order and
 * creates the binding through the private constructor only after all four are found.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;

/**
 * Binds the views of dialog_room_recharge_lucky.
 */
public final class DialogRoomRechargeLuckyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final LinearLayoutCompat llReward;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvRecharge;

  /**
   * Parameter order follows the lookup order in bind; the only caller is that final return.
   */
  private DialogRoomRechargeLuckyBinding(@NonNull View rootView, @NonNull TextView tvTime, @NonNull LinearLayoutCompat llReward, @NonNull TextView tvContent, @NonNull TextView tvRecharge) {
    this.rootView = rootView;
    this.tvTime = tvTime;
    this.llReward = llReward;
    this.tvContent = tvContent;
    this.tvRecharge = tvRecharge;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomRechargeLuckyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done with addView after inflating with attach false, so a true attachToParent
   * needs a non-null parent or addView throws.
   */
  @NonNull
  public static DialogRoomRechargeLuckyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_room_recharge_lucky, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static DialogRoomRechargeLuckyBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.tv_time;
    TextView tvTime = ViewBindings.findChildViewById(rootView, id);
    if (tvTime == null) {
      throw missing(rootView, id);
    }
    // The found view is cast to LinearLayoutCompat on assignment; a different class under this ID
    // throws a ClassCastException.
    id = R.id.ll_reward;
    LinearLayoutCompat llReward = ViewBindings.findChildViewById(rootView, id);
    if (llReward == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_content;
    TextView tvContent = ViewBindings.findChildViewById(rootView, id);
    if (tvContent == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_recharge;
    TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
    if (tvRecharge == null) {
      throw missing(rootView, id);
    }
    return new DialogRoomRechargeLuckyBinding(rootView, tvTime, llReward, tvContent, tvRecharge);
  }

  /**
   * Only builds the exception; the caller throws it, so the message names whichever ID was being
   * looked up at that moment.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
