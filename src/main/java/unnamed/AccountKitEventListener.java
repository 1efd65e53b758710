/*
 * Copies data from the current login result into the fragments carried by a phone-login event.
 * onEvent ignores any other event type, and does nothing when
 * com.facebook.accountkit.internal.a.f() yields no result. It gives the event's fragment the phone
 * number and, when that fragment is a ConfirmationCodeFragment, the notification channel, asking
 * it to redraw its text after each. It then hands the value read through loginFlow's login tracker
 * to the state fragment under the key "detectedConfirmationCode".
 */
package unnamed;

import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.NotificationChannel;

import java.util.concurrent.Executor;

public final class AccountKitEventListener implements EventListener2 {

    public final com.facebook.accountkit.ui.h loginFlow;
    public final AccountKitActivity activity;

    public AccountKitEventListener(final com.facebook.accountkit.ui.h loginFlow, final AccountKitActivity activity) {
        this.loginFlow = loginFlow;
        this.activity = activity;
    }

    @Override
    public final void onEvent(final Event2 event) {
        if (event instanceof PhoneLoginEvent) {
            final Executor executor = AppExecutors.executor;
            final LoginResult2 loginResult = com.facebook.accountkit.internal.a.f();
            // A null result leaves both fragments and the state fragment untouched.
            if (loginResult != null) {
                final PhoneLoginEvent phoneLoginEvent = (PhoneLoginEvent) event;
                final PhoneNumber phoneNumber = loginResult.getPhoneNumber();
                final BaseLoginFragment phoneNumberFragment = phoneLoginEvent.fragment;
                if (phoneNumberFragment != null) {
                    phoneNumberFragment.phoneNumber = phoneNumber;
                    phoneNumberFragment.showConfirmationText();
                }
                final NotificationChannel notificationChannel = loginResult.getNotificationChannel();
                final BaseLoginFragment confirmationCodeFragment = phoneLoginEvent.fragment;
                // This is the same fragment as above, so a ConfirmationCodeFragment redraws a
                // second time, now with its channel set, which lets it pick the FACEBOOK title or
                // the phone-number message.
                if (confirmationCodeFragment instanceof ConfirmationCodeFragment) {
                    ((ConfirmationCodeFragment) confirmationCodeFragment).notificationChannel = notificationChannel;
                    confirmationCodeFragment.showConfirmationText();
                }
                final String confirmationCode = loginFlow.getLoginTracker(activity).e;
                final LoginStateFragment stateFragment = phoneLoginEvent.stateFragment;
                if (stateFragment != null) {
                    stateFragment.arguments.putString("detectedConfirmationCode", confirmationCode);
                    stateFragment.onCodeDetected();
                }
            }
        }
    }
}
