/*
 * Holds typed views for a dialog layout with a banner image and cancel and OK buttons. inflate
 * creates the layout with no parent, and bind checks five child ids in a fixed order. Only the two
 * buttons and the banner are kept as fields. The first id that is not found is turned into its
 * resource name and reported instead of building the binding.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public final class DialogRechargeActivityBinding implements ViewBinding {
    /**
     * Stored as a ConstraintLayout, but getRoot exposes it only as a plain View.
     */
    private final ConstraintLayout root_;

    @NonNull
    public final DrawableTextView dtvActivityCancel;
    @NonNull
    public final DrawableTextView dtvActivityOk;
    @NonNull
    public final AppCompatImageView ivActivityBanner;

    public DialogRechargeActivityBinding(@NonNull ConstraintLayout rootView, @NonNull DrawableTextView dtvActivityCancel,
                                         @NonNull DrawableTextView dtvActivityOk, @NonNull AppCompatImageView ivActivityBanner) {
        this.root_ = rootView;
        this.dtvActivityCancel = dtvActivityCancel;
        this.dtvActivityOk = dtvActivityOk;
        this.ivActivityBanner = ivActivityBanner;
    }

    @NonNull
    public static DialogRechargeActivityBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so breaking out leaves it set to the missing view's
        // id. For example, if dtvActivityCancel is absent, the report names dtvActivityCancel and
        // no further ids are checked.
        missingId: {
            id = R.id.dtvActivityCancel;
            DrawableTextView dtvActivityCancel = (DrawableTextView) CollectionUtils.findChildViewById(id, rootView);
            if (dtvActivityCancel == null) {
                break missingId;
            }

            id = R.id.dtvActivityOk;
            DrawableTextView dtvActivityOk = (DrawableTextView) CollectionUtils.findChildViewById(id, rootView);
            if (dtvActivityOk == null) {
                break missingId;
            }

            // ivActivityBack and tvActivityTitle must be present for bind to succeed, yet neither
            // is kept.
            id = R.id.ivActivityBack;
            AppCompatImageView ivActivityBack = (AppCompatImageView) CollectionUtils.findChildViewById(id, rootView);
            if (ivActivityBack == null) {
                break missingId;
            }

            id = R.id.ivActivityBanner;
            AppCompatImageView ivActivityBanner = (AppCompatImageView) CollectionUtils.findChildViewById(id, rootView);
            if (ivActivityBanner == null) {
                break missingId;
            }

            id = R.id.tvActivityTitle;
            AppCompatTextView tvActivityTitle = (AppCompatTextView) CollectionUtils.findChildViewById(id, rootView);
            if (tvActivityTitle == null) {
                break missingId;
            }

            // Casting the root means a layout rooted in anything other than a ConstraintLayout
            // fails here with ClassCastException.
            return new DialogRechargeActivityBinding((ConstraintLayout) rootView, dtvActivityCancel,
                    dtvActivityOk, ivActivityBanner);
        }
        String missingId = rootView.getResources().getResourceName(id);
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Reached only if the previous call returns normally.
        return null;
    }

    @NonNull
    public static DialogRechargeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_recharge_activity, null, false));
    }

    @Override
    public View getRoot() {
        return root_;
    }
}
