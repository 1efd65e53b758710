/*
 * Presenter for the microphone-application dialog: each method starts one request through RoomApi
 * or the IM manager and sends the outcome to the attached view. Callbacks arrive asynchronously,
 * so each step re-reads getMvpView() and skips view calls when no view is attached. Every RoomApi
 * callback, whether it succeeds or fails, ends by dismissing the view's dialog.
 * switchCanConnectMic also writes the server's answer into the room info held by
 * AvRoomDataManager, so the shared room state and the view stay in step.
 */
package com.caltevio.mobile.room.presenter.video;

import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.xchat_core.BaseMvpPresenter;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.room.bean.MicroApplyInfo;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.bean.RoomMicroApplyInfo;
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pe.RoomApi;

import te.MicroApplyView;

import callback.ResultCallback;

public class MicroApplyListPresenter extends BaseMvpPresenter<MicroApplyView> {

    /**
     * One RoomApi instance per presenter, reused by all four request methods; it is protected, so
     * a subclass can reassign it.
     */
    protected RoomApi repository = new RoomApi();

    public void loadApplyInfo(MicroApplyInfo item) {
        // The uid is passed in its own type here, while loadApplyStatus converts the same uid to a
        // String first.
        repository.getApplyInfo(item.getUid(), new OnRetrofitCallback<RoomMicroApplyInfo>() {
            @Override
            public void onSuccess(@Nullable RoomMicroApplyInfo data, @NotNull String message) {
                // A null result is not forwarded, so the view keeps what it showed before.
                if (getMvpView() != null && data != null) {
                    getMvpView().onApplyInfoLoaded(data);
                }
                // This is checked apart from the data check, so the dialog is dismissed even when
                // data was null.
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                }
            }

            @Override
            public void onFail(int code, @NotNull String error) {
                if (getMvpView() != null) {
                    getMvpView().toast(error);
                }
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                }
            }
        });
    }

    public void downMicro(int queueUpId, ResultCallback<String> callBack) {
        // The log records the id of the current user, not the queueUpId being taken off the mic.
        LogUtil.i("room_log ---> POLL", "MicroApplyListDialog downMicro --> CURRENT : " + getCurrentUserId());
        // The outcome goes only to callBack; the view is not told and no dialog is dismissed here.
        IMNetEaseManager.get().downMicroPhoneBySdk(queueUpId, callBack);
    }

    public void loadApplyList() {
        repository.getApplyList(new OnRetrofitCallback<RoomMicroApplyInfo>() {
            @Override
            public void onSuccess(@Nullable RoomMicroApplyInfo data, @NotNull String message) {
                if (getMvpView() != null && data != null) {
                    getMvpView().onApplyInfoLoaded(data);
                }
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                }
            }

            @Override
            public void onFail(int code, @NotNull String error) {
                if (getMvpView() != null) {
                    getMvpView().toast(error);
                    // Unlike loadApplyInfo, a failure here also hands null to onApplyInfoLoaded
                    // after the toast.
                    getMvpView().onApplyInfoLoaded(null);
                }
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                }
            }
        });
    }

    public void loadApplyStatus(MicroApplyInfo item) {
        repository.getApplyStatus(String.valueOf(item.getUid()), new OnRetrofitCallback<RoomMicroApplyInfo>() {
            @Override
            public void onSuccess(@Nullable RoomMicroApplyInfo data, @NotNull String message) {
                if (getMvpView() != null) {
                    // Unlike the other two loaders, data is forwarded even when it is null.
                    getMvpView().onApplyInfoLoaded(data);
                }
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                }
            }

            @Override
            public void onFail(int code, @NotNull String error) {
                if (getMvpView() != null) {
                    getMvpView().toast(error);
                }
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                }
            }
        });
    }

    public void switchCanConnectMic(boolean status) {
        // The boolean is sent as an int flag: true becomes 1 and false becomes 0.
        repository.updateCanConnectMic(status ? 1 : 0, 6, new OnRetrofitCallback<RoomInfo>() {
            @Override
            public void onSuccess(@Nullable RoomInfo data, @NotNull String message) {
                // A null result returns early, so neither the room state nor the view changes; the
                // dialog is still dismissed.
                if (data == null) {
                    if (getMvpView() != null) {
                        getMvpView().dismissDialog();
                    }
                    return;
                }
                // The shared room info is changed only if a room is currently held; with none,
                // only the view is told.
                if (AvRoomDataManager.get().getRoomInfo() != null) {
                    AvRoomDataManager.get().getRoomInfo().setIsCanConnectMic(data.getIsCanConnectMic());
                }
                if (getMvpView() != null) {
                    // The view gets true only when the server returns exactly 1; for example, 0 or
                    // any other value gives false.
                    getMvpView().onCanConnectMicChanged(data.getIsCanConnectMic() == 1);
                }
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                }
            }

            @Override
            public void onFail(int code, @NotNull String error) {
                if (getMvpView() != null) {
                    getMvpView().toast(error);
                }
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                }
            }
        });
    }
}
