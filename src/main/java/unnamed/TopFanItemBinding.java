/*
 * Binding without variables for a top-fan row: it maps six views from the root array, using an id
 * map for the avatar, and passes them to the WidgetHourRankBinding fields. A dirty flag that
 * starts at -1 tracks pending work: invalidateAll sets it to 1 and requests a rebind,
 * executeBindings clears it, and hasPendingBindings tests it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.widget.rank.MarqueeTextView;
import com.pelridor.erban.libcommon.widget.rclayout.RCImageView;

public final class TopFanItemBinding extends WidgetHourRankBinding {
    /**
     * Static and filled once in the static block; mapBindings uses it to put the view with the
     * avatar id into slot 5.
     */
    public static final SparseIntArray idViewIndexMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        idViewIndexMap.put(R.id.iv_top_fan_avatar, 5);
    }

    public TopFanItemBinding(View[] bindings) {
        // The constructor casts slot 5 to RCImageView, so the avatar mapping must stay at index 5
        // and the slot count at 6 or more.
        this(bindings, mapBindings(null, bindings, 6, null, idViewIndexMap));
    }

    private TopFanItemBinding(View[] bindings, Object[] boundViews) {
        super(bindings[0], (DrawableTextView) boundViews[0], (Group) boundViews[3], (AppCompatImageView) boundViews[1], (RCImageView) boundViews[5], (LinearLayout) boundViews[4], (MarqueeTextView) boundViews[2]);
        drawableText.setTag(null);
        group.setTag(null);
        icon.setTag(null);
        rootLayout.setTag(null);
        marqueeText.setTag(null);
        setRootTag(bindings);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns true for every id without storing the value.
        return true;
    }
}
