/*
 * Defers one step of a phone-number login. It stores a handler, the activity, a controller and the
 * phone number, and when executed asks the activity to move to the SENT_CODE state, passing a
 * callback object built from this action.
 */
package unnamed;

import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.LoginFlowState;

public final class AccountKitSentCodeAction implements PendingAction {
   public final com.facebook.accountkit.ui.h loginHandler;
   public final AccountKitActivity activity;
   public final com.facebook.accountkit.ui.v flowController;
   public final PhoneNumberInfo phoneNumber;

   public AccountKitSentCodeAction(com.facebook.accountkit.ui.h loginHandler, AccountKitActivity accountKitActivity, com.facebook.accountkit.ui.v flowController, PhoneNumberInfo phoneNumber) {
      this.loginHandler = loginHandler;
      this.activity = accountKitActivity;
      this.flowController = flowController;
      this.phoneNumber = phoneNumber;
   }

   @Override
   public final void execute() {
      // The action itself is handed to the callback, which gives the callback access to all four
      // stored fields.
      this.activity.Y3(LoginFlowState.SENT_CODE, new com.facebook.accountkit.ui.g(this));
   }
}
