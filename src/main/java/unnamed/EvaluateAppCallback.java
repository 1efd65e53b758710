/*
 * Kotlin no-argument function for an EvaluateAppDialog whose mode picks the action: mode 0 thanks
 * the user and closes the dialog, any other mode refreshes its submit state.
 */
package unnamed;

import com.caltevio.mobile.ui.home.dialog.EvaluateAppDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EvaluateAppCallback implements Function0 {
    public final int mode;
    public final EvaluateAppDialog dialog;

    public EvaluateAppCallback(EvaluateAppDialog dialog, int i) {
        this.mode = i;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                EvaluateAppDialog evaluateAppDialog = this.dialog;
                ToastUtils.show(1, evaluateAppDialog.getString(com.caltevio.mobile.R.string.thanks_for_your_feedback));
                // The toast shows regardless; closing is done only while the dialog is added to
                // its host.
                if (evaluateAppDialog.isAdded()) {
                    evaluateAppDialog.dismissAfterUserClicked = true;
                    evaluateAppDialog.dismissAllowingStateLoss();
                }
                return Unit.INSTANCE;
            default:
                EvaluateAppDialog evaluateAppDialog2 = this.dialog;
                // Once mode 0 has set dismissAfterUserClicked, this refresh is skipped.
                if (evaluateAppDialog2.isAdded() && !evaluateAppDialog2.dismissAfterUserClicked) {
                    evaluateAppDialog2.updateSubmitState();
                }
                return Unit.INSTANCE;
        }
    }
}
