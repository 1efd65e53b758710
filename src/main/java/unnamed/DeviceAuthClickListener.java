/*
 * Click listener that forwards every click to the held DeviceAuthDialog's c4 method, whichever
 * view was clicked.
 */
package unnamed;

import android.view.View;

import com.facebook.login.DeviceAuthDialog;

public final class DeviceAuthClickListener implements View.OnClickListener {
    public final DeviceAuthDialog dialog;

    public DeviceAuthClickListener(DeviceAuthDialog deviceAuthDialog) {
        this.dialog = deviceAuthDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.c4();
    }
}
