/*
 * Fills a 36-slot view array for activity_room_setting, passes it to the abstract parent in the
 * parent's parameter order and keeps the root LinearLayout itself. The static sViewsWithIds table
 * gives each view id a fixed slot, and slot 0 is the root. No binding variables or expressions
 * exist, so each rebind cycle only clears the dirty flag: invalidateAll sets it, requestRebind
 * schedules the pass, and executeBindings resets it to zero.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.caltevio.mobile.R;

public class ActivityRoomSettingBindingImpl extends ActivityRoomSettingBinding  {

    /**
     * Keys are view ids and values are slots in the array that mapBindings returns. Slots here run
     * from 1 to 35 and slot 0 is the root, so the size passed to mapBindings must be 36, one more
     * than the highest slot.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_bg, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.line, 4);
        sViewsWithIds.put(R.id.cd1, 5);
        sViewsWithIds.put(R.id.iv_roompic, 6);
        sViewsWithIds.put(R.id.tv_name, 7);
        sViewsWithIds.put(R.id.line_layout, 8);
        sViewsWithIds.put(R.id.tv_notice, 9);
        sViewsWithIds.put(R.id.rl_notice, 10);
        sViewsWithIds.put(R.id.ed_gonggao, 11);
        sViewsWithIds.put(R.id.tv_gonggao, 12);
        sViewsWithIds.put(R.id.tv_tips, 13);
        sViewsWithIds.put(R.id.rl_tips, 14);
        sViewsWithIds.put(R.id.ed_gonggao_content, 15);
        sViewsWithIds.put(R.id.tv_gonggao_content, 16);
        sViewsWithIds.put(R.id.name_text, 17);
        sViewsWithIds.put(R.id.name_edit, 18);
        sViewsWithIds.put(R.id.pwd_text, 19);
        sViewsWithIds.put(R.id.pwd_edit, 20);
        sViewsWithIds.put(R.id.bg_layout, 21);
        sViewsWithIds.put(R.id.fl_micro_mode, 22);
        sViewsWithIds.put(R.id.tv_seats, 23);
        sViewsWithIds.put(R.id.tv_micro_style, 24);
        sViewsWithIds.put(R.id.rl_room_notice, 25);
        sViewsWithIds.put(R.id.sb_room_notice, 26);
        sViewsWithIds.put(R.id.rl_small_gift_effect, 27);
        sViewsWithIds.put(R.id.sb_small_gift_effect, 28);
        sViewsWithIds.put(R.id.sb_block_gift_msg, 29);
        sViewsWithIds.put(R.id.sb_block_chat_zone, 30);
        sViewsWithIds.put(R.id.manager_layout, 31);
        sViewsWithIds.put(R.id.black_layout, 32);
        sViewsWithIds.put(R.id.rl_room_tip, 33);
        sViewsWithIds.put(R.id.rl_room_test, 34);
        sViewsWithIds.put(R.id.tv_save, 35);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ActivityRoomSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and puts each view whose id appears in
        // sViewsWithIds into its slot. The private constructor then receives that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, null, sViewsWithIds));
    }
    private ActivityRoomSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot its id was given, in the parent's parameter order. For example,
        // backButton gets slot 3 from R.id.back and saveText gets slot 35 from R.id.tv_save. The 0
        // means no observable local field is tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[15]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (com.ruffian.library.widget.RLinearLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (com.ruffian.library.widget.RRelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (android.widget.RelativeLayout) bindings[27]
            , (com.ruffian.library.widget.RRelativeLayout) bindings[14]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[30]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[29]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[26]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[28]
            , (com.qualerix.androidx.widget.AppToolBar) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (android.widget.TextView) bindings[13]
            );
        // The root of the layout must be a LinearLayout, or this cast throws ClassCastException.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so the binding can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is flag 0 in the mapping below, the invalidate-all bit. The lock guards
                // mDirtyFlags against executeBindings running at the same time.
                mDirtyFlags = 0x1L;
        }
        // Runs outside the lock. The pass is scheduled for later rather than run now, and a
        // request made while a pass is already pending adds no second pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings, because the
            // constructor's invalidateAll leaves 0x1 set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to apply.
        return false;
    }
    @Override
    protected void executeBindings() {
        // Nothing is written to the views, so the pass only clears the flags, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
