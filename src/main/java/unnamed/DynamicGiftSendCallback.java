/*
 * Handles the result of sending a dynamic gift: on success it posts a one-count P2P gift message
 * carrying the gift's name and picture to targetUid, shows a success toast and reports 200 to the
 * callback; on failure it reports the error code and toasts any message.
 */
package unnamed;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.caltevio.mobile.R;
import com.pelridor.xchat_core.dynamic.DynamicGiftInfo;
import com.pelridor.xchat_core.im.custom.bean.P2PGiftAttachment;

public final class DynamicGiftSendCallback extends RequestCallback2 {
    public final TaskCallback2 callback;
    public final DynamicGiftInfo giftInfo;
    public final long targetUid;

    public DynamicGiftSendCallback(DynamicGiftInfo dynamicGiftInfo, long j, TaskCallback2 callback2) {
        this.giftInfo = dynamicGiftInfo;
        this.targetUid = j;
        this.callback = callback2;
    }

    @Override
    public final void onFail(int i, String str) {
        // The callback hears the code before the toast, and a null message skips only the toast.
        this.callback.invoke(Integer.valueOf(i));
        if (str != null) {
            ToastUtils.showToast(0, str);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        Boolean bool = (Boolean) obj;
        P2PGiftAttachment p2PGiftAttachment = new P2PGiftAttachment(12, 12);
        p2PGiftAttachment.setCount(1);
        p2PGiftAttachment.setGiftName(this.giftInfo.getGiftName());
        p2PGiftAttachment.setGiftUrl(this.giftInfo.getPicUrl());
        GiftNavigator.sendMessage2(String.valueOf(this.targetUid), SessionTypeEnum.P2P, null, p2PGiftAttachment, 4);
        ToastUtils.showToast(0, ViewUtils.getString(R.string.send_success));
        this.callback.invoke(200);
    }
}
