/*
 * Holds the splash screen's views. inflate builds activity_splash unattached and passes its root
 * to bind, which finds the picture and the skip text and requires the root to be a FrameLayout.
 * getRoot returns that same root.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.caltevio.mobile.R;

/**
 * Binds the views of activity_splash: the splash picture and its skip countdown.
 */
public final class SplashBinding implements ViewBinding {
  @NonNull
  public final ImageView ivSplash;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final FrameLayout rootView;

  public SplashBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSplash,
      @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.ivSplash = ivSplash;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_splash, null, false));
  }

  /**
   * Looks up every required view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so the exception after a failed lookup names exactly
    // the missing view; for example, a layout without tv_skip fails naming tv_skip, not iv_splash.
    int id = R.id.iv_splash;
    ImageView ivSplash = ViewBindings.findChildViewById(rootView, id);
    if (ivSplash != null) {
      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip != null) {
        // The cast throws ClassCastException when the layout's root is not a FrameLayout.
        return new SplashBinding((FrameLayout) rootView, ivSplash, tvSkip);
      }
    }
    throw new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
