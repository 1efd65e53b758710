/*
 * Click handler that tells the given multi-mic video model switch dialog to switchMode(4),
 * whatever view was clicked.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.room.avroom.dialog.micromode.MultiMicroVideoModelSwitchDialog;

public final class ModelSwitchClickListener implements View.OnClickListener {
    public final MultiMicroVideoModelSwitchDialog dialog0;

    public ModelSwitchClickListener(MultiMicroVideoModelSwitchDialog multiMicroVideoModelSwitchDialog) {
        this.dialog0 = multiMicroVideoModelSwitchDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SwitchDialogCompanion companion = MultiMicroVideoModelSwitchDialog.companion;
        // The dialog switched is the one passed in at construction, not one looked up from the
        // clicked view.
        this.dialog0.switchMode(4);
    }
}
