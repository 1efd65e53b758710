/*
 * A no-argument callback whose constructor-given actionId picks one fragment action. Id 0 updates
 * the camera state with the open-video icon. Id 1 sends a link-mic application for the current
 * room through the fragment's presenter. Any other id dismisses the fragment's dialog. Each branch
 * returns null, and the request's result comes back through the callback, which reports to the
 * presenter's view only while one is attached.
 */
package unnamed;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomSlaveMultiDetailFragment;
import com.caltevio.mobile.room.avroom.widget.bottom.VideoSlaveBottomView;
import com.caltevio.mobile.room.presenter.video.VideoRoomPresenter;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.model.BaseMvpModel;
import com.pelridor.xchat_core.room.bean.RoomFunctionBean;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback;

import java.util.Map;

import kotlin.jvm.functions.Function0;

/**
 * 房间操作
 */
public final class VideoSlaveMultiDetailAction implements Function0 {

    public final int actionId;

    public final VideoRoomSlaveMultiDetailFragment fragment;

    public VideoSlaveMultiDetailAction(VideoRoomSlaveMultiDetailFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int id = this.actionId;
        VideoRoomSlaveMultiDetailFragment fragment = this.fragment;
        switch (id) {
            case 0:
                VideoSlaveBottomView bottomView = fragment.binding.bottomView;
                // Only the image resource is set on the bean before it is passed to the fragment.
                RoomFunctionBean bean = new RoomFunctionBean();
                bean.setImgRes(R.mipmap.ic_room_video_open);
                fragment.updateCameraState(bean);
                return null;
            // Action 1 applies for the link mic (the room id with type 0); when there is no
            // current room, no request is sent.
            case 1:
                VideoRoomPresenter presenter = fragment.getMvpPresenter();
                BaseMvpModel model = presenter.model;
                OnRetrofitCallback<Object> callback = new OnRetrofitCallback<Object>() {
                    @Override
                    public void onSuccess(Object response, String message) {
                        // A null view means the screen is gone, and then neither the dialog nor
                        // the apply flag is touched.
                        if (presenter.getMvpView() != null) {
                            presenter.getMvpView().dismissDialog();
                            // The global apply flag is set before the view is told of success, so
                            // that it can read the flag.
                            AvRoomDataManager.get().setApplyMicroInMultiVideoRoom(true);
                            presenter.getMvpView().onApplyMicroSuccess();
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        if (presenter.getMvpView() != null) {
                            presenter.getMvpView().dismissDialog();
                            // The dialog is closed first, then the failure message is shown as it
                            // was received.
                            presenter.getMvpView().toast(message);
                        }
                    }
                };
                // Its only effect is to throw NullPointerException here if the model is null,
                // before the room lookup.
                model.getClass();
                RoomInfo info = RoomApiClient.currentRoomInfo();
                if (info != null) {
                    // The request parameters start from the model's default parameters.
                    Map<String, String> map = model.getDefaultParams();
                    map.put("roomId", String.valueOf(info.getRoomId()));
                    map.put("type", String.valueOf(0));
                    RoomApiClient.getRoomService().applyConnectMic(map).d(callback);
                }
                return null;
            default:
                fragment.dismissDialog();
                return null;
        }
    }
}
