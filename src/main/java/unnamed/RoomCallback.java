/*
 * Network callback shared by several room screens, with behaviour chosen by kind and two untyped
 * slots whose types depend on kind. Kind 0 passes an RTC token to the room view. Kind 1 reports a
 * mute and sends a tip message. Kind 2 forwards and caches a country list. Kind 3 caches and shows
 * live evaluations and falls back to a JSON string on failure. Any other kind closes a dialog and
 * then opens a room or shows an error. Most branches check that a view is attached before using
 * it.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.caltevio.mobile.room.presenter.base.RoomPresenter;
import com.caltevio.mobile.room.presenter.video.VideoRoomPresenter;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.bean.LiveEvaluateInfo;
import com.pelridor.xchat_core.home.HomeRoom;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.bean.RoomRtcInfo;
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback;

import java.util.Collection;
import java.util.List;

public final class RoomCallback extends OnRetrofitCallback {
    /**
     * Selects the branch in onSuccess and onFail; 0 to 3 have their own cases and any other value
     * uses the default.
     */
    public final int kind;
    public final Object payload;
    /**
     * For kind 3 this slot holds a String of evaluation JSON rather than a presenter.
     */
    public final Object presenter;

    private final void ignoreFailure(int code, String message) {
    }

    private final void ignoreError(int code, String message) {
    }

    @Override
    public final void onSuccess(Object data, String message) {
        switch (kind) {
            case 0:
                RoomRtcInfo roomRtcInfo = (RoomRtcInfo) data;
                RoomPresenter roomPresenter = (RoomPresenter) this.presenter;
                // A null result or a detached view skips the update.
                if (roomRtcInfo != null && roomPresenter.getMvpView() != null) {
                    RoomInfo roomInfo = (RoomInfo) this.payload;
                    // The token reaches the view when there is no room info or the room has no
                    // push; a room with push set gets nothing.
                    if (roomInfo == null) {
                        ((RoomView) roomPresenter.getMvpView()).onNoticeReceived(roomRtcInfo.getToken(), roomRtcInfo.getPrivateMapKey());
                    } else if (!roomInfo.isHasPush()) {
                        ((RoomView) roomPresenter.getMvpView()).onNoticeReceived(roomRtcInfo.getToken(), roomRtcInfo.getPrivateMapKey());
                    }
                }
                return;
            case 1:
                VideoRoomPresenter videoRoomPresenter = (VideoRoomPresenter) this.presenter;
                if (videoRoomPresenter.getMvpView() != null) {
                    ((RoomView) videoRoomPresenter.getMvpView()).onMuteStateChanged(Boolean.TRUE);
                }
                // The tip message is sent whether or not a view is attached; payload must be the
                // RoomInfo.
                IMNetEaseManager.get().sendTipMsg(((RoomInfo) this.payload).getUid(), 22);
                return;
            case 2:
                List list = (List) data;
                ((SwitchingCallback) this.payload).onSuccess(list);
                if (CollectionUtils.isNotEmpty(list)) {
                    DemoCache.saveCountryInfo(list);
                    ((MomentCommentModel) this.presenter).saveUserDefaultCountry();
                }
                return;
            case 3:
                List<LiveEvaluateInfo> list1 = (List<LiveEvaluateInfo>) data;
                RoomEnterPresenter roomEnterPresenter = (RoomEnterPresenter) this.payload;
                Collection<?> collection = list1;
                // A non-empty list is saved as JSON with the refresh flag set before it is shown;
                // a null or empty list closes the view instead.
                if (collection != null && !collection.isEmpty()) {
                    DemoCache.saveCommentInfo(JSON.toJSONString(list1));
                    DemoCache.saveCommentInfoRefresh(true);
                    LiveRoomEvaluateView liveRoomEvaluateView = (LiveRoomEvaluateView) roomEnterPresenter.getMvpView();
                    if (liveRoomEvaluateView != null) {
                        liveRoomEvaluateView.showEvaluations(list1);
                    }
                } else {
                    IMvpBaseView liveRoomEvaluateView = (LiveRoomEvaluateView) roomEnterPresenter.getMvpView();
                    if (liveRoomEvaluateView != null) {
                        liveRoomEvaluateView.finish();
                    }
                }
                return;
            default:
                // Default kind: presenter is a VideoRoomPresenter and payload is the HomeRoom
                // shown after the dialog is dismissed.
                VideoRoomPresenter videoRoomEnterPresenter = (VideoRoomPresenter) this.presenter;
                if (videoRoomEnterPresenter.getMvpView() != null) {
                    ((DialogView) videoRoomEnterPresenter.getMvpView()).dismissDialog();
                    ((DialogView) videoRoomEnterPresenter.getMvpView()).showRoom((HomeRoom) this.payload);
                }
                return;
        }
    }

    @Override // com.pelridor.xchat_core.rxnet.OnRetrofitCallback
    public final void onFail(int code, String message) {
        switch (kind) {
            // Failures are ignored for kinds 0 and 2.
            case 0:
                return;
            case 1:
                VideoRoomPresenter videoRoomPresenter = (VideoRoomPresenter) this.presenter;
                if (videoRoomPresenter.getMvpView() != null) {
                    // Code 10095 also marks the view as muted before the message is shown.
                    if (code == 10095) {
                        ((RoomView) videoRoomPresenter.getMvpView()).onMuteStateChanged(Boolean.TRUE);
                    }
                    ((RoomView) videoRoomPresenter.getMvpView()).toast(message);
                }
                return;
            case 2:
                return;
            case 3:
                // Kind 3 falls back to the string in presenter: a non-empty one is parsed into
                // evaluations and shown, and an empty one closes the view.
                int length = ((String) presenter).length();
                RoomEnterPresenter roomEnterPresenter = (RoomEnterPresenter) payload;
                if (length > 0) {
                    LiveRoomEvaluateView liveRoomEvaluateView = (LiveRoomEvaluateView) roomEnterPresenter.getMvpView();
                    if (liveRoomEvaluateView != null) {
                        liveRoomEvaluateView.showEvaluations(JsonConverter.parseJsonArray(LiveEvaluateInfo.class, (String) presenter));
                        return;
                    }
                    return;
                }
                IMvpBaseView liveRoomEvaluateView = (LiveRoomEvaluateView) roomEnterPresenter.getMvpView();
                if (liveRoomEvaluateView != null) {
                    liveRoomEvaluateView.finish();
                    return;
                }
                return;
            default:
                // Default kind: dismiss the dialog and show the error message.
                VideoRoomPresenter createRoomPresenter = (VideoRoomPresenter) this.presenter;
                if (createRoomPresenter.getMvpView() != null) {
                    ((DialogView) createRoomPresenter.getMvpView()).dismissDialog();
                    ((DialogView) createRoomPresenter.getMvpView()).toast(message);
                    return;
                }
                return;
        }
    }

    /**
     * Argument order is presenter, then payload; their expected types follow the kind.
     */
    public RoomCallback(int kind, Object presenter, Object payload) {
        this.kind = kind;
        this.presenter = presenter;
        this.payload = payload;
    }

    /**
     * Kind 3 constructor: payload is the presenter whose view shows evaluations, and the presenter
     * slot holds the JSON string parsed on failure.
     */
    public RoomCallback(RoomEnterPresenter roomEnterPresenter, String string) {
        kind = 3;
        payload = roomEnterPresenter;
        presenter = string;
    }
}
