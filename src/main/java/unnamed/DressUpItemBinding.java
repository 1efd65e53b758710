/*
 * Data-binding implementation over a layout with several root views. The constructor maps ten
 * views without an id table and passes them to LayoutWidgetMusicPlayerBinding: a cover, five
 * control icons, name and time texts, a background view and a volume seek bar. It clears each
 * mapped view's tag, tags the roots, and queues a first rebind through invalidateAll. No variables
 * or observable fields are bound, so mDirtyFlags only records whether a rebind is pending.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import com.qualerix.androidx.widget.DrawableTextView;

public final class DressUpItemBinding extends LayoutWidgetMusicPlayerBinding {
    public long mDirtyFlags;

    public DressUpItemBinding(View[] viewArr) {
        // Ten slots, one for each view handed to the base constructor; no id table is given.
        this(viewArr, BaseViewDataBinding.mapBindings(null, viewArr, 10, null, null));
    }

    private DressUpItemBinding(View[] viewArr, Object[] mapBindings) {
        // Slots do not follow argument order: slot 9 is the first image view and slot 0 the
        // background view.
        super(viewArr[0], (AppCompatImageView) mapBindings[9], (AppCompatImageView) mapBindings[3], (AppCompatImageView) mapBindings[7], (AppCompatImageView) mapBindings[6], (AppCompatImageView) mapBindings[5], (AppCompatImageView) mapBindings[4], (DrawableTextView) mapBindings[1], (AppCompatTextView) mapBindings[2], (View) mapBindings[0], (AppCompatSeekBar) mapBindings[8]);
        // -1 marks everything dirty until the first executeBindings clears it.
        this.mDirtyFlags = -1L;
        ivCover.setTag(null);
        ivClose.setTag(null);
        ivList.setTag(null);
        ivNext.setTag(null);
        ivPlay.setTag(null);
        ivPrevious.setTag(null);
        tvMusicName.setTag(null);
        tvMusicTime.setTag(null);
        viewBackground.setTag(null);
        sbVolume.setTag(null);
        // The whole root array is tagged, because this binding has more than one root view.
        super.setRootTag(viewArr);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change triggers a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id while storing nothing.
        return true;
    }
}
