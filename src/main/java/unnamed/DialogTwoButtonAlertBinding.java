/*
 * View binding for the two-button alert dialog layout: inflate builds the layout with no parent,
 * and bind looks up its four child views and wraps them together with the root ConstraintLayout.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.caltevio.mobile.R;

public final class DialogTwoButtonAlertBinding implements ViewBinding {
    private final ConstraintLayout root_;


    public final BLTextView cancelButton;

    public final BLTextView confirmButton;

    public final TextView contentText;

    public final TextView titleText;

    public DialogTwoButtonAlertBinding(ConstraintLayout constraintLayout, BLTextView cancelButton, BLTextView confirmButton, TextView contentText, TextView titleText) {
        this.root_ = constraintLayout;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.contentText = contentText;
        this.titleText = titleText;
    }

    @NonNull
    public static DialogTwoButtonAlertBinding bind(View view) {
        // The cast assumes the root is a ConstraintLayout; any other root type throws
        // ClassCastException before any child lookup.
        ConstraintLayout rootLayout = (ConstraintLayout) view;
        // missingId always holds the ID being looked up, so when a lookup returns null the error
        // names that view; for example, if tv_confirm is absent, missingId is tv_confirm when the
        // chain falls through.
        int missingId = R.id.tv_cancel;
        BLTextView cancelView = (BLTextView) CollectionUtils.findChildViewById(R.id.tv_cancel, view);
        if (cancelView != null) {
            missingId = R.id.tv_confirm;
            BLTextView confirmView = (BLTextView) CollectionUtils.findChildViewById(R.id.tv_confirm, view);
            if (confirmView != null) {
                missingId = R.id.tv_content;
                TextView contentView = (TextView) CollectionUtils.findChildViewById(R.id.tv_content, view);
                if (contentView != null) {
                    missingId = R.id.tv_title;
                    TextView titleView = (TextView) CollectionUtils.findChildViewById(R.id.tv_title, view);
                    if (titleView != null) {
                        return new DialogTwoButtonAlertBinding(rootLayout, cancelView, confirmView, contentView, titleView);
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the message carries the resource name of
        // the first absent view.
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @NonNull
    public static DialogTwoButtonAlertBinding inflate(LayoutInflater layoutInflater) {
        // A null parent with attachToRoot false returns the inflated root itself, which bind then
        // treats as the ConstraintLayout.
        return bind(layoutInflater.inflate(R.layout.dialog_common_two_btn_alert, null, false));
    }

    @Override
    public View getRoot() {
        return root_;
    }
}
