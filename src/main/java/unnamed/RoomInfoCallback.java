/*
 * Handles the result of a room request for a RoomPresenter and forwards it to the presenter's
 * view, but only while getMvpView is non-null. On failure the view shows the error message, and
 * error code 10095 first sets the mute state to true. On success the returned RoomExtraInfo drives
 * four view updates and its box data is saved to DemoCache.
 */
package unnamed;

import com.caltevio.mobile.room.presenter.base.RoomPresenter;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.room.bean.RoomExtraInfo;
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback;

public final class RoomInfoCallback extends OnRetrofitCallback {
    public final RoomPresenter presenter;

    public RoomInfoCallback(RoomPresenter roomPresenter){
        super();
        presenter = roomPresenter;
    }

    @Override
    public void onFail(int errorCode, String errorMsg){
        RoomPresenter _this = presenter;
        if (_this.getMvpView() != null) {
            if (errorCode == 10095) {
                ((RoomView) _this.getMvpView()).onMuteStateChanged(Boolean.TRUE);
            }
            ((RoomView) _this.getMvpView()).toast(errorMsg);
        }
    }

    @Override
    public void onSuccess(Object data,String arg2){
        RoomExtraInfo item = (RoomExtraInfo)data;
        RoomPresenter _this = presenter;
        if (_this.getMvpView() != null) {
            Boolean isFollow = item.isFollow();
            ((RoomView) _this.getMvpView()).onMuteStateChanged(isFollow);
            ((RoomView) _this.getMvpView()).onRoomExtraChanged(item);
            ((RoomView) _this.getMvpView()).onRoomExtraUpdated(item);
            ((RoomView) _this.getMvpView()).onRoomInfoRefreshed(item);
            // Saved only while the view is attached, because this call sits inside the same null
            // check.
            DemoCache.saveGameBoxInfo(item.getBox());
        }
    }
}
