/*
 * Holds the three views of the exchange confirmation dialog, looked up once from an already
 * inflated root by bind, with getRoot returning that root.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.caltevio.mobile.R;

/** View binding of dialog_income_exchange_diamond, the confirmation of an exchange of beans for diamonds. */
public final class IncomeExchangeDialogBinding implements ViewBinding {
    private final View root;
    public final TextView contentText;
    public final View cancelView;
    public final View confirmView;

    /**
     * findViewById returns null for an id the layout lacks, so a field can be null here instead of
     * failing at bind time.
     */
    private IncomeExchangeDialogBinding(View root) {
        this.root = root;
        this.contentText = root.findViewById(R.id.content_text);
        this.cancelView = root.findViewById(R.id.cancel_view);
        this.confirmView = root.findViewById(R.id.confirm_view);
    }

    @NonNull
    public static IncomeExchangeDialogBinding bind(@NonNull View view) {
        return new IncomeExchangeDialogBinding(view);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
