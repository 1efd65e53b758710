/*
 * Gives typed access to the tip text and call button of the dialog_recommend_random_match layout.
 * Both inflate overloads build the layout and hand its root to bind. bind resolves each child by
 * ID and stores the results in final fields. bind can also wrap a root that was inflated
 * elsewhere.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;

/**
 * Binds the views of dialog_recommend_random_match.
 */
public final class DialogRecommendRandomMatchBinding implements ViewBinding {
  /**
   * The layout root, which getRoot returns as is. Each view field is found below it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final ImageView callButton;

  private DialogRecommendRandomMatchBinding(@NonNull View rootView, @NonNull AppCompatTextView tvTip, @NonNull ImageView callButton) {
    this.rootView = rootView;
    this.tvTip = tvTip;
    this.callButton = callButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecommendRandomMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecommendRandomMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but is told not to attach, so the root's layout params are
    // built for that parent. Attaching happens on the next lines.
    View root = inflater.inflate(R.layout.dialog_recommend_random_match, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static DialogRecommendRandomMatchBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.tv_tip;
    AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
    if (tvTip == null) {
      throw missing(rootView, id);
    }
    id = R.id.call_button;
    ImageView callButton = ViewBindings.findChildViewById(rootView, id);
    if (callButton == null) {
      throw missing(rootView, id);
    }
    return new DialogRecommendRandomMatchBinding(rootView, tvTip, callButton);
  }

  /**
   * Builds the exception for bind to throw. getResourceName turns the numeric ID into a readable
   * name for the message.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
