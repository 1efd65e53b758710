/*
 * Binds a microphone seat list item: the constructor maps its views into a 19-slot array, passes
 * them by slot to the base class, clears the root's tag and marks the binding dirty. The single
 * dirtyFlags field is the only state, since no variables are bound. invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.caltevio.mobile.R;
import com.caltevio.mobile.view.MicroWaveView;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.erban.libcommon.widget.CenteredDrawableTextView;

public final class MicItemBinding extends ListItemMicroBinding {
    /**
     * Slots 1 to 18 come from this table, and slot 0 is the root LinearLayout. The count of 19
     * passed below must stay one above the largest slot.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        VIEW_IDS.put(R.id.micro_layout, 1);
        VIEW_IDS.put(R.id.wave_view, 2);
        VIEW_IDS.put(R.id.avatar, 3);
        VIEW_IDS.put(R.id.iv_mic_gender, 4);
        VIEW_IDS.put(R.id.tv_mic_position, 5);
        VIEW_IDS.put(R.id.iv_headwear, 6);
        VIEW_IDS.put(R.id.svga_wear, 7);
        VIEW_IDS.put(R.id.up_image, 8);
        VIEW_IDS.put(R.id.lock_image, 9);
        VIEW_IDS.put(R.id.iv_custom_bg, 10);
        VIEW_IDS.put(R.id.mute_image, 11);
        VIEW_IDS.put(R.id.iv_noble_frame, 12);
        VIEW_IDS.put(R.id.iv_face_frame, 13);
        VIEW_IDS.put(R.id.tv_game_score, 14);
        VIEW_IDS.put(R.id.iv_room_manager, 15);
        VIEW_IDS.put(R.id.iv_sf, 16);
        VIEW_IDS.put(R.id.nick, 17);
        VIEW_IDS.put(R.id.charm_tv, 18);
    }

    public MicItemBinding(View view) {
        this(view, BaseViewDataBinding.mapBindings(null, view, 19, null, VIEW_IDS));
    }

    private MicItemBinding(View view, Object[] components) {
        // The base class takes the views in its own parameter order, so slots are picked out of
        // sequence, starting with the avatar at 3 and the charm text at 18. Slot 1, micro_layout,
        // is mapped but not handed on.
        super(view,
                (AppCompatImageView) components[3],
                (CenteredDrawableTextView) components[18],
                (AppCompatImageView) components[10],
                (AppCompatImageView) components[13],
                (AppCompatImageView) components[6],
                (AppCompatImageView) components[4],
                (AppCompatImageView) components[12],
                (ImageView) components[15],
                (ImageView) components[16],
                (AppCompatImageView) components[9],
                (AppCompatImageView) components[11],
                (AppCompatTextView) components[17],
                (SVGAImageView) components[7],
                (AppCompatTextView) components[14],
                (AppCompatTextView) components[5],
                (AppCompatImageView) components[8],
                (MicroWaveView) components[2]);
        ((LinearLayout) components[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Both the initial -1 and the 1 set by invalidateAll count as pending; only
            // executeBindings returns the flag to 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
