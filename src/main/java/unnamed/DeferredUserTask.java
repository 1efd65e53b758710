/*
 * Stores one deferred room or user action. kind picks the action, and intArg, longArg and payload
 * supply its arguments. execute switches on kind to do one of these: report a user through
 * RoomApiClient, open or start a room from a fragment's context, or leave the current room, stop
 * the daemon service and enter another room from a profile screen. The payload must be of the type
 * that the chosen kind casts it to, or execute throws ClassCastException.
 */
package unnamed;

import android.content.Context;

import com.caltevio.mobile.service.DaemonService;
import com.caltevio.mobile.ui.me.user.activity.UserInfoActivity;
import com.caltevio.mobile.ui.me.user.activity.UserInfoStyleBActivity;
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;

public final class DeferredUserTask implements ActionTask {
    public final int kind;
    public final long longArg;
    public final Object payload;
    public final int intArg;

    /**
     * Fixes kind 2, for which execute passes intArg, longArg and the handler fragment's context to
     * RoomNavigator.openRoom.
     */
    public DeferredUserTask(final int intArg, final long longArg, final RoomFunctionClickHandler payload) {
        this.kind = 2;
        this.payload = payload;
        this.intArg = intArg;
        this.longArg = longArg;
    }

    /**
     * Accepts any kind. Kind 0 needs a RoomDetailFragmentRef payload, kind 3 a UserInfoActivity,
     * and any value outside 0 to 3 a UserInfoStyleBActivity.
     */
    public DeferredUserTask(final Object payload, final long longArg, final int intArg, final int kind) {
        this.kind = kind;
        this.payload = payload;
        this.longArg = longArg;
        this.intArg = intArg;
    }

    /**
     * Fixes kind 1, for which execute hands longArg, intArg and this callback to
     * RoomApiClient.reportUser.
     */
    public DeferredUserTask(final long longArg, final int intArg, final HttpRequestCallBack payload) {
        this.kind = 1;
        this.payload = payload;
        this.intArg = intArg;
        this.longArg = longArg;
    }

    @Override
    public final void execute() {
        final int kind = this.kind;
        final long longArg = this.longArg;
        final int intArg = this.intArg;
        final Object payload = this.payload;
        switch (kind) {
            case 1: {
                new RoomApiClient(0);
                RoomApiClient.reportUser(longArg, intArg, (HttpRequestCallBack) payload);
                return;
            }
            case 3: {

                final UserInfoActivity userInfoActivity = (UserInfoActivity) payload;
                final int defaultValue = UserInfoActivity.defaultValue;
                new RoomApiClient(0);
                // The current room is left and the daemon service stopped before enterRoom runs
                // with longArg, intArg and the profile's avatar.
                RoomApiClient.leaveRoom();
                final long[] pattern = DaemonService.vibratePattern;
                RouteUtils.stopDaemonService(userInfoActivity);
                RoomNavigator.enterRoom(userInfoActivity,
                        longArg,
                        intArg,
                        userInfoActivity.userInfo.getAvatar(),
                        0,
                        0,
                        null,
                        496);
                return;
            }
            case 2: {
                // A detached fragment has no context, so in that case nothing opens.
                final Context context = ((RoomFunctionClickHandler)payload).fragment.getContext();
                if (context != null) {
                    RoomNavigator.openRoom(intArg, longArg, context);
                }
                return;
            }
            // Taken for every kind other than 0 to 3. Case 0 below still matches by value even
            // though it follows default.
            default: {
                final UserInfoStyleBActivity userInfoActivity = (UserInfoStyleBActivity) payload;
                final int default_CODE = UserInfoStyleBActivity.DEFAULT_CODE;
                new RoomApiClient(0);
                RoomApiClient.leaveRoom();
                final long[] pattern = DaemonService.vibratePattern;
                RouteUtils.stopDaemonService(userInfoActivity);
                RoomNavigator.enterRoom(userInfoActivity,
                        longArg,
                        intArg,
                        userInfoActivity.userInfo.getAvatar(),
                        0,
                        0,
                        null,
                        496);
                return;
            }
            case 0: {
                RoomNavigator.startRoom(intArg, longArg, ((RoomDetailFragmentRef) payload).fragment.context);
            }
        }
    }
}
