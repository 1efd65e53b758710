/*
 * Kotlin no-argument callback bound to a PhoneLoginActivity that starts one of two sign-in flows.
 * It returns Unit so it can stand in for a () -> Unit lambda.
 */
package unnamed;

import android.content.Intent;

import com.caltevio.mobile.ui.login.activity.FacebookLoginUpgradeActivity;
import com.caltevio.mobile.ui.login.activity.PhoneLoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Action 0 opens the Facebook login upgrade screen; every other value launches through
 * GoogleLoginHelper (the Google sign-in).
 */
public final class PhoneLoginAction implements Function0 {
    public final int actionType;
    public final PhoneLoginActivity activity;

    public PhoneLoginAction(PhoneLoginActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        switch (actionType) {
            case 0: {
                // Explicit intent with no extras, started from the login activity itself.
                Intent intent = new Intent(activity, FacebookLoginUpgradeActivity.class);
                activity.startActivity(intent);
                return Unit.INSTANCE;
            }
            default: {
                // The helper is fetched from getInstance() on each call and given the activity to
                // start its flow.
                GoogleLoginHelper holder = GoogleLoginHelper.getInstance();
                holder.login(activity);
                return Unit.INSTANCE;
            }
        }
    }
}
