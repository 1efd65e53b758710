/*
 * Result callback for a gift sent to one user from a P2P gift dialog. On success it builds a P2P
 * custom IM message with the gift's name, image URL, gold price and count. It hands that message
 * to the dialog's confirm listener, runs the dismiss listener and closes the dialog. On failure it
 * shows either a dialog on the host for code 2103 or a toast with the error text.
 */
package unnamed;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelridor.xchat_core.gift.GiftInfo;
import com.pelridor.xchat_core.im.custom.bean.P2PGiftAttachment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class GiftSendCallback extends RequestResultCallback {

    public final int count;
    public final GiftInfo gift;
    public final long targetUid;
    public final P2pGiftDialog dialog;

    public GiftSendCallback(int count, GiftInfo gift, long targetUid, P2pGiftDialog dialog) {
        this.count = count;
        this.gift = gift;
        this.targetUid = targetUid;
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(Object o) {
        Boolean success = (Boolean) o;
        P2PGiftAttachment p2PGiftAttachment = new P2PGiftAttachment(12, 12);
        p2PGiftAttachment.setCount(count);
        p2PGiftAttachment.setGiftName(gift.getGiftName());
        p2PGiftAttachment.setGiftUrl(gift.getGiftUrl());
        p2PGiftAttachment.setGoldPrice(gift.getGoldPrice());
        // The target uid, written as a decimal string, is the P2P session ID for the message.
        IMMessage chatRoomMessage = MessageBuilder.createCustomMessage(String.valueOf(targetUid), SessionTypeEnum.P2P, p2PGiftAttachment);
        if (chatRoomMessage != null) {
            Function1 function1 = dialog.confirmListener;
            if (function1 != null) {
                function1.invoke(chatRoomMessage);
            }
        }
        // The dismiss listener and dismiss run whether or not a message was built or the confirm
        // listener was set.
        Function0 function0 = dialog.dismissListener;
        if (function0 != null) {
            function0.invoke();
        }
        dialog.dismiss();
    }

    @Override
    public final void onFail(int code, String error) {
        // Code 2103 gets a dialog on the dialog's host instead of a toast.
        if (code == 2103) {
            DialogUtil.showDialog(dialog.host, 0, null, 5, 0L, 104);
        } else {
            // A failure with null error text shows nothing at all.
            if (error == null) {
                return;
            }
            ToastUtils.showToast(0, error);
        }
    }
}
