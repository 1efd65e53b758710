/*
 * Wraps an inflated dialog_anchor_impression layout: a list, positive and negative buttons, an
 * avatar, nickname and duration texts and a tip view. Both inflate overloads end in bind, which
 * looks up the seven views in a fixed order and throws on the first absent one, so IDs after it
 * are not checked. A binding therefore holds only non-null views, and its root is whatever view
 * was passed to bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;

/**
 * Binds the views of dialog_anchor_impression.
 */
public final class DialogAnchorImpressionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final AppCompatTextView nickText;

  @NonNull
  public final AppCompatTextView durationText;

  @NonNull
  public final View tipView;

  private DialogAnchorImpressionBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView, @NonNull TextView positiveButton, @NonNull TextView negativeButton, @NonNull AppCompatImageView avatar, @NonNull AppCompatTextView nickText, @NonNull AppCompatTextView durationText, @NonNull View tipView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.avatar = avatar;
    this.nickText = nickText;
    this.durationText = durationText;
    this.tipView = tipView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnchorImpressionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes get no container to turn them into layout
    // params, and the caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnchorImpressionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_anchor_impression, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it; the root
      // becomes the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static DialogAnchorImpressionBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so the failure below can name it; it is reassigned before each
    // lookup.
    int id;
    id = R.id.recycler_view;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      throw missing(rootView, id);
    }
    id = R.id.positive_button;
    TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
    if (positiveButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.negative_button;
    TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
    if (negativeButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.avatar;
    AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
    if (avatar == null) {
      throw missing(rootView, id);
    }
    id = R.id.nick_text;
    AppCompatTextView nickText = ViewBindings.findChildViewById(rootView, id);
    if (nickText == null) {
      throw missing(rootView, id);
    }
    id = R.id.duration_text;
    AppCompatTextView durationText = ViewBindings.findChildViewById(rootView, id);
    if (durationText == null) {
      throw missing(rootView, id);
    }
    id = R.id.tip_view;
    // Typed as plain View, so any view class under tip_view satisfies it; the other lookups cast
    // to their declared class at assignment, and a view of another class there throws
    // ClassCastException rather than the missing-view error.
    View tipView = ViewBindings.findChildViewById(rootView, id);
    if (tipView == null) {
      throw missing(rootView, id);
    }
    return new DialogAnchorImpressionBinding(rootView, recyclerView, positiveButton, negativeButton, avatar, nickText, durationText, tipView);
  }

  /**
   * Builds rather than throws the exception; bind throws it. The text ends in the resource name,
   * for example package:id/tip_view.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
