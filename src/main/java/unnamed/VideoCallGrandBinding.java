/*
 * Holds the nine views of dialog_video_call_grand for a given root: accept, reject and tips
 * buttons, avatar and level images, a nickname, and a price row with price and unit texts. bind
 * looks each one up through find and creates the binding only when all nine are present. No
 * inflate is offered, so the caller inflates the layout and passes its root.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltevio.mobile.R;
import com.ruffian.library.widget.RTextView;

/** Binds the views of dialog_video_call_grand (the incoming-call dialog). */
public final class VideoCallGrandBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final TextView btnAccept;
  @NonNull
  public final LinearLayout llPrice;
  @NonNull
  public final ImageView imgUserAvatar;
  @NonNull
  public final RTextView btnTips;
  @NonNull
  public final TextView btnReject;
  @NonNull
  public final ImageView ivUserLevel;
  @NonNull
  public final TextView tvNick;
  @NonNull
  public final TextView tvPrice;
  @NonNull
  public final TextView tvPriceUnit;

  /**
   * Private; the parameters follow the field order, which the calls to find in bind repeat.
   */
  private VideoCallGrandBinding(View rootView, TextView btnAccept, LinearLayout llPrice, ImageView imgUserAvatar,
      RTextView btnTips, TextView btnReject, ImageView ivUserLevel, TextView tvNick, TextView tvPrice, TextView tvPriceUnit) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.llPrice = llPrice;
    this.imgUserAvatar = imgUserAvatar;
    this.btnTips = btnTips;
    this.btnReject = btnReject;
    this.ivUserLevel = ivUserLevel;
    this.tvNick = tvNick;
    this.tvPrice = tvPrice;
    this.tvPriceUnit = tvPriceUnit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Looks up every view and fails on the first one absent, naming its resource ID. */
  @NonNull
  public static VideoCallGrandBinding bind(@NonNull View rootView) {
    // Java evaluates arguments left to right, so the lookups run in the listed order and the first
    // absent view is the one reported.
    return new VideoCallGrandBinding(rootView,
        find(rootView, R.id.btn_accept), find(rootView, R.id.ll_price), find(rootView, R.id.img_user_avatar),
        find(rootView, R.id.btn_tips), find(rootView, R.id.btn_reject), find(rootView, R.id.iv_user_level),
        find(rootView, R.id.tv_nick), find(rootView, R.id.tv_price), find(rootView, R.id.tv_price_unit));
  }

  /**
   * T is inferred from the constructor parameter, so a view of another class under an ID fails
   * with ClassCastException at that argument rather than with this NullPointerException.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
