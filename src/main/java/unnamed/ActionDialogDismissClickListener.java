/*
 * Dismisses the given ActionDialog when the view it is attached to is clicked, and does nothing
 * else.
 */
package unnamed;

import android.view.View;

/**
 * Click listener that only dismisses the dialog.
 */
public final class ActionDialogDismissClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor and must not be null, or onClick throws.
     */
    public final ActionDialog dialog;

    public ActionDialogDismissClickListener(ActionDialog actionDialog) {
        this.dialog = actionDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
