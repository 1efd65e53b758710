/*
 * Builds the batch request that marks several sessions as read. The constructor turns each
 * SessionAckInfo into a tagged session-key packet once. packRequest later writes the stored keys
 * as a count followed by each packet, and logs them. The service ID comes from the versioned p2p
 * helper, and the command ID is fixed at 25.
 */
package com.netease.nimlib.biz.request;

import android.text.TextUtils;

import com.netease.nimlib.biz.request.BizRequest;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.pack.Packer;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.SessionAckInfo;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.v2.protocol.ServiceIdHelper;

import java.util.List;

import unnamed.TaskActionHandler;

/**
 * 批量确认会话已读请求
 */

public class AckSessionBatchRequest extends BizRequest {

    /**
     * Built once in the constructor and only read after that; getSessionKeys returns this same
     * list instance.
     */
    private List<FriendInfoPacket> sessionKeys;

    public AckSessionBatchRequest(List<SessionAckInfo> sessionInfoList) {
        sessionKeys = CollectionUtils.mapToArrayList(sessionInfoList, new TaskActionHandler(this, 8));
    }

    /**
     * Static bridge to the private buildFromInfo, so code outside the instance can produce a key
     * for a given request.
     */
    public static FriendInfoPacket toSessionKey(AckSessionBatchRequest request, SessionAckInfo sessionInfo) {
        return request.buildFromInfo(sessionInfo);
    }

    @Override
    public Packer packRequest() {
        Packer request = new Packer();
        // A null or empty list yields an empty packer, and the method returns before the count and
        // the log banners are written.
        if (CollectionUtils.isEmptyOrNull(sessionKeys)) {
            return request;
        }
        request.putCount(sessionKeys.size());
        for (FriendInfoPacket packet : sessionKeys) {
            request.putProperty(packet);
        }

        LogSwitch.logProtocol("************ AckSessionBatchRequest begin ****************");
        LogSwitch.logRequestField(getServiceId(), getCommandId(), "sessionKeyList", sessionKeys);
        LogSwitch.logProtocol("************ AckSessionBatchRequest end ****************");

        return request;
    }

    @Override
    public byte getServiceId() {
        return ServiceIdHelper.p2pServiceId(getServiceVersion());
    }

    @Override
    public byte getCommandId() {
        return 25;
    }

    public List<FriendInfoPacket> getSessionKeys() {
        return sessionKeys;
    }

    private FriendInfoPacket buildFromInfo(SessionAckInfo sessionInfo) {
        return buildSessionKey(sessionInfo.getSessionId(), sessionInfo.getSessionType(), sessionInfo.getTime());
    }

    private FriendInfoPacket buildSessionKey(String sessionId, SessionTypeEnum sessionType, long time) {
        FriendInfoPacket sessionKey = new FriendInfoPacket();
        // A blank ID or a null type leaves the packet with no tags, yet that empty packet is still
        // returned, kept in the list and packed.
        if (!TextUtils.isEmpty(sessionId) && sessionType != null) {
            // Tag 1 is 1 only for Team; P2P, SUPER_TEAM and any other type are all written as 0.
            sessionKey.putInt(1, sessionType == SessionTypeEnum.Team ? 1 : 0);
            sessionKey.putString(2, sessionId);
            sessionKey.putLong(3, time);
        }

        return sessionKey;
    }
}
