/*
 * Concrete binding for a room mic item. mapBindings fills a 14-slot array with no id map, and the
 * slots are cast and passed to RoomMicItemBindingBase in that constructor's order, for example
 * slot 11 as the FrameLayout and slots 0 and 7 as Groups. Every view kept by the base then has its
 * tag cleared, the root tag is set, and invalidateAll marks the binding dirty. With no variables,
 * executeBindings only resets dirtyFlags.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import com.qualerix.androidx.widget.DrawableTextView;
import com.opensource.svgaplayer.SVGAImageView;

public final class RoomMicItemBinding extends RoomMicItemBindingBase {
    /**
     * -1 until the first executeBindings, so the binding counts as pending from creation; 0 means
     * nothing is pending.
     */
    public long dirtyFlags = -1L;

    public RoomMicItemBinding(View[] viewArr) {
        // 14 must match the number of slots the constructor reads, 0 through 13.
        this(viewArr, BaseViewDataBinding.mapBindings(null, viewArr, 14, null, null));
    }

    private RoomMicItemBinding(View[] viewArr, Object[] bindings) {
        super(viewArr[0], (AppCompatImageView) bindings[2], (DrawableTextView) bindings[1], (FrameLayout) bindings[11],
                (Group) bindings[0], (Group) bindings[7], (AppCompatImageView) bindings[6],
                (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[12], (AppCompatImageView) bindings[8],
                (AppCompatImageView) bindings[13], (SVGAImageView) bindings[3], (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[10]);
        this.ivAvatar.setTag(null);
        this.tvLabel.setTag(null);
        this.flContainer.setTag(null);
        this.groupMain.setTag(null);
        this.groupExtra.setTag(null);
        this.ivMic.setTag(null);
        this.ivMute.setTag(null);
        this.ivFrame.setTag(null);
        this.ivBadge.setTag(null);
        this.ivMark.setTag(null);
        this.svgaEffect.setTag(null);
        this.tvName.setTag(null);
        this.tvPosition.setTag(null);
        this.tvValue.setTag(null);
        // The root tag is set only after all fourteen child tags are cleared, and the rebind
        // request comes last.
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
            // Any non-zero value, including the starting -1, counts as pending.
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flag is written under the lock, and requestRebind is called after the lock is
            // released.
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
        // Accepts every variable id by returning true and stores nothing.
        return true;
    }
}
