/*
 * Fills a 20-slot view array for activity_room_settings_by_audience, passes it to the parent, then
 * tracks changed inputs with two dirty bits. Bit 0x1 is set by setAudienceConfig and bit 0x2 by
 * invalidateAll, and either one makes executeBindings read the config. Flag changes happen under
 * the instance lock, while view updates wait for the scheduled pass that runs executeBindings.
 * Until a config is set, a pass leaves every switch unchecked.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.caltevio.mobile.R;

/**
 * Generated binding that pushes the AudienceRoomConfig flags into the six switches through
 * CompoundButtonBindingAdapter.
 */
public class ActivityRoomSettingsByAudienceBindingImpl extends ActivityRoomSettingsByAudienceBinding  {

    /**
     * Only the toolbar, texts and dividers are found by id, in slots 7 to 19. The six switches are
     * not in this table, yet the constructor reads them from slots 1 to 6.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.tv_all_notices, 8);
        sViewsWithIds.put(R.id.view_coin_return_notice_divider, 9);
        sViewsWithIds.put(R.id.view_gift_announcement_divider, 10);
        sViewsWithIds.put(R.id.tv_room_entry_information, 11);
        sViewsWithIds.put(R.id.tv_room_entry_information_tips, 12);
        sViewsWithIds.put(R.id.view_room_entry_information_divider, 13);
        sViewsWithIds.put(R.id.tv_gift_effect, 14);
        sViewsWithIds.put(R.id.tv_gift_effect_tips, 15);
        sViewsWithIds.put(R.id.view_gift_effect_divider, 16);
        sViewsWithIds.put(R.id.tv_public_screen_news, 17);
        sViewsWithIds.put(R.id.tv_public_screen_news_tips, 18);
        sViewsWithIds.put(R.id.tv_related_to_me_background, 19);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ActivityRoomSettingsByAudienceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 20 slots are 0 for the root, 1 to 6 for the switches and 7 to 19 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }
    private ActivityRoomSettingsByAudienceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order for the switches: roomEntryInformationSwitch takes
        // slot 4, giftEffectSwitch slot 5 and publicScreenNewsSwitch slot 6. A change to the
        // parent's parameter list must keep these pairings.
        super(bindingComponent, root, 0
            , (com.kyleduo.switchbutton.SwitchButton) bindings[1]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[2]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[3]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[5]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[6]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[4]
            , (com.qualerix.androidx.widget.AppToolBar) bindings[7]
            , (com.qualerix.androidx.widget.DrawableTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (com.qualerix.androidx.widget.DrawableTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[13]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the tags the switches carried, as was done for the root, so their tags are free
        // for other use.
        this.allNoticeSwitch.setTag(null);
        this.coinReturnNoticeSwitch.setTag(null);
        this.giftAnnouncementSwitch.setTag(null);
        this.giftEffectSwitch.setTag(null);
        this.publicScreenNewsSwitch.setTag(null);
        this.roomEntryInformationSwitch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, the invalidate-all bit. Assigning instead of OR-ing drops a
                // pending 0x1, which changes nothing because executeBindings treats both bits the
                // same.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one accepted. Any other id returns false and leaves the
        // binding unchanged.
        if (1 == variableId) {
            setAudienceConfig((com.pelridor.xchat_core.room.bean.settings.AudienceRoomConfig) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAudienceConfig(@Nullable com.pelridor.xchat_core.room.bean.settings.AudienceRoomConfig AudienceConfig) {
        // The field is written before the lock is taken, and the flag set under the lock tells the
        // next pass to read it.
        this.mAudienceConfig = AudienceConfig;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells callbacks registered on this binding that property 1 changed, the same id that
        // setVariable routes here.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock. A setAudienceConfig
        // arriving during this pass then sets a new bit that stays for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay false when the config is null, so every switch ends up unchecked.
        boolean audienceConfigAllNotice = false;
        boolean audienceConfigGiftEffectNotice = false;
        boolean audienceConfigPublicScreenNewsNotice = false;
        boolean audienceConfigCoinReturnNotice = false;
        boolean audienceConfigRoomEntryInformationNotice = false;
        boolean audienceConfigGiftAnnouncementNotice = false;
        com.pelridor.xchat_core.room.bean.settings.AudienceRoomConfig audienceConfig = mAudienceConfig;

        // 0x3 covers both flags. For example, the snapshot is 0x1 after only setAudienceConfig and
        // 0x2 after only invalidateAll, and either gives a non-zero result here.
        if ((dirtyFlags & 0x3L) != 0) {



                if (audienceConfig != null) {
                    // read audienceConfig.allNotice
                    audienceConfigAllNotice = audienceConfig.getAllNotice();
                    // read audienceConfig.giftEffectNotice
                    audienceConfigGiftEffectNotice = audienceConfig.getGiftEffectNotice();
                    // read audienceConfig.publicScreenNewsNotice
                    audienceConfigPublicScreenNewsNotice = audienceConfig.getPublicScreenNewsNotice();
                    // read audienceConfig.coinReturnNotice
                    audienceConfigCoinReturnNotice = audienceConfig.getCoinReturnNotice();
                    // read audienceConfig.roomEntryInformationNotice
                    audienceConfigRoomEntryInformationNotice = audienceConfig.getRoomEntryInformationNotice();
                    // read audienceConfig.giftAnnouncementNotice
                    audienceConfigGiftAnnouncementNotice = audienceConfig.getGiftAnnouncementNotice();
                }
        }
        // Uses the same mask, so any pass that read the config writes every switch, including
        // switches whose value did not change.
        if ((dirtyFlags & 0x3L) != 0) {

            // CompoundButtonBindingAdapter.setChecked calls setChecked only when the switch's
            // current state differs, so an unchanged value does not fire the switch's
            // checked-change listener.
            CompoundButtonBindingAdapter.setChecked(this.allNoticeSwitch, audienceConfigAllNotice);
            CompoundButtonBindingAdapter.setChecked(this.coinReturnNoticeSwitch, audienceConfigCoinReturnNotice);
            CompoundButtonBindingAdapter.setChecked(this.giftAnnouncementSwitch, audienceConfigGiftAnnouncementNotice);
            CompoundButtonBindingAdapter.setChecked(this.giftEffectSwitch, audienceConfigGiftEffectNotice);
            CompoundButtonBindingAdapter.setChecked(this.publicScreenNewsSwitch, audienceConfigPublicScreenNewsNotice);
            CompoundButtonBindingAdapter.setChecked(this.roomEntryInformationSwitch, audienceConfigRoomEntryInformationNotice);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): audienceConfig
        flag 1 (0x2L): null
    flag mapping end*/
}
