/*
 * Shows the anchor rating dialog over the top activity of the app's activity stack, passing the
 * room info, call time and call id as dialog arguments. It does nothing when the top activity is
 * not a FragmentActivity, is not valid per ActivityUtil, or already holds a fragment tagged
 * "AnchorRatingDialog", so repeated runs show at most one such dialog.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.caltevio.mobile.room.dialog.AnchorRatingDialog;
import com.pelridor.xchat_core.room.bean.RoomInfo;

public final class AnchorRatingTask implements Runnable {
    public final RoomInfo roomInfo;
    public final long callTime;
    public final long callId;

    public AnchorRatingTask(RoomInfo roomInfo, long callTime, long callId) {
        this.roomInfo = roomInfo;
        this.callTime = callTime;
        this.callId = callId;
    }

    @Override
    public final void run() {
        // Reading the static field makes sure the globals class is initialized.
        LazyValue lazy = AppGlobals.instanceLazy;
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        FragmentActivity activity = topActivity instanceof FragmentActivity ? (FragmentActivity) topActivity : null;
        if (activity == null || !ActivityUtil.isActivityValid(activity) || activity.getSupportFragmentManager().findFragmentByTag("AnchorRatingDialog") != null) {
            return;
        }
        RoomInfo roomInfo = this.roomInfo;
        long callTime = this.callTime;
        long callId = this.callId;
        // getClass throws NullPointerException on a null room info before any dialog is built.
        roomInfo.getClass();
        AnchorRatingDialog anchorRatingDialog = new AnchorRatingDialog();
        Bundle arguments = new Bundle();
        arguments.putSerializable("arg_room_info", roomInfo);
        arguments.putLong("arg_call_time", callTime);
        arguments.putLong("arg_call_id", callId);
        anchorRatingDialog.setArguments(arguments);
        anchorRatingDialog.show(activity.getSupportFragmentManager(), "AnchorRatingDialog");
    }
}
