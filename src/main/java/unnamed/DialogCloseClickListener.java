/*
 * Closes the given dialog fragment on any click of the view it is set on.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/** The dialog's close button: closes the dialog. */
public final class DialogCloseClickListener implements View.OnClickListener {
    public final DialogFragment dialog;

    public DialogCloseClickListener(DialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Works even after the host saved its state, where dismiss would throw.
        dialog.dismissAllowingStateLoss();
    }
}
