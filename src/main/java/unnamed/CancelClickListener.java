/*
 * Cancels the dialog held by the DialogManager whenever a view using this listener is clicked,
 * reading the dialog at click time.
 */
package unnamed;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final DialogManager dialogManager;

    public CancelClickListener(DialogManager dialogManager) {
        this.dialogManager = dialogManager;
    }

    @Override
    public final void onClick(View view) {
        this.dialogManager.dialog.cancel();
    }
}
