/*
 * Binding for a ten-view layout that has no variables. The public constructor maps the root views
 * into ten slots, and the private one casts each slot to its view type, clears the tags and marks
 * everything dirty. executeBindings has nothing to bind and only clears mDirtyFlags, so the
 * pending state only records whether a rebind was requested.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerix.androidx.widget.DrawableTextView;

public final class MicroModelSwitchBindingImpl extends AudioRoomMasterRankViewBinding {
    public long mDirtyFlags;

    public MicroModelSwitchBindingImpl(View[] viewArr) {
        this(viewArr, BaseViewDataBinding.mapBindings(null, viewArr, 10, null, null));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are set nonzero before requestRebind, so hasPendingBindings reports true
            // until executeBindings runs.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Every variable id gets true, and nothing is stored.
        return true;
    }

    private MicroModelSwitchBindingImpl(View[] viewArr, Object[] objArr) {
        // The casts must follow the superclass constructor's parameter order, and each of slots 0
        // to 9 is used exactly once.
        super(viewArr[0], (DrawableTextView) objArr[1], (Group) objArr[0], (Group) objArr[4], (AppCompatImageView) objArr[2], (AppCompatImageView) objArr[9], (AppCompatImageView) objArr[7], (AppCompatImageView) objArr[6], (RecyclerView) objArr[5], (AppCompatTextView) objArr[3], (AppCompatTextView) objArr[8]);
        this.mDirtyFlags = -1L;
        this.actionText.setTag(null);
        this.audioHeroSets.setTag(null);
        this.audioMasterContainer.setTag(null);
        this.bgAudioMasters.setTag(null);
        this.headWear1.setTag(null);
        this.headWear2.setTag(null);
        this.headWear3.setTag(null);
        this.liveMasterAudioRoomMasterRecyclerView.setTag(null);
        this.nickName.setTag(null);
        this.pkNum.setTag(null);
        setRootTag(viewArr);
        invalidateAll();
    }
}
