/*
 * Gives typed access to the five views of the fragment_gift_menu layout: a RecyclerView, an
 * ImageView and three TextViews. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks the views up in a fixed order and throws NullPointerException naming the first
 * absent ID. Otherwise it builds a binding that never changes, whose getRoot returns the inflated
 * root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;

/**
 * Binds the views of fragment_gift_menu.
 */
public final class FragmentGiftMenuBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvGiftMenu;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final TextView btnSetting;

  @NonNull
  public final TextView btnExplain;

  private FragmentGiftMenuBinding(@NonNull View rootView, @NonNull RecyclerView rvGiftMenu, @NonNull ImageView ivBack, @NonNull TextView btnEdit, @NonNull TextView btnSetting, @NonNull TextView btnExplain) {
    this.rootView = rootView;
    this.rvGiftMenu = rvGiftMenu;
    this.ivBack = ivBack;
    this.btnEdit = btnEdit;
    this.btnSetting = btnSetting;
    this.btnExplain = btnExplain;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens below so the returned view is the layout
    // root, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_gift_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static FragmentGiftMenuBinding bind(@NonNull View rootView) {
    // Lookup order is rv_gift_menu, iv_back, btn_edit, btn_setting, btn_explain; if both iv_back
    // and btn_setting are absent, the message names iv_back.
    int id;
    id = R.id.rv_gift_menu;
    RecyclerView rvGiftMenu = ViewBindings.findChildViewById(rootView, id);
    if (rvGiftMenu == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_back;
    ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
    if (ivBack == null) {
      throw missing(rootView, id);
    }
    id = R.id.btn_edit;
    // btnEdit, btnSetting and btnExplain share the TextView type, so any class extending TextView,
    // such as Button, passes, and their constructor arguments could be swapped without a compile
    // error.
    TextView btnEdit = ViewBindings.findChildViewById(rootView, id);
    if (btnEdit == null) {
      throw missing(rootView, id);
    }
    id = R.id.btn_setting;
    TextView btnSetting = ViewBindings.findChildViewById(rootView, id);
    if (btnSetting == null) {
      throw missing(rootView, id);
    }
    id = R.id.btn_explain;
    TextView btnExplain = ViewBindings.findChildViewById(rootView, id);
    if (btnExplain == null) {
      throw missing(rootView, id);
    }
    return new FragmentGiftMenuBinding(rootView, rvGiftMenu, ivBack, btnEdit, btnSetting, btnExplain);
  }

  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
