/*
 * Wraps an inflated dialog_birthday_select layout: year, month and day wheels, a selection bar and
 * a confirm button. Either inflate path builds the view tree and passes its root to bind, which
 * looks up the five views in turn and throws on the first absent one with its resource name. Only
 * bind calls the constructor, so the fields are never null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.WheelView;
import com.noober.background.view.BLTextView;

/**
 * Binds the views of dialog_birthday_select.
 */
public final class DialogBirthdaySelectBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final WheelView yearWheel;

  @NonNull
  public final WheelView monthWheel;

  @NonNull
  public final WheelView dayWheel;

  @NonNull
  public final View selectedBar;

  @NonNull
  public final BLTextView confirmButton;

  private DialogBirthdaySelectBinding(@NonNull View rootView, @NonNull WheelView yearWheel, @NonNull WheelView monthWheel, @NonNull WheelView dayWheel, @NonNull View selectedBar, @NonNull BLTextView confirmButton) {
    this.rootView = rootView;
    this.yearWheel = yearWheel;
    this.monthWheel = monthWheel;
    this.dayWheel = dayWheel;
    this.selectedBar = selectedBar;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBirthdaySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBirthdaySelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params; the view is added to it below only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_birthday_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static DialogBirthdaySelectBinding bind(@NonNull View rootView) {
    // Holds the ID under lookup so the exception can name it; it changes before each lookup.
    int id;
    id = R.id.year_wheel;
    WheelView yearWheel = ViewBindings.findChildViewById(rootView, id);
    if (yearWheel == null) {
      throw missing(rootView, id);
    }
    id = R.id.month_wheel;
    WheelView monthWheel = ViewBindings.findChildViewById(rootView, id);
    if (monthWheel == null) {
      throw missing(rootView, id);
    }
    id = R.id.day_wheel;
    WheelView dayWheel = ViewBindings.findChildViewById(rootView, id);
    if (dayWheel == null) {
      throw missing(rootView, id);
    }
    id = R.id.selected_bar;
    View selectedBar = ViewBindings.findChildViewById(rootView, id);
    if (selectedBar == null) {
      throw missing(rootView, id);
    }
    id = R.id.confirm_button;
    // The cast to BLTextView happens at this assignment; a view of another class under
    // confirm_button throws ClassCastException instead of the missing-view error.
    BLTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
    if (confirmButton == null) {
      throw missing(rootView, id);
    }
    // The three wheels share one type, so swapping yearWheel and dayWheel here would compile yet
    // mix up the fields.
    return new DialogBirthdaySelectBinding(rootView, yearWheel, monthWheel, dayWheel, selectedBar, confirmButton);
  }

  /**
   * Returns, not throws, the exception; the message ends in a name such as package:id/day_wheel.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
