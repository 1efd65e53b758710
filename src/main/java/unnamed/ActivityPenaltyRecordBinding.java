/*
 * View binding for the activity_penalty_record layout. inflate() builds the view tree and passes
 * it to bind(). bind() looks up each required child by id, stops at the first one that is absent,
 * and wraps the root and three of the children in an immutable holder. Nine children must exist
 * for binding to succeed. Only the go-to-today icon, the empty-tips container and the date text
 * are kept; the others are checked and then dropped.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;

public final class ActivityPenaltyRecordBinding implements ViewBinding {
    /**
     * The layout root returned by getRoot(); bind() stores the same view it was given, cast to
     * ConstraintLayout.
     */
    private final ConstraintLayout root_;


    @NonNull
    public final AppCompatImageView ivGoToday;

    @NonNull
    public final LinearLayout llEmptyTips;
    @NonNull
    public final AppCompatTextView tvDate;

    public ActivityPenaltyRecordBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivGoToday,
                                        @NonNull LinearLayout llEmptyTips, @NonNull AppCompatTextView tvDate) {
        this.root_ = rootView;
        this.ivGoToday = ivGoToday;
        this.llEmptyTips = llEmptyTips;
        this.tvDate = tvDate;
    }

    @NonNull
    public static ActivityPenaltyRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with a null parent and attachToRoot false leaves the new tree detached, so the
        // caller must add getRoot() to a container itself.
        return bind(inflater.inflate(R.layout.activity_penalty_record, null, false));
    }

    @NonNull
    public static ActivityPenaltyRecordBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. When a lookup breaks out of the labeled block,
        // the error path below can name exactly the view that was missing.
        int id;
        missingId:
        {
            id = R.id.ivEmptyTips;
            ImageView ivEmptyTips = (ImageView) CollectionUtils.findChildViewById(id, rootView);
            if (ivEmptyTips == null) {
                break missingId;
            }

            id = R.id.ivGoToday;
            AppCompatImageView ivGoToday = (AppCompatImageView) CollectionUtils.findChildViewById(id, rootView);
            if (ivGoToday == null) {
                break missingId;
            }

            // The cast comes after the first two lookups, so a layout that lacks ivEmptyTips or
            // ivGoToday reports that id before a wrong root type would raise a ClassCastException.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.llEmptyTips;
            LinearLayout llEmptyTips = (LinearLayout) CollectionUtils.findChildViewById(id, rootView);
            if (llEmptyTips == null) {
                break missingId;
            }

            id = R.id.rv_base_list;
            RecyclerView rvBaseList = (RecyclerView) CollectionUtils.findChildViewById(id, rootView);
            if (rvBaseList == null) {
                break missingId;
            }

            id = R.id.srl_base_refresh;
            SwipeRefreshLayout srlBaseRefresh = (SwipeRefreshLayout) CollectionUtils.findChildViewById(id, rootView);
            if (srlBaseRefresh == null) {
                break missingId;
            }

            id = R.id.toolbar;
            AppToolBar toolbar = (AppToolBar) CollectionUtils.findChildViewById(id, rootView);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvDate;
            AppCompatTextView tvDate = (AppCompatTextView) CollectionUtils.findChildViewById(id, rootView);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvEmptyTips1;
            TextView tvEmptyTips1 = (TextView) CollectionUtils.findChildViewById(id, rootView);
            if (tvEmptyTips1 == null) {
                break missingId;
            }

            id = R.id.tvEmptyTips2;
            TextView tvEmptyTips2 = (TextView) CollectionUtils.findChildViewById(id, rootView);
            if (tvEmptyTips2 == null) {
                break missingId;
            }

            return new ActivityPenaltyRecordBinding(root, ivGoToday, llEmptyTips,
                    tvDate);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so a missing date
        // view yields a name ending in id/tvDate, which is appended to the message passed to the
        // helper; if that call returns, bind() returns null.
        String missingId = rootView.getResources().getResourceName(id);
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }


    @Override
    public View getRoot() {
        return root_;
    }
}
