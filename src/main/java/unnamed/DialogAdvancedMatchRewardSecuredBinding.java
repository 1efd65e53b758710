/*
 * Wraps an inflated dialog_advanced_match_reward_secured layout and holds its reward text and
 * close button. Either inflate overload builds the tree and hands the root to bind, which resolves
 * both views by ID and throws if one is missing, so a finished binding never holds a null view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;

/**
 * Binds the views of dialog_advanced_match_reward_secured.
 */
public final class DialogAdvancedMatchRewardSecuredBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final AppCompatImageView closeButton;

  /**
   * Private, so a binding is made only through bind, after both views were found.
   */
  private DialogAdvancedMatchRewardSecuredBinding(@NonNull View rootView, @NonNull TextView rewardText, @NonNull AppCompatImageView closeButton) {
    this.rootView = rootView;
    this.rewardText = rewardText;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdvancedMatchRewardSecuredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdvancedMatchRewardSecuredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from the parent without adding it; the root is attached just below, only when asked.
    View root = inflater.inflate(R.layout.dialog_advanced_match_reward_secured, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static DialogAdvancedMatchRewardSecuredBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.reward_text;
    // findChildViewById searches the views below the root, not the root itself, so the ID must sit
    // on a descendant.
    TextView rewardText = ViewBindings.findChildViewById(rootView, id);
    if (rewardText == null) {
      throw missing(rootView, id);
    }
    id = R.id.close_button;
    AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
    if (closeButton == null) {
      throw missing(rootView, id);
    }
    return new DialogAdvancedMatchRewardSecuredBinding(rootView, rewardText, closeButton);
  }

  /**
   * Returns the exception for bind to throw; its text ends in the resource name, of the form
   * package:id/close_button, showing which view the layout lacks.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
