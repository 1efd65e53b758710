/*
 * Opens the phone-number login screen when its control on the verification login screen is tapped.
 */
package unnamed;

import com.caltevio.mobile.ui.login.activity.VerificationLoginAuthActivity;

public final class VerificationAuthClickListener implements android.view.View.OnClickListener {
    public final VerificationLoginAuthActivity activity;

    public VerificationAuthClickListener(VerificationLoginAuthActivity verificationLoginAuthActivity) {
        this.activity = verificationLoginAuthActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        kotlin.reflect.KProperty[] delegates = VerificationLoginAuthActivity.delegates;
        com.caltevio.mobile.ui.login.activity.VerificationLoginAuthActivity verificationLoginAuthActivity = this.activity;
        // Starts PhoneLoginActivity from the verification screen with an explicit intent, and
        // leaves the verification screen in place below it.
        verificationLoginAuthActivity.startActivity(new android.content.Intent(verificationLoginAuthActivity, (java.lang.Class<?>) com.caltevio.mobile.ui.login.activity.PhoneLoginActivity.class));
    }
}
