/*
 * Builds a message search request from V2NIMMessageSearchExParams by copying its fields into one
 * numbered-key FriendInfoPacket in the constructor, which pack() then writes as the whole body
 * after logging it. Optional fields are written only when set, while the limit and conversation id
 * are always written. The search direction is also kept in a field, read by getDirection(), and
 * defaults to backward when the params give none. The service id comes from the route key rather
 * than a fixed number, and the command id is fixed at 34.
 */
package com.netease.nimlib.v2.message.request;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.pack.PackBuffer;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.util.JsonListUtil;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMSearchDirection;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMSearchKeywordMathType;
import com.netease.nimlib.sdk.v2.message.params.V2NIMMessageSearchExParams;
import com.netease.nimlib.v2.message.ServiceIdResolver;

import java.util.List;

public class MsgSearchRequest extends BaseRequest {

    /**
     * Filled once by the constructor; pack() only reads it.
     */
    @NonNull
    private final FriendInfoPacket property = new FriendInfoPacket();

    /**
     * Holds the direction from the params, or backward when they give none, even though the packet
     * then has no key 8.
     */
    private final V2NIMSearchDirection direction;

    public MsgSearchRequest(V2NIMMessageSearchExParams option) {
        List<String> keywordList = option.getKeywordList();
        // The match type under key 2 is written only together with a non-empty keyword list under
        // key 1, so a match type given without keywords is dropped.
        if (CollectionUtils.isNotEmpty(keywordList)) {
            property.put(1, JsonListUtil.toJsonArrayString(keywordList));
            V2NIMSearchKeywordMathType keywordMatchType = option.getKeywordMatchType();
            if (keywordMatchType != null) {
                property.put(2, keywordMatchType.getValue());
            }
        }
        long searchStartTime = option.getSearchStartTime();
        // Zero or negative start time and period count as unset and are left out of the packet.
        if (searchStartTime > 0) {
            property.put(3, searchStartTime);
        }
        long searchTimePeriod = option.getSearchTimePeriod();
        if (searchTimePeriod > 0) {
            property.put(4, searchTimePeriod);
        }
        String pageToken = option.getPageToken();
        // A null or empty page token is left out, so the search starts without one.
        if (!TextUtils.isEmpty(pageToken)) {
            property.put(5, pageToken);
        }
        int limit = option.getLimit();
        // The limit is written with no check, so zero or negative values are sent as given.
        property.put(7, limit);
        V2NIMSearchDirection direction = option.getDirection();
        if (direction != null) {
            this.direction = option.getDirection();
            property.put(8, direction.getValue());
        } else {
            this.direction = V2NIMSearchDirection.V2NIM_SEARCH_DIRECTION_BACKWARD;
        }
        // The conversation id gets no emptiness check, unlike the optional fields above.
        property.put(9, option.getConversationId());
        List<String> senderAccountIds = option.getSenderAccountIds();
        if (CollectionUtils.isNotEmpty(senderAccountIds)) {
            // Sender ids are joined with commas, for example [a, b] becomes "a,b".
            property.put(12, CollectionUtils.joinToString(senderAccountIds, ","));
        }

        List<V2NIMMessageType> messageTypes = option.getMessageTypes();
        if (CollectionUtils.isNotEmpty(messageTypes)) {
            // Each type is mapped to its numeric value before joining, so types with values 0 and
            // 1 give "0,1".
            property.put(13, CollectionUtils.joinToStringMapped(messageTypes, ",", MsgSearchRequest::typeToString));
        }

        List<Integer> messageSubtypes = option.getMessageSubtypes();
        if (CollectionUtils.isNotEmpty(messageSubtypes)) {
            // Subtypes are joined as they are, for example [1, 2] becomes "1,2".
            property.put(14, CollectionUtils.joinToString(messageSubtypes, ","));
        }
    }

    @Override
    public PackBuffer pack() {
        LogSwitch.logProtocol("************ V2MsgSearchRequest begin ****************");
        LogSwitch.logProtocolField(getServiceId(), getCommandId(), "property", property);
        LogSwitch.logProtocol("************ V2MsgSearchRequest end ****************");
        return new PackBuffer().putProperty(property);
    }

    @Override
    public byte getServiceId() {
        // The service is resolved from the route key, so the same command can go to different
        // services.
        return ServiceIdResolver.resolve(getRouteKey());
    }

    @Override
    public byte getCommandId() {
        return 34;
    }

    public V2NIMSearchDirection getDirection() {
        return direction;
    }

    /**
     * Public so it can serve as the method reference that maps types for key 13.
     */
    public static String typeToString(V2NIMMessageType type) {
        return formatType(type);
    }

    private static String formatType(V2NIMMessageType type) {
        // A null type gives the text "null" instead of throwing.
        return String.valueOf(type == null ? null : type.getValue());
    }
}
