/*
 * Converts topic requests into FriendInfoPacket objects and topic response packets back into
 * TopicImpl objects, using numeric keys for the fields. The conversation id is always split into a
 * type value (key 1) and a target id (key 2). The topic name and message anchor travel inside one
 * JSON extension string: buildServerExtension writes it and parseExtension reads it back into a
 * TopicExtra. It also builds and parses "topicId|createTime" strings, which act as compact topic
 * keys.
 */
package com.netease.nimlib.v2.topic;

import android.text.TextUtils;

import com.netease.nimlib.util.StringUtils;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMQueryDirection;
import com.netease.nimlib.sdk.v2.topic.V2NIMTopic;
import com.netease.nimlib.sdk.v2.topic.V2NIMTopicRefer;
import com.netease.nimlib.sdk.v2.topic.option.V2NIMTopicListOption;
import com.netease.nimlib.sdk.v2.topic.params.V2NIMCreateTopicParams;
import com.netease.nimlib.sdk.v2.topic.params.V2NIMUpdateTopicParams;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;
import com.netease.nimlib.v2.topic.model.TopicImpl;
import com.netease.nimlib.v2.topic.model.TopicReferImpl;

import org.json.JSONObject;

public class TopicUtils {

    /**
     * Builds the paged list query from the option. For example, a DESC direction (or anything
     * other than ASC) is sent as 0 in key 8.
     */
    public static FriendInfoPacket toListPacket(V2NIMTopicListOption option) {
        FriendInfoPacket packet = new FriendInfoPacket();
        String conversationId = option.getConversationId();
        packet.put(1, V2NIMConversationIdUtil.conversationType(conversationId).getValue());
        packet.put(2, V2NIMConversationIdUtil.conversationTargetId(conversationId)); // targetAccountId
        packet.put(3, option.getBeginTime()); // query start time
        packet.put(4, option.getEndTime()); // query end time
        packet.put(6, option.getLimit()); // query count limit
        packet.put(7, 0L);
        packet.put(8, option.getDirection() == V2NIMQueryDirection.V2NIM_QUERY_DIRECTION_ASC ? 1 : 0); // query direction desc = 0, asc = 1
        // A null or empty token leaves key 9 out entirely, so a first-page request carries no
        // token field.
        if (!TextUtils.isEmpty(option.getNextToken())) {
            packet.put(9, option.getNextToken()); // next page token
        }
        return packet;
    }

    /**
     * Identifies an existing topic by its conversation, topicId and createTime in keys 1–4.
     * toUpdatePacket adds its changes on top of this.
     */
    private static FriendInfoPacket toTopicPacket(V2NIMTopic topic) {
        FriendInfoPacket packet = new FriendInfoPacket();
        packet.put(1, V2NIMConversationIdUtil.conversationType(topic.getConversationId()).getValue());
        packet.put(2, V2NIMConversationIdUtil.conversationTargetId(topic.getConversationId())); // targetAccountId
        packet.put(3, topic.getTopicId()); // topic id
        packet.put(4, topic.getCreateTime()); // topic create time
        return packet;
    }

    /**
     * Reads the JSON written by buildServerExtension. Each "server" value is stored as a string
     * and parsed to long, falling back to 0. For example, serverId "123" gives 123, while "" or
     * "x" gives 0. A null, empty or malformed extension returns the defaults ("" and 0). A failure
     * partway through keeps whatever was set before it.
     */
    private static TopicExtra parseExtension(String extension) {
        TopicExtra topicExtra = new TopicExtra();
        if (!TextUtils.isEmpty(extension)) {
            try {
                JSONObject extensionObj = new JSONObject(extension);
                JSONObject serverInfo = extensionObj.optJSONObject("server");
                if (serverInfo != null) {
                    TopicExtra.setClientId(topicExtra, serverInfo.optString("clientId"));
                    TopicExtra.setServerId(topicExtra, StringUtils.parseLong(serverInfo.optString("serverId"), 0L));
                    TopicExtra.setTime(topicExtra, StringUtils.parseLong(serverInfo.optString("time"), 0L));
                }
                JSONObject clientInfo = extensionObj.optJSONObject("client");
                if (clientInfo != null) {
                    TopicExtra.setTopicName(topicExtra, clientInfo.optString("topicName"));
                }
            } catch (Throwable throwable) {
                // a malformed extension leaves the defaults in place
            }
        }
        return topicExtra;
    }

    /**
     * Gives {"client":{}} when topicName is null and {"client":{"topicName":"x"}} otherwise. The
     * "server" part is not written here.
     */
    private static String buildClientExtension(String topicName) {
        try {
            JSONObject clientInfo = new JSONObject();
            if (topicName != null) {
                clientInfo.put("topicName", topicName);
            }

            JSONObject out = new JSONObject();
            out.put("client", clientInfo);
            return out.toString();
        } catch (Throwable throwable) {
            return "{\"client\":{}}";
        }
    }


    /**
     * A non-null topic name rebuilds the whole extension from the topic's current anchor (client
     * id, server id, time) plus the new name, rather than editing the old string. A null name or
     * null server extension leaves key 6 or key 7 out. An empty server extension is still sent.
     */
    public static FriendInfoPacket toUpdatePacket(V2NIMUpdateTopicParams params) {
        V2NIMTopic topic = params.getTopic();
        FriendInfoPacket packet = toTopicPacket(topic);

        if (params.getTopicName() != null) {
            String extension = buildServerExtension(params.getTopicName(), topic.getMessageClientId(),
                    topic.getMessageServerId(), topic.getMessageTime());

            // buildServerExtension returns "" only when JSON building throws. In that case key 6
            // is omitted.
            if (!TextUtils.isEmpty(extension)) {
                packet.put(6, extension); // topic extension
            }
        }

        if (params.getServerExtension() != null) {
            packet.put(7, params.getServerExtension()); // topic serverExtension
        }

        return packet;
    }


    /**
     * Range query over update times for one conversation. Keys 3 and 4 hold the bounds in the
     * order they are passed.
     */
    public static FriendInfoPacket toRangePacket(String conversationId, long updateBeginTime, long endUpdateTime) {
        FriendInfoPacket packet = new FriendInfoPacket();
        packet.put(1, V2NIMConversationIdUtil.conversationType(conversationId).getValue());
        packet.put(2, V2NIMConversationIdUtil.conversationTargetId(conversationId)); // targetAccountId
        packet.put(3, updateBeginTime); // query update start time
        packet.put(4, endUpdateTime); // query update end time
        return packet;
    }

    /**
     * Unlike toUpdatePacket, key 7 is written even when params is null or has no server extension.
     * The anchor comes from the explicit clientId, serverId and time arguments, not from a topic.
     */
    public static FriendInfoPacket toCreatePacket(String conversationId,
                                                  V2NIMCreateTopicParams params,
                                                  String clientId,
                                                  String serverId,
                                                  long time) {
        FriendInfoPacket packet = new FriendInfoPacket();
        packet.put(1, V2NIMConversationIdUtil.conversationType(conversationId).getValue());
        packet.put(2, V2NIMConversationIdUtil.conversationTargetId(conversationId)); // targetAccountId

        // Null params still yields an extension, with the anchor "server" part and no "client" part.
        String clientExtension = buildServerExtension(params == null ? null : params.getTopicName(),
                clientId, serverId, time);
        if (!TextUtils.isEmpty(clientExtension)) {
            packet.put(6, clientExtension); // topic extension
        }

        packet.put(7, params == null ? null : params.getServerExtension()); // topic serverExtension
        return packet;
    }

    /**
     * The conversation id is rebuilt from the target id in key 2 and the type in key 1. The name
     * and anchor come from the parsed extension. The unparsed extension string is also kept as the
     * topic's raw JSON.
     */
    public static V2NIMTopic parseTopic(FriendInfoPacket packet) {
        long topicId = packet.getLong(3);
        int topicAccid = packet.getInteger(5);
        String extension = packet.getString(6);
        String serverExtension = packet.getString(7);
        long createTime = packet.getLong(4);
        // When key 4 is 0 the create time is taken from key 9. If both are 0 the topic keeps
        // createTime 0, and referKey would then return null for it.
        if (createTime == 0L) {
            createTime = packet.getLong(9);
        }
        long updateTime = packet.getLong(10);
        int targetType = packet.getInteger(1);
        String targetAccountId = packet.getString(2);

        TopicExtra extra = parseExtension(extension);
        String conversationId = V2NIMConversationIdUtil.conversationId(targetAccountId, V2NIMConversationType.typeOfValue(targetType));
        return new TopicImpl(conversationId, topicId, TopicExtra.getTopicName(extra), topicAccid,
                TopicExtra.getClientId(extra), TopicExtra.getServerId(extra), TopicExtra.getTime(extra), serverExtension,
                createTime, updateTime, extension);
    }

    /**
     * Gives "topicId|createTime", for example 42 and 1000 become "42|1000". parseRefer and
     * parseTopicId read this form back. Unlike referKey there is no positivity check, so zeros
     * give "0|0".
     */
    public static String topicKey(V2NIMTopic topic) {
        return topic.getTopicId() + "|" + topic.getCreateTime();
    }

    /**
     * Returns null for a null refer or for a non-positive topicId or createTime, so only usable
     * keys are produced.
     */
    public static String referKey(V2NIMTopicRefer refer) {
        if (refer != null && refer.getTopicId() > 0 && refer.getCreateTime() > 0) {
            return refer.getTopicId() + "|" + refer.getCreateTime();
        }
        return null;
    }

    /**
     * Returns 0 for empty input, for a missing '|', or for a '|' at index 0. Otherwise it parses
     * the text before the first '|', so "42|1000" gives 42 and "abc|1" gives 0. The part after the
     * '|' is not checked.
     */
    public static long parseTopicId(String topicKey) {
        if (TextUtils.isEmpty(topicKey)) {
            return 0L;
        }
        int i = topicKey.indexOf('|');
        if (i <= 0) {
            return 0L;
        }
        return StringUtils.parseLong(topicKey.substring(0, i), 0L);
    }

    public static V2NIMTopicRefer parseRefer(String conversationId, String topicKey) {
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(topicKey)) {
            return null;
        }

        // split drops trailing empty strings, so "42|" becomes ["42"] and is rejected by the
        // length check. "|1000" passes the length check but yields topicId 0 and is rejected
        // below.
        String[] numbers = topicKey.split("\\|");
        if (numbers.length != 2) {
            return null;
        }
        long topicId = StringUtils.parseLong(numbers[0], 0L);
        long createTime = StringUtils.parseLong(numbers[1], 0L);
        if (topicId <= 0 || createTime <= 0) {
            return null;
        }
        return new TopicReferImpl(conversationId, topicId, createTime);
    }

    /**
     * Always writes a "server" object, with null ids turned into "" and the time as a decimal
     * string. A "client" object with topicName is added only for a non-null name. For example,
     * ("t", "c1", null, 5) gives server clientId "c1", serverId "" and time "5" plus client
     * topicName "t". parseExtension then reads serverId as 0.
     */
    public static String buildServerExtension(String topicName, String clientId, String serverId, long time) {
        try {
            JSONObject serverInfo = new JSONObject();
            serverInfo.put("clientId", clientId == null ? "" : clientId);
            serverInfo.put("serverId", serverId == null ? "" : serverId);
            serverInfo.put("time", String.valueOf(time));

            JSONObject out = new JSONObject();
            out.put("server", serverInfo);

            if (topicName != null) {
                JSONObject clientInfo = new JSONObject();
                clientInfo.put("topicName", topicName);
                out.put("client", clientInfo);
            }

            return out.toString();
        } catch (Throwable throwable) {
            // falls through to an empty extension
        }
        return "";
    }

    /**
     * Holds the values parsed from an extension. The "" and 0 defaults make absent fields read as
     * empty rather than null. The private constructor means instances come only from TopicUtils.
     * Every accessor is static and takes the instance, and each setter returns the value it
     * stored.
     */
    public static class TopicExtra {
        private String topicName = "";
        private String clientId = "";
        private long serverId = 0;
        private long time = 0;

        private TopicExtra() {
        }

        public static long getServerId(TopicExtra extra) {
            return extra.serverId;
        }

        public static long getTime(TopicExtra extra) {
            return extra.time;
        }

        public static String getTopicName(TopicExtra extra) {
            return extra.topicName;
        }

        public static String getClientId(TopicExtra extra) {
            return extra.clientId;
        }

        public static String setClientId(TopicExtra extra, String val) {
            extra.clientId = val;
            return val;
        }

        public static long setServerId(TopicExtra extra, long val) {
            extra.serverId = val;
            return val;
        }

        public static long setTime(TopicExtra extra, long val) {
            extra.time = val;
            return val;
        }

        public static String setTopicName(TopicExtra extra, String val) {
            extra.topicName = val;
            return val;
        }
    }
}
