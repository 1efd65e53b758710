/*
 * Holds typed references to the root and the three child views of the activity_video layout. The
 * inflate overloads build the tree and pass its root to bind, which looks up each child by
 * resource ID and throws a NullPointerException naming the first one that is absent. Only bind
 * constructs an instance, so every field is set.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;

/**
 * Binds the views of activity_video.
 */
public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView switchCameraButton;

  @NonNull
  public final TextView recordButton;

  @NonNull
  public final View previewView;

  /**
   * Reached only from bind, once the three lookups have each returned a view.
   */
  private ActivityVideoBinding(@NonNull View rootView, @NonNull TextView switchCameraButton, @NonNull TextView recordButton, @NonNull View previewView) {
    this.rootView = rootView;
    this.switchCameraButton = switchCameraButton;
    this.recordButton = recordButton;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's root, not the parent; attaching is
    // done separately, and asking for it with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so when several views are absent the error names the switch
    // camera button first.
    id = R.id.switch_camera_button;
    TextView switchCameraButton = ViewBindings.findChildViewById(rootView, id);
    if (switchCameraButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.record_button;
    TextView recordButton = ViewBindings.findChildViewById(rootView, id);
    if (recordButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.preview_view;
    View previewView = ViewBindings.findChildViewById(rootView, id);
    if (previewView == null) {
      throw missing(rootView, id);
    }
    return new ActivityVideoBinding(rootView, switchCameraButton, recordButton, previewView);
  }

  /**
   * The message carries the ID's full resource name, such as "<package>:id/record_button", from
   * getResourceName.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
