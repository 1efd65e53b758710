package unnamed;

import com.pelridor.xchat_core.BaseMvpPresenter;
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback;

/**
 * The answer of muting or unmuting a mic position ({@code RoomPresenter.setMicPositionStateMulti},
 * kind 2): on success the view is told the new mute state, on failure it shows the message. The
 * other forms (VideoRoomPresenter's, GoddessMatchFilterDialog's kind 3) are not written yet.
 */
public final class MicPositionCallback extends OnRetrofitCallback<Object> {
    public final int kind;
    public final BaseMvpPresenter<? extends RoomEventListener2> presenter;
    public final boolean isMute;

    public MicPositionCallback(int kind, BaseMvpPresenter<? extends RoomEventListener2> presenter, boolean isMute) {
        if (kind != 2) {
            throw new IllegalArgumentException("MicPositionCallback kind " + kind + " is not written");
        }
        this.kind = kind;
        this.presenter = presenter;
        this.isMute = isMute;
    }

    @Override
    public void onSuccess(Object response, String message) {
        if (presenter.getMvpView() != null) {
            presenter.getMvpView().onMuteStateChanged(isMute);
        }
    }

    @Override
    public void onFail(int code, String message) {
        if (presenter.getMvpView() != null) {
            presenter.getMvpView().toast(message);
        }
    }
}
