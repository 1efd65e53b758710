/*
 * Gives typed access to the views of the fragment_advanced_match_auto_reply_list layout: a title
 * bar, a RecyclerView, an empty-state view, a remaining-count text and an add control. The inflate
 * overloads build the layout and pass its root to bind, which resolves the five IDs in order and
 * constructs the binding only when all are present. Two field names differ from their IDs, so a
 * failure message names the XML ID, not the field.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.caltevio.mobile.R;
import com.qualerix.androidx.widget.AppToolBar;

/**
 * Binds the views of fragment_advanced_match_auto_reply_list.
 */
public final class FragmentAdvancedMatchAutoReplyListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppToolBar titleBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View emptyView;

  /**
   * Found under R.id.tv_remain_count; that ID, not this field name, is what a missing-view message
   * shows.
   */
  @NonNull
  public final TextView remainCountText;

  /**
   * Found under R.id.btn_add_reply and kept as a plain View, so only View methods such as click
   * listeners apply without a cast.
   */
  @NonNull
  public final View addButton;

  private FragmentAdvancedMatchAutoReplyListBinding(@NonNull View rootView, @NonNull AppToolBar titleBar, @NonNull RecyclerView recyclerView, @NonNull View emptyView,
      @NonNull TextView remainCountText, @NonNull View addButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.remainCountText = remainCountText;
    this.addButton = addButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdvancedMatchAutoReplyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; addView attaches afterwards and fails on a null parent when
   * attachToParent is true.
   */
  @NonNull
  public static FragmentAdvancedMatchAutoReplyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_advanced_match_auto_reply_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static FragmentAdvancedMatchAutoReplyListBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.title_bar;
    AppToolBar titleBar = ViewBindings.findChildViewById(rootView, id);
    if (titleBar == null) {
      throw missing(rootView, id);
    }
    id = R.id.recycler_view;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      throw missing(rootView, id);
    }
    id = R.id.empty_view;
    View emptyView = ViewBindings.findChildViewById(rootView, id);
    if (emptyView == null) {
      throw missing(rootView, id);
    }
    id = R.id.tv_remain_count;
    TextView remainCountText = ViewBindings.findChildViewById(rootView, id);
    if (remainCountText == null) {
      throw missing(rootView, id);
    }
    // If both tv_remain_count and btn_add_reply are absent, only tv_remain_count is reported,
    // since it is checked first.
    id = R.id.btn_add_reply;
    View addButton = ViewBindings.findChildViewById(rootView, id);
    if (addButton == null) {
      throw missing(rootView, id);
    }
    return new FragmentAdvancedMatchAutoReplyListBinding(rootView, titleBar, recyclerView, emptyView, remainCountText, addButton);
  }

  /**
   * Returns rather than throws, so each check reads as throw missing(...); the message gets the
   * package-qualified resource name.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
