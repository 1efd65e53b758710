/*
 * Click listener that dismisses the remind dialog given at construction on every click, whatever
 * view is passed in.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.ui.home.dynamic.dialog.CustomRemindDialog;

public final class CustomRemindDialogClickListener implements View.OnClickListener {
    public final CustomRemindDialog dialog;

    public CustomRemindDialogClickListener(CustomRemindDialog customRemindDialog) {
        this.dialog = customRemindDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
