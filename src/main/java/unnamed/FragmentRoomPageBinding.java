/*
 * Gives typed access to the fragment_room_page layout: its ConstraintLayout root plus a
 * FrameLayout, an AppCompatImageView, an EnterTransitionView and a ViewPager2. Both inflate
 * overloads inflate the layout and hand the root to bind. bind finds the four children in order
 * and throws NullPointerException naming the first absent ID. Otherwise it casts the root to
 * ConstraintLayout and builds the binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import com.caltevio.mobile.room.avroom.widget.enter.EnterTransitionView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.caltevio.mobile.R;

/**
 * Binds the views of fragment_room_page.
 */
public final class FragmentRoomPageBinding implements ViewBinding {
  /**
   * rootView_ backs getRoot while the public rootView field holds the same object; the constructor
   * fills both from one argument, so they never differ.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout coverLayout;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final EnterTransitionView transitionView;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentRoomPageBinding(@NonNull ConstraintLayout rootView_, @NonNull FrameLayout coverLayout, @NonNull AppCompatImageView ivCover, @NonNull EnterTransitionView transitionView, @NonNull ViewPager2 viewPager) {
    this.rootView_ = rootView_;
    this.rootView = rootView_;
    this.coverLayout = coverLayout;
    this.ivCover = ivCover;
    this.transitionView = transitionView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentRoomPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so the inflater returns the layout root, which bind then
    // casts; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_room_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view and fails on the first one absent, naming its resource ID.
   */
  @NonNull
  public static FragmentRoomPageBinding bind(@NonNull View rootView_) {
    int id;
    id = R.id.cover_layout;
    FrameLayout coverLayout = ViewBindings.findChildViewById(rootView_, id);
    if (coverLayout == null) {
      throw missing(rootView_, id);
    }
    id = R.id.iv_cover;
    AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView_, id);
    if (ivCover == null) {
      throw missing(rootView_, id);
    }
    id = R.id.transition_view;
    EnterTransitionView transitionView = ViewBindings.findChildViewById(rootView_, id);
    if (transitionView == null) {
      throw missing(rootView_, id);
    }
    id = R.id.view_pager;
    ViewPager2 viewPager = ViewBindings.findChildViewById(rootView_, id);
    if (viewPager == null) {
      throw missing(rootView_, id);
    }
    // The cast comes only after all four lookups succeed, so a missing child reports
    // NullPointerException even when the root is not a ConstraintLayout; with every child present,
    // a root of another class throws ClassCastException here.
    return new FragmentRoomPageBinding((ConstraintLayout) rootView_, coverLayout, ivCover, transitionView, viewPager);
  }

  private static NullPointerException missing(View rootView_, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView_.getResources().getResourceName(id)));
  }
}
