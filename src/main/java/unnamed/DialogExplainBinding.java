/*
 * Wraps an inflated dialog_explain layout: a text close button, an image close button, an HTML
 * content text, a title and a frame container. Both inflate overloads pass the new root to bind,
 * which looks up the five views in a fixed order and throws a NullPointerException naming the
 * first absent one. Since only bind reaches the private constructor, every field of a binding is
 * non-null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.caltevio.mobile.view.htmlTextView.HtmlTextView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;

/**
 * Binds the views of dialog_explain.
 */
public final class DialogExplainBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnClose;

  /**
   * An image view, unlike the text btnClose; bind requires both, so the layout must contain both
   * close controls.
   */
  @NonNull
  public final ImageView btnClose2;

  @NonNull
  public final HtmlTextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout container;

  private DialogExplainBinding(@NonNull View rootView, @NonNull TextView btnClose, @NonNull ImageView btnClose2, @NonNull HtmlTextView tvContent, @NonNull TextView tvTitle, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnClose2 = btnClose2;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExplainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned unattached and its layout_ attributes get
    // no container to turn them into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; the root is added to it below only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static DialogExplainBinding bind(@NonNull View rootView) {
    // Holds the ID under lookup so a failure reports it; it is reassigned before each lookup.
    int id;
    id = R.id.btn_close;
    TextView btnClose = ViewBindings.findChildViewById(rootView, id);
    if (btnClose == null) {
      throw missing(rootView, id);
    }
    id = R.id.btn_close2;
    ImageView btnClose2 = ViewBindings.findChildViewById(rootView, id);
    if (btnClose2 == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_content;
    // The cast to HtmlTextView happens at this assignment, so a plain TextView under tv_content
    // throws ClassCastException.
    HtmlTextView tvContent = ViewBindings.findChildViewById(rootView, id);
    if (tvContent == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_title;
    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      throw missing(rootView, id);
    }
    id = R.id.container;
    // The lookup searches only below the root, so container must be a descendant, not the root
    // view itself.
    FrameLayout container = ViewBindings.findChildViewById(rootView, id);
    if (container == null) {
      throw missing(rootView, id);
    }
    return new DialogExplainBinding(rootView, btnClose, btnClose2, tvContent, tvTitle, container);
  }

  /**
   * Returns the exception for bind to throw; the text ends in a name such as
   * package:id/btn_close2.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
