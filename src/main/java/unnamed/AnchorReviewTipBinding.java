/*
 * Binds the views of the anchor review tip layout. `inflate` builds the layout with no parent and
 * hands its root to `bind`, which looks up the next button and the tip text by id and wraps them
 * together with the root, which `getRoot` returns.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.caltevio.mobile.R;
import com.caltevio.mobile.view.htmlTextView.HtmlTextView;

public final class AnchorReviewTipBinding implements ViewBinding {
    private final ConstraintLayout root_;

    public final TextView nextButton;

    public final HtmlTextView tipText;

    public AnchorReviewTipBinding(
            ConstraintLayout constraintLayout,
            TextView nextButton,
            HtmlTextView tipText
    ) {
        this.root_ = constraintLayout;
        this.nextButton = nextButton;
        this.tipText = tipText;
    }

    @NonNull
    public static AnchorReviewTipBinding bind(View view) {
        View findChildViewById;
        int id = R.id.btn_next;
        // `id` is updated before each lookup so that, if a lookup fails, the message names the
        // view that was missing.
        findChildViewById = CollectionUtils.findChildViewById(R.id.btn_next, view);
        if (findChildViewById != null) {
            TextView textView = (TextView) findChildViewById;
            id = R.id.tv_tip;
            findChildViewById = CollectionUtils.findChildViewById(R.id.tv_tip, view);
            if (findChildViewById != null) {
                // The root passed in must be a ConstraintLayout, or this cast raises
                // ClassCastException.
                return new AnchorReviewTipBinding(
                        (ConstraintLayout) view,
                        textView,
                        (HtmlTextView) findChildViewById
                );
            }
        }
        // Reached when either lookup returns null. For example, if btn_next is absent, the message
        // carries btn_next's resource name, because `id` was never advanced to tv_tip.
        SdkToggleTask.throwNullPointer(
                "Missing required view with ID: ".concat(view.getResources()
                        .getResourceName(id)));
        return null;
    }

    @NonNull
    public static AnchorReviewTipBinding inflate(LayoutInflater layoutInflater) {
        // Inflated with no parent and attachToRoot false, so the root comes back detached.
        return bind(layoutInflater.inflate(R.layout.fragment_anchor_review_tip, null, false));
    }

    @Override
    public View getRoot() {
        return root_;
    }
}
