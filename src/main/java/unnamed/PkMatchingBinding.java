/*
 * Holds typed references to the matching-time text, room avatar and rule entry of the PK matching
 * dialog's layout. A caller either inflates the layout through one of the two inflate methods,
 * which both end in bind, or hands an already inflated root straight to bind. getRoot then returns
 * that same root. The fields are final, so a binding always points at the views found when it was
 * made.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;

/**
 * Binds the views of dialog_audio_pk_matching.
 */
public final class PkMatchingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView matchingTime;

  @NonNull
  public final ImageView roomAvatar;

  /**
   * Typed as plain View, so the layout may use any view class under this id.
   */
  @NonNull
  public final View ruleEntry;

  private PkMatchingBinding(@NonNull View rootView, @NonNull TextView matchingTime, @NonNull ImageView roomAvatar, @NonNull View ruleEntry) {
    this.rootView = rootView;
    this.matchingTime = matchingTime;
    this.roomAvatar = roomAvatar;
    this.ruleEntry = ruleEntry;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PkMatchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkMatchingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the parent only supplies layout params. The root is added
    // by hand when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_audio_pk_matching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static PkMatchingBinding bind(@NonNull View rootView) {
    // One variable is reused for every id, so each failure branch hands missing the id whose
    // lookup just failed.
    int id;
    id = R.id.matching_time;
    TextView matchingTime = ViewBindings.findChildViewById(rootView, id);
    if (matchingTime == null) {
      throw missing(rootView, id);
    }
    id = R.id.room_avatar;
    ImageView roomAvatar = ViewBindings.findChildViewById(rootView, id);
    if (roomAvatar == null) {
      throw missing(rootView, id);
    }
    id = R.id.rule_entry;
    View ruleEntry = ViewBindings.findChildViewById(rootView, id);
    if (ruleEntry == null) {
      throw missing(rootView, id);
    }
    return new PkMatchingBinding(rootView, matchingTime, roomAvatar, ruleEntry);
  }

  /**
   * Returns the exception instead of throwing it, so each call site reads as throw missing(...)
   * and the branch visibly ends there.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
