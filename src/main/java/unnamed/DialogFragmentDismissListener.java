/*
 * Forwards a dismiss event to the wrapped DialogFragment's onDismiss. It passes the fragment's own
 * current dialog rather than the one it received, and does nothing when the fragment has no
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

public final class DialogFragmentDismissListener implements DialogInterface.OnDismissListener {
    public final DialogFragment fragment;

    public DialogFragmentDismissListener(DialogFragment dialogFragment) {
        this.fragment = dialogFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (this.fragment.getDialog() != null) {
            this.fragment.onDismiss(this.fragment.getDialog());
        }
    }
}
