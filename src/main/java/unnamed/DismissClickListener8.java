package unnamed;

import android.view.View;

/**
 * Click listener that dismisses the given dialog.
 */
public final class DismissClickListener8 implements View.OnClickListener {

    public final DismissibleDialog dialog;

    public DismissClickListener8(DismissibleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
