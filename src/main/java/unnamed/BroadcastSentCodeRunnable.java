/*
 * Runnable that puts the SENT_CODE_COMPLETE event under EXTRA_EVENT on an ACTION_UPDATE intent and
 * sends it through the LocalBroadcaster got for the held activity, then sets the shared state's
 * pending request and callback to null. It keeps no result, so a second run resends the event and
 * clears fields that are already null.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.facebook.accountkit.UpdateFlowBroadcastReceiver;

/** Broadcasts SENT_CODE_COMPLETE locally and clears the state's pending references. */
public final class BroadcastSentCodeRunnable implements Runnable {

    public final SmsCodeState state;
    public final Activity activity;

    public BroadcastSentCodeRunnable(SmsCodeState state, Activity activity) {
        this.state = state;
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(UpdateFlowBroadcastReceiver.ACTION_UPDATE);
        intent.putExtra(
                UpdateFlowBroadcastReceiver.EXTRA_EVENT, UpdateFlowBroadcastReceiver.Event.SENT_CODE_COMPLETE);
        LocalBroadcaster lbm =
                LocalBroadcaster.getInstance(activity);
        lbm.sendBroadcast(intent);

        // clean up the state's held references
        state.pendingRequest = null;
        state.pendingCallback = null;
    }
}
