/*
 * Converts between subscription models and Property packets keyed by integer tags. The parse
 * methods turn reply packets into a user status, a publish result and a subscribe result. The
 * build methods turn option objects into request packets. Every method returns null for null
 * input, and the parsers substitute a default for each absent tag instead of failing.
 */
package com.netease.nimlib.v2.status;

import com.netease.nimlib.util.StringUtils;
import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginClientType;
import com.netease.nimlib.sdk.v2.subscription.model.V2NIMUserStatus;
import com.netease.nimlib.sdk.v2.subscription.option.V2NIMSubscribeUserStatusOption;
import com.netease.nimlib.sdk.v2.subscription.option.V2NIMUnsubscribeUserStatusOption;
import com.netease.nimlib.sdk.v2.subscription.params.V2NIMCustomUserStatusParams;
import com.netease.nimlib.sdk.v2.subscription.result.V2NIMCustomUserStatusPublishResult;
import com.netease.nimlib.sdk.v2.subscription.result.V2NIMUserStatusSubscribeResult;
import com.netease.nimlib.v2.status.model.CustomUserStatusPublishResultImpl;
import com.netease.nimlib.v2.status.model.UserStatusSubscribeResultImpl;

public class UserStatusConverter {

    /**
     * Absent tags give null strings, 0 for numbers and a null client type; a present client type
     * is looked up from its integer through typeOfValue.
     */
    public static V2NIMUserStatus parseUserStatus(Property packet) {
        if (packet == null) {
            return null;
        }
        String accountId = packet.has(103) ? packet.getString(103) : null;
        int statusType = packet.has(2) ? packet.getInteger(2) : 0;
        V2NIMLoginClientType loginClientType = packet.has(12) ? V2NIMLoginClientType.typeOfValue(packet.getInteger(12)) : null;
        long updateTime = packet.has(10) ? packet.getLong(10) : 0;
        String extension = packet.has(3) ? packet.getString(3) : null;
        String customStatusType = packet.has(14) ? packet.getString(14) : null;
        String device = packet.has(13) ? packet.getString(13) : null;

        return new V2NIMUserStatus(accountId,statusType,loginClientType,updateTime,extension,customStatusType,device);
    }

    /**
     * Absent tags leave the update time at 0 and the extension and custom type null.
     */
    public static V2NIMCustomUserStatusPublishResult parseCustomUserStatusPublishResult(Property packet) {
        if (packet == null) {
            return null;
        }

        long updateTime = packet.has(10) ? packet.getLong(10) : 0;
        String extension = packet.has(3) ? packet.getString(3) : null;
        String customStatusType = packet.has(11) ? packet.getString(11) : null;

        return new CustomUserStatusPublishResultImpl(
                extension,
                customStatusType,
                updateTime
        );

    }

    public static V2NIMUserStatusSubscribeResult parseUserStatusSubscribeResult(Property packet) {
        if (packet == null) {
            return null;
        }

        String accountId = packet.has(102) ? packet.getString(102) : null;

        // A missing duration defaults to 60 rather than 0, while a missing sync time stays 0.
        long duration = packet.has(2) ? packet.getLong(2) : 60;

        long syncTime = packet.has(105) ? packet.getLong(105) : 0;

        return new UserStatusSubscribeResultImpl(
                accountId,
                duration,
                syncTime
        );
    }

    /**
     * For a non-null option, the packet holds just tag 1 with value 1.
     */
    public static Property buildUnsubscribePacket(V2NIMUnsubscribeUserStatusOption option) {
        if (option == null) {
            return null;
        }

        Property packet = new Property();
        packet.put(1, 1);
        return packet;
    }

    public static Property buildCustomUserStatusPacket(V2NIMCustomUserStatusParams option) {
        if (option == null) {
            return null;
        }

        Property packet = new Property();
        packet.put(1, 1);
        packet.put(2, option.getStatusType());
        // Tag 3 gets a new random id on every call, so two packets built from identical params
        // differ.
        packet.put(3, StringUtils.randomId());
        packet.put(4, option.getExtension());
        packet.put(5, option.getDuration());
        // Online-only is encoded as 1 or 2, unlike the multi-sync flag below, which uses 1 or 0.
        packet.put(6, option.isOnlineOnly() ? 1 : 2);
        packet.put(7, option.isMultiSync() ? 1 : 0);
        return packet;
    }

    /**
     * Writes tag 1 as 1, the duration as given, and immediate sync as 1 or 0.
     */
    public static Property buildSubscribePacket(V2NIMSubscribeUserStatusOption option) {
        if (option == null) {
            return null;
        }

        Property packet = new Property();
        packet.put(1, 1);
        packet.put(2, option.getDuration());
        packet.put(3, option.isImmediateSync() ? 1 : 0);
        return packet;
    }
}
