/*
 * Runnable for a virtual video call screen, with mode choosing the work to do. Mode 0 shows an
 * items dialog with an exit option and a cancel label. Mode 1 shows a connection-timeout toast and
 * ends the call. Any other mode redeems a free call coupon for the current call, starts video
 * playback and adds a waiting tip to the chat. All UI work goes through the held activity and its
 * presenter.
 */
package unnamed;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.call.VirtualVideoCallActivity;
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.bean.ChatRoomMessage;
import com.pelridor.xchat_core.manager.play.VideoPlayerManager;
import com.pelridor.xchat_core.model.BaseMvpModel;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.util.ArrayList;
import java.util.Map;

public final class VideoCallTask implements Runnable {
    public final int mode;
    public final VirtualVideoCallActivity activity;

    public VideoCallTask(VirtualVideoCallActivity virtualVideoCallActivity, int mode) {
        this.mode = mode;
        this.activity = virtualVideoCallActivity;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        final VirtualVideoCallActivity virtualVideoCallActivity = this.activity;
        switch (mode) {
            case 0: {
                int initialFlag = VirtualVideoCallActivity.initialFlag;
                ArrayList arrayList = new ArrayList();
                String string = virtualVideoCallActivity.getString(R.string.exit_the_room);
                // The only option pairs the exit_the_room label with a
                // VirtualVideoCallItemListener created with code 1.
                arrayList.add(new TaggedItem(string, new VirtualVideoCallItemListener(virtualVideoCallActivity, 1)));
                String cancel = virtualVideoCallActivity.getString(R.string.cancel);
                virtualVideoCallActivity.getDialogManager().showItemsDialog(cancel, arrayList);
                return;
            }
            case 1: {
                int initialFlag = VirtualVideoCallActivity.initialFlag;
                String timeoutText = virtualVideoCallActivity.getString(R.string.other_cannot_connect_within_time);
                ToastUtils.showToast(1, timeoutText);
                // endCall(true) runs right after the toast is shown.
                virtualVideoCallActivity.endCall(true);
                return;
            }
            default: {
                int initialFlag = VirtualVideoCallActivity.initialFlag;
                VirtualVideoCallPresenter mvpPresenter = virtualVideoCallActivity.getMvpPresenter();
                // With no presenter, or a presenter whose model is null, no coupon request is
                // made.
                if (mvpPresenter != null) {
                    long callId = virtualVideoCallActivity.callId;
                    long callDetailId = virtualVideoCallActivity.callDetailId;
                    BaseMvpModel videoCallModel = mvpPresenter.memberStore;
                    if (videoCallModel != null) {
                        // The default params are extended with the call and call-detail ids and
                        // posted to the coupon endpoint with a null callback, so this code never
                        // sees the response.
                        Map<String, String> params = videoCallModel.getDefaultParams();
                        params.put("callId", String.valueOf(callId));
                        params.put("callDetailId", String.valueOf(callDetailId));
                        videoCallModel.postRequest(UriProvider.useCallFreeCoupon(), params, (HttpRequestCallBack) null);
                    }
                }
                // Playback starts whether or not the coupon request was sent.
                VideoPlayerManager.INSTANCE.startPlay();
                // The presenter is fetched again for the tip. The message is routed as ChatRoomTip
                // and carries the localized waiting text.
                MvpPresenterBase tipPresenter = (VirtualVideoCallPresenter) virtualVideoCallActivity.getMvpPresenter();
                if (tipPresenter != null) {
                    String waitingText = BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.waiting_for_connect);
                    ChatRoomMessage chatRoomMessage = new ChatRoomMessage();
                    chatRoomMessage.setRoute("ChatRoomTip");
                    chatRoomMessage.setContent(waitingText);
                    VirtualVideoCallView virtualVideoCallView = (VirtualVideoCallView) tipPresenter.getMvpView();
                    // If no view is attached, the tip is not added to the chat.
                    if (virtualVideoCallView != null) {
                        ((VirtualVideoCallActivity) virtualVideoCallView).addChatMessage(chatRoomMessage);
                    }
                }
                return;
            }
        }
    }
}
