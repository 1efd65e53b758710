/*
 * View binding for the anchor review congratulations layout, keeping the root ConstraintLayout,
 * the done button and the description text. bind looks up each required child in turn, and inflate
 * builds the layout with no parent and then binds it. Views that are checked but not kept must
 * still exist, or binding fails.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.caltevio.mobile.R;
import com.pelridor.erban.libcommon.widget.MultiTextView;

public final class FragmentAnchorReviewCongratsBinding implements ViewBinding {
    public final LinearLayout btnDone;
    public final TextView tvCongratsDesc;

    private final ConstraintLayout rootView;

    public FragmentAnchorReviewCongratsBinding(ConstraintLayout rootView, LinearLayout btnDone, TextView tvCongratsDesc) {
        this.rootView = rootView;
        this.btnDone = btnDone;
        this.tvCongratsDesc = tvCongratsDesc;
    }


    @NonNull
    public static FragmentAnchorReviewCongratsBinding bind(View view) {
        // id always names the view currently being checked, so on failure the message reports the
        // first missing one; e.g. if tv_congrats_desc is absent, id still holds that id when the
        // chain ends.
        int id = R.id.btn_done;
        LinearLayout btnDone = (LinearLayout) CollectionUtils.findChildViewById(R.id.btn_done, view);
        if (btnDone != null) {
            id = R.id.iv_review_notice;
            // The notice image, notice row, congrats text, notice text and title are only checked
            // for presence and are not stored.
            if ((AppCompatImageView) CollectionUtils.findChildViewById(R.id.iv_review_notice, view) != null) {
                id = R.id.ll_review_notice;
                if ((LinearLayout) CollectionUtils.findChildViewById(R.id.ll_review_notice, view) != null) {
                    id = R.id.tv_congrats;
                    if ((MultiTextView) CollectionUtils.findChildViewById(R.id.tv_congrats, view) != null) {
                        id = R.id.tv_congrats_desc;
                        TextView tvCongratsDesc = (TextView) CollectionUtils.findChildViewById(R.id.tv_congrats_desc, view);
                        if (tvCongratsDesc != null) {
                            id = R.id.tv_review_notice;
                            if ((TextView) CollectionUtils.findChildViewById(R.id.tv_review_notice, view) != null) {
                                id = R.id.tv_title;
                                if ((AppCompatTextView) CollectionUtils.findChildViewById(R.id.tv_title, view) != null) {
                                    // The root is cast to ConstraintLayout, so bind must be given
                                    // the layout's own root view, not a child.
                                    return new FragmentAnchorReviewCongratsBinding((ConstraintLayout) view, btnDone, tvCongratsDesc);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; the message uses the resource name of the last id
        // tried.
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }


    @NonNull
    public static FragmentAnchorReviewCongratsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_anchor_review_congrats, null, false));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
