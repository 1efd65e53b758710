/*
 * Exposes the nine views of the activity_main layout, including its RelativeLayout root, through
 * public final fields. It also offers static bind and inflate methods that resolve to
 * ViewDataBinding with R.layout.activity_main. The overloads without a component fetch
 * DataBindingUtil's default one and delegate to the component-taking overloads, which are marked
 * deprecated. The constructor is the only place the fields are assigned.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.widget.room.RechargeAdView;
import com.caltevio.mobile.ui.game.view.MainGameEntranceView;
import com.caltevio.mobile.ui.widget.MsgNotifyView;
import com.caltevio.mobile.ui.widget.minimize.MinimizeView;
import com.caltevio.mobile.ui.widget.tab.TabView;

public abstract class ActivityMainBinding extends ViewDataBinding {
   @NonNull
   public final MainGameEntranceView gameEntrance;
   @NonNull
   public final FrameLayout gameFrame;
   @NonNull
   public final AppCompatImageView layoutTaskView;
   @NonNull
   public final FrameLayout mainFragment;
   @NonNull
   public final TabView mainTabLayout;
   @NonNull
   public final RechargeAdView rechargeAdView;
   @NonNull
   public final MinimizeView roomMinView;
   /**
    * The layout root itself. Unlike the other layouts, it is public here, so the concrete class
    * clears its tag through this inherited field instead of keeping a private copy.
    */
   @NonNull
   public final RelativeLayout rootLayout;
   @NonNull
   public final MsgNotifyView slideView;

   /**
    * Stores the nine views exactly as the subclass passes them. The parameter order must match the
    * casts in the subclass constructor.
    */
   protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, MainGameEntranceView gameEntrance, FrameLayout gameFrame, AppCompatImageView layoutTaskView, FrameLayout mainFragment, TabView mainTabLayout, RechargeAdView rechargeAdView, MinimizeView roomMinView, RelativeLayout rootLayout, MsgNotifyView slideView) {
      super(_bindingComponent, _root, _localFieldCount);
      this.gameEntrance = gameEntrance;
      this.gameFrame = gameFrame;
      this.layoutTaskView = layoutTaskView;
      this.mainFragment = mainFragment;
      this.mainTabLayout = mainTabLayout;
      this.rechargeAdView = rechargeAdView;
      this.roomMinView = roomMinView;
      this.rootLayout = rootLayout;
      this.slideView = slideView;
   }

   /**
    * The default component comes from DataBindingUtil and may be null if none was set.
    */
   public static ActivityMainBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static ActivityMainBinding bind(@NonNull View view, Object component) {
      return (ActivityMainBinding)ViewDataBinding.bind(component, view, R.layout.activity_main);
   }

   @NonNull
   @Deprecated
   public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
      return (ActivityMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, parent, attachToParent, component);
   }

   @NonNull
   public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   @Deprecated
   public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, Object component) {
      return (ActivityMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false, component);
   }
}
