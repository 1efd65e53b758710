/*
 * Concrete binding for the wallet layout that locates its 28 views in one walk of the view tree
 * and passes them to the abstract parent by position. viewIdMap assigns each resource id a slot,
 * mapBindings fills a 28-entry array, and the private constructor casts each slot to the type its
 * parameter expects. No expressions are bound, so the dirty-flag cycle only records whether a pass
 * is pending.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerix.androidx.widget.AppToolBar;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.caltevio.mobile.R;
import com.zhpan.bannerview.BannerViewPager;

public class ActivityWalletNormalBindingImpl extends ActivityWalletNormalBinding {
    /**
     * Resource id to slot; slots 1 to 27 are mapped and slot 0 is the root. The id names differ
     * from the field names: R.id.cl_helper maps to 10, and bindings[10] becomes helperGroup, so
     * renaming a field changes nothing in this table.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * All bits set at start, so pending work is reported until executeBindings first runs.
     */
    private long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.v_top, 1);
        viewIdMap.put(R.id.toolbar, 2);
        viewIdMap.put(R.id.tv_right_title, 3);
        viewIdMap.put(R.id.cl_top_banner, 4);
        viewIdMap.put(R.id.tv_diamond_title, 5);
        viewIdMap.put(R.id.iv_helper_bg, 6);
        viewIdMap.put(R.id.tv_helper, 7);
        viewIdMap.put(R.id.iv_helper, 8);
        viewIdMap.put(R.id.iv_helper_arrow, 9);
        viewIdMap.put(R.id.cl_helper, 10);
        viewIdMap.put(R.id.ll_navigation, 11);
        viewIdMap.put(R.id.tv_google_bg, 12);
        viewIdMap.put(R.id.tv_google, 13);
        viewIdMap.put(R.id.tv_google_title, 14);
        viewIdMap.put(R.id.tv_pay_max_bg, 15);
        viewIdMap.put(R.id.tv_pay_max, 16);
        viewIdMap.put(R.id.tv_pay_max_title, 17);
        viewIdMap.put(R.id.tv_pay_max_rate, 18);
        viewIdMap.put(R.id.clRechargeActivity, 19);
        viewIdMap.put(R.id.dtvMark, 20);
        viewIdMap.put(R.id.ivActivityMore, 21);
        viewIdMap.put(R.id.tvActivityTitle, 22);
        viewIdMap.put(R.id.bvpActivity, 23);
        viewIdMap.put(R.id.layout_google, 24);
        viewIdMap.put(R.id.rv_list, 25);
        viewIdMap.put(R.id.webview, 26);
        viewIdMap.put(R.id.view_customer_service, 27);
    }

    public ActivityWalletNormalBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots are the root plus 27 mapped ids; adding a view to the table needs a larger
        // count here and a new position in the super call.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, null, viewIdMap));
    }

    private ActivityWalletNormalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is passed as rootLayout, which is why the next line can use the parent's
        // field instead of a private one. For example, R.id.bvpActivity maps to 23, so
        // bindings[23] is cast to BannerViewPager and lands in activityBanner.
        super(bindingComponent, root, 0, (BannerViewPager) bindings[23], (Group) bindings[10], (ConstraintLayout) bindings[19], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[4], (AppCompatImageView) bindings[20], (ImageView) bindings[21], (ImageView) bindings[8], (ImageView) bindings[9], (ImageView) bindings[6], (LinearLayout) bindings[24], (BLConstraintLayout) bindings[11], (RecyclerView) bindings[25], (AppToolBar) bindings[2], (AppCompatTextView) bindings[22], (TextView) bindings[5], (TextView) bindings[13], (BLTextView) bindings[12], (TextView) bindings[14], (TextView) bindings[7], (BLTextView) bindings[16], (BLTextView) bindings[15], (BLTextView) bindings[18], (TextView) bindings[17], (TextView) bindings[3], (View) bindings[1], (AppCompatImageView) bindings[27], (WebView) bindings[26]);
        // rootLayout is already assigned by super at this point, so clearing its tag here does not
        // throw; setRootTag then stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded by this object's lock so invalidation and executeBindings do not interleave
        // their writes.
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing outside invalidateAll schedules a
        // rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is reported as handled and nothing is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to apply, the pass just marks the binding clean.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
