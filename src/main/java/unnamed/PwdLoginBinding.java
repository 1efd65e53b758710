/*
 * Holds typed references to the nine views of the password login layout under its ConstraintLayout
 * root. A caller either inflates the layout through one of the two inflate methods, which both end
 * in bind, or passes an already inflated root to bind. The lookups run in a fixed order, so the
 * exception always names the first id in that order that is absent. Each field's type is the class
 * the code casts that view to, so the layout must use that class, or a subclass of it, under each
 * id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;

/**
 * Binds the views of activity_pwd_login.
 */
public final class PwdLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, not EditText, so only TextView members are reachable through this field.
   */
  @NonNull
  public final TextView etPhone;

  @NonNull
  public final TextView tvNextStep;

  @NonNull
  public final TextView llayoutTitle;

  @NonNull
  public final ImageView ivShowPwd;

  @NonNull
  public final TextView tvForceLogin;

  @NonNull
  public final EditText etPwdInput;

  /**
   * A TextView despite its prefix; image calls are not available through it.
   */
  @NonNull
  public final TextView ivToast;

  @NonNull
  public final TextView countryCode;

  @NonNull
  public final ImageView ivCountryIcon;

  private PwdLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView etPhone, @NonNull TextView tvNextStep, @NonNull TextView llayoutTitle, @NonNull ImageView ivShowPwd, @NonNull TextView tvForceLogin, @NonNull EditText etPwdInput, @NonNull TextView ivToast, @NonNull TextView countryCode, @NonNull ImageView ivCountryIcon) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.tvNextStep = tvNextStep;
    this.llayoutTitle = llayoutTitle;
    this.ivShowPwd = ivShowPwd;
    this.tvForceLogin = tvForceLogin;
    this.etPwdInput = etPwdInput;
    this.ivToast = ivToast;
    this.countryCode = countryCode;
    this.ivCountryIcon = ivCountryIcon;
  }

  /**
   * Returns the ConstraintLayout type, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PwdLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PwdLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only lends layout params. The root is added by hand
    // only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_pwd_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static PwdLoginBinding bind(@NonNull View rootView) {
    // One variable is reused for every id, so each failure branch reports exactly the id whose
    // lookup returned null.
    int id;
    id = R.id.et_phone;
    TextView etPhone = ViewBindings.findChildViewById(rootView, id);
    if (etPhone == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_next_step;
    TextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
    if (tvNextStep == null) {
      throw missing(rootView, id);
    }
    id = R.id.llayout_title;
    TextView llayoutTitle = ViewBindings.findChildViewById(rootView, id);
    if (llayoutTitle == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_show_pwd;
    ImageView ivShowPwd = ViewBindings.findChildViewById(rootView, id);
    if (ivShowPwd == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_force_login;
    TextView tvForceLogin = ViewBindings.findChildViewById(rootView, id);
    if (tvForceLogin == null) {
      throw missing(rootView, id);
    }
    id = R.id.et_pwd_input;
    // findChildViewById casts to the assigned type, so a view of another class under this id
    // throws ClassCastException here rather than returning null.
    EditText etPwdInput = ViewBindings.findChildViewById(rootView, id);
    if (etPwdInput == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_toast;
    TextView ivToast = ViewBindings.findChildViewById(rootView, id);
    if (ivToast == null) {
      throw missing(rootView, id);
    }
    id = R.id.country_code;
    TextView countryCode = ViewBindings.findChildViewById(rootView, id);
    if (countryCode == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_country_icon;
    ImageView ivCountryIcon = ViewBindings.findChildViewById(rootView, id);
    if (ivCountryIcon == null) {
      throw missing(rootView, id);
    }
    // The root passed to bind must itself be a ConstraintLayout, or this cast throws after all
    // nine lookups have succeeded.
    return new PwdLoginBinding((ConstraintLayout) rootView, etPhone, tvNextStep, llayoutTitle, ivShowPwd, tvForceLogin, etPwdInput, ivToast, countryCode, ivCountryIcon);
  }

  /**
   * Returns rather than throws, so each call site reads as throw missing(...) and the branch
   * visibly ends; the message carries the full resource name of the id.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
