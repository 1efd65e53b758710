/*
 * Gives typed access to the wait-up-mic entry layout: a final enter button set through the
 * constructor, plus a count view that is a plain mutable field. Static bind and inflate overloads
 * produce an instance; the short ones supply the library's default binding component, and the
 * deprecated ones hand the layout id to ViewDataBinding and cast what it returns.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public abstract class LayoutWaitUpMicEnterBinding extends ViewDataBinding {
  @NonNull
  public final DrawableTextView enterButton;

  // The count badge beside the icon (the layout's second tagged view), which WaitUpMicEnterView sets;
  // filled by the Impl right after this constructor.
  public DrawableTextView countView;

  /**
   * The button is the only view taken here, so countView keeps its default null unless a subclass
   * assigns it; a subclass that skips that step leaves callers reading null.
   */
  protected LayoutWaitUpMicEnterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawableTextView enterButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enterButton = enterButton;
  }

  public static LayoutWaitUpMicEnterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutWaitUpMicEnterBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWaitUpMicEnterBinding bind(@NonNull View view, Object component) {
    return (LayoutWaitUpMicEnterBinding)bind(component, view, R.layout.layout_wait_up_mic_enter);
  }

  @Deprecated
  @NonNull
  public static LayoutWaitUpMicEnterBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (LayoutWaitUpMicEnterBinding)inflateInternal(inflater, R.layout.layout_wait_up_mic_enter, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWaitUpMicEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWaitUpMicEnterBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // A null root and attachToRoot false return a detached root view without parent layout
    // parameters.
    return (LayoutWaitUpMicEnterBinding)inflateInternal(inflater, R.layout.layout_wait_up_mic_enter, null, false, component);
  }
}
