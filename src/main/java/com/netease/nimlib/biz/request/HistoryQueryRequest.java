/*
 * Packs a message-history query whose routing depends on the session type. Team and SUPER_TEAM
 * each pick their own versioned service ID and command ID, and any other type falls back to p2p.
 * packRequest writes the target, the time bounds, the limit and the order as positional fields,
 * then an optional list of types. The remaining constructor arguments are only kept for the
 * getters.
 */
package com.netease.nimlib.biz.request;

import com.netease.nimlib.biz.request.BizRequest;
import com.netease.nimlib.push.packet.pack.Packer;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.v2.protocol.ServiceIdHelper;

public class HistoryQueryRequest extends BizRequest {

    private String targetId;
    private SessionTypeEnum sessionType;
    private long beginTime;
    private long endTime;
    private long toTime;
    private int limit;
    private boolean asc;
    private boolean includeDeleted;
    private MsgTypeEnum[] msgTypes;
    private boolean filterFlag;
    private IMMessageFilter filter;
    private boolean reverse;

    public HistoryQueryRequest(String targetId, SessionTypeEnum sessionType, long beginTime, long endTime, long toTime, int limit, boolean asc, boolean includeDeleted, MsgTypeEnum[] msgTypes, boolean filterFlag, IMMessageFilter filter, boolean reverse) {
        this.targetId = targetId;
        this.sessionType = sessionType;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.toTime = toTime;
        this.limit = limit;
        this.asc = asc;
        this.includeDeleted = includeDeleted;
        this.msgTypes = msgTypes;
        this.filterFlag = filterFlag;
        this.filter = filter;
        this.reverse = reverse;
    }

    @Override
    public Packer packRequest() {
        Packer request = new Packer();
        // Team and super-team IDs are written as numeric strings, and other IDs as plain strings;
        // a null sessionType takes the else branch, the same as P2P, here and in both ID getters.
        if (sessionType == SessionTypeEnum.Team || sessionType == SessionTypeEnum.SUPER_TEAM) {
            request.putNumericString(targetId);
        } else {
            request.putString(targetId);
        }
        request.putLong(beginTime);
        request.putLong(endTime);
        request.putLong(toTime);
        request.putInt(limit);
        request.putBoolean(asc);
        // With a null or empty array, nothing follows the asc flag. Otherwise a count comes first:
        // for example, two types write count 2 and then two longs, each widened from getValue.
        if (msgTypes != null && msgTypes.length > 0) {
            request.putCount(msgTypes.length);
            for (MsgTypeEnum type : msgTypes) {
                request.putLong((long) type.getValue());
            }
        }
        return request;
    }

    @Override
    public byte getServiceId() {
        // Team maps to the team service with command 0x17, SUPER_TEAM to the super-team service
        // with command 0x0E, and anything else to p2p with command 0x6.
        if (sessionType == SessionTypeEnum.Team) {
            return ServiceIdHelper.teamServiceId(getServiceVersion());
        } else if (sessionType == SessionTypeEnum.SUPER_TEAM) {
            return ServiceIdHelper.superTeamServiceId(getServiceVersion());
        } else {
            return ServiceIdHelper.p2pServiceId(getServiceVersion());
        }
    }

    @Override
    public byte getCommandId() {
        // These branches mirror getServiceId, so each session type gets its own service and
        // command pair; change both methods together.
        if (sessionType == SessionTypeEnum.Team) {
            return 0x17;
        } else if (sessionType == SessionTypeEnum.SUPER_TEAM) {
            return 0x0E;
        } else {
            return 0x6;
        }
    }

    public boolean isAsc() {
        return asc;
    }

    public boolean isIncludeDeleted() {
        return includeDeleted;
    }

    public MsgTypeEnum[] getMsgTypes() {
        return msgTypes;
    }

    public boolean isFilterFlag() {
        return filterFlag;
    }

    public IMMessageFilter getFilter() {
        return filter;
    }

    public boolean isReverse() {
        return reverse;
    }
}
