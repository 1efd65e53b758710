/*
 * Gives typed access to the seven views of the activity_medal_list layout and static ways to bind
 * or inflate it. The component-free overloads supply DataBindingUtil's default component and
 * forward to the deprecated overloads, which pass R.layout.activity_medal_list to ViewDataBinding.
 * Fields are final and assigned only in the constructor.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.international.widget.viewpager.RtlViewPager;
import com.qualerix.androidx.widget.AppToolBar;
import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.user.widget.MedalWearView;
import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator;

public abstract class ActivityMedalListBinding extends ViewDataBinding {
   @NonNull
   public final DrawableTextView dtBackground;
   /**
    * A ConstraintLayout Group, taken from slot 2 of the mapped array.
    */
   @NonNull
   public final Group groupWear;
   @NonNull
   public final MedalWearView medalWearView;
   @NonNull
   public final MagicIndicator tabIndicator;
   @NonNull
   public final AppToolBar toolbar;
   @NonNull
   public final DrawableTextView tvWear;
   @NonNull
   public final RtlViewPager viewPager;

   /**
    * Assigns each view as passed. The subclass chooses which mapped slot feeds each parameter, so
    * their order must stay in step.
    */
   protected ActivityMedalListBinding(Object _bindingComponent, View _root, int _localFieldCount, DrawableTextView dtBackground, Group groupWear, MedalWearView medalWearView, MagicIndicator tabIndicator, AppToolBar toolbar, DrawableTextView tvWear, RtlViewPager viewPager) {
      super(_bindingComponent, _root, _localFieldCount);
      this.dtBackground = dtBackground;
      this.groupWear = groupWear;
      this.medalWearView = medalWearView;
      this.tabIndicator = tabIndicator;
      this.toolbar = toolbar;
      this.tvWear = tvWear;
      this.viewPager = viewPager;
   }

   /**
    * The component may be null when DataBindingUtil has no default set.
    */
   public static ActivityMedalListBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static ActivityMedalListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static ActivityMedalListBinding bind(@NonNull View view, Object component) {
      return (ActivityMedalListBinding)ViewDataBinding.bind(component, view, R.layout.activity_medal_list);
   }

   @NonNull
   @Deprecated
   public static ActivityMedalListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
      return (ActivityMedalListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_medal_list, parent, attachToParent, component);
   }

   @NonNull
   public static ActivityMedalListBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   @Deprecated
   public static ActivityMedalListBinding inflate(@NonNull LayoutInflater inflater, Object component) {
      return (ActivityMedalListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_medal_list, null, false, component);
   }
}
