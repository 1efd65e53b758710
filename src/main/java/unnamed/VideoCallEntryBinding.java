/*
 * Binds the views of a video call entry layout: the constructor maps the layout into a 16-slot
 * array, casts each slot to a typed view for the superclass, clears their tags and forces a first
 * rebind. dirtyFlags, guarded by synchronized(this), is set to -1 and then 1 by the invalidateAll
 * call the constructor makes, and is cleared to 0 when executeBindings starts; hasPendingBindings
 * reports whether it is non-zero. There are no variables or observed fields, so setVariable
 * accepts anything and onFieldChange never reports a change.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public final class VideoCallEntryBinding extends ViewDataBindingBase {
    /**
     * Gives three view ids fixed slots in the mapped array: 3 for room_owner_out_view, 14 for
     * dtvMultiCallEnter and 15 for dtvOneCallEnter, matching the casts in the constructor.
     */
    public static final SparseIntArray viewIdToTagMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToTagMap = sparseIntArray;
        sparseIntArray.put(R.id.room_owner_out_view, 3);
        sparseIntArray.put(R.id.dtvMultiCallEnter, 14);
        sparseIntArray.put(R.id.dtvOneCallEnter, 15);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Cleared first, so hasPendingBindings already reports false while the included
            // binding executes.
            this.dirtyFlags = 0L;
        }
        BaseViewDataBinding binding = (BaseViewDataBinding) this.roomOwnerOutView.binding;
        // roomOwnerOutView's binding may be null; then nothing is executed.
        if (binding != null) {
            BaseViewDataBinding.executeBindingsOn(binding);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return true;
    }

    public VideoCallEntryBinding(View[] views) {
        // 16 is the slot count and must stay above the highest index read, which is 15.
        this(views, BaseViewDataBinding.mapBindings(null, views, 16, null, viewIdToTagMap));
    }

    private VideoCallEntryBinding(View[] views, Object[] mapBindings) {
        super(views[0], (DrawableTextView) mapBindings[4], (TextView) mapBindings[14], (DrawableTextView) mapBindings[11],
                (TextView) mapBindings[15], (Group) mapBindings[13], (Group) mapBindings[8], (Group) mapBindings[1],
                (AppCompatImageView) mapBindings[2], (AppCompatImageView) mapBindings[5],
                (AppCompatImageView) mapBindings[0], (ImageView) mapBindings[9], (LinearLayout) mapBindings[10],
                (LinearLayout) mapBindings[12], new LeakRetainer((ViewStub) mapBindings[3]),
                (AppCompatTextView) mapBindings[7], (AppCompatTextView) mapBindings[6]);
        // -1 marks every flag dirty; invalidateAll at the end still replaces it with 1 and
        // requests a rebind.
        this.dirtyFlags = -1L;
        this.headerActionText.setTag(null);
        this.middleActionText.setTag(null);
        this.bottomGroup.setTag(null);
        this.middleGroup.setTag(null);
        this.headerGroup.setTag(null);
        this.headerImage.setTag(null);
        this.avatarImage.setTag(null);
        this.backgroundImage.setTag(null);
        this.middleIcon.setTag(null);
        this.middleLayout.setTag(null);
        this.bottomLayout.setTag(null);
        this.roomOwnerOutView.containingBinding = this;
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(views);
        invalidateAll();
    }
}
