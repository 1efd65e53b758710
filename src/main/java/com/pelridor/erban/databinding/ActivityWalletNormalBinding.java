/*
 * Holds typed references to the 28 views of the activity_wallet_normal layout and offers the same
 * bind and inflate factories as the other layout bindings here. The factories pass
 * R.layout.activity_wallet_normal to ViewDataBinding.bind or ViewDataBinding.inflateInternal and
 * cast the result to this type. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(). Unlike the evaluation and withdraw-password bindings, the
 * root ConstraintLayout is a public field here, and the subclass reuses that field instead of
 * keeping its own. The constructor only copies views into final fields, so each field stays as
 * wired at construction for the life of the binding.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerix.androidx.widget.AppToolBar;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.caltevio.mobile.R;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Abstract, so instances come only from bind or inflate, and a subclass constructor decides which
 * found view fills each field.
 */
public abstract class ActivityWalletNormalBinding extends ViewDataBinding {
    @NonNull
    public final BannerViewPager activityBanner;
    @NonNull
    public final ImageView activityMoreImage;
    @NonNull
    public final AppCompatTextView activityTitleText;
    @NonNull
    public final AppCompatImageView customerServiceImage;
    @NonNull
    public final TextView diamondTitleText;
    /**
     * A ConstraintLayout Group, so changing its visibility applies to every view the layout lists
     * as its members; the member list is set in the layout, not here.
     */
    @NonNull
    public final Group helperGroup;
    @NonNull
    public final ImageView helperArrowImage;
    @NonNull
    public final ImageView helperBgImage;
    @NonNull
    public final ImageView helperImage;
    @NonNull
    public final TextView helperText;
    @NonNull
    public final LinearLayout googleLayout;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final AppCompatImageView markImage;
    @NonNull
    public final BLTextView payMaxBgText;
    @NonNull
    public final TextView payMaxTitleText;
    @NonNull
    public final BLTextView payMaxRateText;
    @NonNull
    public final ConstraintLayout rechargeLayout;
    @NonNull
    public final TextView rightTitleText;
    /**
     * Public here, and the subclass clears its tag during construction, so it is the root of the
     * inflated tree.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final BLConstraintLayout navigationLayout;
    @NonNull
    public final AppToolBar toolBar;
    @NonNull
    public final TextView googleText;
    @NonNull
    public final BLTextView googleBgText;
    @NonNull
    public final ConstraintLayout topBannerLayout;
    @NonNull
    public final View topView;
    @NonNull
    public final BLTextView payMaxText;
    /**
     * The embedded WebView is handed over as a plain view; no settings, client or URL are applied
     * in this class.
     */
    @NonNull
    public final WebView webView;
    @NonNull
    public final TextView googleTitleText;

    @Deprecated
    public static ActivityWalletNormalBinding bind(@NonNull View view, Object component) {
        // The view is expected to be the root of activity_wallet_normal, since that layout id
        // drives the binding lookup; the cast assumes the lookup yields a subclass of this type.
        return (ActivityWalletNormalBinding) ViewDataBinding.bind(component, view, R.layout.activity_wallet_normal);
    }

    /**
     * Binds an already inflated view using the app-wide default component.
     */
    public static ActivityWalletNormalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWalletNormalBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return (ActivityWalletNormalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_wallet_normal, parent, attachToParent, component);
    }

    @NonNull
    public static ActivityWalletNormalBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWalletNormalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWalletNormalBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        return (ActivityWalletNormalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_wallet_normal, null, false, component);
    }

    /**
     * The 28 view arguments follow a different order from the field declarations, so a subclass
     * must match them by position against this signature; a swap between two arguments of the same
     * type, such as the many TextView or ImageView arguments, would still compile but wire the
     * wrong view.
     */
    protected ActivityWalletNormalBinding(Object component, View view, int id, BannerViewPager activityBanner, Group helperGroup, ConstraintLayout rechargeLayout, ConstraintLayout rootLayout, ConstraintLayout topBannerLayout, AppCompatImageView markImage, ImageView activityMoreImage, ImageView helperImage, ImageView helperArrowImage, ImageView helperBgImage, LinearLayout googleLayout, BLConstraintLayout navigationLayout, RecyclerView listView, AppToolBar toolBar, AppCompatTextView activityTitleText, TextView diamondTitleText, TextView googleText, BLTextView googleBgText, TextView googleTitleText, TextView helperText, BLTextView payMaxText, BLTextView payMaxBgText, BLTextView payMaxRateText, TextView payMaxTitleText, TextView rightTitleText, View topView, AppCompatImageView customerServiceImage, WebView webView) {
        super(component, view, id);
        this.activityBanner = activityBanner;
        this.helperGroup = helperGroup;
        this.rechargeLayout = rechargeLayout;
        this.rootLayout = rootLayout;
        this.topBannerLayout = topBannerLayout;
        this.markImage = markImage;
        this.activityMoreImage = activityMoreImage;
        this.helperImage = helperImage;
        this.helperArrowImage = helperArrowImage;
        this.helperBgImage = helperBgImage;
        this.googleLayout = googleLayout;
        this.navigationLayout = navigationLayout;
        this.listView = listView;
        this.toolBar = toolBar;
        this.activityTitleText = activityTitleText;
        this.diamondTitleText = diamondTitleText;
        this.googleText = googleText;
        this.googleBgText = googleBgText;
        this.googleTitleText = googleTitleText;
        this.helperText = helperText;
        this.payMaxText = payMaxText;
        this.payMaxBgText = payMaxBgText;
        this.payMaxRateText = payMaxRateText;
        this.payMaxTitleText = payMaxTitleText;
        this.rightTitleText = rightTitleText;
        this.topView = topView;
        this.customerServiceImage = customerServiceImage;
        this.webView = webView;
    }
}
