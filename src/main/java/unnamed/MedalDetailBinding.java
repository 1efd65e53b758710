/*
 * Data-binding class for the medal detail layout: a static table maps view IDs to slots in a
 * 12-slot bindings array, and the constructor fills that array from the root view and passes the
 * typed views to the base class. The dirty-flag methods track whether a rebind is pending. No
 * variables are bound, so executeBindings only clears the flags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class MedalDetailBinding extends MedalDetailBindingBase {
    /**
     * Keys are view IDs and values are slots in the bindings array. Slot 0 is not listed here; the
     * constructor reads it as the root layout, so the array needs 12 slots for indices 0 to 11.
     */
    public static final SparseIntArray viewIdMap;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.tvMedalDetailName, 1);
        sparseIntArray.put(R.id.tvMedalDetailGetStyle, 2);
        sparseIntArray.put(R.id.tvMedalDetailValidateTime, 3);
        sparseIntArray.put(R.id.cl_bottom, 4);
        sparseIntArray.put(R.id.medal_pro, 5);
        sparseIntArray.put(R.id.tv_1, 6);
        sparseIntArray.put(R.id.tv_2, 7);
        sparseIntArray.put(R.id.tv_3, 8);
        sparseIntArray.put(R.id.rv_bade, 9);
        sparseIntArray.put(R.id.vMedalMask, 10);
        sparseIntArray.put(R.id.sv_medal, 11);
    }

    public MedalDetailBinding(View view) {
        this(view, MappedInterval.mapBindings(null, view, 12, null, viewIdMap));
    }

    private MedalDetailBinding(View view, Object[] bindings) {
        super(view, (ConstraintLayout) bindings[0], (ProgressBar) bindings[5], (RecyclerView) bindings[9],
                (SVGAImageView) bindings[11], (TextView) bindings[6], (TextView) bindings[7],
                (TextView) bindings[8], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[3]);
        ConstraintLayout bottomLayout = (ConstraintLayout) bindings[4];
        ConstraintLayout root = (ConstraintLayout) bindings[0];
        ProgressBar progressBar = (ProgressBar) bindings[5];
        RecyclerView badgeList = (RecyclerView) bindings[9];
        SVGAImageView medalSvga = (SVGAImageView) bindings[11];
        TextView firstText = (TextView) bindings[6];
        TextView secondText = (TextView) bindings[7];
        TextView thirdText = (TextView) bindings[8];
        TextView getStyleText = (TextView) bindings[2];
        TextView nameText = (TextView) bindings[1];
        TextView validateTimeText = (TextView) bindings[3];
        View maskView = (View) bindings[10];
        // -1 sets every flag bit, but invalidateAll then resets it to 1 and requests a rebind, so
        // hasPendingBindings reports true until executeBindings runs.
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Every read and write of mDirtyFlags locks this instance, so a clear here and a set in
        // invalidateAll cannot interleave.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    /**
     * Returns true for any variable id, and onFieldChange reports no change for any field; the
     * layout binds no variables.
     */
    @Override
    public final boolean setVariable(int i, Object obj) {
        return true;
    }
}
