/*
 * Callback contract for sending an IMMessage, reporting whether long press is supported, handling
 * a message footer click, and signalling that the input panel should collapse or has expanded.
 */
package com.pelridor.xchat_core.nim;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface ModuleProxy {

    // 发送消息
    boolean sendMessage(IMMessage msg);

    // 是否需要长按事件
    boolean isLongClickEnabled();

    void onItemFooterClick(IMMessage msg);

    // 通知折叠输入面板
    void shouldCollapseInputPanel();

    // 通知面板展开
    void onInputPanelExpand();

}
