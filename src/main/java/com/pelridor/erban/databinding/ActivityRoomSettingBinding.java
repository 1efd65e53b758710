/*
 * Keeps typed references to the views of the activity_room_setting layout and offers static
 * factories that either inflate that layout or wrap a root that is already inflated. The inflate
 * overloads without a component argument pass DataBindingUtil's default component on to an
 * overload that calls ViewDataBinding.inflateInternal with the layout id. That call builds the
 * concrete subclass, whose constructor passes the mapped views to the protected constructor here.
 * The constructor copies each view into a final public field, so callers reach views through these
 * fields instead of calling findViewById. No binding variables are declared, so the class carries
 * nothing beyond its view references.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.widget.AppToolBar;
import com.kyleduo.switchbutton.SwitchButton;
import com.caltevio.mobile.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RRelativeLayout;

public abstract class ActivityRoomSettingBinding extends ViewDataBinding {

    /**
     * Each view field is final and assigned once in the constructor, so a reference read from it
     * stays the same for the life of the binding.
     */
    @NonNull
    public final ImageView backButton;

    @NonNull
    public final AppCompatTextView bgLayout;

    @NonNull
    public final AppCompatTextView blackLayout;

    @NonNull
    public final CardView roomPicCard;

    @NonNull
    public final EditText gonggaoEdit;

    @NonNull
    public final EditText gonggaoContentEdit;

    @NonNull
    public final FrameLayout microModeLayout;

    @NonNull
    public final ImageView bgImage;

    @NonNull
    public final ImageView roomPicImage;

    @NonNull
    public final ImageView lineView;

    @NonNull
    public final RLinearLayout lineLayout;

    @NonNull
    public final AppCompatTextView managerLayout;

    @NonNull
    public final AppCompatEditText nameEdit;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatEditText pwdEdit;

    @NonNull
    public final AppCompatTextView pwdText;

    @NonNull
    public final RRelativeLayout noticeLayout;

    @NonNull
    public final RelativeLayout roomNoticeLayout;

    @NonNull
    public final AppCompatTextView roomTestText;

    @NonNull
    public final AppCompatTextView roomTipText;

    @NonNull
    public final RelativeLayout smallGiftEffectLayout;

    @NonNull
    public final RRelativeLayout tipsLayout;

    /**
     * Nothing in this binding sets the checked state of the four SwitchButton fields, so the code
     * that holds the binding must set it and read it back.
     */
    @NonNull
    public final SwitchButton blockChatZoneSwitch;

    @NonNull
    public final SwitchButton blockGiftMsgSwitch;

    @NonNull
    public final SwitchButton roomNoticeSwitch;

    @NonNull
    public final SwitchButton smallGiftEffectSwitch;

    @NonNull
    public final AppToolBar toolbar;

    @NonNull
    public final TextView gonggaoLabel;

    @NonNull
    public final TextView gonggaoContentLabel;

    @NonNull
    public final AppCompatTextView microStyleText;

    @NonNull
    public final TextView nameLabel;

    @NonNull
    public final TextView noticeLabel;

    @NonNull
    public final TextView saveText;

    @NonNull
    public final AppCompatTextView seatsText;

    @NonNull
    public final TextView tipsLabel;

    /**
     * Takes the binding component, the root view and the count of observable local fields, then
     * one view per field in declaration order. Several parameters share a type, so a swapped
     * argument in the calling subclass would still compile but would bind the wrong view.
     */
    protected ActivityRoomSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView backButton, AppCompatTextView bgLayout, AppCompatTextView blackLayout,
            CardView roomPicCard, EditText gonggaoEdit, EditText gonggaoContentEdit,
            FrameLayout microModeLayout, ImageView bgImage, ImageView roomPicImage,
            ImageView lineView, RLinearLayout lineLayout, AppCompatTextView managerLayout,
            AppCompatEditText nameEdit, AppCompatTextView nameText, AppCompatEditText pwdEdit,
            AppCompatTextView pwdText, RRelativeLayout noticeLayout, RelativeLayout roomNoticeLayout,
            AppCompatTextView roomTestText, AppCompatTextView roomTipText, RelativeLayout smallGiftEffectLayout,
            RRelativeLayout tipsLayout, SwitchButton blockChatZoneSwitch, SwitchButton blockGiftMsgSwitch,
            SwitchButton roomNoticeSwitch, SwitchButton smallGiftEffectSwitch, AppToolBar toolbar,
            TextView gonggaoLabel, TextView gonggaoContentLabel, AppCompatTextView microStyleText,
            TextView nameLabel, TextView noticeLabel, TextView saveText, AppCompatTextView seatsText,
            TextView tipsLabel) {
        // ViewDataBinding keeps the root passed here, and getRoot() returns it later.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.bgLayout = bgLayout;
        this.blackLayout = blackLayout;
        this.roomPicCard = roomPicCard;
        this.gonggaoEdit = gonggaoEdit;
        this.gonggaoContentEdit = gonggaoContentEdit;
        this.microModeLayout = microModeLayout;
        this.bgImage = bgImage;
        this.roomPicImage = roomPicImage;
        this.lineView = lineView;
        this.lineLayout = lineLayout;
        this.managerLayout = managerLayout;
        this.nameEdit = nameEdit;
        this.nameText = nameText;
        this.pwdEdit = pwdEdit;
        this.pwdText = pwdText;
        this.noticeLayout = noticeLayout;
        this.roomNoticeLayout = roomNoticeLayout;
        this.roomTestText = roomTestText;
        this.roomTipText = roomTipText;
        this.smallGiftEffectLayout = smallGiftEffectLayout;
        this.tipsLayout = tipsLayout;
        this.blockChatZoneSwitch = blockChatZoneSwitch;
        this.blockGiftMsgSwitch = blockGiftMsgSwitch;
        this.roomNoticeSwitch = roomNoticeSwitch;
        this.smallGiftEffectSwitch = smallGiftEffectSwitch;
        this.toolbar = toolbar;
        this.gonggaoLabel = gonggaoLabel;
        this.gonggaoContentLabel = gonggaoContentLabel;
        this.microStyleText = microStyleText;
        this.nameLabel = nameLabel;
        this.noticeLabel = noticeLabel;
        this.saveText = saveText;
        this.seatsText = seatsText;
        this.tipsLabel = tipsLabel;
    }

    /**
     * Inflates with no parent and without attaching. The caller must then add getRoot() to a
     * parent or use it as content.
     */
    @NonNull
    public static ActivityRoomSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a non-null root and attachToRoot true, the inflated tree is added to root. With
     * attachToRoot false, root only supplies layout parameters for the new root view.
     */
    @NonNull
    public static ActivityRoomSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component may be null, which is what getDefaultComponent returns when no default has
     * been set.
     */
    @Deprecated
    @NonNull
    public static ActivityRoomSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_room_setting, root, attachToRoot, component);
    }

    /**
     * Behaves like the four-argument form with a null parent and attachToRoot false, so the
     * returned root gets no layout parameters from a parent.
     */
    @Deprecated
    @NonNull
    public static ActivityRoomSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_room_setting, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from activity_room_setting instead of inflating a new
     * one, and uses the default component.
     */
    public static ActivityRoomSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRoomSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding is built for the view. The result is cast to this
        // type, so the view should come from this same layout.
        return (ActivityRoomSettingBinding) bind(component, view, R.layout.activity_room_setting);
    }
}
