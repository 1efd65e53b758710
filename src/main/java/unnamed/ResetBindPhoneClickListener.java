/*
 * Click listener for the reset-bind-phone screen that opens SelectCountryActivity, started from
 * the stored activity, and ignores the clicked view.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.ui.login.activity.SelectCountryActivity;
import com.caltevio.mobile.ui.me.setting.activity.ResetBindPhoneActivity;

public final class ResetBindPhoneClickListener implements View.OnClickListener {
    public final ResetBindPhoneActivity activity;

    public ResetBindPhoneClickListener(ResetBindPhoneActivity context) {
        this.activity = context;
    }

    @Override
    public final void onClick(View view) {
        AdvertisingIdChecker companion = ResetBindPhoneActivity.companion;
        // The stored activity serves as the context for the start call.
        SelectCountryActivity.start(this.activity);
    }
}
