/*
 * Enables one AppCompatTextView when run; the stored index picks a switch branch, but every
 * branch, default included, calls setEnabled(true), so the result is the same for any index.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public final class EnableViewRunnable implements Runnable {
    public final int index;
    public final AppCompatTextView view;

    /**
     * Arguments arrive view first and index second, the reverse of the field order.
     */
    public EnableViewRunnable(AppCompatTextView view, int i) {
        this.index = i;
        this.view = view;
    }

    @Override
    public final void run() {
        int i = this.index;
        View view = this.view;
        switch (i) {
            case 0:
                view.setEnabled(true);
                return;
            case 1:
                view.setEnabled(true);
                return;
            case 2:
                view.setEnabled(true);
                return;
            case 3:
                view.setEnabled(true);
                return;
            default:
                view.setEnabled(true);
                return;
        }
    }
}
