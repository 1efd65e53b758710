/*
 * Concrete binding for list_item_micro, built from a single root view. mapBindings fills nineteen
 * slots: slot 0 is the root LinearLayout, and slots 1 to 18 are found through viewIdMap by id. The
 * private constructor casts each slot to the parent's field types, keeps the root privately,
 * clears the root's tag, tags it with this binding and queues a first rebind. No variables or
 * observables are declared, so a rebind only resets dirtyFlags.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;
import com.caltevio.mobile.view.MicroWaveView;
import com.opensource.svgaplayer.SVGAImageView;

public class ListItemMicroBindingImpl extends ListItemMicroBinding {
    /**
     * Id-to-slot map for every named view. For example, R.id.nick goes to slot 17, which the
     * private constructor casts to AppCompatTextView and passes as nick. Slot 0 is left out
     * because it is the root.
     */
    private static final SparseIntArray viewIdMap;
    /**
     * Pending-rebind flag, guarded by this object's lock.
     */
    private long dirtyFlags;

    /**
     * Root of the item, held here because the parent declares no field for it.
     */
    @NonNull
    private final LinearLayout mboundView0;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.micro_layout, 1);
        viewIdMap.put(R.id.wave_view, 2);
        viewIdMap.put(R.id.avatar, 3);
        viewIdMap.put(R.id.iv_mic_gender, 4);
        viewIdMap.put(R.id.tv_mic_position, 5);
        viewIdMap.put(R.id.iv_headwear, 6);
        viewIdMap.put(R.id.svga_wear, 7);
        viewIdMap.put(R.id.up_image, 8);
        viewIdMap.put(R.id.lock_image, 9);
        viewIdMap.put(R.id.iv_custom_bg, 10);
        viewIdMap.put(R.id.mute_image, 11);
        viewIdMap.put(R.id.iv_noble_frame, 12);
        viewIdMap.put(R.id.iv_face_frame, 13);
        viewIdMap.put(R.id.tv_game_score, 14);
        viewIdMap.put(R.id.iv_room_manager, 15);
        viewIdMap.put(R.id.iv_sf, 16);
        viewIdMap.put(R.id.nick, 17);
        viewIdMap.put(R.id.charm_tv, 18);
    }

    public ListItemMicroBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Nineteen slots cover the root plus the eighteen mapped ids, 0 to 18. Any new entry in
        // viewIdMap needs a slot index below this count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, viewIdMap));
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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object data) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    private ListItemMicroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, not slot order. avatar reads slot 3, charmTv
        // slot 18 and microLayout slot 1, so each index must match the id mapping above.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[3], (DrawableTextView) bindings[18], (AppCompatImageView) bindings[10], (AppCompatImageView) bindings[13], (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[12], (ImageView) bindings[15], (ImageView) bindings[16], (AppCompatImageView) bindings[9], (FrameLayout) bindings[1], (AppCompatImageView) bindings[11], (AppCompatTextView) bindings[17], (SVGAImageView) bindings[7], (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[5], (AppCompatImageView) bindings[8], (MicroWaveView) bindings[2]);
        // All bits are set until invalidateAll below replaces the value with 1; both count as
        // pending.
        this.dirtyFlags = -1;
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root is cleared; the id-mapped views keep whatever tag they had.
        this.mboundView0.setTag(null);
        // Records this binding on the root so a later bind call on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }
}
