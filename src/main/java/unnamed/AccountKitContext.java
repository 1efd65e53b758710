/*
 * Pairs a UI handler object with an AccountKitActivity in final fields set once by the
 * constructor, and adds no methods to BaseAccountKitAction.
 */
package unnamed;

import com.facebook.accountkit.ui.AccountKitActivity;

/** Container for the Account Kit login UI/runtime context. */
public final class AccountKitContext extends BaseAccountKitAction {
    public final com.facebook.accountkit.ui.h uiHandler;
    public final AccountKitActivity activity;

    public AccountKitContext(com.facebook.accountkit.ui.h uiHandler, AccountKitActivity activity) {
        this.uiHandler = uiHandler;
        this.activity = activity;
    }
}
