/*
 * On click, opens the soft keyboard for the dialog's reasonInput view, or for its currently
 * focused view if reasonInput is null. It uses showSoftInput with flag 2, which is
 * InputMethodManager.SHOW_FORCED.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.caltevio.mobile.room.dialog.OutertubeViolationDialog;

public final class ShowKeyboardClickListener implements View.OnClickListener {
    public final OutertubeViolationDialog dialog;

    public ShowKeyboardClickListener(OutertubeViolationDialog outertubeViolationDialog) {
        this.dialog = outertubeViolationDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        OutertubeViolationDialog outertubeViolationDialog = this.dialog;
        View view2 = outertubeViolationDialog.reasonInput;
        // If neither view exists, the click does nothing.
        if (view2 == null) {
            view2 = outertubeViolationDialog.getCurrentFocus();
            if (view2 == null) {
                return;
            }
        }
        ((InputMethodManager) outertubeViolationDialog.context.getSystemService("input_method")).showSoftInput(view2, 2);
    }
}
