/*
 * Gives typed access to the goddess-match filter dialog: its content layout, two Flow helpers for
 * the language and interest options, and the skip and confirm buttons. inflate builds the layout,
 * and bind looks up the five views under the root in the order of its checks; the private
 * constructor stores them, and getRoot returns the root that the dialog shows.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;

/**
 * Binds the views of dialog_goddess_match_filter.
 */
public final class GoddessMatchFilterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /** The content layout, which the option views are added to. */
  @NonNull
  public final ConstraintLayout container;

  /** The flows that lay out the language and the interest options. */
  @NonNull
  public final Flow languageFlow;

  @NonNull
  public final Flow followFlow;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final TextView btnConfirm;

  private GoddessMatchFilterBinding(@NonNull View rootView, @NonNull ConstraintLayout contentLayout, @NonNull Flow languageFlow, @NonNull Flow followFlow, @NonNull TextView btnSkip, @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    // Not looked up separately: container and contentLayout are one object, so views added through
    // either end up in the same layout.
    this.container = contentLayout;
    this.languageFlow = languageFlow;
    this.followFlow = followFlow;
    this.btnSkip = btnSkip;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GoddessMatchFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root is not attached and the layout params on its top
    // element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoddessMatchFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, which receives the root through addView after
    // inflation.
    View root = inflater.inflate(R.layout.dialog_goddess_match_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static GoddessMatchFilterBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.content_layout;
    ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
    if (contentLayout == null) {
      throw missing(rootView, id);
    }
    // A Flow is a ConstraintLayout helper, yet it is found by id like the other views; a missing
    // flow stops bind just as any other missing view would.
    id = R.id.language_flow;
    Flow languageFlow = ViewBindings.findChildViewById(rootView, id);
    if (languageFlow == null) {
      throw missing(rootView, id);
    }
    id = R.id.follow_flow;
    Flow followFlow = ViewBindings.findChildViewById(rootView, id);
    if (followFlow == null) {
      throw missing(rootView, id);
    }
    id = R.id.btn_skip;
    TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
    if (btnSkip == null) {
      throw missing(rootView, id);
    }
    id = R.id.btn_confirm;
    TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
    if (btnConfirm == null) {
      throw missing(rootView, id);
    }
    return new GoddessMatchFilterBinding(rootView, contentLayout, languageFlow, followFlow, btnSkip, btnConfirm);
  }

  /**
   * Builds the exception for the caller to throw; getResourceName gives the id's full resource
   * name, so the message names the entry that is missing.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
