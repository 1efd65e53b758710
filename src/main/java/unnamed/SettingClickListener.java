/*
 * On click, fades the clicked view out over 200 ms, then runs a PinnedHintRemoveTask for the
 * controller; it also calls the controller's hintAnimator if set and logs a Firebase event.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.room.avroom.widget.msg.PinnedHintRemoveTask;
import com.caltevio.mobile.room.avroom.widget.msg.RoomPinnedHintController;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingClickListener implements View.OnClickListener {
    public final RoomPinnedHintController messageView;


    public SettingClickListener(RoomPinnedHintController messageView) {
        this.messageView = messageView;

    }

    @Override
    public final void onClick(View view) {
        view.animate().alpha(0.0F).setDuration(200L)
                .withEndAction(new PinnedHintRemoveTask(this.messageView, 0));
        // This callback runs right away, before the fade ends, since the remove task is only
        // queued as an end action.
        Function0<Unit> action = this.messageView.hintAnimator;
        if (action != null) {
            action.invoke();
        }
        FirebaseStatisticManager.onFirebaseEvent("interaction_setting_click");
    }
}
