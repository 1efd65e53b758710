/*
 * Data binding for the room lian micro layout that maps 24 views from the root views and passes
 * them, typed, to the base class. Views in slots 12 to 23 are found through the id table below.
 * The views in slots 0 to 11 have their tags cleared in the constructor. The layout has no
 * variables or observed fields. dirtyFlags is set when the binding is created, reported by
 * hasPendingBindings and cleared by executeBindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class RoomLianMicroBinding extends RoomLianMicroBindingBase {

    /**
     * Maps layout view ids to fixed slots 12 to 23 in the bindings array built by mapBindings.
     */
    public static final SparseIntArray viewIndexes;
    public long dirtyFlags;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.svga_room_lian_micro, 12);
        viewIndexes.put(R.id.iv_room_lian_micro, 13);
        viewIndexes.put(R.id.iv_room_lian_micro_new, 14);
        viewIndexes.put(R.id.ll_room_lian_micro_price_style_b, 15);
        viewIndexes.put(R.id.iv_room_lian_micro_phone_style_b, 16);
        viewIndexes.put(R.id.iv_room_lian_micro_diamond_style_b, 17);
        viewIndexes.put(R.id.tv_room_lian_micro_price_style_b, 18);
        viewIndexes.put(R.id.iv_room_lian_micro_free_style_b, 19);
        viewIndexes.put(R.id.iv_room_lian_micro_tag, 20);
        viewIndexes.put(R.id.svga_room_lian_micro_tag, 21);
        viewIndexes.put(R.id.tv_lian_mic_num, 22);
        viewIndexes.put(R.id.iv_room_msg_mark, 23);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and ignores the value, since executeBindings binds nothing.
        return true;
    }


    public RoomLianMicroBinding(View[] roots) {
        // 24 slots, because the highest slot in viewIndexes (23) plus one gives the array length.
        this(roots, BaseViewDataBinding.mapBindings(null, roots, 24, null, viewIndexes));
    }

    // The bound views are looked up once and handed to the base constructor
    private RoomLianMicroBinding(View[] roots, Object[] bindings) {
        super(roots[0],
                (SVGAImageView) bindings[5],
                (AppCompatImageView) bindings[0],
                (AppCompatImageView) bindings[10],
                (AppCompatImageView) bindings[4],
                (AppCompatImageView) bindings[1],
                (AppCompatImageView) bindings[6],
                (AppCompatImageView) bindings[13],
                (AppCompatImageView) bindings[19],
                (AppCompatImageView) bindings[16],
                (AppCompatImageView) bindings[20],
                (AppCompatImageView) bindings[23],
                (AppCompatImageView) bindings[2],
                (LinearLayout) bindings[15],
                (RelativeLayout) bindings[9],
                (RelativeLayout) bindings[7],
                (FrameLayout) bindings[8],
                (RelativeLayout) bindings[11],
                (SVGAImageView) bindings[12],
                (SVGAImageView) bindings[21],
                (DrawableTextView) bindings[22],
                (AppCompatTextView) bindings[18],
                (View) bindings[3]);
        // Every bit is marked dirty here, until invalidateAll below resets the flags to 1 and
        // schedules a rebind.
        this.dirtyFlags = 0xffffffffffffffffL;
        this.boundSvga5.setTag(null);
        this.boundImage0.setTag(null);
        this.boundImage10.setTag(null);
        this.boundImage4.setTag(null);
        this.boundImage1.setTag(null);
        this.boundImage6.setTag(null);
        this.boundImage2.setTag(null);
        this.boundLayout9.setTag(null);
        this.boundLayout7.setTag(null);
        this.boundFrame8.setTag(null);
        this.boundLayout11.setTag(null);
        this.boundView3.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // Any nonzero value means a rebind is pending, and hasPendingBindings tests
                    // only for nonzero.
                    dirtyFlags = 0x1l;
        }
        requestRebind();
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The binding work is empty, so running it only clears the pending state that
            // invalidateAll set.
            this.dirtyFlags = 0;
        }
    }
}
