/*
 * Data binding for a top-three rank layout. A static table maps view ids to slots in a 32-entry
 * array. The constructor gets that array from mapBindings and passes its views, typed, to the base
 * class. No variables are bound, so executeBindings only clears a dirty flag. The flag is -1
 * during construction, 1 after invalidateAll and 0 after executeBindings. hasPendingBindings
 * reports any nonzero value.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.home.widget.DynamicView;
import com.caltevio.mobile.ui.widget.VipIdView;
import com.caltevio.mobile.ui.widget.view.ShimmerTextView;
import com.ruffian.library.widget.RTextView;

public final class LiveRankTopThreeBinding extends LiveRankTopThreeBindingBase {

    public long dirtyFlags;

    /**
     * Key is a view resource id and value is its slot in the array from mapBindings. Slots 1 to 31
     * each appear once. Slot 0 is absent here; the constructor reads it as the root
     * ConstraintLayout.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.tv_countdown, 1);

        VIEW_IDS.put(R.id.group_first, 2);

        VIEW_IDS.put(R.id.iv_first_content_bg, 3);
        VIEW_IDS.put(R.id.iv_first_avatar, 4);

        VIEW_IDS.put(R.id.iv_first_wing, 5);
        VIEW_IDS.put(R.id.dv_onLive_first, 6);

        VIEW_IDS.put(R.id.iv_first_country, 7);
        VIEW_IDS.put(R.id.tv_first_nick, 8);

        VIEW_IDS.put(R.id.iv_first_medal, 9);
        VIEW_IDS.put(R.id.iv_first_pretty, 10);
        VIEW_IDS.put(R.id.tv_first_ids_vip, 11);

        VIEW_IDS.put(R.id.group_second, 12);
        VIEW_IDS.put(R.id.iv_second_content_bg, 13);

        VIEW_IDS.put(R.id.iv_second_avatar, 14);
        VIEW_IDS.put(R.id.dv_onLive_second, 15);

        VIEW_IDS.put(R.id.tv_second_nick, 16);
        VIEW_IDS.put(R.id.iv_second_country, 17);

        VIEW_IDS.put(R.id.iv_second_medal, 18);
        VIEW_IDS.put(R.id.iv_second_pretty, 19);

        VIEW_IDS.put(R.id.tv_second_ids_vip, 20);

        VIEW_IDS.put(R.id.dt_second_diamond_count, 21);

        VIEW_IDS.put(R.id.group_three, 22);

        VIEW_IDS.put(R.id.iv_three_content_bg, 23);
        VIEW_IDS.put(R.id.iv_three_avatar, 24);

        VIEW_IDS.put(R.id.dv_onLive_three, 25);
        VIEW_IDS.put(R.id.iv_three_country, 26);

        VIEW_IDS.put(R.id.tv_three_nick, 27);
        VIEW_IDS.put(R.id.iv_three_medal, 28);

        VIEW_IDS.put(R.id.iv_three_pretty, 29);
        VIEW_IDS.put(R.id.tv_third_ids_vip, 30);

        VIEW_IDS.put(R.id.dt_three_diamond_count, 31);
    }

    public LiveRankTopThreeBinding(View view) {
        // 32 is the array size: the root in slot 0 plus the 31 listed ids.
        this(view, BaseViewDataBinding.mapBindings(null, view,
                32, null, VIEW_IDS));
    }

    private LiveRankTopThreeBinding(View view, Object[] objects) {
        // Arguments follow the base constructor's order, not the slot order. For example, slot 21
        // (dt_second_diamond_count) comes first and slot 1 (tv_countdown) is passed as the
        // RTextView. Moving a slot to another position breaks the cast or hands the base class the
        // wrong view.
        super(view, (AppCompatTextView) objects[21], (AppCompatTextView) objects[31],
                (DynamicView) objects[6], (DynamicView) objects[15], (DynamicView) objects[25],
                (Group) objects[2], (Group) objects[12], (Group) objects[22],
                (AppCompatImageView) objects[4], (AppCompatImageView) objects[3],
                (AppCompatImageView) objects[7], (AppCompatImageView) objects[9],
                (AppCompatImageView) objects[10], (AppCompatImageView) objects[5],
                (AppCompatImageView) objects[14], (AppCompatImageView) objects[13],
                (AppCompatImageView) objects[17], (AppCompatImageView) objects[18],
                (AppCompatImageView) objects[19], (AppCompatImageView) objects[24],
                (AppCompatImageView) objects[23], (AppCompatImageView) objects[26],
                (AppCompatImageView) objects[28], (AppCompatImageView) objects[29],
                (RTextView) objects[1], (VipIdView) objects[11],
                (ShimmerTextView) objects[8], (VipIdView) objects[20],
                (ShimmerTextView) objects[16], (VipIdView) objects[30],
                (ShimmerTextView) objects[27]);

        // Every bit is set until invalidateAll below narrows the flag to 1.
        dirtyFlags = -1L;

        ((ConstraintLayout) objects[0]).setTag(null);

        setRootTag(view);

        // Sets the flag to 1 and requests a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Every read and write of dirtyFlags locks on this, so threads see a consistent value.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        // Reports every variable id as accepted even though nothing is stored.
        return true;
    }
}
