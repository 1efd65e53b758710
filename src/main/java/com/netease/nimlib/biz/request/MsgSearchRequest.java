/*
 * Packs a full-text message search as a single tagged packet, sent on the versioned p2p service
 * with command 0x1a. Two factories build it, one from V2 search params and one from the older
 * keyword config. Both factories replace a null keyword with an empty string, clamp negative times
 * and limits to zero, and map the sort choice to 1 or 2. packRequest always writes tags 1 to 6 and
 * adds tags 7 to 11 only for non-empty lists, each list joined by commas.
 */
package com.netease.nimlib.biz.request;

import androidx.annotation.NonNull;

import com.netease.nimlib.biz.request.BizRequest;
import com.netease.nimlib.push.packet.pack.Packer;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.util.StringUtils;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.MsgFullKeywordSearchConfig;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMSortOrder;
import com.netease.nimlib.sdk.v2.message.params.V2NIMMessageSearchParams;
import com.netease.nimlib.v2.protocol.ServiceIdHelper;

import java.util.List;

import unnamed.ValueTransformer;

/**
 * 消息搜索请求
 */
public class MsgSearchRequest extends BizRequest {

    /**
     * Non-null by contract; both factories pass it through emptyIfNull first.
     */
    @NonNull
    private final String keyword;
    private final long beginTime;
    private final long endTime;
    private final int conversationLimit;
    private final int messageLimit;
    /**
     * 1 means ascending and 2 means descending, as both factories set it.
     */
    private final int sortOrder;
    private final List<String> p2pAccountIds;
    private final List<String> teamIds;
    private final List<String> senderAccountIds;
    private final List<MsgTypeEnum> msgTypes;
    private final List<Integer> msgSubtypes;

    public MsgSearchRequest(@NonNull String keyword, long beginTime, long endTime, int conversationLimit, int messageLimit, int sortOrder, List<String> p2pAccountIds,
                            List<String> teamIds, List<String> senderAccountIds, List<MsgTypeEnum> msgTypes, List<Integer> msgSubtypes) {
        this.keyword = keyword;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.conversationLimit = conversationLimit;
        this.messageLimit = messageLimit;
        this.sortOrder = sortOrder;
        this.p2pAccountIds = p2pAccountIds;
        this.teamIds = teamIds;
        this.senderAccountIds = senderAccountIds;
        this.msgTypes = msgTypes;
        this.msgSubtypes = msgSubtypes;
    }

    /**
     * Public static wrapper over the private toStringValue.
     */
    public static String msgTypeToString(MsgTypeEnum type) {
        return toStringValue(type);
    }

    @Override
    public Packer packRequest() {
        FriendInfoPacket packet = new FriendInfoPacket();
        packet.putString(1, keyword);
        packet.putLong(2, beginTime);
        packet.putLong(3, endTime);
        packet.putInt(4, conversationLimit);
        packet.putInt(5, messageLimit);
        packet.putInt(6, sortOrder);
        // Null and empty lists both omit their tag. For example, teamIds ["10", "20"] writes tag 8
        // as "10,20", while an empty teamIds writes no tag 8 at all.
        if (!CollectionUtils.isEmptyOrNull(p2pAccountIds)) {
            packet.putString(7, CollectionUtils.joinToString(p2pAccountIds, ","));
        }
        if (!CollectionUtils.isEmptyOrNull(teamIds)) {
            packet.putString(8, CollectionUtils.joinToString(teamIds, ","));
        }
        if (!CollectionUtils.isEmptyOrNull(senderAccountIds)) {
            packet.putString(9, CollectionUtils.joinToString(senderAccountIds, ","));
        }
        if (!CollectionUtils.isEmptyOrNull(msgTypes)) {
            // Unlike the other lists, the types go through a mapping step before the join.
            packet.putString(10, CollectionUtils.joinToStringMapped(msgTypes, ",", new ValueTransformer(18)));
        }
        if (!CollectionUtils.isEmptyOrNull(msgSubtypes)) {
            packet.putString(11, CollectionUtils.joinToString(msgSubtypes, ","));
        }
        return new Packer().putProperty(packet);
    }

    @Override
    public byte getServiceId() {
        return ServiceIdHelper.p2pServiceId(getServiceVersion());
    }

    @Override
    public byte getCommandId() {
        return 0x1a;
    }

    /**
     * coreParams must not be null, because its getters are called straight away.
     */
    public static MsgSearchRequest fromV2Params(V2NIMMessageSearchParams coreParams) {
        String keyword = StringUtils.emptyIfNull(coreParams.getKeyword());
        // For example, a begin time of -5 becomes 0 while 1000 passes through unchanged; the two
        // limits are clamped the same way.
        long beginTime = Math.max(0, coreParams.getBeginTime());
        long endTime = Math.max(0, coreParams.getEndTime());
        int conversationLimit = Math.max(0, coreParams.getConversationLimit());
        int messageLimit = Math.max(0, coreParams.getMessageLimit());
        // Only DESC gives 2; ascending, or a null sort order, gives 1.
        int sortOrder = (coreParams.getSortOrder() == V2NIMSortOrder.V2NIM_SORT_ORDER_DESC) ? 2 : 1;
        List<String> p2pAccountIds = coreParams.getP2pAccountIds();
        List<String> teamIds = coreParams.getTeamIds();
        List<String> senderAccountIds = coreParams.getSenderAccountIds();
        // Each V2 type is converted through MsgTypeEnum.typeOfValue using its numeric value; the
        // anonymous transformer casts every element to V2NIMMessageType.
        List<MsgTypeEnum> msgTypes = CollectionUtils.mapToArrayList(coreParams.getMessageTypes(), new CollectionUtils.Transformer() {
            public MsgTypeEnum toMsgType(V2NIMMessageType v2NIMMessageType) {
                return MsgTypeEnum.typeOfValue(v2NIMMessageType.getValue());
            }

            @Override
            public Object transform(Object o) {
                return toMsgType((V2NIMMessageType) o);
            }
        });
        List<Integer> msgSubtypes = coreParams.getMessageSubtypes();
        return new MsgSearchRequest(keyword, beginTime, endTime, conversationLimit, messageLimit, sortOrder, p2pAccountIds,
                teamIds, senderAccountIds, msgTypes, msgSubtypes);
    }

    /**
     * Returns null for a null config, so callers must check the result before packing.
     */
    public static MsgSearchRequest fromConfig(MsgFullKeywordSearchConfig config) {
        if (config == null) return null;
        String keyword = StringUtils.emptyIfNull(config.getKeyword());
        long beginTime = Math.max(0, config.getFromTime());
        long endTime = Math.max(0, config.getToTime());
        int conversationLimit = Math.max(0, config.getSessionLimit());
        int messageLimit = Math.max(0, config.getMsgLimit());
        // Here the boolean maps straight to the code: asc gives 1 and anything else gives 2.
        int sortOrder = config.isAsc() ? 1 : 2;
        List<String> p2pAccountIds = config.getP2pList();
        List<String> teamIds = config.getTeamList();
        List<String> senderAccountIds = config.getSenderList();
        List<MsgTypeEnum> msgTypes = config.getMsgTypeList();
        List<Integer> msgSubtypes = config.getMsgSubtypeList();
        return new MsgSearchRequest(keyword, beginTime, endTime, conversationLimit, messageLimit, sortOrder, p2pAccountIds,
                teamIds, senderAccountIds, msgTypes, msgSubtypes);
    }

    /**
     * A null type becomes the text "null" through String.valueOf; any other type becomes the
     * decimal form of getValue.
     */
    private static String toStringValue(MsgTypeEnum type) {
        return String.valueOf(type == null ? null : type.getValue());
    }
}
