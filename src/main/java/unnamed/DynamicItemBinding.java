/*
 * Data binding for a list-item layout. It maps 21 child view ids to slots 1 to 21 of a 22-element
 * array, and slot 0 holds the root ConstraintLayout. The class has no bindable variables.
 * dirtyFlags, read and written under synchronized(this), only tracks whether a rebind is pending.
 * The constructor marks everything dirty and requests a rebind, and executeBindings just clears
 * the flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualerix.androidx.widget.DrawableTextView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.home.dynamic.widget.DynamicLiveView;
import com.caltevio.mobile.ui.widget.nine.NineGridView;
import com.opensource.svgaplayer.SVGAImageView;

public final class DynamicItemBinding extends BaseViewDataBinding {

    public long dirtyFlags;

    /**
     * Each value is an index into the array mapBindings returns; for example, the view with
     * R.id.tv_time ends up in bindings[11]. Index 0 is left free for the root view.
     */
    public static final SparseIntArray viewIdIndexMap;
    static {
        viewIdIndexMap = new SparseIntArray();
        viewIdIndexMap.put(R.id.iv_user_head, 1);
        viewIdIndexMap.put(R.id.head_wear_image_view, 2);
        viewIdIndexMap.put(R.id.svga_wear, 3);
        viewIdIndexMap.put(R.id.nick_name_text_view, 4);
        viewIdIndexMap.put(R.id.tv_gender, 5);
        viewIdIndexMap.put(R.id.tv_level_experLevelPic, 6);
        viewIdIndexMap.put(R.id.ll_country, 7);
        viewIdIndexMap.put(R.id.iv_country, 8);
        viewIdIndexMap.put(R.id.tv_country, 9);
        viewIdIndexMap.put(R.id.dlv_online, 10);
        viewIdIndexMap.put(R.id.tv_time, 11);
        viewIdIndexMap.put(R.id.tv_content, 12);
        viewIdIndexMap.put(R.id.v_translate_divider, 13);
        viewIdIndexMap.put(R.id.tv_translate_content, 14);
        viewIdIndexMap.put(R.id.tv_translate_action, 15);
        viewIdIndexMap.put(R.id.nine_grid_view, 16);
        viewIdIndexMap.put(R.id.dt_topic, 17);
        viewIdIndexMap.put(R.id.voice_iv_more, 18);
        viewIdIndexMap.put(R.id.iv_gift, 19);
        viewIdIndexMap.put(R.id.rb_like, 20);
        viewIdIndexMap.put(R.id.rb_comment, 21);
    }


    public DynamicItemBinding(View rootView) {
        super(rootView, 0, null);
        this.dirtyFlags = -1L;
        // The count 22 covers the 21 ids mapped above plus the root at index 0; a smaller count
        // would leave no room for index 21.
        Object[] bindings = DataBindingCore.mapBindings(null, rootView, 22, null, viewIdIndexMap);

        // These casts check each view's class and throw ClassCastException if the layout puts a
        // different view type under one of these ids. The results are held only in locals.
        DynamicLiveView dlvOnline = (DynamicLiveView) bindings[10];
        DrawableTextView dtTopic = (DrawableTextView) bindings[17];
        AppCompatImageView headWearImageView = (AppCompatImageView) bindings[2];
        ImageView ivCountry = (ImageView) bindings[8];
        AppCompatTextView ivGift = (AppCompatTextView) bindings[19];
        ImageView ivUserHead = (ImageView) bindings[1];
        BLLinearLayout llCountry = (BLLinearLayout) bindings[7];
        AppCompatTextView nickNameTextView = (AppCompatTextView) bindings[4];
        NineGridView nineGridView = (NineGridView) bindings[16];
        RadioButton rbComment = (RadioButton) bindings[21];
        RadioButton rbLike = (RadioButton) bindings[20];
        SVGAImageView svgaWear = (SVGAImageView) bindings[3];
        AppCompatTextView tvContent = (AppCompatTextView) bindings[12];
        AppCompatTextView tvCountry = (AppCompatTextView) bindings[9];
        BLTextView tvGender = (BLTextView) bindings[5];
        AppCompatImageView tvLevelExperlevelpic = (AppCompatImageView) bindings[6];
        AppCompatTextView tvTime = (AppCompatTextView) bindings[11];
        AppCompatTextView tvTranslateAction = (AppCompatTextView) bindings[15];
        AppCompatTextView tvTranslateContent = (AppCompatTextView) bindings[14];
        View vTranslateDivider = (View) bindings[13];
        ImageView voiceIvMore = (ImageView) bindings[18];

        ((ConstraintLayout) bindings[0]).setTag(null);

        this.setRootTag(rootView);
        // Runs last, after the root tag is set, so the first binding pass is scheduled once the
        // views are in place.
        this.invalidateAll();
    }


    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed in, since bit 1 is the only flag this binding uses.
            this.dirtyFlags = 1L;
        }

        // Called outside the lock, so the rebind request does not run while holding this object's
        // monitor.
        this.requestRebind();
    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction, and after each invalidateAll, until executeBindings next
            // runs.
            return this.dirtyFlags != 0L;
        }
    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With no variables or expressions to bind, executing bindings amounts to clearing the
            // pending flag.
            this.dirtyFlags = 0L;
        }
    }


    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Reports success for any id and drops the value, since no variable is stored.
        return true;
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never asks for a rebind.
        return false;
    }

}
