/*
 * Data binding with no variables for the gift countdown layout. The constructor maps the tree into
 * an eight-slot array, passes the typed children to the base class, and marks itself dirty so a
 * rebind is requested. executeBindings() only clears the dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.caltevio.mobile.R;
import com.tencent.qgame.animplayer.AnimView;
import com.pelridor.erban.libcommon.widget.MultiTextView;

public final class GiftCountdownBinding extends GiftCountdownBaseBinding {

    /**
     * Maps view ids to their slots in the bindings array. Slot 0 is the root, so these ids fill
     * slots 1 to 7 and the size passed to mapBindings is 8.
     */
    public static final SparseIntArray
            sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(
                R.id.vDim, 1);
        sViewsWithIds.put(
                R.id.ivBg, 2);
        sViewsWithIds.put(
                R.id.topGuideLine, 3);
        sViewsWithIds.put(
                R.id.bottomGuideLine, 4);
        sViewsWithIds.put(
                R.id.ivTop, 5);
        sViewsWithIds.put(
                R.id.tvCountdown, 6);
        sViewsWithIds.put(
                R.id.vapView, 7);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll() sets it to 1. Any non-zero
     * value means bindings are pending, and all access is synchronized on this.
     */
    public long mDirtyFlags = -1L;

    public GiftCountdownBinding(@NonNull View root) {
        this(
                root,
                BaseViewDataBinding.mapBindings(
                        null, root, 8, null, sViewsWithIds));
    }

    private GiftCountdownBinding(
            View root, Object[] bindings) {
        // Slots 3 and 4 (the two guide lines) are mapped but not passed to the base class.
        super(root, (AppCompatImageView) bindings[2],

                (AppCompatImageView) bindings[5],

                (MultiTextView) bindings[6],

                (View) bindings[1],

                (AnimView) bindings[7]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Accepts any variable id and reports it as set without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

}
