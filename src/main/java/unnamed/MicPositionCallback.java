package unnamed;

import com.caltevio.mobile.ui.match.dialog.GoddessMatchFilterDialog;
import com.pelridor.xchat_core.BaseMvpPresenter;
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback;

/**
 * The answer of muting or unmuting a mic position ({@code RoomPresenter.setMicPositionStateMulti},
 * kind 2): on success the view is told the new mute state, on failure it shows the message. Kind 3
 * is the answer of GoddessMatchFilterDialog's saved preference: the dialog may save again, and
 * closes on success or shows the message on failure. VideoRoomPresenter's form is not written yet.
 */
public final class MicPositionCallback extends OnRetrofitCallback<Object> {
    public final int kind;
    public final BaseMvpPresenter<? extends RoomView> presenter;
    public final boolean isMute;
    public final GoddessMatchFilterDialog dialog;

    public MicPositionCallback(int kind, BaseMvpPresenter<? extends RoomView> presenter, boolean isMute) {
        if (kind != 2) {
            throw new IllegalArgumentException("MicPositionCallback kind " + kind + " is not written");
        }
        this.kind = kind;
        this.presenter = presenter;
        this.isMute = isMute;
        this.dialog = null;
    }

    public MicPositionCallback(int kind, GoddessMatchFilterDialog dialog, boolean skip) {
        this.kind = kind;
        this.presenter = null;
        this.isMute = skip;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object response, String message) {
        if (dialog != null) {
            dialog.setSaving(false);
            if (dialog.isAdded()) dialog.dismissAllowingStateLoss();
            return;
        }
        if (presenter.getMvpView() != null) {
            presenter.getMvpView().onMuteStateChanged(isMute);
        }
    }

    @Override
    public void onFail(int code, String message) {
        if (dialog != null) {
            dialog.setSaving(false);
            if (dialog.isAdded()) ToastUtils.showToast(0, message);
            return;
        }
        if (presenter.getMvpView() != null) {
            presenter.getMvpView().toast(message);
        }
    }
}
