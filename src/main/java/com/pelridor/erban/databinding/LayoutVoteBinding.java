/*
 * Holds typed references to the four text views of the vote layout and offers static ways to
 * obtain them, either by inflating that layout or by binding a view already inflated from it. The
 * shorter bind and inflate overloads supply the library's default binding component and forward to
 * the deprecated overloads, which hand the layout id to ViewDataBinding and cast the binding it
 * builds back to this type.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltevio.mobile.R;

public abstract class LayoutVoteBinding extends ViewDataBinding {
  @NonNull
  public final TextView voteOptionOne;

  @NonNull
  public final TextView voteOptionThree;

  @NonNull
  public final TextView voteOptionTwo;

  @NonNull
  public final TextView voteTitle;

  /**
   * Parameters follow the field names alphabetically, so option three comes before option two; a
   * subclass must pass its views in exactly this order, because all four share one type and a swap
   * would compile but point fields at the wrong text views.
   */
  protected LayoutVoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView voteOptionOne, TextView voteOptionThree, TextView voteOptionTwo,
      TextView voteTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.voteOptionOne = voteOptionOne;
    this.voteOptionThree = voteOptionThree;
    this.voteOptionTwo = voteOptionTwo;
    this.voteTitle = voteTitle;
  }

  public static LayoutVoteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutVoteBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVoteBinding bind(@NonNull View view, Object component) {
    return (LayoutVoteBinding)bind(component, view, R.layout.layout_vote);
  }

  @Deprecated
  @NonNull
  public static LayoutVoteBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (LayoutVoteBinding)inflateInternal(inflater, R.layout.layout_vote, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutVoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutVoteBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // A null root with attachToRoot false returns a detached view that has no layout parameters
    // from any parent.
    return (LayoutVoteBinding)inflateInternal(inflater, R.layout.layout_vote, null, false, component);
  }
}
