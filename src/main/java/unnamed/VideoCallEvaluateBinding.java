/*
 * Wraps an inflated video_call_evaluate layout in one object whose fields hold its eighteen views:
 * a list, five star check boxes, five option views, cancel, end and submit buttons, an avatar, a
 * nickname, a country image and a duration text. The inflate methods build the layout and hand its
 * root to bind. bind resolves each view by ID and creates the binding only when all eighteen are
 * found. getRoot gives back the view that was bound.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLTextView;
import com.ruffian.library.widget.RTextView;

/**
 * Binds the views of video_call_evaluate.
 */
public final class VideoCallEvaluateBinding implements ViewBinding {
  /**
   * The view passed to bind, which is the layout's top view when built by inflate; getRoot returns
   * it as is.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvEvaluate;

  /**
   * The five stars are separate fields, first to fifth, and bind looks them up in that order right
   * after the list.
   */
  @NonNull
  public final AppCompatCheckBox ivFirstStar;

  @NonNull
  public final AppCompatCheckBox ivSecondStar;

  @NonNull
  public final AppCompatCheckBox ivThirdStar;

  @NonNull
  public final AppCompatCheckBox ivFourthStar;

  @NonNull
  public final AppCompatCheckBox ivFifthStar;

  @NonNull
  public final BLTextView cancelButton;

  @NonNull
  public final TextView endButton;

  @NonNull
  public final RTextView submitButton;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final AppCompatTextView tvNick;

  @NonNull
  public final AppCompatImageView ivCountry;

  @NonNull
  public final TextView tvDuration;

  /**
   * The option views are declared second, fourth, fifth, third, first, and the constructor and
   * bind keep that same order, so a new view must go at the matching place in all three.
   */
  @NonNull
  public final View secondOption;

  @NonNull
  public final View fourthOption;

  @NonNull
  public final View fifthOption;

  @NonNull
  public final View thirdOption;

  @NonNull
  public final View firstOption;

  /**
   * Private, so an instance exists only after bind found every view; none of the fields can then
   * be null.
   */
  private VideoCallEvaluateBinding(@NonNull View rootView, @NonNull RecyclerView rvEvaluate, @NonNull AppCompatCheckBox ivFirstStar, @NonNull AppCompatCheckBox ivSecondStar, @NonNull AppCompatCheckBox ivThirdStar, @NonNull AppCompatCheckBox ivFourthStar, @NonNull AppCompatCheckBox ivFifthStar, @NonNull BLTextView cancelButton, @NonNull TextView endButton, @NonNull RTextView submitButton, @NonNull RoundedImageView ivAvatar, @NonNull AppCompatTextView tvNick, @NonNull AppCompatImageView ivCountry, @NonNull TextView tvDuration, @NonNull View secondOption, @NonNull View fourthOption, @NonNull View fifthOption, @NonNull View thirdOption, @NonNull View firstOption) {
    this.rootView = rootView;
    this.rvEvaluate = rvEvaluate;
    this.ivFirstStar = ivFirstStar;
    this.ivSecondStar = ivSecondStar;
    this.ivThirdStar = ivThirdStar;
    this.ivFourthStar = ivFourthStar;
    this.ivFifthStar = ivFifthStar;
    this.cancelButton = cancelButton;
    this.endButton = endButton;
    this.submitButton = submitButton;
    this.ivAvatar = ivAvatar;
    this.tvNick = tvNick;
    this.ivCountry = ivCountry;
    this.tvDuration = tvDuration;
    this.secondOption = secondOption;
    this.fourthOption = fourthOption;
    this.fifthOption = fifthOption;
    this.thirdOption = thirdOption;
    this.firstOption = firstOption;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays detached.
   */
  @NonNull
  public static VideoCallEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCallEvaluateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout's own root rather than the
    // parent; the root is added by hand below when asked.
    View root = inflater.inflate(R.layout.video_call_evaluate, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Can still end in a NullPointerException from bind when the layout lacks one of the IDs.
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static VideoCallEvaluateBinding bind(@NonNull View rootView) {
    // One variable holds the ID under lookup, so each failure branch passes exactly the ID that
    // failed to missing.
    int id;
    id = R.id.rv_evaluate;
    // findChildViewById searches below the root, not the root itself, and gives null when the root
    // is not a ViewGroup, so such a root fails at this first lookup.
    RecyclerView rvEvaluate = ViewBindings.findChildViewById(rootView, id);
    if (rvEvaluate == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_first_star;
    AppCompatCheckBox ivFirstStar = ViewBindings.findChildViewById(rootView, id);
    if (ivFirstStar == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_second_star;
    AppCompatCheckBox ivSecondStar = ViewBindings.findChildViewById(rootView, id);
    if (ivSecondStar == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_third_star;
    AppCompatCheckBox ivThirdStar = ViewBindings.findChildViewById(rootView, id);
    if (ivThirdStar == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_fourth_star;
    AppCompatCheckBox ivFourthStar = ViewBindings.findChildViewById(rootView, id);
    if (ivFourthStar == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_fifth_star;
    AppCompatCheckBox ivFifthStar = ViewBindings.findChildViewById(rootView, id);
    if (ivFifthStar == null) {
      throw missing(rootView, id);
    }
    id = R.id.cancel_button;
    BLTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
    if (cancelButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.end_button;
    TextView endButton = ViewBindings.findChildViewById(rootView, id);
    if (endButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.submit_button;
    RTextView submitButton = ViewBindings.findChildViewById(rootView, id);
    if (submitButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_avatar;
    RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
    if (ivAvatar == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_nick;
    AppCompatTextView tvNick = ViewBindings.findChildViewById(rootView, id);
    if (tvNick == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_country;
    AppCompatImageView ivCountry = ViewBindings.findChildViewById(rootView, id);
    if (ivCountry == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_duration;
    TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
    if (tvDuration == null) {
      throw missing(rootView, id);
    }
    // The option lookups run in their declared order, so when several are absent the exception
    // names the second option first.
    id = R.id.second_option;
    View secondOption = ViewBindings.findChildViewById(rootView, id);
    if (secondOption == null) {
      throw missing(rootView, id);
    }
    id = R.id.fourth_option;
    View fourthOption = ViewBindings.findChildViewById(rootView, id);
    if (fourthOption == null) {
      throw missing(rootView, id);
    }
    id = R.id.fifth_option;
    View fifthOption = ViewBindings.findChildViewById(rootView, id);
    if (fifthOption == null) {
      throw missing(rootView, id);
    }
    id = R.id.third_option;
    View thirdOption = ViewBindings.findChildViewById(rootView, id);
    if (thirdOption == null) {
      throw missing(rootView, id);
    }
    id = R.id.first_option;
    View firstOption = ViewBindings.findChildViewById(rootView, id);
    if (firstOption == null) {
      throw missing(rootView, id);
    }
    // Several arguments share a type (five check boxes, five Views, two TextViews), so swapping
    // two of them would still compile; the order must match the constructor's parameters.
    return new VideoCallEvaluateBinding(rootView, rvEvaluate, ivFirstStar, ivSecondStar, ivThirdStar, ivFourthStar, ivFifthStar, cancelButton, endButton, submitButton, ivAvatar, tvNick, ivCountry, tvDuration, secondOption, fourthOption, fifthOption, thirdOption, firstOption);
  }

  /**
   * Builds the exception instead of throwing it, so each call site reads as a throw;
   * getResourceName gives the full package:type/entry name, and it throws
   * Resources.NotFoundException itself if the ID is not a resource.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
