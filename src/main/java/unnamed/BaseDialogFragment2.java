package unnamed;

import com.facebook.accountkit.ui.LoginFlowState;

/**
 * Subclasses report which login flow state they show and whether resend is allowed.
 */
public abstract class BaseDialogFragment2 extends FlowKeys {
    public BaseDialogFragment2() {
    }

    public abstract LoginFlowState getLoginFlowState();

    public abstract boolean isResendEnabled();
}
