/*
 * Concrete binding whose views come from a 12-slot mapBindings array. The static viewIdMap puts
 * five child ids at slots 7 to 11, and the remaining slots are filled by mapBindings. The slots
 * are then cast and passed to WidgetVideoBottomBinding in its constructor order. The binding has
 * no variables; dirtyFlags only marks whether a rebind is pending.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class RoomLianMicBinding extends WidgetVideoBottomBinding {
    /**
     * Maps a view id to its slot in the bindings array. For example, R.id.tv_lian_mic_num goes to
     * slot 9, which the constructor casts to DrawableTextView.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * Starts at -1, which hasPendingBindings treats as pending until executeBindings writes 0.
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.iv_room_lian_micro, 7);
        viewIdMap.put(R.id.svga_room_lian_micro, 8);
        viewIdMap.put(R.id.tv_lian_mic_num, 9);
        viewIdMap.put(R.id.iv_room_lian_micro_new, 10);
        viewIdMap.put(R.id.iv_room_msg_mark, 11);
    }

    public RoomLianMicBinding(View[] viewArr) {
        // 12 is the array size, so it must stay greater than 11, the highest slot in viewIdMap.
        this(viewArr, BaseViewDataBinding.mapBindings(null, viewArr, 12, null, viewIdMap));
    }

    private RoomLianMicBinding(View[] viewArr, Object[] mapBindings) {
        super(viewArr[0], (SVGAImageView) mapBindings[1], (AppCompatImageView) mapBindings[5],
                (AppCompatImageView) mapBindings[6], (AppCompatImageView) mapBindings[2],
                (AppCompatImageView) mapBindings[7], (AppCompatImageView) mapBindings[0],
                (AppCompatImageView) mapBindings[11], (RelativeLayout) mapBindings[3], (FrameLayout) mapBindings[4],
                (SVGAImageView) mapBindings[8], (DrawableTextView) mapBindings[9]);
        AppCompatImageView iv_room_lian_micro_new = (AppCompatImageView) mapBindings[10];
        this.svgaCarePlay.setTag(null);
        this.ivAvatar.setTag(null);
        this.ivHeadwear.setTag(null);
        this.ivLevel.setTag(null);
        this.ivRoot.setTag(null);
        this.rlContainer.setTag(null);
        this.flContainer.setTag(null);
        // Child tags are cleared first, then the root tag is set, and only then is the binding
        // marked dirty.
        setRootTag(viewArr);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value, the initial -1 as well as 1, counts as a pending rebind.
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        // Setting the flag is locked, but requestRebind runs outside the lock.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Returns true for any variable id and keeps nothing.
        return true;
    }
}
