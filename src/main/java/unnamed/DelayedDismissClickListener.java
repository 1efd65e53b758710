/*
 * Click handler that dismisses an ExchangeForOtherDialog and disables the stored view for half a
 * second, so quick repeat taps on it are ignored.
 */
package unnamed;

import android.view.View;

public final class DelayedDismissClickListener implements View.OnClickListener {
    public final View view;
    public final ExchangeForOtherDialog dialog;

    public DelayedDismissClickListener(View view, ExchangeForOtherDialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View clicked) {
        View button = this.view;
        button.setEnabled(false);
        dialog.dismiss();
        // The re-enable is posted on the stored view, not on the clicked one.
        button.postDelayed(() -> button.setEnabled(true), 500L);
    }
}
