/*
 * Handles clicks in a VideoCallOneSlaveRoomFragment, and the action code fixed at construction
 * chooses what a click does. Action 0 logs a Firebase event, exits the room and starts a new
 * match. Any other value ends the call with the reason "manual".
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.room.avroom.fragment.video.call.one.VideoCallOneSlaveRoomFragment;
import com.caltevio.mobile.ui.match.GuildMatchHelper;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;

public final class VideoCallSlaveClickListener extends ClickListenerBase {
    public final VideoCallOneSlaveRoomFragment fragment;

    public final int action;
    public VideoCallSlaveClickListener(VideoCallOneSlaveRoomFragment fragmentArg,int actionArg){
        super();
        action = actionArg;
        fragment = fragmentArg;
    }

    @Override
    public void onViewClick(View view){
        // getClass makes a null view throw NullPointerException before either branch runs.
        view.getClass();
        switch (action) {
            case 0: {
                // leave this room and start matching someone else
                FirebaseStatisticManager.onFirebaseEvent("exit_by_match_another");
                // The flag is read before exitRoom runs, and that earlier value is the one
                // startMatch receives.
                boolean isConfusing = DensityUtils.getInstance().isConfusing;
                fragment.exitRoom(8,true);
                Lazy lazy2 = GuildMatchHelper.matchLazy;
                GuildMatchHelper _this = CollectionUtils.getMatchHelper();
                _this.startMatch(isConfusing);
                return;
            }
            default: {
                fragment.endCall("manual", false);
                return;
            }
        }
    }

}
