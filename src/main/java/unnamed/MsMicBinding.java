/*
 * Holds the root view of fragment_video_link_ms_mode and its one required child, a
 * VideoMultiOtherMicroView found under micro_view. Both inflate overloads build the layout, add it
 * to a parent only when asked, and end in bind, which checks the child exists before the private
 * constructor stores it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import com.caltevio.mobile.room.avroom.widget.micro.VideoMultiOtherMicroView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;

/**
 * Binds the views of fragment_video_link_ms_mode.
 */
public final class MsMicBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final VideoMultiOtherMicroView microView;

  /**
   * Private, so every instance comes from bind and both fields are non-null once built.
   */
  private MsMicBinding(@NonNull View rootView, @NonNull VideoMultiOtherMicroView microView) {
    this.rootView = rootView;
    this.microView = microView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MsMicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsMicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters here and the root is never attached by this call;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_video_link_ms_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static MsMicBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.micro_view;
    VideoMultiOtherMicroView microView = ViewBindings.findChildViewById(rootView, id);
    if (microView == null) {
      throw missing(rootView, id);
    }
    return new MsMicBinding(rootView, microView);
  }

  /**
   * Returns the exception rather than throwing it, so callers write throw missing(...) and the
   * compiler sees that branch end.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
