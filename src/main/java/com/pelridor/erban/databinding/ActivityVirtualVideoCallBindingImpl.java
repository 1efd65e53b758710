/*
 * Builds the concrete binding for the virtual video call layout. A static table gives 38 view ids
 * the slots 1 to 38, and mapBindings fills a 39-entry array from the root. The private constructor
 * passes slots 1 to 34 to the base constructor, then assigns slots 35 to 38 to the base's four
 * non-final fields. With nothing to bind, the dirty flag is the only state: invalidateAll sets it,
 * hasPendingBindings tests it and executeBindings clears it.
 */
package com.pelridor.erban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltevio.mobile.R;

public class ActivityVirtualVideoCallBindingImpl extends ActivityVirtualVideoCallBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each slot is also the view's position in bindings. Slots 1 to 34 each go to the super
        // call exactly once, while iv_switch, bottom_panel, iv_share and iv_camera (35 to 38) are
        // read one by one after it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mVideo, 1);
        sViewsWithIds.put(R.id.iv_room_bg, 2);
        sViewsWithIds.put(R.id.enter_transition_view, 3);
        sViewsWithIds.put(R.id.space_top, 4);
        sViewsWithIds.put(R.id.miv_info, 5);
        sViewsWithIds.put(R.id.info_content, 6);
        sViewsWithIds.put(R.id.avatar, 7);
        sViewsWithIds.put(R.id.iv_headwear, 8);
        sViewsWithIds.put(R.id.svga_wear, 9);
        sViewsWithIds.put(R.id.iv_noble_frame, 10);
        sViewsWithIds.put(R.id.tv_nick, 11);
        sViewsWithIds.put(R.id.rl_id, 12);
        sViewsWithIds.put(R.id.tv_id, 13);
        sViewsWithIds.put(R.id.tv_ids_vip, 14);
        sViewsWithIds.put(R.id.iv_follow, 15);
        sViewsWithIds.put(R.id.rv_online_count, 16);
        sViewsWithIds.put(R.id.tv_room_num, 17);
        sViewsWithIds.put(R.id.iv_close, 18);
        sViewsWithIds.put(R.id.time_layout, 19);
        sViewsWithIds.put(R.id.tv_time, 20);
        sViewsWithIds.put(R.id.iv_icon, 21);
        sViewsWithIds.put(R.id.tv_minute, 22);
        sViewsWithIds.put(R.id.local_video_view, 23);
        sViewsWithIds.put(R.id.tlMessageTab, 24);
        sViewsWithIds.put(R.id.mrvMessageList, 25);
        sViewsWithIds.put(R.id.bottom_view, 26);
        sViewsWithIds.put(R.id.ivSendMsg, 27);
        sViewsWithIds.put(R.id.iv_room_switch_camera, 28);
        sViewsWithIds.put(R.id.v_left_space, 29);
        sViewsWithIds.put(R.id.iv_room_gift, 30);
        sViewsWithIds.put(R.id.iv_room_game, 31);
        sViewsWithIds.put(R.id.iv_room_report, 32);
        sViewsWithIds.put(R.id.input_layout, 33);
        sViewsWithIds.put(R.id.tv_match_next, 34);
        sViewsWithIds.put(R.id.iv_switch, 35);
        sViewsWithIds.put(R.id.bottom_panel, 36);
        sViewsWithIds.put(R.id.iv_share, 37);
        sViewsWithIds.put(R.id.iv_camera, 38);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityVirtualVideoCallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 is the highest slot (38, iv_camera) plus the root's slot 0, so extending the table
        // means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private ActivityVirtualVideoCallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base parameter order differs from slot order: avatar is slot 7, bottomView slot 26,
        // and videoView the SurfaceView in slot 1. Slot 30 (iv_room_gift) is cast to SVGAImageView
        // for roomGiftView, so the layout must declare that class there or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[26]
            , (com.caltevio.mobile.room.avroom.widget.enter.EnterTransitionView) bindings[3]
            , (android.view.View) bindings[6]
            , (com.caltevio.mobile.room.avroom.widget.msg.InputMsgView) bindings[33]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.ImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (android.widget.FrameLayout) bindings[23]
            , (android.view.SurfaceView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.legacy.widget.Space) bindings[4]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[9]
            , (com.noober.background.view.BLConstraintLayout) bindings[19]
            , (com.google.android.material.tabs.TabLayout) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (com.caltevio.mobile.ui.widget.VipIdView) bindings[14]
            , (com.noober.background.view.BLTextView) bindings[34]
            , (android.widget.TextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[29]
            );
        // These assignments can only run after super returns, so the four fields are null
        // throughout the base constructors. Three of them are cast to AppCompatImageView, while
        // bottom_panel is kept as a plain View.
        this.switchButton = (androidx.appcompat.widget.AppCompatImageView) bindings[35];
        this.bottomPanel = (android.view.View) bindings[36];
        this.shareButton = (androidx.appcompat.widget.AppCompatImageView) bindings[37];
        this.cameraButton = (androidx.appcompat.widget.AppCompatImageView) bindings[38];
        // The root ConstraintLayout sits in slot 0 and is kept privately, since the base declares
        // no field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // By now the field initializer has set mDirtyFlags to all ones; this call narrows it to
        // bit 0 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 alone stands for "everything must be rebound", because this layout has no
                // variables to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings, since only that method
            // clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any id and value are accepted and ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered with local field count 0, so there is never a change to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view properties are set here; rebinding only resets the flag under the same lock
            // the other flag methods take.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
