/*
 * Gives typed access to the gift menu layout: a content ConstraintLayout, a RecyclerView list, an
 * arrow image and a menu view. inflate builds the layout, bind finds the four views under its root
 * in a fixed order, and the private constructor stores them with the root that getRoot returns.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;

/**
 * Binds the views of view_gift_menu.
 */
public final class GiftMenuViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final View viewMenu;

  private GiftMenuViewBinding(@NonNull View rootView, @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView rvList, @NonNull ImageView ivArrow, @NonNull View viewMenu) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.rvList = rvList;
    this.ivArrow = ivArrow;
    this.viewMenu = viewMenu;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated detached, so the layout_ attributes on its top element have
    // no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftMenuViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_gift_menu, parent, false);
    // Adding here rather than through the inflater keeps one path for both cases; a null parent
    // with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static GiftMenuViewBinding bind(@NonNull View rootView) {
    // One id variable is reused so that the failing lookup's id reaches missing; with rv_list
    // absent, for example, content_layout is found first, the exception then names rv_list, and
    // iv_arrow and view_menu are never checked.
    int id;
    id = R.id.content_layout;
    ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
    if (contentLayout == null) {
      throw missing(rootView, id);
    }
    id = R.id.rv_list;
    RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
    if (rvList == null) {
      throw missing(rootView, id);
    }
    id = R.id.iv_arrow;
    ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
    if (ivArrow == null) {
      throw missing(rootView, id);
    }
    id = R.id.view_menu;
    View viewMenu = ViewBindings.findChildViewById(rootView, id);
    if (viewMenu == null) {
      throw missing(rootView, id);
    }
    return new GiftMenuViewBinding(rootView, contentLayout, rvList, ivArrow, viewMenu);
  }

  /**
   * Returned, not thrown, so that each lookup reads as throw missing(...).
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
