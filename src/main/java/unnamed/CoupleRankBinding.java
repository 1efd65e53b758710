/*
 * Concrete data binding for the couple rank layout. It finds the layout's views once through
 * mapBindings, hands ten of them to the CoupleRankLayoutBinding superclass and marks itself dirty.
 * No binding variables are stored, so the dirty-flag methods only record whether a bind is still
 * pending, and executeBindings has nothing to copy into the views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.view.RecycledSVGAImageView;
import com.pelridor.erban.libcommon.widget.image.RecycledShapeableImageView;

public final class CoupleRankBinding extends CoupleRankLayoutBinding {
    /**
     * Maps each view id to its slot in the bindings array. Slots 1 to 19 are taken here and slot 0
     * is the root, which is why mapBindings is asked for 20 entries.
     */
    public static final SparseIntArray viewIds;
    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll runs;
     * 0 means up to date.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_bg, 1);
        sparseIntArray.put(R.id.tv_title, 2);
        sparseIntArray.put(R.id.tv_rank, 3);
        sparseIntArray.put(R.id.iv_cp_bg, 4);
        sparseIntArray.put(R.id.gl_bar_av1, 5);
        sparseIntArray.put(R.id.gl_bar_av2, 6);
        sparseIntArray.put(R.id.iv_owner_avatar, 7);
        sparseIntArray.put(R.id.iv_couple_avatar, 8);
        sparseIntArray.put(R.id.iv_medal, 9);
        sparseIntArray.put(R.id.tv_days, 10);
        sparseIntArray.put(R.id.iv_owner_headwear, 11);
        sparseIntArray.put(R.id.tv_owner_nick, 12);
        sparseIntArray.put(R.id.iv_couple_headwear, 13);
        sparseIntArray.put(R.id.tv_couple_nick, 14);
        sparseIntArray.put(R.id.rv_bg, 15);
        sparseIntArray.put(R.id.rv_privilege, 16);
        sparseIntArray.put(R.id.tvHowToCP, 17);
        sparseIntArray.put(R.id.tvHowToCPDesc, 18);
        sparseIntArray.put(R.id.ivHowToCPPic, 19);
    }

    public CoupleRankBinding(View view) {
        // Looks up every mapped view under the root in a single pass and passes the filled array
        // to the private constructor.
        this(view, BaseViewDataBinding.mapBindings(null, view, 20, null, viewIds));
    }

    private CoupleRankBinding(View view, Object[] mapBindings) {
        // Superclass arguments are picked by slot from the table above; for example, slot 8 is
        // iv_couple_avatar and slot 3 is tv_rank.
        super(view, (AppCompatImageView) mapBindings[8], (RecycledSVGAImageView) mapBindings[13], (RecycledSVGAImageView) mapBindings[9], (AppCompatImageView) mapBindings[7], (RecycledSVGAImageView) mapBindings[11], (RecyclerView) mapBindings[16], (AppCompatTextView) mapBindings[14], (TextView) mapBindings[10], (AppCompatTextView) mapBindings[12], (TextView) mapBindings[3]);
        Guideline barGuideline1 = (Guideline) mapBindings[5];
        Guideline barGuideline2 = (Guideline) mapBindings[6];
        AppCompatImageView background = (AppCompatImageView) mapBindings[1];
        AppCompatImageView coupleAvatar = (AppCompatImageView) mapBindings[8];
        RecycledSVGAImageView coupleHeadwear = (RecycledSVGAImageView) mapBindings[13];
        RecycledShapeableImageView coupleBackground = (RecycledShapeableImageView) mapBindings[4];
        AppCompatImageView howToCpPic = (AppCompatImageView) mapBindings[19];
        RecycledSVGAImageView medal = (RecycledSVGAImageView) mapBindings[9];
        AppCompatImageView ownerAvatar = (AppCompatImageView) mapBindings[7];
        RecycledSVGAImageView ownerHeadwear = (RecycledSVGAImageView) mapBindings[11];
        AppCompatImageView privilegeBackground = (AppCompatImageView) mapBindings[15];
        RecyclerView privilegeList = (RecyclerView) mapBindings[16];
        AppCompatTextView coupleNick = (AppCompatTextView) mapBindings[14];
        TextView daysText = (TextView) mapBindings[10];
        AppCompatTextView howToCpTitle = (AppCompatTextView) mapBindings[17];
        AppCompatTextView howToCpDesc = (AppCompatTextView) mapBindings[18];
        AppCompatTextView ownerNick = (AppCompatTextView) mapBindings[12];
        TextView rankText = (TextView) mapBindings[3];
        AppCompatImageView titleView = (AppCompatImageView) mapBindings[2];
        ((FrameLayout) mapBindings[0]).setTag(null);
        setRootTag(view);
        // Sets the dirty flag and requests a rebind, so the first bind happens on the next pass.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No stored variables need writing into the views, so binding only clears the flags.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero flag value counts as pending, including the initial -1.
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets a single dirty bit; requestRebind is called after the lock has been released.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Every variable id is accepted and its value is not stored.
        return true;
    }
}
