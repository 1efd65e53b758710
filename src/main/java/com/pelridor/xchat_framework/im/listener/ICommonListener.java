/*
 * Receives disconnect errors and notice messages, the notices either as parsed Json or as raw
 * text.
 */
package com.pelridor.xchat_framework.im.listener;

import com.pelridor.xchat_framework.im.entity.IMErrorBean;
import com.pelridor.xchat_framework.util.util.Json;

public interface ICommonListener {
    void onDisconnectCallBack(IMErrorBean errorBean);

    void onNoticeMessage(Json json);

    void onNoticeMessage(String message);
}
