/*
 * Inflates or wraps the room recharge ad layout and gives typed access to its LinearLayout root
 * and its time text view. Both inflate overloads end in bind, which looks the child up by ID and
 * throws when it is missing, so a binding exists only once every view was found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;
import com.qualerix.androidx.widget.DrawableTextView;

/**
 * Binds the views of room_recharge_ad_layout.
 */
public final class RoomRechargeAdLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DrawableTextView tvTime;

  private RoomRechargeAdLayoutBinding(@NonNull LinearLayout rootView, @NonNull DrawableTextView tvTime) {
    this.rootView = rootView;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomRechargeAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomRechargeAdLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; the addView below does that, so a true
    // attachToParent with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.room_recharge_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static RoomRechargeAdLayoutBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.tv_time;
    DrawableTextView tvTime = ViewBindings.findChildViewById(rootView, id);
    if (tvTime == null) {
      throw missing(rootView, id);
    }
    // The root is cast without a check, so a root that is not a LinearLayout throws
    // ClassCastException.
    return new RoomRechargeAdLayoutBinding((LinearLayout) rootView, tvTime);
  }

  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
