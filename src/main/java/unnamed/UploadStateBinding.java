/*
 * Data binding for an upload-state screen that holds views only and binds no variables. The static
 * viewIdMap gives each view ID a slot in the 22-entry array that mapBindings returns, and the
 * private constructor casts chosen slots to the base class's view fields. dirtyFlags tracks
 * pending work under the instance lock: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import com.qualerix.androidx.widget.AppToolBar;
import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public final class UploadStateBinding extends UploadStateBindingBase {
    /**
     * Slot 0 is absent because it holds the root LinearLayout; slots 7 and 11 to 21 are mapped but
     * never passed to the base class.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.view_custom_background, 2);
        viewIdMap.put(R.id.group_upload_state, 3);
        viewIdMap.put(R.id.iv_upload_state, 4);
        viewIdMap.put(R.id.tv_upload_state, 5);
        viewIdMap.put(R.id.iv_review_upload, 6);
        viewIdMap.put(R.id.space_review, 7);
        viewIdMap.put(R.id.tv_upload, 8);
        viewIdMap.put(R.id.tv_upload_title, 9);
        viewIdMap.put(R.id.tv_upload_price, 10);
        viewIdMap.put(R.id.tv_rule_title, 11);
        viewIdMap.put(R.id.iv_first, 12);
        viewIdMap.put(R.id.tv_first, 13);
        viewIdMap.put(R.id.iv_second, 14);
        viewIdMap.put(R.id.tv_second, 15);
        viewIdMap.put(R.id.tv_second_content, 16);
        viewIdMap.put(R.id.iv_third, 17);
        viewIdMap.put(R.id.tv_third, 18);
        viewIdMap.put(R.id.tv_third_content, 19);
        viewIdMap.put(R.id.iv_fourth, 20);
        viewIdMap.put(R.id.tv_fourth, 21);
    }

    public UploadStateBinding(View root) {
        this(root, BaseViewDataBinding.mapBindings(null, root, 22, null, viewIdMap));
    }

    private UploadStateBinding(View root, Object[] bindings) {
        // The argument order follows the base constructor, not slot order, so a changed layout
        // must keep slot numbers and casts in step.
        super(root, (Group) bindings[3], (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[4], (AppToolBar) bindings[1], (DrawableTextView) bindings[8], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[9], (View) bindings[2]);
        this.dirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag((Object) null);
        setRootTag(root);
        // Starts the binding dirty, so the first executeBindings pass is pending right after
        // construction.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0 ? true : false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object object, int value) {
        return false;
    }

    /**
     * Accepts any variable ID and stores nothing.
     */
    @Override
    public final boolean setVariable(int variableId, Object object) {
        return true;
    }
}
