/*
 * Deferred room action for the user profile screen. Type 0 closes the viewed user's room with the
 * stored reason, and any other type reports that room. Both branches dismiss the open dialog first
 * and route the answer to the screen's presenter through a ResponseCallback.
 */
package unnamed;

import com.caltevio.mobile.ui.me.presenter.MinePresenter;
import com.caltevio.mobile.ui.me.user.activity.UserInfoActivity;

public final class UserActionTask implements ActionTask {
    public final int actionType;

    public final UserInfoActivity activity;

    public final String reason;

    public UserActionTask(UserInfoActivity activity, String reason, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
        this.reason = reason;
    }

    @Override // unnamed.ActionTask
    public final void execute() {
        int i = this.actionType;
        String reason = this.reason;
        UserInfoActivity activity = this.activity;
        switch (i) {
            case 0: {
                int defaultValue = UserInfoActivity.defaultValue;
                activity.getDialogManager().dismissDialog();
                MinePresenter mvpPresenter = activity.getMvpPresenter();
                // The uid is the profile's userId as read when execute runs, not when the task was
                // built.
                long uid = activity.userId;
                // getClass() throws if the presenter is null, before any request is made.
                mvpPresenter.getClass();
                new RoomApiClient(0).closeRoomWithReason(uid, reason, new ResponseCallback(mvpPresenter, 1));
                return;
            }
            default: {
                int defaultValue = UserInfoActivity.defaultValue;
                activity.getDialogManager().dismissDialog();
                MinePresenter presenter = activity.getMvpPresenter();
                long uid = activity.userId;
                presenter.getClass();
                new RoomApiClient(0).reportRoom(uid, reason, new ResponseCallback(presenter, 0));
                return;
            }
        }
    }
}
