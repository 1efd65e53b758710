/*
 * Click handler for a text span. A tap sends a local broadcast with the PHONE_RESEND_SWITCH event,
 * the host's phone number and this span's notification channel. The span is drawn in the host's
 * link colour with no underline.
 */
package unnamed;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.facebook.accountkit.ui.LoginFlowBroadcastReceiver$Event;
import com.facebook.accountkit.ui.NotificationChannel;

public final class AccountKitLinkSpan extends ClickableSpan {
    public final AccountKitHost host;
    public final NotificationChannel channel;

    public AccountKitLinkSpan(final AccountKitHost host, final NotificationChannel channel) {
        this.host = host;
        this.channel = channel;
    }

    @Override
    public void onClick(final View widget) {
        // With no callback set on the host, the tap is ignored and nothing is broadcast.
        if (host.callback != null) {
            // The number is read at click time, so the broadcast carries the host's value as it is
            // at the moment of the tap.
            final PhoneNumber phoneNumber = host.phoneNumber;
            final Intent intent = new Intent(IntentKeys.ACTION)
                    .putExtra(
                            IntentKeys.EXTRA_EVENT,
                            LoginFlowBroadcastReceiver$Event.PHONE_RESEND_SWITCH)
                    .putExtra(IntentKeys.EXTRA_PHONE_NUMBER, phoneNumber)
                    .putExtra(IntentKeys.EXTRA_CHANNEL, channel);
            LocalBroadcaster.getInstance(widget.getContext()).sendBroadcast(intent);
        }
    }

    @Override
    public void updateDrawState(final TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(com.facebook.accountkit.ui.b0.b(host.getActivity(), host.getLinkColor()));
        // ClickableSpan's updateDrawState underlines the text, so the underline is turned off
        // after the super call.
        ds.setUnderlineText(false);
    }
}
