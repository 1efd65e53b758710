/*
 * Handles one pushed friend add application. It decodes the application, stores it locally and
 * moves the friend application sync timetag to its update time. A listener callback is raised only
 * when the operator is a different account. Only the INIT and REJECTED statuses produce callbacks;
 * any other status is stored without notifying anyone.
 */
package com.netease.nimlib.biz.sync;

import com.netease.nimlib.AccountManager;
import com.netease.nimlib.biz.ResponseHandler;
import com.netease.nimlib.biz.handler.BaseResponseHandler;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.sync.FriendApplicationResponse;
import com.netease.nimlib.event.ListenerRegistry;
import com.netease.nimlib.friend.FriendHelper;
import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddApplicationStatus;
import com.netease.nimlib.v2.friend.application.FriendAddApplicationImpl;

import java.util.Objects;

/**
 * 添加好友申请同步通知处理器
 * <p>
 * 负责处理服务器推送的好友申请状态同步，包括：
 * <ul>
 *     <li>新的好友申请</li>
 *     <li>申请状态变更通知（待处理/已拒绝）</li>
 * </ul>
 * </p>
 * <p>
 * 对于非本人的状态变更：
 * <ul>
 *     <li>INIT状态触发 {@link ListenerRegistry#notifyFriendAddApplication(FriendAddApplicationImpl)}</li>
 *     <li>REJECTED状态触发 {@link ListenerRegistry#notifyFriendAddApplicationRejected(FriendAddApplicationImpl)}</li>
 * </ul>
 * </p>
 */
public class FriendApplicationSyncHandler extends BaseResponseHandler {

    @Override
    public void handleResponse(BizResponse response) {
        if (!response.isSuccess()) {
            return;
        }
        FriendApplicationResponse applicationResponse = (FriendApplicationResponse) response;
        FriendAddApplicationImpl application = FriendAddApplicationImpl.fromPacket(applicationResponse.getApplicationPacket());
        // If the packet fails to decode, nothing is stored and the timetag stays unchanged.
        if (application == null) {
            return;
        }
        // 导入申请记录
        FriendHelper.importFriendAddApplicationRecord(application);
        // 更新同步时间戳
        ResponseHandler.saveFriendApplicationSyncTimetag(application.getUpdateTimestamp());
        // 非本人操作触发回调
        if (!Objects.equals(application.getOperatorAccountId(), AccountManager.getAccount())) {
            // Reached only for changes made by another account. Objects.equals handles a null
            // operator or a null current account without throwing.
            V2NIMFriendAddApplicationStatus status = application.getStatus();
            // 新的申请触发通知
            if (status == V2NIMFriendAddApplicationStatus.V2NIM_FRIEND_ADD_APPLICATION_STATUS_INIT) {
                ListenerRegistry.notifyFriendAddApplication(application);
            } else if (status == V2NIMFriendAddApplicationStatus.V2NIM_FRIEND_ADD_APPLICATION_STATUS_REJECTED) {
                // 申请被拒绝触发通知
                ListenerRegistry.notifyFriendAddApplicationRejected(application);
            }
        }
    }
}
