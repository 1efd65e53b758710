/*
 * Sends a tap on a dialog list item to the configured click listener, with the dialog and the
 * tapped position, then dismisses the dialog unless its parameters ask it to stay open.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

public final class DialogItemClickListener implements AdapterView.OnItemClickListener {
    public final DialogParams host;
    public final DialogController holder;

    public DialogItemClickListener(DialogParams host, DialogController holder) {
        this.host = host;
        this.holder = holder;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        DialogParams alertController = this.host;
        // The listener must already be set when a tap arrives, or the call below throws.
        DialogInterface.OnClickListener listener = alertController.onClickListener;
        listener.onClick(this.holder.dialog, i);
        if (!alertController.stayOpenOnClick) {
            this.holder.dialog.dismiss();
        }
    }
}
