/*
 * Holds the root of room_box with its box image and time text, resolved by ID so callers read
 * fields instead of searching. inflate builds the layout and passes it to bind, which checks
 * box_image then time_text and throws naming the first one absent; only bind calls the private
 * constructor.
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
 * Binds the views of room_box.
 */
public final class RoomBoxBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView boxImage;

  /**
   * The view under time_text must be an AppCompatTextView or a subclass, or the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView timeText;

  private RoomBoxBinding(@NonNull View rootView, @NonNull ImageView boxImage, @NonNull AppCompatTextView timeText) {
    this.rootView = rootView;
    this.boxImage = boxImage;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_box, parent, false);
    // Only when asked, and only after inflation, is the root added to parent, at the end of its
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static RoomBoxBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.box_image;
    ImageView boxImage = ViewBindings.findChildViewById(rootView, id);
    if (boxImage == null) {
      throw missing(rootView, id);
    }
    id = R.id.time_text;
    AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
    if (timeText == null) {
      throw missing(rootView, id);
    }
    return new RoomBoxBinding(rootView, boxImage, timeText);
  }

  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
