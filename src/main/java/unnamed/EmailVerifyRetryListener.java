/*
 * Click handler for a retry action during email verification. When the controller has a listener
 * set, it broadcasts an update intent carrying the email-verify-retry event through the sender for
 * the view's context. Otherwise the click does nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.facebook.accountkit.ui.LoginFlowBroadcastReceiver$Event;

public final class EmailVerifyRetryListener implements View.OnClickListener {
    public final EmailVerifyController mHost;

    public EmailVerifyRetryListener(EmailVerifyController controller) {
        this.mHost = controller;
    }

    @Override
    public void onClick(View view) {
        EmailVerifyController controller = this.mHost;
        if (controller.listener != null) {
            BroadcastSender.getInstance(view.getContext()).sendBroadcast(new Intent(IntentKeys.ACTION_UPDATE).putExtra(IntentKeys.EXTRA_EVENT, LoginFlowBroadcastReceiver$Event.EMAIL_VERIFY_RETRY));
        }
    }
}
