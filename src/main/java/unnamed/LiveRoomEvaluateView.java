package unnamed;

import com.pelridor.xchat_core.bean.LiveEvaluateInfo;

import java.util.List;

/**
 * The view of entering a room and of the room-finished pages (RoomEnterPresenter): how entering
 * failed, the finished room's evaluation tags, the room's own dialogs. Each callback does nothing
 * unless the screen shows it.
 */
public interface LiveRoomEvaluateView extends MvpView {
    void toast(String message);

    void dismissDialog();

    /** The evaluation tags; screens that take them as setEvaluateList get them there. */
    default void showEvaluateInfo(List<LiveEvaluateInfo> list) {
        setEvaluateList(list);
    }

    default void setEvaluateList(List<LiveEvaluateInfo> list) {
    }

    default void onEnterRoomFailed() {
    }

    default void onOwnerEnterRoomFailed() {
    }

    default void onEnterRoomDenied() {
    }

    default void openRoomFinishedPage() {
    }

    default void onRoomFinished() {
    }

    default void showPwdDialog() {
    }
}
