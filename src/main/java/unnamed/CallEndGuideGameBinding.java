package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;

/**
 * Binds the views of dialog_call_end_guide_game.
 */
public final class CallEndGuideGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final ImageView ivFirstGame;

  @NonNull
  public final ImageView ivSecondGame;

  private CallEndGuideGameBinding(@NonNull ConstraintLayout rootView_, @NonNull AppCompatImageView closeButton, @NonNull ImageView ivFirstGame, @NonNull ImageView ivSecondGame) {
    this.rootView_ = rootView_;
    this.rootView = rootView_;
    this.closeButton = closeButton;
    this.ivFirstGame = ivFirstGame;
    this.ivSecondGame = ivSecondGame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static CallEndGuideGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallEndGuideGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_call_end_guide_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static CallEndGuideGameBinding bind(@NonNull View rootView_) {
    int id;
    id = R.id.close_button;
    AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView_, id);
    if (closeButton == null) {
      throw missing(rootView_, id);
    }
    id = R.id.iv_first_game;
    ImageView ivFirstGame = ViewBindings.findChildViewById(rootView_, id);
    if (ivFirstGame == null) {
      throw missing(rootView_, id);
    }
    id = R.id.iv_second_game;
    ImageView ivSecondGame = ViewBindings.findChildViewById(rootView_, id);
    if (ivSecondGame == null) {
      throw missing(rootView_, id);
    }
    return new CallEndGuideGameBinding((ConstraintLayout) rootView_, closeButton, ivFirstGame, ivSecondGame);
  }

  private static NullPointerException missing(View rootView_, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView_.getResources().getResourceName(id)));
  }
}
