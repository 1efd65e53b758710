/*
 * Data binding for a rating-and-comment screen that has no bound variables. The static table maps
 * each view id to its slot in the array that mapBindings fills from the layout, and the
 * constructor passes those slots to the base class in its own order. dirtyFlags tracks pending
 * work: invalidateAll sets it and requests a rebind, and executeBindings just clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;

public final class RatingCommentBinding extends BaseRatingCommentBinding {
    /**
     * Slot 0 is the root NestedScrollView, so the ids use slots 1 to 16 and the array size passed
     * to mapBindings is 17.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    public long dirtyFlags;

    static {
        viewIds.put(R.id.iv_back, 1);
        viewIds.put(R.id.avatar, 2);
        viewIds.put(R.id.iv_country, 3);
        viewIds.put(R.id.nick, 4);
        viewIds.put(R.id.duration, 5);
        viewIds.put(R.id.comment_area, 6);
        viewIds.put(R.id.ll_ranking, 7);
        viewIds.put(R.id.iv_first_star, 8);
        viewIds.put(R.id.iv_second_star, 9);
        viewIds.put(R.id.iv_third_star, 10);
        viewIds.put(R.id.iv_fourth_star, 11);
        viewIds.put(R.id.iv_fifth_star, 12);
        viewIds.put(R.id.rv_hashtag, 13);
        viewIds.put(R.id.edt_content, 14);
        viewIds.put(R.id.tv_submit, 15);
        viewIds.put(R.id.tv_skip, 16);
    }

    public RatingCommentBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 17, null, viewIds));
    }

    private RatingCommentBinding(View view, Object[] objArr) {
        super(view, (AppCompatImageView) objArr[2], (AppCompatTextView) objArr[5], (ImageView) objArr[1], (ImageView) objArr[3], (AppCompatCheckBox) objArr[12], (AppCompatCheckBox) objArr[8], (AppCompatCheckBox) objArr[11], (AppCompatCheckBox) objArr[9], (AppCompatCheckBox) objArr[10], (AppCompatTextView) objArr[4], (RecyclerView) objArr[13], (TextView) objArr[16], (AppCompatTextView) objArr[15]);
        // All bits start set, and invalidateAll below immediately replaces them with 1.
        this.dirtyFlags = -1;
        ((NestedScrollView) objArr[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole binding step, because there are no variables to push
            // into the views.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // There are no observable fields, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Any variable id is reported as handled, though nothing is stored.
        return true;
    }
}
