/*
 * Data-binding class for a live-room setup layout. The static table assigns 21 view ids to slots 1
 * to 21; mapBindings fills a 22-slot array from the view, and the private constructor casts each
 * slot to its widget type and passes it to xy1. Slot 0 is cast to ConstraintLayout and its tag
 * cleared. There are no binding expressions: setVariable stores nothing, onFieldChange reports no
 * change, and executing bindings only clears the dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;
import com.qualerix.androidx.widget.DrawableTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.widget.game.GameListView;
import com.caltevio.mobile.room.avroom.widget.seat.SeatsView;
import com.caltevio.mobile.view.WeeklyStarActivityView;
import com.ruffian.library.widget.RTextView;

public final class LiveRoomSettingBinding extends xy1 {
    /**
     * Id-to-slot table read by mapBindings; each slot number must match the array index the
     * private constructor casts for that widget.
     */
    public static final SparseIntArray viewIndexById = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIndexById.put(R.id.local_video_view, 1);
        viewIndexById.put(R.id.iv_audio_mask, 2);
        viewIndexById.put(R.id.iv_close, 3);
        viewIndexById.put(R.id.iv_cover, 4);
        viewIndexById.put(R.id.iv_cover_warn, 5);
        viewIndexById.put(R.id.drawableTextView, 6);
        viewIndexById.put(R.id.tv_limit, 7);
        viewIndexById.put(R.id.et_live_title, 8);
        viewIndexById.put(R.id.v_underline, 9);
        viewIndexById.put(R.id.tv_multi_rule, 10);
        viewIndexById.put(R.id.tv_event_info, 11);
        viewIndexById.put(R.id.tvPenaltyTip, 12);
        viewIndexById.put(R.id.tv_beauty, 13);
        viewIndexById.put(R.id.tv_camera_flip, 14);
        viewIndexById.put(R.id.tv_switch_setting, 15);
        viewIndexById.put(R.id.weeklyStar, 16);
        viewIndexById.put(R.id.tv_start_live, 17);
        viewIndexById.put(R.id.tv_agreement, 18);
        viewIndexById.put(R.id.tabLayout, 19);
        viewIndexById.put(R.id.seats_view, 20);
        viewIndexById.put(R.id.game_list, 21);
    }

    public LiveRoomSettingBinding(View view) {
        // 22 is the array length: slot 0 plus the 21 mapped views.
        this(view, BaseViewDataBinding.mapBindings(null, view, 22, null, viewIndexById));
    }

    private LiveRoomSettingBinding(View view, Object[] bindings) {
        // Arguments follow the xy1 constructor order, not slot order; for example slot 8, the
        // AppCompatEditText, is passed first.
        super(view, (AppCompatEditText) bindings[8], (GameListView) bindings[21], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[3], (RoundedImageView) bindings[4], (AppCompatImageView) bindings[5], (FrameLayout) bindings[1], (SeatsView) bindings[20], (TabLayout) bindings[19], (AppCompatTextView) bindings[18], 
                (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[10], (RTextView) bindings[12], (AppCompatTextView) bindings[17], (AppCompatTextView) bindings[15], (WeeklyStarActivityView) bindings[16]);
        // -1 sets every bit as dirty; invalidateAll below then sets the flag to 1 and requests a
        // rebind.
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No expressions exist to evaluate, so a rebind only clears the flag and
            // hasPendingBindings turns false.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads under the same lock as the writers, so a flag set by invalidateAll on another
        // thread is seen.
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
        // The flag is set before requestRebind, so the rebind finds pending work.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        // Reports every variable id as accepted without storing the value.
        return true;
    }
}
