/*
 * Binds a user card layout to its views. The constructor fills an array of 42 view slots through
 * mapBindings and hands the typed views to BindingBase. There are no binding expressions, so the
 * dirty flags only record that a rebind was asked for, and executeBindings just clears them.
 * viewIdMap, filled once in the static block, links each view id to its slot.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.VipIdView;
import com.caltevio.mobile.ui.widget.view.ShimmerTextView;
import com.opensource.svgaplayer.SVGAImageView;

public final class NobleUserCardBinding extends BindingBase {
    /**
     * Slot numbers run from 1 to 41; slot 0 is the root view, which has no entry here.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Non-zero while a rebind is pending; hasPendingBindings reads it and executeBindings resets
     * it to 0, each under the instance lock.
     */
    public long dirtyFlags;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Called outside the synchronized block, so the lock isn't held while the rebind is
        // requested.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Returns true for any variable id, so every setVariable call reports success even though
        // nothing is stored.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so a field change never calls for a rebind.
        return false;
    }

    public NobleUserCardBinding(View view) {
        // The map is read here, so it must be filled before any instance is built, which the
        // static block ensures.
        this(view, mapBindings(null, view, 42, null, viewIdMap));
    }

    private NobleUserCardBinding(View view, Object[] views) {
        // Slots 2, 8, 9, 22, 33, 36 and 37 are mapped in viewIdMap but are not handed to the base
        // class.
        super(view, (ConstraintLayout) views[31], (BLConstraintLayout) views[34],
                (Group) views[11], (AppCompatImageView) views[13],
                (AppCompatImageView) views[12], (AppCompatImageView) views[16],
                (ImageView) views[35], (ImageView) views[6],
                (ImageView) views[28], (SVGAImageView) views[19],
                (AppCompatImageView) views[7], (AppCompatImageView) views[15],
                (AppCompatImageView) views[18], (AppCompatImageView) views[30],
                (AppCompatImageView) views[3], (AppCompatImageView) views[4],
                (AppCompatImageView) views[5], (BLLinearLayout) views[27],
                (SVGAImageView) views[21], (SVGAImageView) views[14],
                (SVGAImageView) views[17], (AppCompatTextView) views[29],
                (BLTextView) views[23], (BLTextView) views[10],
                (AppCompatImageView) views[25], (AppCompatImageView) views[24],
                (BLTextView) views[32], (ShimmerTextView) views[20],
                (VipIdView) views[26], (TextView) views[39],
                (TextView) views[40], (TextView) views[38],
                (View) views[1], (View) views[41]);
        // All bits are set before invalidateAll, which then sets the flags to 1 and asks for a
        // rebind.
        this.dirtyFlags = -1;
        ((ConstraintLayout) views[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    static {
        // Each entry pairs a resource id with the slot its view is read from; for example,
        // R.id.group_gift goes to slot 11, which the constructor casts to Group.
        viewIdMap.put(R.id.view_close, 1);
        viewIdMap.put(R.id.dt_background, 2);
        viewIdMap.put(R.id.iv_noble_frame_bg, 3);
        viewIdMap.put(R.id.iv_noble_frame_header, 4);
        viewIdMap.put(R.id.iv_operate, 5);
        viewIdMap.put(R.id.iv_chat_to, 6);
        viewIdMap.put(R.id.iv_gift_bg, 7);
        viewIdMap.put(R.id.iv_gift, 8);
        viewIdMap.put(R.id.iv_hi, 9);
        viewIdMap.put(R.id.tv_gift_num, 10);
        viewIdMap.put(R.id.group_gift, 11);
        viewIdMap.put(R.id.iv_avatar_background, 12);
        viewIdMap.put(R.id.iv_avatar, 13);
        viewIdMap.put(R.id.svga_wear, 14);
        viewIdMap.put(R.id.iv_headwear, 15);
        viewIdMap.put(R.id.iv_avatar_cp, 16);
        viewIdMap.put(R.id.svga_wear_cp, 17);
        viewIdMap.put(R.id.iv_headwear_cp, 18);
        viewIdMap.put(R.id.iv_cp_medal, 19);
        viewIdMap.put(R.id.tv_nick, 20);
        viewIdMap.put(R.id.sivUserCelebrity, 21);
        viewIdMap.put(R.id.ll_center, 22);
        viewIdMap.put(R.id.tv_gender, 23);
        viewIdMap.put(R.id.tv_level_experLevelPic, 24);
        viewIdMap.put(R.id.tv_level_charmLevelPic, 25);
        viewIdMap.put(R.id.tv_pretty_id, 26);
        viewIdMap.put(R.id.ll_country, 27);
        viewIdMap.put(R.id.iv_country, 28);
        viewIdMap.put(R.id.tv_country, 29);
        viewIdMap.put(R.id.iv_level_game_level, 30);
        viewIdMap.put(R.id.cl_bottom, 31);
        viewIdMap.put(R.id.tv_message_bg, 32);
        viewIdMap.put(R.id.tv_message, 33);
        viewIdMap.put(R.id.cl_video_call, 34);
        viewIdMap.put(R.id.iv_call, 35);
        viewIdMap.put(R.id.ll_video_call_title, 36);
        viewIdMap.put(R.id.tv_video_call_title, 37);
        viewIdMap.put(R.id.tv_state, 38);
        viewIdMap.put(R.id.tv_price, 39);
        viewIdMap.put(R.id.tv_price_title, 40);
        viewIdMap.put(R.id.viewInterceptClick, 41);
    }
}
