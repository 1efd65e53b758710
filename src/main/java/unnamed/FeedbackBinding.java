/*
 * Binding for a feedback layout that has no bound variables. The constructor maps 11 view slots
 * from the inflated tree using sViewsWithIds and passes the typed views to
 * AppEvaluateDialogBinding. It then marks the binding dirty and requests a rebind. executeBindings
 * only clears the dirty flag, since there are no expressions to evaluate.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.noober.background.view.BLEditText;
import com.caltevio.mobile.R;
import com.pelridor.erban.libcommon.widget.MultiTextView;

public final class FeedbackBinding extends AppEvaluateDialogBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * A nonzero value means a rebind is pending. It starts at -1 and the constructor sets it to 1
     * through invalidateAll.
     */
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Each number is a slot in the array returned by mapBindings, and slot 0 is the root. The
        // numbers must match the casts in the private constructor, for example etFeedback at 9 is
        // cast to BLEditText.
        sparseIntArray.put(R.id.ivBg, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvSubtitle, 4);
        sViewsWithIds.put(R.id.tvLoveIt, 5);
        sViewsWithIds.put(R.id.tvCouldBeBetter, 6);
        sViewsWithIds.put(R.id.gl_feedback_sub_title, 7);
        sViewsWithIds.put(R.id.tvFeedBackSubTitle, 8);
        sViewsWithIds.put(R.id.etFeedback, 9);
        sViewsWithIds.put(R.id.tvSubmit, 10);
    }

    public FeedbackBinding(View view) {
        // 11 is the slot count: the root plus the ten ids above.
        this(view, BaseViewDataBinding.mapBindings(null, view, 11, null, sViewsWithIds));
    }

    private FeedbackBinding(View view, Object[] mapBindings) {
        super(view, (BLEditText) mapBindings[9], (ImageView) mapBindings[1], (ImageView) mapBindings[2], (TextView) mapBindings[6], (AppCompatTextView) mapBindings[8], (TextView) mapBindings[5], (TextView) mapBindings[10], (AppCompatTextView) mapBindings[4], (MultiTextView) mapBindings[3]);
        Guideline guideline = (Guideline) mapBindings[7];
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        // setRootTag ties the root view to this binding.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // There are no observed fields, so a change never schedules a rebind.
        return false;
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
    public final boolean setVariable(int i, Object obj) {
        // Returns true for any id and does not store obj.
        return true;
    }
}
