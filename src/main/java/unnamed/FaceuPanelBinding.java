/*
 * Binds the face effects panel layout: the constructor maps its views into a 17-slot array, passes
 * them by slot to the base class and marks the binding dirty. No variables are bound, so
 * executeBindings only clears dirtyFlags. invalidateAll sets it and requests a rebind, and
 * hasPendingBindings reports whether it is non-zero.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.widget.faceu.FaceuCheckBox;

public final class FaceuPanelBinding extends FaceuPanelBase {
    /**
     * Gives each view id its slot in the components array. Slot 0 is the root layout, which needs
     * no entry, and the largest slot, 16, is why 17 is passed below.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Starts at -1, so a new binding reports pending work even before invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1;

    static {
        VIEW_IDS.put(R.id.sticker_tv, 1);
        VIEW_IDS.put(R.id.sticker_iv, 2);
        VIEW_IDS.put(R.id.beauty_tv, 3);
        VIEW_IDS.put(R.id.beauty_iv, 4);
        VIEW_IDS.put(R.id.filter_tv, 5);
        VIEW_IDS.put(R.id.filter_iv, 6);
        VIEW_IDS.put(R.id.space_bar, 7);
        VIEW_IDS.put(R.id.group_beauty, 8);
        VIEW_IDS.put(R.id.beauty_bar_value_tv, 9);
        VIEW_IDS.put(R.id.beauty_seek_bar, 10);
        VIEW_IDS.put(R.id.beauty_skin_fcb, 11);
        VIEW_IDS.put(R.id.beauty_buffing_fcb, 12);
        VIEW_IDS.put(R.id.beauty_face_lift_fcb, 13);
        VIEW_IDS.put(R.id.beauty_big_eyes_fcb, 14);
        VIEW_IDS.put(R.id.filter_rv, 15);
        VIEW_IDS.put(R.id.sticker_rv, 16);
    }

    public FaceuPanelBinding(View view) {
        this(view, BaseViewDataBinding.mapBindings(null, view, 17, null, VIEW_IDS));
    }

    private FaceuPanelBinding(View view, Object[] components) {
        // Arguments follow the base constructor's parameter order, not the table order, so each
        // must pick the right slot. Slot 7, the space bar, is mapped but not passed on.
        super(view,
                (AppCompatTextView) components[9],
                (FaceuCheckBox) components[14],
                (FaceuCheckBox) components[12],
                (FaceuCheckBox) components[13],
                (AppCompatImageView) components[4],
                (AppCompatSeekBar) components[10],
                (FaceuCheckBox) components[11],
                (AppCompatTextView) components[3],
                (AppCompatImageView) components[6],
                (RecyclerView) components[15],
                (AppCompatTextView) components[5],
                (Group) components[8],
                (AppCompatImageView) components[2],
                (RecyclerView) components[16],
                (AppCompatTextView) components[1]);
        ((ConstraintLayout) components[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every id without storing anything.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
