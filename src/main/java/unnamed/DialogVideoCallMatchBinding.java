/*
 * Gives typed access to nine views of the dialog_video_call_match layout: ivAvatar, the price and
 * tip texts, advMatchView, the btnCancel, btnAccept and btnReject text views, a countdown text and
 * a call tip. inflate builds the layout and calls bind. bind looks the views up one by one in
 * field order and throws on the first one missing, so a returned binding has all nine fields set.
 * advMatchView is typed as a plain View, so any view class under that ID is accepted.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RTextView;

/**
 * Binds the views of dialog_video_call_match.
 */
public final class DialogVideoCallMatchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * RoundedImageView and RTextView come from outside widget libraries. The lookups cast to those
   * classes, so the layout must declare them or subclasses.
   */
  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final RTextView tvTip;

  /**
   * Because this is declared as View, its lookup can fail only on absence, never on a cast.
   */
  @NonNull
  public final View advMatchView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnAccept;

  @NonNull
  public final TextView tvAgreeCountdown;

  @NonNull
  public final TextView btnReject;

  @NonNull
  public final TextView tvCallTip;

  private DialogVideoCallMatchBinding(@NonNull View rootView, @NonNull RoundedImageView ivAvatar, @NonNull AppCompatTextView tvPrice, @NonNull RTextView tvTip, @NonNull View advMatchView, @NonNull TextView btnCancel, @NonNull TextView btnAccept, @NonNull TextView tvAgreeCountdown, @NonNull TextView btnReject, @NonNull TextView tvCallTip) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvPrice = tvPrice;
    this.tvTip = tvTip;
    this.advMatchView = advMatchView;
    this.btnCancel = btnCancel;
    this.btnAccept = btnAccept;
    this.tvAgreeCountdown = tvAgreeCountdown;
    this.btnReject = btnReject;
    this.tvCallTip = tvCallTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoCallMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoCallMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here. The inflater never attaches, whatever the
    // flag says.
    View root = inflater.inflate(R.layout.dialog_video_call_match, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, otherwise this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static DialogVideoCallMatchBinding bind(@NonNull View rootView) {
    // One local id is reused for every lookup, so a failed check can pass the exact ID it just
    // tried to missing.
    int id;
    id = R.id.iv_avatar;
    RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
    if (ivAvatar == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_price;
    AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
    if (tvPrice == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_tip;
    RTextView tvTip = ViewBindings.findChildViewById(rootView, id);
    if (tvTip == null) {
      throw missing(rootView, id);
    }
    id = R.id.adv_match_view;
    View advMatchView = ViewBindings.findChildViewById(rootView, id);
    if (advMatchView == null) {
      throw missing(rootView, id);
    }
    id = R.id.btn_cancel;
    TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
    if (btnCancel == null) {
      throw missing(rootView, id);
    }
    id = R.id.btn_accept;
    TextView btnAccept = ViewBindings.findChildViewById(rootView, id);
    if (btnAccept == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_agree_countdown;
    TextView tvAgreeCountdown = ViewBindings.findChildViewById(rootView, id);
    if (tvAgreeCountdown == null) {
      throw missing(rootView, id);
    }
    id = R.id.btn_reject;
    TextView btnReject = ViewBindings.findChildViewById(rootView, id);
    if (btnReject == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_call_tip;
    TextView tvCallTip = ViewBindings.findChildViewById(rootView, id);
    if (tvCallTip == null) {
      throw missing(rootView, id);
    }
    // The constructor arguments follow bind's lookup order. Each is non-null here because any null
    // led to a throw above.
    return new DialogVideoCallMatchBinding(rootView, ivAvatar, tvPrice, tvTip, advMatchView, btnCancel, btnAccept, tvAgreeCountdown, btnReject, tvCallTip);
  }

  /**
   * getResourceName turns the numeric ID into its package:type/entry name for the message.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
