/*
 * Each click on the view this is set on calls dismiss on the one dialog given to the constructor.
 */
package unnamed;

import android.view.View;

/**
 * Click listener that dismisses the given dialog.
 */
public final class DismissibleDialogClickListener implements View.OnClickListener {

    public final DismissibleDialog dialog;

    public DismissibleDialogClickListener(DismissibleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
