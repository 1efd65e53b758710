/*
 * Gives typed, non-null access to the seven views of the activity_network_analysis layout. Both
 * inflate overloads end in bind, which resolves each view by ID under the given root and passes
 * them all to the private constructor, so an instance exists only once every view has been found.
 * The root is kept for getRoot, and the view fields are public and final, set once and never
 * replaced.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.qualerix.androidx.widget.AppToolBar;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;

/**
 * Binds the views of activity_network_analysis.
 */
public final class ActivityNetworkAnalysisBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppToolBar header;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final TextView logText;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final ImageView resultIcon;

  @NonNull
  public final FrameLayout errorLayout;

  @NonNull
  public final RecyclerView stepList;

  /**
   * Private, so every instance comes through bind, which has already checked each argument for
   * null.
   */
  private ActivityNetworkAnalysisBinding(@NonNull View rootView, @NonNull AppToolBar header, @NonNull AppCompatTextView title, @NonNull TextView logText, @NonNull AppCompatTextView subtitle, @NonNull ImageView resultIcon, @NonNull FrameLayout errorLayout, @NonNull RecyclerView stepList) {
    this.rootView = rootView;
    this.header = header;
    this.title = title;
    this.logText = logText;
    this.subtitle = subtitle;
    this.resultIcon = resultIcon;
    this.errorLayout = errorLayout;
    this.stepList = stepList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetworkAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetworkAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the parent only supplies layout params and the
    // returned view is the layout's own root rather than the parent; attaching happens afterwards
    // through addView. With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_network_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static ActivityNetworkAnalysisBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that the missing() call right after reports the view
    // that was just looked for.
    int id;
    id = R.id.header;
    // findChildViewById is generic, so the cast to AppToolBar happens at this assignment; a view
    // under this ID of another class throws ClassCastException here instead of being reported as
    // missing.
    AppToolBar header = ViewBindings.findChildViewById(rootView, id);
    if (header == null) {
      throw missing(rootView, id);
    }
    id = R.id.title;
    AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      throw missing(rootView, id);
    }
    id = R.id.log_text;
    TextView logText = ViewBindings.findChildViewById(rootView, id);
    if (logText == null) {
      throw missing(rootView, id);
    }
    id = R.id.subtitle;
    AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
    if (subtitle == null) {
      throw missing(rootView, id);
    }
    id = R.id.result_icon;
    ImageView resultIcon = ViewBindings.findChildViewById(rootView, id);
    if (resultIcon == null) {
      throw missing(rootView, id);
    }
    id = R.id.error_layout;
    FrameLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
    if (errorLayout == null) {
      throw missing(rootView, id);
    }
    id = R.id.step_list;
    RecyclerView stepList = ViewBindings.findChildViewById(rootView, id);
    if (stepList == null) {
      throw missing(rootView, id);
    }
    return new ActivityNetworkAnalysisBinding(rootView, header, title, logText, subtitle, resultIcon, errorLayout, stepList);
  }

  /**
   * Returns the exception rather than throwing it, so each check in bind reads as a throw
   * statement the compiler sees ending that branch. The message holds the resource name from
   * getResourceName, not the raw integer ID.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
