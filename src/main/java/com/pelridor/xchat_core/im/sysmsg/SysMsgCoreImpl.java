/*
 * Passes the IM SDK's system-message events on to ISysMsgCoreClient receivers. Two SysMsgObserver
 * instances, built with different second arguments, are registered or removed together. The static
 * handlers rebroadcast a message or an unread count through the given core's notifyClients.
 */
package com.pelridor.xchat_core.im.sysmsg;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import unnamed.BaseNotifyingPresenter;
import unnamed.SysMsgObserver;

/** The system message core: hands the IM SDK's system messages and their unread count to ISysMsgCoreClient receivers. */
public class SysMsgCoreImpl extends BaseNotifyingPresenter implements ISysMsgCore {

    /**
     * The SDK removes an observer by the instance it was registered with, so these are final
     * fields created once per core and reused for both register and unregister.
     */
    private final SysMsgObserver systemMessageObserver = new SysMsgObserver(this, 0);
    private final SysMsgObserver unreadCountObserver = new SysMsgObserver(this, 1);

    @Override
    public void registSystemMessageObserver(boolean regist) {
        SystemMessageObserver service = NIMClient.getService(SystemMessageObserver.class);
        // Both observers follow the same flag, so one call turns message and count updates on or
        // off together.
        service.observeReceiveSystemMsg(systemMessageObserver, regist);
        service.observeUnreadCountChange(unreadCountObserver, regist);
    }

    public static void handleSystemMessage(SysMsgCoreImpl core, SystemMessage systemMessage) {
        core.notifyClients(ISysMsgCoreClient.class, ISysMsgCoreClient.METHOD_ON_RECEIVE_SYSTEM_MSG, systemMessage);
    }

    public static void handleUnreadCount(SysMsgCoreImpl core, Integer unreadCount) {
        core.notifyClients(ISysMsgCoreClient.class, ISysMsgCoreClient.METHOD_ON_UNREAD_COUNT_CHANGE, unreadCount);
    }
}
