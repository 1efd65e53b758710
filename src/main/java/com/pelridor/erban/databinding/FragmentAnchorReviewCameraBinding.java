/*
 * Gives typed access to the fragment_anchor_review_camera layout: the FrameLayout
 * cameraPreviewView, a progress text, a countdown text of the RTextView class and the title bar.
 * The inflate overloads build the layout and hand the root to bind, which checks the four IDs in
 * order and creates the binding only when none is missing.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;
import com.qualerix.androidx.widget.AppToolBar;
import com.ruffian.library.widget.RTextView;

/**
 * Binds the views of fragment_anchor_review_camera.
 */
public final class FragmentAnchorReviewCameraBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout cameraPreviewView;

  @NonNull
  public final TextView tvProgress;

  /**
   * The layout must declare the RTextView class under tv_countdown; any other class makes bind
   * throw a ClassCastException on assignment.
   */
  @NonNull
  public final RTextView tvCountdown;

  @NonNull
  public final AppToolBar titleBar;

  private FragmentAnchorReviewCameraBinding(@NonNull View rootView, @NonNull FrameLayout cameraPreviewView, @NonNull TextView tvProgress, @NonNull RTextView tvCountdown, @NonNull AppToolBar titleBar) {
    this.rootView = rootView;
    this.cameraPreviewView = cameraPreviewView;
    this.tvProgress = tvProgress;
    this.tvCountdown = tvCountdown;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnchorReviewCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to make layout params during inflation; attaching happens through addView,
   * which needs parent to be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentAnchorReviewCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_anchor_review_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static FragmentAnchorReviewCameraBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.camera_preview_view;
    FrameLayout cameraPreviewView = ViewBindings.findChildViewById(rootView, id);
    if (cameraPreviewView == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_progress;
    TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
    if (tvProgress == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_countdown;
    RTextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
    if (tvCountdown == null) {
      throw missing(rootView, id);
    }
    // title_bar is looked up last, so a layout lacking both it and an earlier view reports only
    // the earlier one.
    id = R.id.title_bar;
    AppToolBar titleBar = ViewBindings.findChildViewById(rootView, id);
    if (titleBar == null) {
      throw missing(rootView, id);
    }
    return new FragmentAnchorReviewCameraBinding(rootView, cameraPreviewView, tvProgress, tvCountdown, titleBar);
  }

  /**
   * Builds the exception with the full resource name from getResourceName; callers throw it.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
