/*
 * Forwards a dialog cancel event to the DialogFragment's onCancel, passing the fragment's current
 * dialog instead of the one reported.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final DialogFragment fragment;

    public DialogCancelListener(DialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // When the fragment has no dialog this does nothing, so onCancel is never passed null.
        if (fragment.getDialog() != null) {
            fragment.onCancel(fragment.getDialog());
        }
    }
}
