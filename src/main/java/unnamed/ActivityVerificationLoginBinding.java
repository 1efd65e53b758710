/*
 * Holds typed references to the root and seventeen child views of the activity_verification_login
 * layout, so a screen reaches them without repeated lookups. Either inflate overload builds the
 * tree from the layout resource, optionally adds it to a parent, and hands the root to bind; bind
 * can also be called directly on a root that is already inflated. bind looks up each child by
 * resource ID in a fixed order and throws on the first absent one, so an instance exists only when
 * every view was found. The fields are final and never change after construction.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.ruffian.library.widget.RTextView;

/**
 * Binds the views of activity_verification_login.
 */
public final class ActivityVerificationLoginBinding implements ViewBinding {
  /**
   * The view handed to bind and returned by getRoot; every other field is a view found beneath it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatEditText phoneEdit;

  @NonNull
  public final AppCompatEditText codeEdit;

  @NonNull
  public final BLTextView confirmButton;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final TextView countryCode;

  @NonNull
  public final AppCompatImageView countryIcon;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView sendCodeButton;

  @NonNull
  public final BLLinearLayout countryLayout;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final TextView phoneInput;

  @NonNull
  public final AppCompatEditText codeInput;

  @NonNull
  public final View sendCodeView;

  @NonNull
  public final ImageView flagImage;

  @NonNull
  public final TextView countryPicker;

  @NonNull
  public final RTextView submitButton;

  /**
   * Private, so bind is the only creator and calls it only after all seventeen lookups succeed,
   * which is what backs the NonNull on each field.
   */
  private ActivityVerificationLoginBinding(@NonNull View rootView, @NonNull AppCompatEditText phoneEdit, @NonNull AppCompatEditText codeEdit, @NonNull BLTextView confirmButton, @NonNull TextView countryName, @NonNull TextView countryCode, @NonNull AppCompatImageView countryIcon, @NonNull ImageView backButton, @NonNull TextView sendCodeButton, @NonNull BLLinearLayout countryLayout, @NonNull TextView loginButton, @NonNull AppCompatButton nextButton, @NonNull TextView phoneInput, @NonNull AppCompatEditText codeInput, @NonNull View sendCodeView, @NonNull ImageView flagImage, @NonNull TextView countryPicker, @NonNull RTextView submitButton) {
    this.rootView = rootView;
    this.phoneEdit = phoneEdit;
    this.codeEdit = codeEdit;
    this.confirmButton = confirmButton;
    this.countryName = countryName;
    this.countryCode = countryCode;
    this.countryIcon = countryIcon;
    this.backButton = backButton;
    this.sendCodeButton = sendCodeButton;
    this.countryLayout = countryLayout;
    this.loginButton = loginButton;
    this.nextButton = nextButton;
    this.phoneInput = phoneInput;
    this.codeInput = codeInput;
    this.sendCodeView = sendCodeView;
    this.flagImage = flagImage;
    this.countryPicker = countryPicker;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerificationLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater creates no layout params for the layout's root element, so
    // its layout_width and layout_height attributes are not applied until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerificationLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params, and returns
    // the layout's own root instead of the parent, which is the view bind must search.
    View root = inflater.inflate(R.layout.activity_verification_login, parent, false);
    // Passing true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static ActivityVerificationLoginBinding bind(@NonNull View rootView) {
    // One variable carries the current lookup's ID, so each failure branch hands missing the exact
    // ID that was not found.
    int id;
    id = R.id.phone_edit;
    // The lookup's generic result is cast at this assignment, so a view of another class under
    // this ID throws ClassCastException here rather than the missing-view error.
    AppCompatEditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
    if (phoneEdit == null) {
      throw missing(rootView, id);
    }
    id = R.id.code_edit;
    AppCompatEditText codeEdit = ViewBindings.findChildViewById(rootView, id);
    if (codeEdit == null) {
      throw missing(rootView, id);
    }
    id = R.id.confirm_button;
    BLTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
    if (confirmButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.country_name;
    TextView countryName = ViewBindings.findChildViewById(rootView, id);
    if (countryName == null) {
      throw missing(rootView, id);
    }
    id = R.id.country_code;
    TextView countryCode = ViewBindings.findChildViewById(rootView, id);
    if (countryCode == null) {
      throw missing(rootView, id);
    }
    id = R.id.country_icon;
    AppCompatImageView countryIcon = ViewBindings.findChildViewById(rootView, id);
    if (countryIcon == null) {
      throw missing(rootView, id);
    }
    id = R.id.back_button;
    ImageView backButton = ViewBindings.findChildViewById(rootView, id);
    if (backButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.send_code_button;
    TextView sendCodeButton = ViewBindings.findChildViewById(rootView, id);
    if (sendCodeButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.country_layout;
    BLLinearLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
    if (countryLayout == null) {
      throw missing(rootView, id);
    }
    id = R.id.login_button;
    TextView loginButton = ViewBindings.findChildViewById(rootView, id);
    if (loginButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.next_button;
    AppCompatButton nextButton = ViewBindings.findChildViewById(rootView, id);
    if (nextButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.phone_input;
    TextView phoneInput = ViewBindings.findChildViewById(rootView, id);
    if (phoneInput == null) {
      throw missing(rootView, id);
    }
    id = R.id.code_input;
    AppCompatEditText codeInput = ViewBindings.findChildViewById(rootView, id);
    if (codeInput == null) {
      throw missing(rootView, id);
    }
    id = R.id.send_code_view;
    // Typed as plain View, so a view of any class with this ID passes the lookup.
    View sendCodeView = ViewBindings.findChildViewById(rootView, id);
    if (sendCodeView == null) {
      throw missing(rootView, id);
    }
    id = R.id.flag_image;
    ImageView flagImage = ViewBindings.findChildViewById(rootView, id);
    if (flagImage == null) {
      throw missing(rootView, id);
    }
    id = R.id.country_picker;
    TextView countryPicker = ViewBindings.findChildViewById(rootView, id);
    if (countryPicker == null) {
      throw missing(rootView, id);
    }
    id = R.id.submit_button;
    RTextView submitButton = ViewBindings.findChildViewById(rootView, id);
    if (submitButton == null) {
      throw missing(rootView, id);
    }
    // Arguments follow the constructor's parameter order, which matches the lookup order above.
    return new ActivityVerificationLoginBinding(rootView, phoneEdit, codeEdit, confirmButton, countryName, countryCode, countryIcon, backButton, sendCodeButton, countryLayout, loginButton, nextButton, phoneInput, codeInput, sendCodeView, flagImage, countryPicker, submitButton);
  }

  /**
   * Returns the exception rather than throwing it, so each caller writes throw and the compiler
   * treats the branch as ending. For phone_edit the message reads "Missing required view with ID:
   * <package>:id/phone_edit", the package:type/entry form that getResourceName gives; an ID
   * unknown to the resources throws Resources.NotFoundException instead.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
