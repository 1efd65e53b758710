/*
 * View binding for the exchange-for-other dialog layout. inflate builds that layout without a
 * parent, and bind looks up the child views by ID. The binding keeps the ID input, the cancel and
 * confirm buttons and the count text as fields, and returns the root layout from getRoot. bind
 * checks the required views one at a time and stops at the first one that is missing, reporting
 * that view's resource name.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.caltevio.mobile.R;

public final class ExchangeForOtherDialogBinding implements ViewBinding {
    private final BLConstraintLayout root_;

    @NonNull
    public final AppCompatEditText idInput;
    @NonNull
    public final BLTextView cancelButton;
    @NonNull
    public final BLTextView confirmButton;
    @NonNull
    public final TextView exchangeCountView;

    public ExchangeForOtherDialogBinding(@NonNull BLConstraintLayout blConstraintLayout, @NonNull AppCompatEditText appCompatEditText, @NonNull BLTextView blTextView, @NonNull BLTextView blTextView2, @NonNull TextView textView) {
        this.root_ = blConstraintLayout;
        this.idInput = appCompatEditText;
        this.cancelButton = blTextView;
        this.confirmButton = blTextView2;
        this.exchangeCountView = textView;
    }

    @NonNull
    public static ExchangeForOtherDialogBinding bind(@NonNull View view) {
        // i always holds the ID currently being checked, so the error below names the view that
        // was found missing.
        int i = R.id.et_id;
        AppCompatEditText appCompatEditText = (AppCompatEditText) CollectionUtils.findChildViewById(R.id.et_id, view);
        if (appCompatEditText != null) {
            // The passed view itself becomes the root, so it must be a BLConstraintLayout or this
            // cast throws ClassCastException.
            BLConstraintLayout blConstraintLayout = (BLConstraintLayout) view;
            i = R.id.tv_cancel;
            BLTextView blTextView = (BLTextView) CollectionUtils.findChildViewById(R.id.tv_cancel, view);
            if (blTextView != null) {
                i = R.id.tv_confirm;
                BLTextView blTextView2 = (BLTextView) CollectionUtils.findChildViewById(R.id.tv_confirm, view);
                if (blTextView2 != null) {
                    i = R.id.tv_exchange_count;
                    TextView textView = (TextView) CollectionUtils.findChildViewById(R.id.tv_exchange_count, view);
                    if (textView != null) {
                        i = R.id.tv_title;
                        // tv_title must be present for bind to succeed, even though the binding
                        // keeps no field for it.
                        TextView textView2 = (TextView) CollectionUtils.findChildViewById(R.id.tv_title, view);
                        if (textView2 != null) {
                            return new ExchangeForOtherDialogBinding(blConstraintLayout, appCompatEditText, blTextView, blTextView2, textView);
                        }
                    }
                }
            }
        }
        // The message is built from the ID left in i. For example, if tv_cancel and et_id exist
        // but tv_confirm does not, i still holds R.id.tv_confirm and its resource name appears in
        // the message.
        SdkToggleTask.throwNullPointer("Missing required view with ID: " + view.getResources().getResourceName(i));
        return null;
    }

    @NonNull
    public static ExchangeForOtherDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent and attachToRoot false, inflate returns the layout's own root view,
        // which bind then wraps.
        return bind(layoutInflater.inflate(R.layout.dialog_income_exchange_for_other, null, false));
    }

    @Override
    public View getRoot() {
        return root_;
    }
}
