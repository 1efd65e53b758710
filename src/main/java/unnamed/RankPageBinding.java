/*
 * Data binding for the audio-room master rank dialog layout. A static map assigns 22 view ids to
 * slots 1 to 22, and the constructor resolves them from the root view and passes thirteen of them
 * to the DialogAudioRoomMasterRankBinding superclass. Since there are no variables, a single dirty
 * flag stands in for binding logic.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RankPageBinding extends DialogAudioRoomMasterRankBinding {
    /**
     * Keys are view ids and values are indexes into the bindings array; slot 0 is left for the
     * root.
     */
    public static final SparseIntArray viewIndexMap;
    /**
     * Non-zero means a rebind is pending: -1 at creation, 1 after invalidateAll, 0 once
     * executeBindings has run.
     */
    public long dirtyFlags = -1;

    @Override
    public final boolean onFieldChange(int index, Object obj, int i) {
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexMap = sparseIntArray;
        sparseIntArray.put(R.id.ivRankBackground, 1);
        viewIndexMap.put(R.id.tvRankTitle, 2);
        viewIndexMap.put(R.id.ivRankRule, 3);
        viewIndexMap.put(R.id.tvRankTime, 4);
        viewIndexMap.put(R.id.dtvRankCountryBack, 5);
        viewIndexMap.put(R.id.ivRankCountry, 6);
        viewIndexMap.put(R.id.rvRankCountryList, 7);
        viewIndexMap.put(R.id.dtvLastRankBack, 8);
        viewIndexMap.put(R.id.mtvLastRankTitle, 9);
        viewIndexMap.put(R.id.rvLastRankList, 10);
        viewIndexMap.put(R.id.status_layout, 11);
        viewIndexMap.put(R.id.srlRankList, 12);
        viewIndexMap.put(R.id.rvMasterRank, 13);
        viewIndexMap.put(R.id.dtvMasterRankBack, 14);
        viewIndexMap.put(R.id.tvMasterRankPosition, 15);
        viewIndexMap.put(R.id.ivMasterRankAvatarBack, 16);
        viewIndexMap.put(R.id.ivMasterRankAvatar, 17);
        viewIndexMap.put(R.id.tvMasterRankNick, 18);
        viewIndexMap.put(R.id.ivMaterRankCountry, 19);
        viewIndexMap.put(R.id.dtvMasterRankDistance, 20);
        viewIndexMap.put(R.id.tvMasterRankHot, 21);
        viewIndexMap.put(R.id.dtvMasterRankSupportNum, 22);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    public RankPageBinding(View view) {
        // 23 is one more than the highest mapped index, 22.
        this(view, mapBindings(null, view, 23, null, viewIndexMap));
    }

    private RankPageBinding(View view, Object[] bindings) {
        // Each argument is a cast of the slot for its id, e.g. R.id.tvRankTime maps to 4 and
        // reaches the superclass as bindings[4], a DrawableTextView; a slot holding another view
        // type would fail the cast here.
        super(view, (AppCompatTextView) bindings[20], (DrawableTextView) bindings[22], (AppCompatImageView) bindings[17], (AppCompatImageView) bindings[16], (AppCompatImageView) bindings[19], (AppCompatImageView) bindings[3], (RecyclerView) bindings[10], (RecyclerView) bindings[13], (SmartRefreshLayout) bindings[12], (AppCompatTextView) bindings[21], (AppCompatTextView) bindings[18], (AppCompatTextView) bindings[15], (DrawableTextView) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding, then invalidateAll schedules the first pass through
        // requestRebind.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        return true;
    }
}
