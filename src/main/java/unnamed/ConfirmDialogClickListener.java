/*
 * Click handler that closes the given dialog first and then runs its onConfirm action.
 */
package unnamed;

import android.view.View;

public final class ConfirmDialogClickListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public ConfirmDialogClickListener(ConfirmDialog confirmDialog) {
        this.dialog = confirmDialog;
    }

    @Override
    public final void onClick(View view) {
        ConfirmDialog confirmDialog = this.dialog;
        confirmDialog.dismiss();
        confirmDialog.onConfirm.invoke();
    }
}
