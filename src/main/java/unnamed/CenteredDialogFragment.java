/*
 * Titled step that runs the base view setup and then centers its text view vertically; both
 * constructors pass 0 to the base.
 */
package unnamed;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

public final class CenteredDialogFragment extends TitledStep {
    public CenteredDialogFragment() {
        super(0);
    }

    @Override
    public final void setupView(View view, Bundle bundle) {
        super.setupView(view, bundle);
        this.textView.setGravity(Gravity.CENTER_VERTICAL);
    }

    public CenteredDialogFragment(int i) {
        super(0);
    }
}
