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
 * Binding for activity_settings. The fields keep the one-letter names the settings screen reads,
 * in the order ActivitySettingsBindingImpl passes its mapped views; each comment names the view id.
 */
public abstract class ActivitySettingsBinding extends ViewDataBinding {
    /** about_me_ll */
    @NonNull
    public final LinearLayout a;
    /** binding_google_ac */
    @NonNull
    public final LinearLayout b;
    /** binding_ll */
    @NonNull
    public final TextView c;
    /** binding_msg_notify */
    @NonNull
    public final TextView d;
    /** binding_notify */
    @NonNull
    public final TextView e;
    /** clear_cache_ll */
    @NonNull
    public final TextView f;
    /** google_ac_displayname */
    @NonNull
    public final TextView g;
    /** iv_google_bind */
    @NonNull
    public final ImageView h;
    /** ll_safe_mode_setting */
    @NonNull
    public final LinearLayout i;
    /** user_agreement_ll (the activity's own names: j the agreement, l logout, w the password) */
    @NonNull
    public final TextView j;
    /** message_match */
    @NonNull
    public final TextView k;
    /** logout_tv */
    @NonNull
    public final TextView l;
    /** toolbar */
    @NonNull
    public final AppToolBar m;
    /** tv_feedback */
    @NonNull
    public final TextView n;
    /** tv_guild_settings */
    @NonNull
    public final TextView o;
    /** tv_language */
    @NonNull
    public final TextView p;
    /** tv_network_analysis */
    @NonNull
    public final TextView q;
    /** tv_password_set */
    @NonNull
    public final TextView r;
    /** tv_privacy_settings */
    @NonNull
    public final TextView s;
    /** tv_safe_mode_state */
    @NonNull
    public final TextView t;
    /** tv_theme */
    @NonNull
    public final TextView u;
    /** tv_withdraw_pw */
    @NonNull
    public final TextView v;
    /** rly_password */
    @NonNull
    public final LinearLayout w;
    /** user_black_list */
    @NonNull
    public final TextView x;
    /** version_tv */
    @NonNull
    public final TextView y;

    protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout a, LinearLayout b, TextView c, TextView d, TextView e, TextView f, TextView g, ImageView h, LinearLayout i, TextView l, TextView k, LinearLayout w, AppToolBar m, TextView n, TextView o, TextView p, TextView q, TextView r, TextView s, TextView t, TextView u, TextView v, TextView j, TextView x, TextView y) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
        this.v = v;
        this.w = w;
        this.x = x;
        this.y = y;
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivitySettingsBinding) inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        return (ActivitySettingsBinding) inflateInternal(inflater, R.layout.activity_settings, null, false, component);
    }

    public static ActivitySettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySettingsBinding bind(@NonNull View view, Object component) {
        return (ActivitySettingsBinding) bind(component, view, R.layout.activity_settings);
    }
}
