/*
 * Data binding for the link-MS micro seat layout. The view ids in sViewIds are gathered into a
 * 14-slot array, and the boss, admin, owner and five numbered seat views are handed to the
 * superclass. The layout has no variables, so a rebind only clears the dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.widget.micro.linkms.LinkMSAdminMicroView;
import com.caltevio.mobile.room.avroom.widget.micro.linkms.LinkMSBossMicroView;
import com.caltevio.mobile.room.avroom.widget.micro.linkms.LinkMSNormalItemMicroView;

public final class RoomMicroLinkMsBinding extends VideoMultiOtherMicroBinding {
    /**
     * Maps each layout view id to its slot in the mapped array. Slot 0 is left for the root
     * ConstraintLayout.
     */
    public static final SparseIntArray sViewIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewIds = sparseIntArray;
        sparseIntArray.put(R.id.guidelineTopQuarter, 1);
        sViewIds.put(R.id.guidelineCenterVertical, 2);
        sViewIds.put(R.id.guidelineRightAreaCenterVertical, 3);
        sViewIds.put(R.id.guidelineRowSplit1, 4);
        sViewIds.put(R.id.guidelineRowSplit2, 5);
        sViewIds.put(R.id.microViewRoomOwner, 6);
        sViewIds.put(R.id.bossMicroView, 7);
        sViewIds.put(R.id.msAdminMicroView, 8);
        sViewIds.put(R.id.microView2, 9);
        sViewIds.put(R.id.microView3, 10);
        sViewIds.put(R.id.microView4, 11);
        sViewIds.put(R.id.microView5, 12);
        sViewIds.put(R.id.microView6, 13);
    }

    public RoomMicroLinkMsBinding(final View view) {
        this(view, mapBindings(null, view, 14, null, RoomMicroLinkMsBinding.sViewIds));
    }

    private RoomMicroLinkMsBinding(final View view, final Object[] array) {
        // The superclass takes the views in a different order from their slots: boss 7, seats 9 to
        // 13, then owner 6 as a normal seat view, then admin 8.
        super(view, (LinkMSBossMicroView) array[7], (LinkMSNormalItemMicroView) array[9],
                (LinkMSNormalItemMicroView) array[10], (LinkMSNormalItemMicroView) array[11],
                (LinkMSNormalItemMicroView) array[12], (LinkMSNormalItemMicroView) array[13],
                (LinkMSNormalItemMicroView) array[6], (LinkMSAdminMicroView) array[8]);
        // Has all bits set until invalidateAll narrows it to 1. Either way, hasPendingBindings
        // stays true until executeBindings runs.
        this.mDirtyFlags = -1L;
        final ConstraintLayout constraintLayout = (ConstraintLayout) array[0];
        constraintLayout.setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }


    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observable fields are bound, so a field change is never handled.
        return false;
    }

    @Override
    public final boolean setVariable(final int n, final Object o) {
        // Any variable is reported as set, though nothing is stored.
        return true;
    }
}
