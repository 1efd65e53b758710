package unnamed;

import com.caltevio.mobile.room.presenter.base.RoomPresenter;
import com.pelridor.xchat_core.redpacket.bean.ActionDialogInfo;
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback;

import java.util.List;

/**
 * Answers of the room presenter's mic requests, by kind: 0 the mic lock request
 * ({@code setMicPositionState}), whose answer ends the request in flight either way; 2 the room's
 * activity dialogs asked for on entering ({@code initRoom}), handed to the view (null on failure).
 * Kinds 3 (lucky pound), 4 (room params) and 5 (room detail) are not written yet.
 */
public final class MicStateCallback extends OnRetrofitCallback<Object> {
    public final RoomPresenter presenter;
    public final int kind;

    public MicStateCallback(RoomPresenter presenter, int kind) {
        if (kind != 0 && kind != 2) {
            throw new IllegalArgumentException("MicStateCallback kind " + kind + " is not written");
        }
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object response, String message) {
        if (kind == 0) {
            presenter.requesting = false;
        } else if (presenter.getMvpView() != null) {
            ((RoomView) presenter.getMvpView()).onActionDialogs((List<ActionDialogInfo>) response);
        }
    }

    @Override
    public void onFail(int code, String message) {
        if (kind == 0) {
            presenter.requesting = false;
        } else if (presenter.getMvpView() != null) {
            ((RoomView) presenter.getMvpView()).onActionDialogs(null);
        }
    }
}
