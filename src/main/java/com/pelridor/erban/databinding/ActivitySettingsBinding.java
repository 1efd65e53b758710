/*
 * Declares typed references to the 25 views of the activity_settings layout on top of data
 * binding's ViewDataBinding. The class is abstract, so the static inflate and bind methods hand
 * the layout ID to ViewDataBinding's inflateInternal or bind, which must return a subclass
 * instance, and cast the result to this type. Each field is final and set once by the constructor,
 * which that subclass calls with the views already resolved.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;

/**
 * Binding for activity_settings. The fields are named by their view ids, in the order
 * ActivitySettingsBindingImpl passes its mapped views; each comment names the view id.
 */
public abstract class ActivitySettingsBinding extends ViewDataBinding {
    /** about_me_ll */
    @NonNull
    public final LinearLayout aboutMeLl;
    /** binding_google_ac */
    @NonNull
    public final LinearLayout bindingGoogleAc;
    /** binding_ll */
    @NonNull
    public final TextView bindingLl;
    /** binding_msg_notify */
    @NonNull
    public final TextView bindingMsgNotify;
    /** binding_notify */
    @NonNull
    public final TextView bindingNotify;
    /** clear_cache_ll */
    @NonNull
    public final TextView clearCacheLl;
    /** google_ac_displayname */
    @NonNull
    public final TextView googleAcDisplayname;
    /** iv_google_bind */
    @NonNull
    public final ImageView ivGoogleBind;
    /** ll_safe_mode_setting */
    @NonNull
    public final LinearLayout llSafeModeSetting;
    /** user_agreement_ll */
    @NonNull
    public final TextView userAgreementLl;
    /** message_match */
    @NonNull
    public final TextView messageMatch;
    /** logout_tv */
    @NonNull
    public final TextView logoutTv;
    /** toolbar */
    @NonNull
    public final AppToolBar toolbar;
    /** tv_feedback */
    @NonNull
    public final TextView tvFeedback;
    /** tv_guild_settings */
    @NonNull
    public final TextView tvGuildSettings;
    /** tv_language */
    @NonNull
    public final TextView tvLanguage;
    /** tv_network_analysis */
    @NonNull
    public final TextView tvNetworkAnalysis;
    /** tv_password_set */
    @NonNull
    public final TextView tvPasswordSet;
    /** tv_privacy_settings */
    @NonNull
    public final TextView tvPrivacySettings;
    /** tv_safe_mode_state */
    @NonNull
    public final TextView tvSafeModeState;
    /** tv_theme */
    @NonNull
    public final TextView tvTheme;
    /** tv_withdraw_pw */
    @NonNull
    public final TextView tvWithdrawPw;
    /** rly_password */
    @NonNull
    public final LinearLayout rlyPassword;
    /** user_black_list */
    @NonNull
    public final TextView userBlackList;
    /** version_tv */
    @NonNull
    public final TextView versionTv;

    /**
     * Parameters come in mostly alphabetical order, which differs from the field order:
     * userAgreementLl is the 23rd view parameter but the 10th field. Fields are assigned by name,
     * so reordering the fields is harmless, but a caller must pass views in parameter order, and
     * since most are TextView a swapped pair would still compile.
     */
    protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout aboutMeLl, LinearLayout bindingGoogleAc, TextView bindingLl, TextView bindingMsgNotify, TextView bindingNotify, TextView clearCacheLl, TextView googleAcDisplayname, ImageView ivGoogleBind, LinearLayout llSafeModeSetting, TextView logoutTv, TextView messageMatch, LinearLayout rlyPassword, AppToolBar toolbar, TextView tvFeedback, TextView tvGuildSettings, TextView tvLanguage, TextView tvNetworkAnalysis, TextView tvPasswordSet, TextView tvPrivacySettings, TextView tvSafeModeState, TextView tvTheme, TextView tvWithdrawPw, TextView userAgreementLl, TextView userBlackList, TextView versionTv) {
        // The component, root and local field count go to ViewDataBinding unchanged; this class
        // keeps no copy of them.
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutMeLl = aboutMeLl;
        this.bindingGoogleAc = bindingGoogleAc;
        this.bindingLl = bindingLl;
        this.bindingMsgNotify = bindingMsgNotify;
        this.bindingNotify = bindingNotify;
        this.clearCacheLl = clearCacheLl;
        this.googleAcDisplayname = googleAcDisplayname;
        this.ivGoogleBind = ivGoogleBind;
        this.llSafeModeSetting = llSafeModeSetting;
        this.userAgreementLl = userAgreementLl;
        this.messageMatch = messageMatch;
        this.logoutTv = logoutTv;
        this.toolbar = toolbar;
        this.tvFeedback = tvFeedback;
        this.tvGuildSettings = tvGuildSettings;
        this.tvLanguage = tvLanguage;
        this.tvNetworkAnalysis = tvNetworkAnalysis;
        this.tvPasswordSet = tvPasswordSet;
        this.tvPrivacySettings = tvPrivacySettings;
        this.tvSafeModeState = tvSafeModeState;
        this.tvTheme = tvTheme;
        this.tvWithdrawPw = tvWithdrawPw;
        this.rlyPassword = rlyPassword;
        this.userBlackList = userBlackList;
        this.versionTv = versionTv;
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Supplies the default component from DataBindingUtil, so callers of the non-deprecated
        // overloads never pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast is needed because inflateInternal returns a ViewDataBinding; it holds as long
        // as the binding built for R.layout.activity_settings is a subclass of this type.
        return (ActivitySettingsBinding) inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no root and attachToRoot false, reached through the
        // component overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // Null root and false attach: the inflated view stays detached until the caller adds it
        // somewhere.
        return (ActivitySettingsBinding) inflateInternal(inflater, R.layout.activity_settings, null, false, component);
    }

    public static ActivitySettingsBinding bind(@NonNull View view) {
        // Delegates with the default component, as the one-argument inflate does.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySettingsBinding bind(@NonNull View view, Object component) {
        // Calls the inherited three-argument bind of ViewDataBinding, not this class's
        // two-argument overload; the layout ID ties the returned binding to activity_settings.
        return (ActivitySettingsBinding) bind(component, view, R.layout.activity_settings);
    }
}
