/*
 * Routes the outcome of a network request back to a video room presenter's view. The integer given
 * at construction picks one branch in both onFail and onSuccess, so each callback type pairs a
 * failure path with a success path. Most branches first check that the presenter still has a view,
 * then cast it to DialogView (IMvpBaseView in types 0 and 1) to dismiss a dialog, show a message
 * or hand over loaded data. A few branches also change shared state through AvRoomDataManager,
 * VideoRoomPresenter or IMNetEaseManager.
 */
package unnamed;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.room.presenter.video.VideoRoomPresenter;
import com.pelridor.xchat_core.bean.goddess.GoddessMilestone;
import com.pelridor.xchat_core.bean.goddess.GoddessMilestonesInfo;
import com.pelridor.xchat_core.gift.GiftMenuConfigBean;
import com.pelridor.xchat_core.home.LiveAndMsgPermissionInfo;
import com.pelridor.xchat_core.home.RecommendRoomInfo;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.room.bean.AnchorRankInfo;
import com.pelridor.xchat_core.room.bean.RoomMSModeNoticeInfo;
import com.pelridor.xchat_core.room.bean.RoomMicroApplyInfo;
import com.pelridor.xchat_core.room.bean.RoomTicketInfo;
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback;

import java.util.List;

/**
 * The branch taken never changes for an instance, since callbackType is final and set only in the
 * constructor.
 */
public final class PresenterCallback extends OnRetrofitCallback {
    /**
     * Selects the switch branch in both onFail and onSuccess; values 0 to 27 have their own cases,
     * and any other value falls to default, which dismisses the dialog and toasts the message.
     */
    public final int callbackType;
    /**
     * Source of the view; each branch rereads getMvpView, so if no view is attached when the reply
     * arrives, most branches do nothing.
     */
    public final VideoRoomPresenter presenter;

    public PresenterCallback(VideoRoomPresenter videoRoomPresenter, int i) {
        this.callbackType = i;
        this.presenter = videoRoomPresenter;
    }

    private final void handleCancel(int i, String str) {}

    private final void handleRequest(int i, String str) {}

    private final void handleResponse(int i, String str) {}

    private final void handleRetry(int i, String str) {}

    private final void handleTimeout(int i, String str) {}

    /**
     * Reports a failed request to the view according to callbackType; i is the error code and str
     * the message, and only types 1 and 26 use the code.
     */
    @Override
    public final void onFail(int i, String str) {
        int i2 = this.callbackType;
        MvpPresenter mvpPresenter = this.presenter;
        switch (i2) {
            case 0:
                // Only looks up the view, so a failure of type 0 changes nothing on screen; type 3
                // behaves the same.
                mvpPresenter.getMvpView();
                return;
            case 1:
                // Code and message are concatenated with no separator, so code 500 with message
                // "busy" toasts as "500busy".
                if (mvpPresenter.getMvpView() != null) {
                    ((IMvpBaseView) mvpPresenter.getMvpView()).toast(i + str);
                    return;
                }
                return;
            case 2:
                // Passes a null list to the same method that onSuccess type 2 feeds with the
                // loaded list.
                if (mvpPresenter.getMvpView() != null) {
                    ((DialogView) mvpPresenter.getMvpView()).onListLoaded(null);
                    return;
                }
                return;
            case 3:
                mvpPresenter.getMvpView();
                return;
            case 4:
                // Whenever the view is attached, this branch shows the failure message as a toast.
                if (mvpPresenter.getMvpView() != null) {
                    DialogView dialogView = (DialogView) mvpPresenter.getMvpView();
                    dialogView.toast(str);
                    return;
                }
                return;
            case 5:
                // Types 5, 9 to 12, 15 to 18, 27 and default share this failure path: close the
                // dialog first, then toast the message.
                if (mvpPresenter.getMvpView() != null) {
                    ((DialogView) mvpPresenter.getMvpView()).dismissDialog();
                    ((DialogView) mvpPresenter.getMvpView()).toast(str);
                    return;
                }
                return;
            case 6:
            // Types 6 and 7 break out of the switch without touching the view, so their failures
            // are silent.
            case 7:
                break;
            case 8:
                // Besides the usual dismiss and toast, hands a null action list to the view,
                // matching onSuccess type 8, which delivers the loaded list.
                if (mvpPresenter.getMvpView() != null) {
                    ((DialogView) mvpPresenter.getMvpView()).dismissDialog();
                    ((DialogView) mvpPresenter.getMvpView()).toast(str);
                    ((DialogView) mvpPresenter.getMvpView()).onActionListLoaded(null);
                    return;
                }
                return;
            case 9:
                if (mvpPresenter.getMvpView() != null) {
                    ((DialogView) mvpPresenter.getMvpView()).dismissDialog();
                    ((DialogView) mvpPresenter.getMvpView()).toast(str);
                    return;
                }
                return;
            case 10:
                if (mvpPresenter.getMvpView() != null) {
                    ((DialogView) mvpPresenter.getMvpView()).dismissDialog();
                    ((DialogView) mvpPresenter.getMvpView()).toast(str);
                    return;
                }
                return;
            case 11:
                if (mvpPresenter.getMvpView() != null) {
                    ((DialogView) mvpPresenter.getMvpView()).dismissDialog();
                    ((DialogView) mvpPresenter.getMvpView()).toast(str);
                    return;
                }
                return;
            case 12:
                if (mvpPresenter.getMvpView() != null) {
                    ((DialogView) mvpPresenter.getMvpView()).dismissDialog();
                    ((DialogView) mvpPresenter.getMvpView()).toast(str);
                    return;
                }
                return;
            case 13:
                // Types 13 and 14 both clear the apply list with two nulls on failure, although
                // their success paths call different view methods.
                if (mvpPresenter.getMvpView() != null) {
                    ((DialogView) mvpPresenter.getMvpView()).showMicroApplyList(null, null);
                    return;
                }
                return;
            case 14:
                if (mvpPresenter.getMvpView() != null) {
                    ((DialogView) mvpPresenter.getMvpView()).showMicroApplyList(null, null);
                    return;
                }
                return;
            case 15:
                if (mvpPresenter.getMvpView() != null) {
                    ((DialogView) mvpPresenter.getMvpView()).dismissDialog();
                    ((DialogView) mvpPresenter.getMvpView()).toast(str);
                    return;
                }
                return;
            case 16:
                if (mvpPresenter.getMvpView() != null) {
                    ((DialogView) mvpPresenter.getMvpView()).dismissDialog();
                    ((DialogView) mvpPresenter.getMvpView()).toast(str);
                    return;
                }
                return;
            case 17:
                if (mvpPresenter.getMvpView() != null) {
                    ((DialogView) mvpPresenter.getMvpView()).dismissDialog();
                    ((DialogView) mvpPresenter.getMvpView()).toast(str);
                    return;
                }
                return;
            case 18:
                if (mvpPresenter.getMvpView() != null) {
                    ((DialogView) mvpPresenter.getMvpView()).dismissDialog();
                    ((DialogView) mvpPresenter.getMvpView()).toast(str);
                    return;
                }
                return;
            case 19:
            // Types 19, 20 and 22 ignore failures entirely.
            case 20:
                return;
            case 21:
                // Toasts before dismissing, the reverse of the shared order, and checks for the
                // view separately before each call.
                if (mvpPresenter.getMvpView() != null) {
                    ((DialogView) mvpPresenter.getMvpView()).toast(str);
                }
                if (mvpPresenter.getMvpView() != null) {
                    ((DialogView) mvpPresenter.getMvpView()).dismissDialog();
                    return;
                }
                return;
            case 22:
                return;
            case 23:
                if (mvpPresenter.getMvpView() != null) {
                    ((DialogView) mvpPresenter.getMvpView()).toast(str);
                    return;
                }
                return;
            case 24:
                // false marks the mode change as failed; onSuccess type 24 calls the same method
                // with an empty message and true.
                if (mvpPresenter.getMvpView() != null) {
                    ((DialogView) mvpPresenter.getMvpView()).onMsModeResult(str, false);
                    return;
                }
                return;
            case 25:
                if (mvpPresenter.getMvpView() != null) {
                    ((DialogView) mvpPresenter.getMvpView()).onMsModeQueueFail(str);
                    return;
                }
                return;
            case 26:
                // The failure is only logged, with code and message separated by a space; the view
                // is not touched.
                LogUtil.i("room_log-->IM", "goddess milestones fail: " + i + " " + str);
                return;
            case 27:
                if (mvpPresenter.getMvpView() != null) {
                    ((DialogView) mvpPresenter.getMvpView()).dismissDialog();
                    ((DialogView) mvpPresenter.getMvpView()).toast(str);
                    return;
                }
                return;
            default:
                // Unlisted types close the dialog and toast, the same as the shared path above.
                if (mvpPresenter.getMvpView() != null) {
                    ((DialogView) mvpPresenter.getMvpView()).dismissDialog();
                    ((DialogView) mvpPresenter.getMvpView()).toast(str);
                    return;
                }
                return;
        }
    }

    /**
     * Hands a successful reply to the view; obj is cast to the type each branch expects, so a
     * callbackType paired with a reply of another type throws ClassCastException, while a null obj
     * passes any cast.
     */
    @Override
    public final void onSuccess(Object obj, String str) {
        int i = this.callbackType;
        MvpPresenter videoRoomPresenter = this.presenter;
        switch (i) {
            case 0:
                RecommendRoomInfo recommendRoomInfo = (RecommendRoomInfo) obj;
                // Types 0 and 3 skip a null reply; most other branches pass obj on without a null
                // check.
                if (videoRoomPresenter.getMvpView() != null && recommendRoomInfo != null) {
                    ((IMvpBaseView) videoRoomPresenter.getMvpView()).showRecommendRoom(recommendRoomInfo);
                    return;
                }
                return;
            case 1:
                // Success reports Boolean.FALSE to onActionResult and ignores obj.
                if (videoRoomPresenter.getMvpView() != null) {
                    ((IMvpBaseView) videoRoomPresenter.getMvpView()).onActionResult(Boolean.FALSE);
                    return;
                }
                return;
            case 2:
                List list = (List) obj;
                if (videoRoomPresenter.getMvpView() != null) {
                    ((DialogView) videoRoomPresenter.getMvpView()).onListLoaded(list);
                    return;
                }
                return;
            case 3:
                RoomTicketInfo roomTicketInfo = (RoomTicketInfo) obj;
                if (videoRoomPresenter.getMvpView() != null && roomTicketInfo != null) {
                    ((DialogView) videoRoomPresenter.getMvpView()).showRoomTicketInfo(roomTicketInfo);
                    return;
                }
                return;
            case 4:
                RoomTicketInfo roomTicketInfo2 = (RoomTicketInfo) obj;
                // Requires a non-null reply, since getRecords is called on it without a check.
                if (videoRoomPresenter.getMvpView() != null) {
                    ((DialogView) videoRoomPresenter.getMvpView()).showTicketRecords(roomTicketInfo2.getRecords());
                    return;
                }
                return;
            case 5:
                if (videoRoomPresenter.getMvpView() != null) {
                    ((DialogView) videoRoomPresenter.getMvpView()).dismissDialog();
                    return;
                }
                return;
            case 6:
                LiveAndMsgPermissionInfo liveAndMsgPermissionInfo = (LiveAndMsgPermissionInfo) obj;
                if (videoRoomPresenter.getMvpView() != null && liveAndMsgPermissionInfo != null) {
                    ((DialogView) videoRoomPresenter.getMvpView()).onLiveAndMsgPermission(liveAndMsgPermissionInfo);
                    return;
                }
                return;
            case 7:
                LiveAndMsgPermissionInfo liveAndMsgPermissionInfo2 = (LiveAndMsgPermissionInfo) obj;
                // Like type 4, dereferences obj directly, so it requires a non-null reply.
                if (videoRoomPresenter.getMvpView() != null) {
                    ((DialogView) videoRoomPresenter.getMvpView()).onPermissionRoomInfo(liveAndMsgPermissionInfo2.getRoomInfo());
                    return;
                }
                return;
            case 8:
                List list2 = (List) obj;
                // Dismisses before delivering the list, which is passed on as received, null
                // included.
                if (videoRoomPresenter.getMvpView() != null) {
                    ((DialogView) videoRoomPresenter.getMvpView()).dismissDialog();
                    ((DialogView) videoRoomPresenter.getMvpView()).onActionListLoaded(list2);
                    return;
                }
                return;
            case 9:
                if (videoRoomPresenter.getMvpView() != null) {
                    ((DialogView) videoRoomPresenter.getMvpView()).dismissDialog();
                    DialogView dialogView = (DialogView) videoRoomPresenter.getMvpView();
                    // Any non-null reply is converted with String.valueOf, so a number 5 arrives
                    // as "5"; a null reply stays null rather than becoming "null".
                    String str2 = obj != null ? String.valueOf(obj) : null;
                    dialogView.onTextResult(str2);
                    return;
                }
                return;
            case 10:
                if (videoRoomPresenter.getMvpView() != null) {
                    ((DialogView) videoRoomPresenter.getMvpView()).dismissDialog();
                    ((DialogView) videoRoomPresenter.getMvpView()).onActionSuccess();
                    return;
                }
                return;
            case 11:
                if (videoRoomPresenter.getMvpView() != null) {
                    ((DialogView) videoRoomPresenter.getMvpView()).dismissDialog();
                    return;
                }
                return;
            case 12:
                if (videoRoomPresenter.getMvpView() != null) {
                    ((DialogView) videoRoomPresenter.getMvpView()).dismissDialog();
                    return;
                }
                return;
            case 13:
                RoomMicroApplyInfo roomMicroApplyInfo = (RoomMicroApplyInfo) obj;
                // Each part is read null-safely: a null reply shows a null list and a null mine
                // entry, the same as the failure path.
                if (videoRoomPresenter.getMvpView() != null) {
                    ((DialogView) videoRoomPresenter.getMvpView()).showMicroApplyList(roomMicroApplyInfo == null ? null : roomMicroApplyInfo.getApplyList(), roomMicroApplyInfo != null ? roomMicroApplyInfo.getMine() : null);
                    return;
                }
                return;
            case 14:
                RoomMicroApplyInfo roomMicroApplyInfo2 = (RoomMicroApplyInfo) obj;
                if (videoRoomPresenter.getMvpView() != null) {
                    ((DialogView) videoRoomPresenter.getMvpView()).onRoomMicroApplyInfo(roomMicroApplyInfo2);
                    return;
                }
                return;
            case 15:
                if (videoRoomPresenter.getMvpView() != null) {
                    ((DialogView) videoRoomPresenter.getMvpView()).dismissDialog();
                    return;
                }
                return;
            case 16:
                if (videoRoomPresenter.getMvpView() != null) {
                    ((DialogView) videoRoomPresenter.getMvpView()).dismissDialog();
                    // Sets the multi-video-room apply flag in AvRoomDataManager only when a view
                    // is attached, between dismissing the dialog and notifying the view.
                    AvRoomDataManager.get().setApplyMicroInMultiVideoRoom(true);
                    ((DialogView) videoRoomPresenter.getMvpView()).onApplyMicroSuccess();
                    return;
                }
                return;
            case 17:
                // Types 17 and 18 both end here: after dismissing, the second view lookup only
                // evaluates getClass, so the dismissal is the only effect.
                if (videoRoomPresenter.getMvpView() != null) {
                    ((DialogView) videoRoomPresenter.getMvpView()).dismissDialog();
                    ((DialogView) videoRoomPresenter.getMvpView()).getClass();
                    return;
                }
                return;
            case 18:
                if (videoRoomPresenter.getMvpView() != null) {
                    ((DialogView) videoRoomPresenter.getMvpView()).dismissDialog();
                    ((DialogView) videoRoomPresenter.getMvpView()).getClass();
                    return;
                }
                return;
            case 19:
                AnchorRankInfo anchorRankInfo = (AnchorRankInfo) obj;
                if (videoRoomPresenter.getMvpView() != null) {
                    ((DialogView) videoRoomPresenter.getMvpView()).showAnchorRank(anchorRankInfo);
                    return;
                }
                return;
            case 20:
                GiftMenuConfigBean giftMenuConfigBean = (GiftMenuConfigBean) obj;
                if (videoRoomPresenter.getMvpView() != null) {
                    ((DialogView) videoRoomPresenter.getMvpView()).showGiftMenuConfig(giftMenuConfigBean);
                    return;
                }
                return;
            case 21:
                // Clears the static apply flag before the view check, so it resets even when no
                // view is attached.
                VideoRoomPresenter.setLianMicroApply(false);
                if (videoRoomPresenter.getMvpView() != null) {
                    ((DialogView) videoRoomPresenter.getMvpView()).resetMicroApply();
                    ((DialogView) videoRoomPresenter.getMvpView()).refreshMicroView();
                }
                if (videoRoomPresenter.getMvpView() != null) {
                    ((DialogView) videoRoomPresenter.getMvpView()).dismissDialog();
                    return;
                }
                return;
            case 22:
                String str3 = (String) obj;
                // Parses the reply string as JSON and forwards it to IMNetEaseManager as a queue
                // change; the view is checked but not otherwise used.
                if (videoRoomPresenter.getMvpView() != null) {
                    IMNetEaseManager.get().chatRoomQueueChangeNotice(JsonObjectWrapper.parse(str3));
                    return;
                }
                return;
            case 23:
                RoomMicroApplyInfo roomMicroApplyInfo3 = (RoomMicroApplyInfo) obj;
                // Skips a null reply, unlike type 14, which passes it straight to
                // onRoomMicroApplyInfo.
                if (videoRoomPresenter.getMvpView() != null && roomMicroApplyInfo3 != null) {
                    ((DialogView) videoRoomPresenter.getMvpView()).onMicroApplyUpdated(roomMicroApplyInfo3);
                    return;
                }
                return;
            case 24:
                if (videoRoomPresenter.getMvpView() != null) {
                    ((DialogView) videoRoomPresenter.getMvpView()).onMsModeResult("", true);
                    return;
                }
                return;
            case 25:
                RoomMSModeNoticeInfo roomMSModeNoticeInfo = (RoomMSModeNoticeInfo) obj;
                if (videoRoomPresenter.getMvpView() != null) {
                    // A reply without a queue list is treated as a failure, and the success
                    // message str is passed to onMsModeQueueFail.
                    if (roomMSModeNoticeInfo != null && roomMSModeNoticeInfo.getQueueList() != null) {
                        ((DialogView) videoRoomPresenter.getMvpView()).showMsModeQueue(roomMSModeNoticeInfo.getQueueList());
                        return;
                    }
                    ((DialogView) videoRoomPresenter.getMvpView()).onMsModeQueueFail(str);
                    return;
                }
                return;
            case 26:
                GoddessMilestonesInfo goddessMilestonesInfo = (GoddessMilestonesInfo) obj;
                if (videoRoomPresenter.getMvpView() != null) {
                    // Milestones are shown only for a non-empty list; a null reply, null list or
                    // empty list does nothing.
                    List<GoddessMilestone> milestones = goddessMilestonesInfo != null ? goddessMilestonesInfo.getMilestones() : null;
                    if (milestones != null && !milestones.isEmpty()) {
                        ((DialogView) videoRoomPresenter.getMvpView()).showGoddessMilestones(milestones);
                        return;
                    }
                    return;
                }
                return;
            case 27:
                // Type 27 and default toast the message str on success too, after dismissing, just
                // as on failure.
                if (videoRoomPresenter.getMvpView() != null) {
                    ((DialogView) videoRoomPresenter.getMvpView()).dismissDialog();
                    ((DialogView) videoRoomPresenter.getMvpView()).toast(str);
                    return;
                }
                return;
            default:
                if (videoRoomPresenter.getMvpView() != null) {
                    ((DialogView) videoRoomPresenter.getMvpView()).dismissDialog();
                    ((DialogView) videoRoomPresenter.getMvpView()).toast(str);
                    return;
                }
                return;
        }
    }
}
