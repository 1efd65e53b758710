/*
 * Converts V2 messages to and from rows of the msghistory table. toContentValues builds one full
 * row per message, and saveMessages and saveMessage write those rows, then refresh the secondary
 * indexes through MsgDBHelperInternal. The update methods change a single column of the row that
 * matches a client id (uuid). The query methods select rows by client id and turn each row back
 * into a V2 message with messageFromCursor, which goes through the v1 IMMessageImpl first. Every
 * method gets its database from MsgDBHelperUtils.database().
 */
package com.netease.nimlib.v2.msgstore;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Pair;

import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAttachment;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageAIConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageConfig;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessageStreamConfig;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageAttachmentUploadState;
import com.netease.nimlib.sdk.v2.message.model.V2NIMMessageStatus;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.session.IMMessageImpl;
import com.netease.nimlib.session.IMMessageManager;
import com.netease.nimlib.session.MsgDBHelperB;
import com.netease.nimlib.session.MsgDBHelperConstants;
import com.netease.nimlib.session.MsgDBHelperInternal;
import com.netease.nimlib.session.MsgDBHelperUtils;
import com.netease.nimlib.session.MsgOptionSerializer;
import com.netease.nimlib.session.RobotConfigSerializer;
import com.netease.nimlib.team.TeamReceiptManager;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.v2.aiprotocol.AiProtocolTransfer;
import com.netease.nimlib.v2.local.session.V2MessageConverter;
import com.netease.nimlib.v2.message.impl.V2NIMMessageImpl;
import com.netease.nimlib.v2.topic.TopicUtils;
import com.netease.nimlib.database.wrapper.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * v2消息数据库操作辅助类
 */
public class V2MessageDatabaseHelper {

    /**
     * Builds the msghistory row for a message. Some columns are skipped when their source is null:
     * msgtype, id, sessiontype, status, attach, push and payload. In an update those skipped
     * columns keep their stored values. In an insert-or-replace they get the column defaults.
     */
    public static ContentValues toContentValues(V2NIMMessage message) {
        ContentValues values = new ContentValues(25);
        values.put("uuid", message.getMessageClientId());
        values.put("serverid", message.getMessageServerId());
        values.put("time", message.getCreateTime());
        values.put("content", message.getText());
        if (message.getMessageType() != null) {
            values.put("msgtype", message.getMessageType().getValue());
        }

        // The conversation id gives the target account (id column) and the session type. If it
        // cannot be parsed, neither column is set.
        Pair<String, SessionTypeEnum> conversationInfo = V2NIMConversationIdUtil
                .parseConversationId(message.getConversationId());
        if (conversationInfo != null) {
            String targetId = conversationInfo.first;
            SessionTypeEnum sessionType = conversationInfo.second;
            if (targetId != null) {
                values.put("id", targetId);
            }
            if (sessionType != null) {
                values.put("sessiontype", sessionType.getValue());
            }
        }
        values.put("fromid", message.getSenderId());

        // A missing v1 direction is derived from isSelf(): the current user's messages are Out,
        // all others are In.
        MsgDirectionEnum v1Direct = message.getV1Direct();
        if (v1Direct == null) {
            if (message.isSelf()) {
                v1Direct = MsgDirectionEnum.Out;
            } else {
                v1Direct = MsgDirectionEnum.In;
            }
        }
        values.put("direct", v1Direct.getValue());
        MsgStatusEnum v1Status = message.getV1Status();
        if (v1Status != null) {
            values.put("status", v1Status.getValue());
        }
        // Maps the upload state to the attach status. Uploading becomes transferring, succeeded
        // becomes transferred and failed becomes fail. A null state or any other value stays def.
        AttachStatusEnum attachStatus = AttachStatusEnum.def;
        V2NIMMessageAttachmentUploadState uploadState = message.getAttachmentUploadState();
        if (uploadState != null) {
            switch (uploadState) {
                case V2NIM_MESSAGE_ATTACHMENT_UPLOAD_STATE_UPLOADING:
                    attachStatus = AttachStatusEnum.transferring;
                    break;
                case V2NIM_MESSAGE_ATTACHMENT_UPLOAD_STATE_SUCCEEDED:
                    attachStatus = AttachStatusEnum.transferred;
                    break;
                case V2NIM_MESSAGE_ATTACHMENT_UPLOAD_STATE_FAILED:
                    attachStatus = AttachStatusEnum.fail;
                    break;
                default:
                    break;
            }
        }
        values.put("status2", attachStatus.getValue());

        if (message.getAttachment() != null) {
            values.put("attach", message.getAttachment().getRaw());
        }

        values.put("remoteext", message.getServerExtension());
        values.put("localext", message.getLocalExtension());

        if (message.getPushConfig() != null) {
            values.put("push", message.getPushConfig().getPushContent());
            values.put("payload", message.getPushConfig().getPushPayload());
        }

        String routeEnv =
                message.getRouteConfig() == null ? null : message.getRouteConfig().getRouteEnvironment();

        // Defaults used when the message has no config or status: conversation update on, read
        // receipt off, receipt not sent, and the success error code in isblacked.
        boolean session_update_enable = true;
        boolean read_receipt_enabled = false;
        boolean is_read_receipt_sent = false;
        int is_black_list = V2NIMErrorCode.V2NIM_ERROR_CODE_SUCCESS.getCode();

        V2NIMMessageConfig messageConfig = message.getMessageConfig();
        if (messageConfig != null) {
            session_update_enable = messageConfig.isLastMessageUpdateEnabled();
            read_receipt_enabled = messageConfig.isReadReceiptEnabled();
        }

        V2NIMMessageStatus messageStatus = message.getMessageStatus();
        if (messageStatus != null) {
            is_read_receipt_sent = messageStatus.getReadReceiptSent();
            is_black_list = messageStatus.getErrorCode();
        }

        values.put("config",
                MsgOptionSerializer.toConfigJson(V2MessageConverter.toMessageConfig(message), routeEnv,
                        session_update_enable));
        values.put("pushoption",
                MsgOptionSerializer.toPushOptionJson(V2MessageConverter.toPushOption(message)));

        values.put("fromclient", message.getV1FromClientType());

        values.put("antispamoption",
                MsgOptionSerializer.toAntispamOptionJson(V2MessageConverter.toAntispamOption(message),
                        message.getAntispamConfig() == null ? null : message.getAntispamConfig().getAntispamCheating(),
                        message.getAntispamConfig() == null ? null : message.getAntispamConfig().getAntispamExtension()));

        values.put("msgack", read_receipt_enabled ? 1 : 0);
        values.put("acksend", is_read_receipt_sent ? 1 : 0);
        // The team receipt counts come from TeamReceiptManager, keyed by client id, not from the
        // message object.
        values.put("ackcount",
                TeamReceiptManager.getInstance().getAckCount(message.getMessageClientId()));
        values.put("unackcount",
                TeamReceiptManager.getInstance().getUnackCount(message.getMessageClientId()));
        values.put("isblacked", is_black_list);

        // Reply and thread-root columns are written only when the reference exists. Without one,
        // an update leaves the old values in place.
        if (message.getThreadReply() != null) {
            values.put("replymsgfromaccount",
                    message.getThreadReply().getSenderId());
            values.put("replymsgtoaccount",
                    message.getThreadReply().getReceiverId());
            values.put("replymsgtime",
                    message.getThreadReply().getCreateTime());
            values.put("replymsgidserver",
                    message.getThreadReply().getMessageServerId());
            values.put("replymsgidclient",
                    message.getThreadReply().getMessageClientId());
        }
        if (message.getThreadRoot() != null) {
            values.put("threadmsgfromaccount",
                    message.getThreadRoot().getSenderId());
            values.put("threadmsgtoaccount",
                    message.getThreadRoot().getReceiverId());
            values.put("threadmsgtime",
                    message.getThreadRoot().getCreateTime());
            values.put("threadmsgidserver",
                    message.getThreadRoot().getMessageServerId());
            values.put("threadmsgidclient",
                    message.getThreadRoot().getMessageClientId());
        }

        values.put("quickcommentupdatetime", message.getQuickCommentUpdateTime());
        values.put("isdelete", message.isDeleted() ? 1 : 0);
        values.put("callbackext", message.getCallbackExtension());
        values.put("subtype", message.getSubType());
        values.put("robotinfo", RobotConfigSerializer.toJson(message.getRobotConfig()));
        V2NIMMessageAIConfig aiConfig = message.getAIConfig();
        if (aiConfig != null && !TextUtils.isEmpty(aiConfig.getAccountId())) {
            values.put("ai_account_id", aiConfig.getAccountId());
            if (aiConfig.getAIStatus() != null) {
                values.put("ai_status", aiConfig.getAIStatus().getValue());
            }
        }
        values.put("ai_error_code", message.getAIMessageErrorCode());

        values.put("modify_time", message.getModifyTime());
        values.put("modify_account_id", message.getModifyAccountId());

        // Stream config takes priority over the AI config. With a stream config, ai_stream is 1
        // and the status and RAG list come from it. With only an AI config, its flags are used.
        // With neither, the row gets 0, 0 and null.
        int aiStreamValue = 0;
        int aiStreamStatusValue = 0;
        String aiRagJson = null;
        V2NIMMessageStreamConfig streamConfig = message.getStreamConfig();
        if (streamConfig != null) {
            aiStreamValue = 1;
            aiStreamStatusValue = streamConfig.getStatus().getValue();
            aiRagJson = AiProtocolTransfer.ragListToJson(streamConfig.getRags());
        } else if (aiConfig != null) {
            aiStreamValue = aiConfig.isAIStream() ? 1 : 0;
            aiStreamStatusValue = aiConfig.getAIStreamStatus().getValue();
            aiRagJson = aiConfig == null ? null : AiProtocolTransfer.ragListToJson(aiConfig.getAIRAGs());
        }
        values.put("ai_stream", aiStreamValue);
        values.put("ai_rag", aiRagJson);
        values.put("ai_stream_status", aiStreamStatusValue);


        // 根据session_update_enable 来决定是否更新会话，这里有个语义转换，session_update_enable为true时，需要更新会话的
        values.put("session_update_disable",
                session_update_enable ? 0 : 1);

        // 话题的tag/id
        String topicTag = null;
        // The topic id comes from topicRefer. If it is not positive, it is parsed from the tag,
        // which comes from the impl or, when that is empty, from topicRefer. For example, a refer
        // with id 0 falls back to parseTopicId(tag). A result that is still not positive is stored
        // as NULL.
        long topicId = 0L;
        if (message instanceof V2NIMMessageImpl) {
            topicTag = ((V2NIMMessageImpl) message).getTopicId();
        }
        if (message.getTopicRefer() != null) {
            topicId = message.getTopicRefer().getTopicId();
            if (TextUtils.isEmpty(topicTag)) {
                topicTag = TopicUtils.toTopicTag(message.getTopicRefer());
            }
        }
        if (topicId <= 0L) {
            topicId = TopicUtils.parseTopicId(topicTag);
        }
        values.put("topic_tag", topicTag);
        values.put("topic_id", topicId > 0L ? topicId : null);
        return values;
    }

    /**
     * 插入或更新消息
     */
    public static boolean saveMessages(List<V2NIMMessage> insert, List<V2NIMMessage> update) {
        // Returns false without touching the database when both lists are null or empty, or when
        // no database is available.
        if (CollectionUtils.isEmpty(insert) && CollectionUtils.isEmpty(update)) {
            return false;
        }

        DatabaseWrapper db = MsgDBHelperUtils.database();
        if (db == null) {
            return false;
        }

        // Inserts and updates share one transaction. On any error it is logged and rethrown.
        // endTransaction then runs without setTransactionSuccessful, so nothing from either list
        // is committed.
        db.beginTransaction();
        try {
            if (insert != null) {
                for (V2NIMMessage message : insert) {
                    ContentValues values = toContentValues(message);
                    // The row id returned by insertOrReplace is written back to V2NIMMessageImpl
                    // instances, so callers can see the local message id.
                    long rowId = db.insertOrReplace("msghistory", null, values);
                    if (message instanceof V2NIMMessageImpl) {
                        ((V2NIMMessageImpl) message).setMessageId(rowId);
                    }
                }
            }

            if (update != null) {
                for (V2NIMMessage message : update) {
                    ContentValues values = toContentValues(message);
                    String whereClause = "uuid = ?";
                    String[] params = new String[]{message.getMessageClientId()};
                    // Matches on client id only, so an update for a message with no stored row
                    // changes nothing and creates no row.
                    db.update("msghistory", values, whereClause, params);
                }
            }
            db.setTransactionSuccessful();
        } catch (Throwable error) {
            LogFacade.e("V2MessageDatabaseHelper",
                    "insertOrUpdateMessages error", error);
            throw error;
        } finally {
            db.endTransaction();
        }

        // Indexes are refreshed only after a successful commit, because an exception above leaves
        // the method before this point. Null lists are passed through as they are.
        MsgDBHelperInternal.addIndexesV2(insert);
        MsgDBHelperInternal.updateIndexesV2(update);
        return true;
    }

    /**
     * Writes only the status column. Unlike updateMessageErrorCode, errors here reach the caller.
     */
    public static void updateMessageStatus(String messageClientId, MsgStatusEnum statusEnum) {

        DatabaseWrapper db = MsgDBHelperUtils.database();
        ContentValues values = new ContentValues();
        values.put("status", statusEnum.getValue());

        String whereClause = "uuid = ?";
        String[] whereParams = new String[]{messageClientId};
        db.update("msghistory", values, whereClause, whereParams);
    }

    /**
     * Stores the error code in the isblacked column, the same column toContentValues fills from
     * the message status. Failures are logged and swallowed.
     */
    public static void updateMessageErrorCode(String messageClientId, int errorCode) {
        try {
            DatabaseWrapper db = MsgDBHelperUtils.database();
            ContentValues values = new ContentValues();
            values.put("isblacked", errorCode);

            String whereClause = "uuid = ?";
            String[] whereParams = new String[]{messageClientId};
            db.update("msghistory", values, whereClause, whereParams);
        } catch (Throwable error) {
            LogFacade.e("V2MessageDatabaseHelper",
                    "updateMessageErrorCode error", error);
        }
    }

    /**
     * Replaces only the raw attachment of the row with this client id.
     */
    public static void updateMessageAttachment(String messageClientId, V2NIMMessageAttachment attachment) {

        DatabaseWrapper db = MsgDBHelperUtils.database();
        ContentValues values = new ContentValues();
        values.put("attach", attachment.getRaw());

        String whereClause = "uuid = ?";
        String[] whereParams = new String[]{messageClientId};
        db.update("msghistory", values, whereClause, whereParams);
    }

    /**
     * The update path returns true when at least one row matched, and it refreshes the index even
     * when none did. The insert path stores the new row id on the message and returns whether it
     * is non-negative.
     */
    public static boolean saveMessage(V2NIMMessageImpl message, boolean update) {
        if (message == null) {
            return false;
        }
        if (update) {
            String whereClause = "uuid = ?";
            String[] whereParams = new String[]{message.getMessageClientId()};
            long count = MsgDBHelperUtils.database().update("msghistory", toContentValues(message),
                    whereClause, whereParams);
            MsgDBHelperInternal.updateIndex(message);
            return count > 0;
        } else {
            long msgId = MsgDBHelperUtils.database().insertOrReplace("msghistory", null,
                    toContentValues(message));
            message.setMessageId(msgId);
            MsgDBHelperInternal.addIndex(message);
            return msgId >= 0;
        }
    }


    /**
     * An empty or null id list returns a new empty list without querying. The SQL holds one
     * placeholder per id. Rows come back in cursor order, not in input order, and ids with no
     * stored row are simply missing from the result.
     */
    public static List<V2NIMMessageImpl> queryMessages(List<String> messageClientIds) {
        if (messageClientIds == null || messageClientIds.isEmpty()) {
            return new ArrayList<>();
        }
        DatabaseWrapper db = MsgDBHelperUtils.database();

        // query in
        String placeholders = MsgDBHelperB.repeatPlaceholders(messageClientIds.size());
        String whereClause = "uuid IN " + "(" + placeholders + ")";

        String sql = "SELECT " + MsgDBHelperConstants.msgHistoryColumnStr() +
                " FROM msghistory" +
                " WHERE " + whereClause;
        String[] selectionArgs = messageClientIds.toArray(new String[0]);

        List<V2NIMMessageImpl> result = new ArrayList<>();
        try (Cursor cursor = db.query(sql, selectionArgs)) {
            while (cursor.moveToNext()) {
                V2NIMMessageImpl message = messageFromCursor(cursor);
                result.add(message);
            }
        }
        return result;
    }


    /**
     * Like queryMessages, but also requires the id column to equal the conversation's target
     * account. A null conversation id, or one with no target, falls back to the unfiltered query.
     */
    public static List<V2NIMMessageImpl> queryMessagesInConversation(String conversationId,
                                                                     List<String> messageClientIds) {
        String fromAccount = null;
        if (conversationId != null) {
            fromAccount = V2NIMConversationIdUtil.conversationTargetId(conversationId);
        }

        if (messageClientIds == null || messageClientIds.isEmpty()) {
            return new ArrayList<>();
        }

        if (fromAccount == null) {
            return queryMessages(messageClientIds);
        }

        DatabaseWrapper db = MsgDBHelperUtils.database();

        // query in
        String placeholders = MsgDBHelperB.repeatPlaceholders(messageClientIds.size());
        String whereClause = "id = ? AND "
                + "uuid IN " + "(" + placeholders + ")";

        String sql = "SELECT " + MsgDBHelperConstants.msgHistoryColumnStr() +
                " FROM msghistory" +
                " WHERE " + whereClause;

        // Arguments must follow placeholder order: the target account first, then the client ids.
        // For two ids the array has length 3, and the ids go to indexes 1 and 2.
        String[] args = new String[messageClientIds.size() + 1];
        args[0] = fromAccount;
        System.arraycopy(messageClientIds.toArray(new String[0]), 0, args, 1, messageClientIds.size());

        List<V2NIMMessageImpl> result = new ArrayList<>();
        try (Cursor cursor = db.query(sql, args)) {
            while (cursor.moveToNext()) {
                V2NIMMessageImpl message = messageFromCursor(cursor);
                result.add(message);
            }
        }
        return result;
    }

    /**
     * Reads the row into a v1 message and lets IMMessageManager fill it, then converts the result
     * to a V2 message.
     */
    public static V2NIMMessageImpl messageFromCursor(Cursor cursor) {
        IMMessageImpl message = MsgDBHelperInternal.fromCursor(cursor);
        return V2MessageConverter.toV2Message(IMMessageManager.getInstance().fillMessage(message));
    }


}
