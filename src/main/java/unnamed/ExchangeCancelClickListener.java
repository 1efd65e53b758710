/*
 * Click listener built around one IncomeExchangeDialog, which it dismisses on every click.
 */
package unnamed;

import android.view.View;

/** IncomeExchangeDialog's cancel button: closes the dialog, nothing exchanged. */
public final class ExchangeCancelClickListener implements View.OnClickListener {
    public final View view;
    public final IncomeExchangeDialog dialog;

    public ExchangeCancelClickListener(View view, IncomeExchangeDialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not consulted, so any view given this listener closes the dialog.
        dialog.dismiss();
    }
}
