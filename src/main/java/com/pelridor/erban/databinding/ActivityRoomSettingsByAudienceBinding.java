/*
 * Declares the view references and the single data variable of the
 * activity_room_settings_by_audience layout, plus factories that inflate that layout or attach to
 * it. The variable is an AudienceRoomConfig held in mAudienceConfig. The subclass's
 * setAudienceConfig stores it and schedules a rebind, and getAudienceConfig reads it back. The six
 * SwitchButton fields are the views driven by that config, while the text views and dividers are
 * plain references. Every inflate and bind overload ends with this layout's id.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.widget.AppToolBar;
import com.qualerix.androidx.widget.DrawableTextView;
import com.kyleduo.switchbutton.SwitchButton;
import com.caltevio.mobile.R;
import com.pelridor.xchat_core.room.bean.settings.AudienceRoomConfig;

public abstract class ActivityRoomSettingsByAudienceBinding extends ViewDataBinding {

    /**
     * Protected so the subclass can assign it in setAudienceConfig and read it in executeBindings.
     * It is null until a config is set, and it can be set back to null.
     */
    protected AudienceRoomConfig mAudienceConfig;

    /**
     * Each binding pass that sees the config flag or the invalidate-all flag rewrites the checked
     * state of all six switches from the config, so a state set on them by hand lasts only until
     * that pass.
     */
    @NonNull
    public final SwitchButton allNoticeSwitch;

    @NonNull
    public final SwitchButton coinReturnNoticeSwitch;

    @NonNull
    public final SwitchButton giftAnnouncementSwitch;

    @NonNull
    public final SwitchButton giftEffectSwitch;

    @NonNull
    public final SwitchButton publicScreenNewsSwitch;

    @NonNull
    public final SwitchButton roomEntryInformationSwitch;

    @NonNull
    public final AppToolBar toolbar;

    @NonNull
    public final DrawableTextView allNoticesText;

    @NonNull
    public final AppCompatTextView giftEffectText;

    @NonNull
    public final AppCompatTextView giftEffectTipsText;

    @NonNull
    public final AppCompatTextView publicScreenNewsText;

    @NonNull
    public final AppCompatTextView publicScreenNewsTipsText;

    @NonNull
    public final DrawableTextView relatedToMeBackgroundText;

    @NonNull
    public final AppCompatTextView roomEntryInformationText;

    @NonNull
    public final AppCompatTextView roomEntryInformationTipsText;

    /**
     * The four divider fields are typed as plain View, so only View methods are available on them
     * without a cast.
     */
    @NonNull
    public final View coinReturnNoticeDivider;

    @NonNull
    public final View giftAnnouncementDivider;

    @NonNull
    public final View giftEffectDivider;

    @NonNull
    public final View roomEntryInformationDivider;

    /**
     * Base-class arguments come first, then one view per field in declaration order. Many
     * parameters share a type, so the subclass must keep this order.
     */
    protected ActivityRoomSettingsByAudienceBinding(Object _bindingComponent, View _root,
            int _localFieldCount, SwitchButton allNoticeSwitch, SwitchButton coinReturnNoticeSwitch,
            SwitchButton giftAnnouncementSwitch, SwitchButton giftEffectSwitch,
            SwitchButton publicScreenNewsSwitch, SwitchButton roomEntryInformationSwitch,
            AppToolBar toolbar, DrawableTextView allNoticesText, AppCompatTextView giftEffectText,
            AppCompatTextView giftEffectTipsText, AppCompatTextView publicScreenNewsText,
            AppCompatTextView publicScreenNewsTipsText, DrawableTextView relatedToMeBackgroundText,
            AppCompatTextView roomEntryInformationText, AppCompatTextView roomEntryInformationTipsText,
            View coinReturnNoticeDivider, View giftAnnouncementDivider, View giftEffectDivider,
            View roomEntryInformationDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allNoticeSwitch = allNoticeSwitch;
        this.coinReturnNoticeSwitch = coinReturnNoticeSwitch;
        this.giftAnnouncementSwitch = giftAnnouncementSwitch;
        this.giftEffectSwitch = giftEffectSwitch;
        this.publicScreenNewsSwitch = publicScreenNewsSwitch;
        this.roomEntryInformationSwitch = roomEntryInformationSwitch;
        this.toolbar = toolbar;
        this.allNoticesText = allNoticesText;
        this.giftEffectText = giftEffectText;
        this.giftEffectTipsText = giftEffectTipsText;
        this.publicScreenNewsText = publicScreenNewsText;
        this.publicScreenNewsTipsText = publicScreenNewsTipsText;
        this.relatedToMeBackgroundText = relatedToMeBackgroundText;
        this.roomEntryInformationText = roomEntryInformationText;
        this.roomEntryInformationTipsText = roomEntryInformationTipsText;
        this.coinReturnNoticeDivider = coinReturnNoticeDivider;
        this.giftAnnouncementDivider = giftAnnouncementDivider;
        this.giftEffectDivider = giftEffectDivider;
        this.roomEntryInformationDivider = roomEntryInformationDivider;
    }

    /**
     * The subclass stores the config and schedules a rebind. A null config makes the next pass
     * uncheck all six switches.
     */
    public abstract void setAudienceConfig(@Nullable AudienceRoomConfig audienceConfig);

    @Nullable
    public AudienceRoomConfig getAudienceConfig() {
        // Returns the stored reference, which is null until setAudienceConfig has been called with
        // a config.
        return mAudienceConfig;
    }

    @NonNull
    public static ActivityRoomSettingsByAudienceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, without attaching, and with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRoomSettingsByAudienceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated tree to root. With false, root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRoomSettingsByAudienceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component may be null when no default component has been set.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_room_settings_by_audience, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityRoomSettingsByAudienceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_room_settings_by_audience, null, false, component);
    }

    public static ActivityRoomSettingsByAudienceBinding bind(@NonNull View view) {
        // Wraps a view already inflated from activity_room_settings_by_audience, so the view
        // should come from that layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRoomSettingsByAudienceBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityRoomSettingsByAudienceBinding) bind(component, view, R.layout.activity_room_settings_by_audience);
    }
}
