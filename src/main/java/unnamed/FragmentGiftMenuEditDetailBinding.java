/*
 * Gives typed access to the five views of fragment_gift_menu_edit_detail: an EditText, three
 * TextViews and one plain View. Both inflate overloads inflate the layout and hand the root to
 * bind. bind finds the views in a fixed order and throws NullPointerException naming the first
 * absent ID. Otherwise it returns a binding that never changes.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;

/**
 * Binds the views of fragment_gift_menu_edit_detail.
 */
public final class FragmentGiftMenuEditDetailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText tvEditName;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnDelete;

  /**
   * Kept as plain View, so bind checks only that interaction_gift_bean exists; callers needing a
   * specific class must cast it themselves.
   */
  @NonNull
  public final View interactionGiftBean;

  private FragmentGiftMenuEditDetailBinding(@NonNull View rootView, @NonNull EditText tvEditName, @NonNull TextView btnConfirm, @NonNull TextView btnBack, @NonNull TextView btnDelete, @NonNull View interactionGiftBean) {
    this.rootView = rootView;
    this.tvEditName = tvEditName;
    this.btnConfirm = btnConfirm;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.interactionGiftBean = interactionGiftBean;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftMenuEditDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftMenuEditDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout root rather than parent; with a non-null
    // parent the root still gets LayoutParams built from it before the optional manual attach.
    View root = inflater.inflate(R.layout.fragment_gift_menu_edit_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static FragmentGiftMenuEditDetailBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.tv_edit_name;
    // Typed EditText while the three buttons are TextView; since EditText extends TextView, a
    // plain TextView at tv_edit_name fails the cast, but an EditText at a button ID would pass.
    EditText tvEditName = ViewBindings.findChildViewById(rootView, id);
    if (tvEditName == null) {
      throw missing(rootView, id);
    }
    id = R.id.btn_confirm;
    TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
    if (btnConfirm == null) {
      throw missing(rootView, id);
    }
    id = R.id.btn_back;
    TextView btnBack = ViewBindings.findChildViewById(rootView, id);
    if (btnBack == null) {
      throw missing(rootView, id);
    }
    id = R.id.btn_delete;
    TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
    if (btnDelete == null) {
      throw missing(rootView, id);
    }
    id = R.id.interaction_gift_bean;
    View interactionGiftBean = ViewBindings.findChildViewById(rootView, id);
    if (interactionGiftBean == null) {
      throw missing(rootView, id);
    }
    // Reached only when all five lookups returned non-null, which is what backs the @NonNull
    // fields.
    return new FragmentGiftMenuEditDetailBinding(rootView, tvEditName, btnConfirm, btnBack, btnDelete, interactionGiftBean);
  }

  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
