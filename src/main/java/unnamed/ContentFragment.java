/*
 * Abstract FlowKeys subclass whose implementations report their LoginFlowState and whether
 * resending is enabled.
 */
package unnamed;

import com.facebook.accountkit.ui.LoginFlowState;

public abstract class ContentFragment extends FlowKeys {
    public ContentFragment() {
    }

    public abstract LoginFlowState getLoginFlowState();

    public abstract boolean isResendEnabled();
}
