/*
 * Data binding for a home-banner layout that has no bound variables, so executing bindings only
 * clears the dirty flag. The root card, the container and the recycler view are located by
 * mapBindings into a six-slot array.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;

public final class HomeBannerBinding extends HomeBannerBindingBase {
    /**
     * Maps ids of views without binding expressions to slots 3 to 5 of the bindings array.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray ids = new SparseIntArray();
        sViewsWithIds = ids;
        ids.put(R.id.b_hot_banner, 3);
        ids.put(R.id.tv_title, 4);
        ids.put(R.id.tv_topic, 5);
    }

    public HomeBannerBinding(View[] views) {
        // 6 is the slot count. Slots 0 to 2 hold the card, the container and the recycler that the
        // private constructor casts.
        this(views, BaseViewDataBinding.mapBindings(null, views, 6, null, HomeBannerBinding.sViewsWithIds));
    }

    private HomeBannerBinding(View[] views, Object[] bindings) {
        super(views[0], ((LinearLayoutCompat)bindings[1]), ((RecyclerView)bindings[2]));
        // -1 marks everything dirty. invalidateAll then sets the flag to 1 and requests a rebind.
        this.mDirtyFlags = -1L;
        // Tags are cleared once mapBindings has used them to locate these views.
        this.container.setTag(null);
        ((CardView)bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        this.setRootTag(views);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true for any id, so the binding never reports a variable as unknown.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
