/*
 * Enables the stored TextView when run. Every branch of the switch on kind, default included,
 * makes the same setEnabled(true) call, so any kind value gives the same result.
 */
package unnamed;

import android.widget.TextView;

public final class ViewEnableRunnable implements Runnable {
    public final int kind;
    public final TextView textView;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.textView.setEnabled(true);
                return;
            case 1:
                this.textView.setEnabled(true);
                return;
            case 2:
                this.textView.setEnabled(true);
                return;
            default:
                this.textView.setEnabled(true);
                return;
        }
    }

    /**
     * Argument order is view then kind, the reverse of the field order.
     */
    public ViewEnableRunnable(TextView textView, int i) {
        this.kind = i;
        this.textView = textView;
    }
}
