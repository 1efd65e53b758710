/*
 * Data binding for the home top-tab layout, which has no variables. mapBindings fills a ten-slot
 * array: slot 0 holds the root, and sViewIds maps nine view ids to slots 1 to 9. The constructor
 * casts those views to their types but keeps none of them. The dirty flags are read and written
 * under the instance lock; invalidateAll marks a rebind as pending, and executeBindings only
 * clears that mark because there is nothing to bind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.home.dynamic.widget.DynamicMessageTipsView;
import com.caltevio.mobile.ui.widget.SafeRtlViewPager;
import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator;

public final class HomeTopTabBinding extends ViewBindingBase {
    /**
     * Maps a view's resource id to its slot in the bindings array. Slot 0 is left for the root,
     * which is why the array size is 10.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(R.id.ivTopTabBg, 1);
        sViewIds.put(R.id.magic_indicator, 2);
        sViewIds.put(R.id.iv_msg_send, 3);
        sViewIds.put(R.id.dtvRedPoint, 4);
        sViewIds.put(R.id.iv_msg_clear, 5);
        sViewIds.put(R.id.vp_home_content, 6);
        sViewIds.put(R.id.fl_moment_btn, 7);
        sViewIds.put(R.id.dynamic_message_tips_view, 8);
        sViewIds.put(R.id.iv_add_moment, 9);
    }

    /**
     * Nonzero while a rebind is pending; executeBindings sets it back to 0.
     */
    public long dirtyFlags;

    public HomeTopTabBinding(View view) {
        // The tenth slot, index 0, receives the root, which the private constructor casts to
        // ConstraintLayout.
        this(view, BaseViewDataBinding.mapBindings(null, view, 10, null, sViewIds));
    }

    private HomeTopTabBinding(View view, Object[] bindings) {
        super(view, (ConstraintLayout) bindings[0]);
        // Set to -1 first, then invalidateAll below replaces it with 1 and requests a rebind.
        this.dirtyFlags = -1L;
        // These casts only check types: a layout view of another class throws ClassCastException
        // here. No reference is stored.
        DrawableTextView redPointView = (DrawableTextView) bindings[4];
        DynamicMessageTipsView messageTipsView = (DynamicMessageTipsView) bindings[8];
        FrameLayout momentButtonLayout = (FrameLayout) bindings[7];
        ImageView addMomentView = (ImageView) bindings[9];
        AppCompatImageView msgClearView = (AppCompatImageView) bindings[5];
        AppCompatImageView msgSendView = (AppCompatImageView) bindings[3];
        AppCompatImageView topTabBgView = (AppCompatImageView) bindings[1];
        MagicIndicator magicIndicator = (MagicIndicator) bindings[2];
        SafeRtlViewPager homeContentPager = (SafeRtlViewPager) bindings[6];
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flags is the whole job, and hasPendingBindings
            // then returns false.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Called outside the lock, after the flag is set.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object o, int i2) {
        // There are no observed fields, so no change is ever reported.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        // Returns true for any id and stores nothing.
        return true;
    }
}
