// Stand-in for the NetEase IM SDK (not served):  texts of the notification shown for a new message.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface MessageNotifierCustomization {
    String makeNotifyContent(String nick, IMMessage message);

    String makeTicker(String nick, IMMessage message);

    String makeRevokeMsgTip(String revokeAccount, IMMessage item);

    default String makeCategory(IMMessage message) {
        return null;
    }
}
