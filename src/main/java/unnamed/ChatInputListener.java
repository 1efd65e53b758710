/*
 * Sends text from a room's public chat box either as a barrage through an HTTP call or as an IM
 * text message, depending on isBarrage. The first @-mention is read from the fragment's selector
 * before anything else. Each path then checks the current room, the text, the presenter's view,
 * the room's public chat switch, a length cap and the sensitive-word pattern, and reports problems
 * as toasts. Afterwards the input box is cleared, the selector reset and the fragment given the
 * text. Replies arrive later through callbacks that check the view again before using it.
 */
package unnamed;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Base64;

import com.netease.nim.uikit.ait.AitBlock;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.fragment.base.BaseRoomDetailFragment;
import com.caltevio.mobile.room.presenter.base.RoomPresenter;
import com.caltevio.mobile.ui.videocall.VideoCallBusinessHandler;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.model.BaseMvpModel;
import com.pelridor.xchat_core.room.bean.barrage.BarrageCountInfo;
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;
import com.pelridor.xchat_framework.im.entity.IMReportBean;
import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.user.VersionsCore;

import java.util.Map;

import callback.ResultCallback;

import kotlin.text.Charsets;

public final class ChatInputListener implements ChatInputCallbacks {
    /**
     * Read anew on every call for its presenter, its input view and the chatReportHelper selector,
     * which may be null.
     */
    public final BaseRoomDetailFragment roomFragment;

    public ChatInputListener(BaseRoomDetailFragment roomFragment) {
        this.roomFragment = roomFragment;
    }

    @Override
    public void sendChatMessage(String str, boolean isBarrage) {
        AitBlock aitMember;
        BaseRoomDetailFragment baseRoomDetailFragment = this.roomFragment;
        // A null selector means no mention is attached here and nothing is reset at the end.
        AitSelector aitSelector = baseRoomDetailFragment.chatReportHelper;
        if (aitSelector != null) {
            // Only the first mention is used; other @-mentions in the text are not sent as mention
            // data.
            aitMember = aitSelector.aitManager.getFirstAitMember();
        } else {
            aitMember = null;
        }
        if (isBarrage) {
            if (aitMember != null) {
                ToastUtils.showToast(0, baseRoomDetailFragment.getString(R.string.barrage_not_support_ait_msg));
                // Returning here skips clearing the input, the selector reset and
                // onPublicInputChanged, so the text and its mention stay for the user to edit.
                return;
            }
            // The presenter must be a RoomPresenter; its model supplies the base request
            // parameters used below.
            RoomPresenter roomPresenter = (RoomPresenter) baseRoomDetailFragment.getMvpPresenter();
            BaseMvpModel roomModel = roomPresenter.model;
            RoomInfo roomInfo = RoomApiClient.getCurrentRoomInfo();
            // If any of these guards fails, nothing is sent and no toast is shown, but the input
            // is still cleared below.
            if (roomInfo != null && !TextUtils.isEmpty(str) && roomPresenter.getMvpView() != null) {
                // Checks run in order: closed public chat, then a length over 40 UTF-16 units,
                // then sensitive words. Example: a 41-character message toasts with 41, and an
                // emoji counts as two units.
                if (roomInfo.isClosedPublicChatSwitch()) {
                    ((RoomView) roomPresenter.getMvpView()).toast(roomPresenter.getString(R.string.owner_forbid_send_msg));
                } else if (str.length() > 40) {
                    ((RoomView) roomPresenter.getMvpView()).toast(roomPresenter.getString(R.string.barrage_more_than_max, Integer.valueOf(str.length())));
                } else {
                    ArrayMap cores = ServiceLocator.instanceCache;
                    // String.matches needs the pattern to match the whole message, not just part
                    // of it; an empty or missing pattern skips this check.
                    String sensitiveWordData = ServiceLocator.getCore(VersionsCore.class).getSensitiveWordData();
                    if (StringFormatUtils.isNotEmpty(sensitiveWordData) && str.matches(sensitiveWordData)) {
                        ((RoomView) roomPresenter.getMvpView()).toast(R.string.sensitive_word_data);
                    } else {
                        long roomId = roomInfo.getRoomId();
                        // The view is told the barrage count left, or the server's message when
                        // none comes back; a failure is only logged.
                        OnRetrofitCallback<BarrageCountInfo> barrageCallback = new OnRetrofitCallback<BarrageCountInfo>() {
                            @Override
                            public void onSuccess(BarrageCountInfo result, String msg) {
                                // The view may have detached by the time the reply arrives, so it
                                // is checked again.
                                if (roomPresenter.getMvpView() != null) {
                                    if (result != null) {
                                        ((RoomView) roomPresenter.getMvpView()).onRankChanged(200, result.getBarrageNum(), "");
                                    } else {
                                        ((RoomView) roomPresenter.getMvpView()).onRankChanged(0, 0, msg);
                                    }
                                }
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                LogUtil.d("sendBarrage onFailure: " + code + msg);
                            }
                        };
                        // Parameters start from the model's default set and then gain the room id
                        // and the encoded text.
                        Map<String, String> defaultParams = roomModel.getDefaultParams();
                        defaultParams.put("room_id", String.valueOf(roomId));
                        byte[] bytes = str.getBytes(Charsets.UTF_8);
                        // Flag 0 is Base64.DEFAULT, which wraps long output and ends it with a
                        // newline. Example: "hi" is bytes 0x68 0x69 and encodes as aGk= followed
                        // by a newline.
                        defaultParams.put("barrage_msg", Base64.encodeToString(bytes, 0));
                        // The request runs asynchronously, so this method returns before either
                        // callback fires.
                        RoomApiClient.getRoomService().sendBarrage(defaultParams).enqueue(barrageCallback);
                    }
                }
            }
            // Cleared whether the barrage was sent or stopped by a guard.
            baseRoomDetailFragment.getInputMsgView().setInputText("");
        } else {
            RoomPresenter roomPresenter2 = (RoomPresenter) baseRoomDetailFragment.getMvpPresenter();
            // Stays 0 unless the room is in auto-link mode; in that mode the video call's start
            // time is sent with the message.
            long callStartMillis = 0;
            if (AvRoomDataManager.get().isAutoLink()) {
                callStartMillis = VideoCallBusinessHandler.getInstance().getCallStartMillis();
            }
            RoomInfo roomInfo = RoomApiClient.getCurrentRoomInfo();
            // Same guards as the barrage path, but with a 500-unit cap. Example: a 501-character
            // message toasts with both 501 and 500.
            if (roomInfo != null && !TextUtils.isEmpty(str) && roomPresenter2.getMvpView() != null) {
                if (roomInfo.isClosedPublicChatSwitch()) {
                    ((RoomView) roomPresenter2.getMvpView()).toast(roomPresenter2.getString(R.string.owner_forbid_send_msg));
                } else if (str.length() > 500) {
                    ((RoomView) roomPresenter2.getMvpView()).toast(roomPresenter2.getString(R.string.text_more_than_max, Integer.valueOf(str.length()), 500));
                } else {
                    ArrayMap cores = ServiceLocator.instanceCache;
                    String sensitiveWordData = ServiceLocator.getCore(VersionsCore.class).getSensitiveWordData();
                    if (StringFormatUtils.isNotEmpty(sensitiveWordData) && str.matches(sensitiveWordData)) {
                        ((RoomView) roomPresenter2.getMvpView()).toast(R.string.sensitive_word_data);
                    } else {
                        ResultCallback<String> textCallback = new ResultCallback<String>() {
                            @Override
                            public void onFail(int errorCode, String msg) {
                                // The failure message is shown unchanged.
                                if (roomPresenter2.getMvpView() != null) {
                                    ((RoomView) roomPresenter2.getMvpView()).toast(msg);
                                }
                            }

                            // Only errno 100406 (muted) and 100407 (the server's message) give a
                            // toast; the statistics event is logged on every success.
                            @Override
                            public void onSuccess(String result) {
                                FirebaseStatisticManager.onFirebaseEvent("room_send_gift");
                                // Returning here skips only the report parsing below.
                                if (roomPresenter2.getMvpView() == null) {
                                    return;
                                }
                                // The reply string is parsed into a report. A missing report or
                                // errno 0 counts as success and shows nothing.
                                IMReportBean imReportBean = new IMReportBean(result);
                                if (imReportBean.getReportData() != null && imReportBean.getReportData().errno != 0) {
                                    int errno = imReportBean.getReportData().errno;
                                    if (errno == 100406) {
                                        ((RoomView) roomPresenter2.getMvpView()).toast(roomPresenter2.getString(R.string.you_have_been_muted));
                                    } else if (errno == 100407) {
                                        ((RoomView) roomPresenter2.getMvpView()).toast(imReportBean.getReportData().errmsg);
                                    }
                                }
                            }
                        };
                        // Mention data is sent only when a first mention exists and
                        // isIncompleteness(str) returns false; otherwise the text goes out without
                        // it.
                        if (aitMember != null && !aitMember.isIncompleteness(str)) {
                            IMNetEaseManager.get().sendTextMsg(roomInfo.getRoomId(), str, aitMember.getAccount(), aitMember.getText(), aitMember.getMatchIndex(), callStartMillis, textCallback);
                        } else {
                            IMNetEaseManager.get().sendTextMsg(roomInfo.getRoomId(), str, callStartMillis, textCallback);
                        }
                    }
                }
            }
            // Cleared whether or not the message was sent.
            baseRoomDetailFragment.getInputMsgView().setInputText("");
        }
        AitSelector aitSelector2 = baseRoomDetailFragment.chatReportHelper;
        if (aitSelector2 != null) {
            // Reset after either path, so the next message starts with no mention. This is skipped
            // only by the early return for a barrage that has a mention.
            aitSelector2.reset();
        }
        // Receives the submitted text, not the input box that was just emptied.
        baseRoomDetailFragment.onPublicInputChanged(str);
    }

    @Override
    public void clearAitState() {
        AitSelector aitSelector = this.roomFragment.chatReportHelper;
        // Resets only the mention selector; the input text is left as it is.
        if (aitSelector != null) {
            aitSelector.reset();
        }
    }
}
