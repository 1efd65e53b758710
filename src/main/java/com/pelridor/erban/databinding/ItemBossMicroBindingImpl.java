/*
 * Fills a binding for a RelativeLayout root holding twelve views found by id. It has no variables
 * and no observed fields. The constructor walks the tree once to fill thirteen slots and passes
 * the twelve non-root ones to the superclass in its parameter order. It then tags the root and
 * schedules a rebind. Only mDirtyFlags holds state; invalidateAll sets it to 1 and executeBindings
 * clears it, both under the object's lock.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.caltevio.mobile.R;

public class ItemBossMicroBindingImpl extends ItemBossMicroBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve ids take slots 1 to 12 and the root slot 0; each id must be present in the
        // layout, or its slot stays null and the matching field is null.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.micro_layout, 1);
        sViewsWithIds.put(R.id.wave_view, 2);
        sViewsWithIds.put(R.id.avatar, 3);
        sViewsWithIds.put(R.id.iv_headwear, 4);
        sViewsWithIds.put(R.id.svga_wear, 5);
        sViewsWithIds.put(R.id.up_image, 6);
        sViewsWithIds.put(R.id.lock_image, 7);
        sViewsWithIds.put(R.id.mute_image, 8);
        sViewsWithIds.put(R.id.iv_noble_frame, 9);
        sViewsWithIds.put(R.id.iv_face_frame, 10);
        sViewsWithIds.put(R.id.tv_state, 11);
        sViewsWithIds.put(R.id.nick, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // non-zero while a rebind is pending
    private long mDirtyFlags = -1L;

    public ItemBossMicroBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 must stay one more than the largest slot in sViewsWithIds; a smaller count leaves no
        // room for slot 12 (nick), and writing it would overflow the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private ItemBossMicroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters, not slot order: avatarImage is slot 3 from
        // R.id.avatar, faceFrameImage slot 10, and waveView, last, is slot 2.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[5]
            , (com.qualerix.androidx.widget.DrawableTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.caltevio.mobile.view.MicroWaveView) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag after mapping; setRootTag then stores this binding on root
        // for later lookups.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Moves the flag from -1 to 1 and asks for the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with the clear in executeBindings on another
        // thread.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, including the -1 set before the constructor
            // runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variables are declared; the value is not kept and true is returned for any id.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no change here ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views; the rebind only resets the flag so
            // hasPendingBindings becomes false.
            mDirtyFlags = 0;
        }
    }
}
