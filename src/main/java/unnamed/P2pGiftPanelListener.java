/*
 * Handles gift panel actions for a one-to-one gift dialog: sending a gift, opening a user's page
 * and closing the dialog. sendGift posts the gift to the room service, using the parameters of the
 * dialog's model.
 */
package unnamed;

import com.pelridor.xchat_core.gift.GiftReceiveInfo;
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback;

import com.caltevio.mobile.ui.me.user.activity.UserInfoActivity;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.session.helper.PersonalChatDelegate;
import com.pelridor.xchat_core.gift.GiftInfo;
import com.pelridor.xchat_core.model.BaseMvpModel;

import java.util.List;
import java.util.Map;

public final class P2pGiftPanelListener implements GiftPanelListener {
    public final P2pGiftDialog presenter;

    public P2pGiftPanelListener(P2pGiftDialog p2pGiftDialog) {
        this.presenter = p2pGiftDialog;
    }

    @Override
    public final void sendGift(GiftInfo giftInfo, List list, long targetUid, int giftNum, long firstValue, long secondValue, long thirdValue, GiftActionListener giftActionListener) {
        // When the message limit is on and a delegate exists, the limit dialog is shown and no
        // gift request is made.
        if (NimUIKit.getMsgLimit() && NimUIKit.getPersonalChatDelegate() != null) {
            PersonalChatDelegate personalChatDelegate = NimUIKit.getPersonalChatDelegate();
            if (personalChatDelegate != null) {
                personalChatDelegate.personalChatDelegateMsgLimitDialog();
            }
            return;
        }
        P2pGiftDialog dialog = this.presenter;
        BaseMvpModel model = dialog.model;
        int giftId = giftInfo.getGiftId();
        // The current time becomes the comboId, so each send starts its own combo, with both
        // counts set to 1.
        long currentTimeMillis = System.currentTimeMillis();
        GiftSendCallback callback = new GiftSendCallback(giftNum, giftInfo, targetUid, dialog);
        // Parameters are added to the map returned by getDefaultParams; type is always sent as 2.
        Map<String, String> defaultParams = model.getDefaultParams();
        defaultParams.put("giftId", String.valueOf(giftId));
        defaultParams.put("giftNum", String.valueOf(giftNum));
        defaultParams.put("targetUid", String.valueOf(targetUid));
        defaultParams.put("type", String.valueOf(2));
        defaultParams.put("comboId", String.valueOf(currentTimeMillis));
        defaultParams.put("comboCount", String.valueOf(1L));
        defaultParams.put("comboFrequencyCount", String.valueOf(1L));
        // The response reaches GiftSendCallback: success with the server's answer, or the failure.
        RoomApiClient.getRoomService().sendGift(defaultParams).enqueue(new OnRetrofitCallback<GiftReceiveInfo>() {
            @Override
            public void onSuccess(GiftReceiveInfo response, String message) {
                // On success the callback gets Boolean.TRUE; the GiftReceiveInfo response and the
                // message are not passed on.
                callback.onSuccess(Boolean.TRUE);
            }

            @Override
            public void onFail(int code, String message) {
                callback.onFail(code, message);
            }
        });
    }

    /** The receiver's avatar was tapped: open that user's page. */
    @Override
    public final void dispatchRoomId(long uid) {
        UserInfoActivity.start(this.presenter.host, uid);
    }

    /** The panel sent the user to another page (recharge, a gift's web page): the dialog closes. */
    @Override
    public final void onJumpOut() {
        dismissDialog();
    }

    /**
     * Closes the P2pGiftDialog that is held as presenter.
     */
    public final void dismissDialog() {
        this.presenter.dismiss();
    }
}
