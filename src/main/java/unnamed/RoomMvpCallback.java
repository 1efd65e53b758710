/*
 * Request callback whose type field selects how a result reaches the presenter's RoomView. Each
 * handled branch first checks that a view is attached and otherwise returns. Type 0 logs a
 * room_send_gift event and shows selected gift errors, type 1 dismisses the dialog and reports
 * leaving the room on success or maps error codes on failure, type 2 delivers chat members on
 * success, and type 3 acts only on failure.
 */
package unnamed;

import com.caltevio.mobile.R;
import com.pelridor.xchat_core.BaseMvpPresenter;
import com.pelridor.xchat_core.room.bean.IMChatMembers;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;

public final class RoomMvpCallback extends RequestResultCallback {
    public final int type;
    public final BaseMvpPresenter<? extends RoomView> presenter;

    public RoomMvpCallback(BaseMvpPresenter<? extends RoomView> presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public void onFail(int code, String error) {
        int type = this.type;
        BaseMvpPresenter<? extends RoomView> roomPresenter = this.presenter;
        switch (type) {
            // A type 0 failure shows the error text as a toast.
            case 0:
                if (roomPresenter.getMvpView() != null) {
                    ((RoomView) roomPresenter.getMvpView()).toast(error);
                    return;
                }
                return;
            case 1:
                if (roomPresenter.getMvpView() != null) {
                    ((RoomView) roomPresenter.getMvpView()).dismissDialog();
                    // Code 2103 becomes onCountUpdated(3), code 8018 becomes onRoomClosed, and any
                    // other code becomes a toast of the error; for example, 8018 closes the room
                    // without a toast.
                    if (code != 2103) {
                        if (code != 8018) {
                            ((RoomView) roomPresenter.getMvpView()).toast(error);
                            return;
                        } else {
                            ((RoomView) roomPresenter.getMvpView()).onRoomClosed();
                            return;
                        }
                    }
                    ((RoomView) roomPresenter.getMvpView()).onCountUpdated(3);
                    return;
                }
                return;
            case 3:
                if (roomPresenter.getMvpView() != null) {
                    ((RoomView) roomPresenter.getMvpView()).dismissDialog();
                    // For type 3, code 2103 becomes onMicCountChanged(10), and any other code
                    // shows the error text.
                    if (code == 2103) {
                        ((RoomView) roomPresenter.getMvpView()).onMicCountChanged(10);
                        return;
                    } else {
                        ((RoomView) roomPresenter.getMvpView()).toast(error);
                        return;
                    }
                }
                return;
            default:
                // RequestResultCallback has no failure handling of its own: type 2 (the member list) drops it.
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        int type = this.type;
        BaseMvpPresenter<? extends RoomView> roomPresenter = this.presenter;
        switch (type) {
            case 0:
                // The event is logged before the view check, so it is recorded even when no view
                // is attached.
                FirebaseStatisticManager.onFirebaseEvent("room_send_gift");
                if (roomPresenter.getMvpView() != null) {
                    // obj is cast to String, so a type 0 success must carry the raw JSON response;
                    // any other type throws ClassCastException.
                    SafeJsonObject parse = SafeJsonObject.parse((String) obj);
                    // Read inside try so that a missing or malformed id does not abort handling.
                    try {
                        parse.getInt("id");
                    } catch (Exception e) {
                    }
                    parse.getStringOr("route", "");
                    SafeJsonObject wrapper = parse.getWrapper("res_data");
                    // errno stays -1 when res_data has no readable errno; -1 is nonzero but
                    // matches neither handled code, so nothing is shown.
                    int errno = -1;
                    try {
                        errno = wrapper.getInt("errno");
                    } catch (Exception e) {
                    }
                    String errmsg = wrapper.getStringOr("errmsg", "");
                    wrapper.getWrapper("errdata");
                    wrapper.getWrapper("data");
                    // Only two error numbers reach the user: 100406 shows the localized muted text
                    // and 100407 shows the server's errmsg. Errno 0 and every other value return
                    // silently.
                    if (errno != 0) {
                        if (errno == 100406) {
                            ((RoomView) roomPresenter.getMvpView()).toast(roomPresenter.getString(R.string.you_have_been_muted));
                            return;
                        } else {
                            if (errno != 100407) {
                                return;
                            }
                            ((RoomView) roomPresenter.getMvpView()).toast(errmsg);
                            return;
                        }
                    }
                    return;
                }
                return;
            case 1:
                if (roomPresenter.getMvpView() != null) {
                    ((RoomView) roomPresenter.getMvpView()).dismissDialog();
                    ((RoomView) roomPresenter.getMvpView()).onRoomLeft();
                    return;
                }
                return;
            case 2:
                if (roomPresenter.getMvpView() != null) {
                    ((RoomView) roomPresenter.getMvpView()).onChatMembersUpdated((IMChatMembers) obj);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
