/*
 * Typed handle over the layout_widget_lazy_gift_view layout. It exposes four gift-related views: a
 * BarrageView, a ComboGiftView, a GiftEffectsView and a GiftThresholdView, each stored in a final
 * field set once by the protected constructor. The inflate overloads create the hierarchy from the
 * layout, and bind wraps a view already inflated from it. The overloads without a component
 * argument fetch DataBindingUtil's default component and forward to the deprecated forms. Those
 * forms pass the layout resource id to ViewDataBinding's helpers, which choose the concrete
 * binding.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.widget.barrage.BarrageView;
import com.caltevio.mobile.room.avroom.widget.gift.combo.ComboGiftView;
import com.caltevio.mobile.room.avroom.widget.gift.effct.GiftEffectsView;
import com.caltevio.mobile.room.avroom.widget.gift.threshold.GiftThresholdView;

public abstract class LayoutWidgetLazyGiftViewBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final BarrageView barrageView;

  @NonNull
  public final ComboGiftView comboGiftView;

  @NonNull
  public final GiftEffectsView giftEffectsView;

  @NonNull
  public final GiftThresholdView giftThresholdView;

  /**
   * Only subclasses call this, and all four views must already be found in the inflated hierarchy;
   * _localFieldCount is passed through unchanged.
   */
  protected LayoutWidgetLazyGiftViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BarrageView barrageView, ComboGiftView comboGiftView,
      GiftEffectsView giftEffectsView, GiftThresholdView giftThresholdView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrageView = barrageView;
    this.comboGiftView = comboGiftView;
    this.giftEffectsView = giftEffectsView;
    this.giftThresholdView = giftThresholdView;
  }

  @NonNull
  public static LayoutWidgetLazyGiftViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view comes back detached, without root layout params from the
    // XML.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutWidgetLazyGiftViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new view to root; false only uses root for layout params.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWidgetLazyGiftViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_lazy_gift_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutWidgetLazyGiftViewBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_lazy_gift_view, null, false, component);
  }

  public static LayoutWidgetLazyGiftViewBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWidgetLazyGiftViewBinding bind(@NonNull View view, Object component) {
    // The cast holds because the helper picks the binding class for this layout id.
    return (LayoutWidgetLazyGiftViewBinding)bind(component, view, R.layout.layout_widget_lazy_gift_view);
  }
}
