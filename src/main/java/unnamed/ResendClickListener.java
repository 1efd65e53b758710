/*
 * Click listener that sends a PHONE_RESEND login flow event as a broadcast.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.facebook.accountkit.ui.LoginFlowBroadcastReceiver$Event;

public final class ResendClickListener implements View.OnClickListener {
    public final AccountKitHost presenter;

    public ResendClickListener(AccountKitHost presenter) {
        this.presenter = presenter;
    }

    @Override // android.view.View$OnClickListener
    public void onClick(View v) {
        // Nothing is sent while the presenter has no resend handler; the handler is not called
        // here, and receivers of the broadcast react to it instead.
        if(this.presenter.resendHandler != null) {
            Context context = v.getContext();
            Intent intent = new Intent(LoginBroadcastKeys.action).putExtra(LoginBroadcastKeys.eventExtra, LoginFlowBroadcastReceiver$Event.PHONE_RESEND);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }
}
