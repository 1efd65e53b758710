/*
 * Wraps an inflated activity_search_id layout whose root is a ConstraintLayout. It holds the
 * search field, the clear, cancel, confirm and more controls, the profile and loading containers,
 * the searching text and progress view, the empty-state image and text, and a result's avatar,
 * name and ID. bind resolves all fifteen children in field order and casts the root last, then
 * hands everything to the private constructor. Both inflate overloads go through bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.view.ClickView;
import com.noober.background.view.BLTextView;

/**
 * Binds the views of activity_search_id.
 */
public final class ActivitySearchIdBinding implements ViewBinding {
  /**
   * Stored as ConstraintLayout so getRoot returns that type without a cast. The cast in bind
   * enforces it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final TextView clearButton;

  @NonNull
  public final BLTextView cancelButton;

  @NonNull
  public final BLTextView confirmButton;

  @NonNull
  public final ClickView moreButton;

  @NonNull
  public final FrameLayout profileContainer;

  @NonNull
  public final FrameLayout loadContainer;

  /**
   * Declared as TextView, so the widget under btn_container must be a TextView or a subclass, or
   * bind fails with ClassCastException at its assignment.
   */
  @NonNull
  public final TextView btnContainer;

  /**
   * Plain View, so any widget under search_progress_bar fits, and only View methods are available
   * on it without a cast.
   */
  @NonNull
  public final View searchProgressBar;

  @NonNull
  public final TextView tvSearching;

  @NonNull
  public final ImageView ivEmptyState;

  @NonNull
  public final TextView tvNoUserFound;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvId;

  /**
   * Private and reached only from bind, after every lookup and the root cast have succeeded.
   */
  private ActivitySearchIdBinding(@NonNull ConstraintLayout rootView, @NonNull EditText searchEditText, @NonNull TextView clearButton, @NonNull BLTextView cancelButton, @NonNull BLTextView confirmButton, @NonNull ClickView moreButton, @NonNull FrameLayout profileContainer, @NonNull FrameLayout loadContainer, @NonNull TextView btnContainer, @NonNull View searchProgressBar, @NonNull TextView tvSearching, @NonNull ImageView ivEmptyState, @NonNull TextView tvNoUserFound, @NonNull AppCompatImageView avatar, @NonNull TextView tvName, @NonNull TextView tvId) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
    this.clearButton = clearButton;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.moreButton = moreButton;
    this.profileContainer = profileContainer;
    this.loadContainer = loadContainer;
    this.btnContainer = btnContainer;
    this.searchProgressBar = searchProgressBar;
    this.tvSearching = tvSearching;
    this.ivEmptyState = ivEmptyState;
    this.tvNoUserFound = tvNoUserFound;
    this.avatar = avatar;
    this.tvName = tvName;
    this.tvId = tvId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchIdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root. With true,
    // LayoutInflater would return the parent instead, and the ConstraintLayout cast in bind would
    // be applied to the parent.
    View root = inflater.inflate(R.layout.activity_search_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static ActivitySearchIdBinding bind(@NonNull View rootView) {
    int id;
    // Fifteen lookups follow in field order. When several views are absent, the exception names
    // the first one reached, starting with search_edit_text.
    id = R.id.search_edit_text;
    EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
    if (searchEditText == null) {
      throw missing(rootView, id);
    }
    id = R.id.clear_button;
    TextView clearButton = ViewBindings.findChildViewById(rootView, id);
    if (clearButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.cancel_button;
    BLTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
    if (cancelButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.confirm_button;
    BLTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
    if (confirmButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.more_button;
    ClickView moreButton = ViewBindings.findChildViewById(rootView, id);
    if (moreButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.profile_container;
    FrameLayout profileContainer = ViewBindings.findChildViewById(rootView, id);
    if (profileContainer == null) {
      throw missing(rootView, id);
    }
    id = R.id.load_container;
    FrameLayout loadContainer = ViewBindings.findChildViewById(rootView, id);
    if (loadContainer == null) {
      throw missing(rootView, id);
    }
    id = R.id.btn_container;
    TextView btnContainer = ViewBindings.findChildViewById(rootView, id);
    if (btnContainer == null) {
      throw missing(rootView, id);
    }
    id = R.id.search_progress_bar;
    View searchProgressBar = ViewBindings.findChildViewById(rootView, id);
    if (searchProgressBar == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_searching;
    TextView tvSearching = ViewBindings.findChildViewById(rootView, id);
    if (tvSearching == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_empty_state;
    ImageView ivEmptyState = ViewBindings.findChildViewById(rootView, id);
    if (ivEmptyState == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_no_user_found;
    TextView tvNoUserFound = ViewBindings.findChildViewById(rootView, id);
    if (tvNoUserFound == null) {
      throw missing(rootView, id);
    }
    id = R.id.avatar;
    // AppCompatImageView is stricter than ImageView: a plain ImageView under avatar would throw
    // ClassCastException here, while iv_empty_state accepts any ImageView.
    AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
    if (avatar == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_name;
    TextView tvName = ViewBindings.findChildViewById(rootView, id);
    if (tvName == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_id;
    TextView tvId = ViewBindings.findChildViewById(rootView, id);
    if (tvId == null) {
      throw missing(rootView, id);
    }
    // The root is cast only after every child was found. A missing child is therefore reported as
    // a NullPointerException before a wrong root type could raise ClassCastException.
    return new ActivitySearchIdBinding((ConstraintLayout) rootView, searchEditText, clearButton, cancelButton, confirmButton, moreButton, profileContainer, loadContainer, btnContainer, searchProgressBar, tvSearching, ivEmptyState, tvNoUserFound, avatar, tvName, tvId);
  }

  /**
   * Returns the exception for bind to throw. getResourceName yields the full package:type/entry
   * name, and it throws Resources.NotFoundException itself for an ID the resources don't contain.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
