/*
 * Builds the binding for the effects dialog by finding its views once and handing them to the
 * abstract base. The public constructor runs mapBindings over the root with a 17-slot array. The
 * private constructor casts each slot to its view type, passes the views on, clears the root's
 * tag, stores this binding on the root and requests a first rebind. The dirty flag is the only
 * mutable state, and it is read and written under the object's lock.
 */
package com.pelridor.erban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.widget.faceu.FaceuCheckBox;

public class DialogLiveRoomFaceunityBindingImpl extends DialogLiveRoomFaceunityBinding {

    /**
     * Maps the view ids to array slots 1 to 16; slot 0 is the root ConstraintLayout, which is why
     * 17 slots are needed.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sticker_tv, 1);
        sViewsWithIds.put(R.id.sticker_iv, 2);
        sViewsWithIds.put(R.id.beauty_tv, 3);
        sViewsWithIds.put(R.id.beauty_iv, 4);
        sViewsWithIds.put(R.id.filter_tv, 5);
        sViewsWithIds.put(R.id.filter_iv, 6);
        sViewsWithIds.put(R.id.space_bar, 7);
        sViewsWithIds.put(R.id.group_beauty, 8);
        sViewsWithIds.put(R.id.beauty_bar_value_tv, 9);
        sViewsWithIds.put(R.id.beauty_seek_bar, 10);
        sViewsWithIds.put(R.id.beauty_skin_fcb, 11);
        sViewsWithIds.put(R.id.beauty_buffing_fcb, 12);
        sViewsWithIds.put(R.id.beauty_face_lift_fcb, 13);
        sViewsWithIds.put(R.id.beauty_big_eyes_fcb, 14);
        sViewsWithIds.put(R.id.filter_rv, 15);
        sViewsWithIds.put(R.id.sticker_rv, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogLiveRoomFaceunityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private DialogLiveRoomFaceunityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not slot order. The first
        // argument is slot 9, beauty_bar_value_tv, for beautyBarValueTv, and the last is slot 1,
        // sticker_tv. A local field count of 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (FaceuCheckBox) bindings[14]
            , (FaceuCheckBox) bindings[12]
            , (FaceuCheckBox) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[10]
            , (FaceuCheckBox) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (android.widget.Space) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag so that the first rebind pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, and it replaces the all-bits-set start value;
                // requestRebind then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a pass only clears the flag; after that,
        // hasPendingBindings reports false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
