/*
 * Data binding of the audio room rank panel. The constructor maps nine slots from the root and
 * passes the eight child views to the base class in that class's parameter order. There are no
 * variables: the dirty flag is set by invalidateAll and cleared by executeBindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;

/**
 * The concrete rank panel binding of view_office_audio_room_rank; it has no variables and keeps
 * only a dirty flag.
 */
public final class ViewOfficeAudioRoomRankBinding extends OfficeAudioRoomRankBinding {
    /**
     * Maps each child view's ID to its slot. Slot 0 is left for the tagged root LinearLayout, so
     * the table runs from 1 to 8 and the slot count is 9.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        VIEW_IDS.put(R.id.ll_tab, 1);
        VIEW_IDS.put(R.id.iv_charm_tab, 2);
        VIEW_IDS.put(R.id.iv_wealth_tab, 3);
        VIEW_IDS.put(R.id.iv_on_mic_filter, 4);
        VIEW_IDS.put(R.id.iv_fold, 5);
        VIEW_IDS.put(R.id.fl_content, 6);
        VIEW_IDS.put(R.id.rv_rank, 7);
        VIEW_IDS.put(R.id.empty_view, 8);
    }

    public ViewOfficeAudioRoomRankBinding(View view) {
        this(view, BaseViewDataBinding.mapBindings(null, view, 9, null, VIEW_IDS));
    }

    private ViewOfficeAudioRoomRankBinding(View view, Object[] components) {
        // Slot order and argument order differ: the charm and wealth tabs (slots 2 and 3) are
        // passed before the tab row (slot 1).
        super(view, (ImageView) components[2], (ImageView) components[3], (LinearLayout) components[1], (ImageView) components[4],
                (ImageView) components[5], (FrameLayout) components[6], (RecyclerView) components[7], (View) components[8]);
        ((LinearLayout) components[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public static OfficeAudioRoomRankBinding bind(View view) {
        // Returns the base type, so callers work with the abstract binding's fields.
        return (OfficeAudioRoomRankBinding) BaseViewDataBinding.bind(null, view, R.layout.view_office_audio_room_rank);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
