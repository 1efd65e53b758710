/*
 * Static argument checks for message, message-reference, collection and conversation-id calls.
 * Each check returns true when the argument passes. On failure it replies through the ReplyHandle
 * with the invalid-parameter code and a text, then returns false, so callers stop at the first
 * false. The list checks stop at the first failing element, so only that element's error is
 * replied. Some overloads accept a null handle and log instead; the others reply directly and need
 * a non-null handle.
 */
package com.netease.nimlib.v2.service;

import android.text.TextUtils;

import com.netease.nimlib.AccountManager;
import com.netease.nimlib.event.ReplyHandle;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.message.V2NIMCollection;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageRefer;
import com.netease.nimlib.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.v2.message.impl.CollectionImpl;
import com.netease.nimlib.v2.message.impl.MessageInternal;
import com.netease.nimlib.v2.message.impl.V2NIMMessageImpl;

import java.util.List;

public class MessageParamChecker {

    /**
     * Tag for the LogFacade error entries written on failure.
     */
    private static final String TAG = "V2MessageParamChecker";


    /**
     * Type check only; both id checks are off.
     */
    public static boolean checkMessage(ReplyHandle replyHandle, V2NIMMessage message) {
        return checkMessage(replyHandle, message, false);
    }

    /**
     * Delegates with checkClientId false.
     */
    public static boolean checkMessage(ReplyHandle replyHandle, V2NIMMessage message, boolean checkServerId) {
        return checkMessage(replyHandle, message, checkServerId, false);
    }

    /**
     * Checks run in the order type, server id, client id, and the first failure decides the reply.
     * A null message fails the instanceof check, so the cast below is reached only for a
     * V2NIMMessageImpl. With a null handle the method still logs and returns false, but sends no
     * reply.
     */
    public static boolean checkMessage(ReplyHandle replyHandle, V2NIMMessage message, boolean checkServerId, boolean checkClientId) {
        if (!(message instanceof V2NIMMessageImpl)) {
            LogFacade.logErrorMessage(TAG, "Message is not V2NIMMessageImpl: " + message);
            if (replyHandle != null) {
                replyHandle.withError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(),
                        "Message is not V2NIMMessageImpl: " + message).reply();
            }
            return false;
        }

        // Uses the numeric getServerIdV1, so zero or negative fails; the error text shows
        // getMessageServerId instead.
        if (checkServerId && ((V2NIMMessageImpl) message).getServerIdV1() <= 0) {
            LogFacade.logErrorMessage(TAG, "message.serverId is invalid: " + message.getMessageServerId());
            if (replyHandle != null) {
                replyHandle.withError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "message.serverId is invalid: " + message.getMessageServerId()).reply();
            }
            return false;
        }
        // TextUtils.isEmpty counts both null and zero-length ids as missing.
        if (checkClientId && TextUtils.isEmpty(message.getMessageClientId())) {
            LogFacade.logErrorMessage(TAG, "message.clientId is invalid: " + message.getMessageClientId());
            if (replyHandle != null) {
                replyHandle.withError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "message.clientId is invalid: " + message.getMessageClientId()).reply();
            }
            return false;
        }

        return true;
    }

    /**
     * Each element gets the type check only.
     */
    public static boolean checkMessages(ReplyHandle replyHandle, List<V2NIMMessage> messages) {
        return checkMessages(replyHandle, messages, false);
    }

    /**
     * A null or empty list is rejected before any element is checked. Otherwise elements are
     * checked in order with the client id check off. The empty case replies without a null check,
     * so a handle must be given.
     */
    public static boolean checkMessages(ReplyHandle replyHandle, List<V2NIMMessage> messages, boolean checkServerId) {
        if (messages != null && !messages.isEmpty()) {
            for (V2NIMMessage message : messages) {
                if (!checkMessage(replyHandle, message, checkServerId)) {
                    return false;
                }
            }
        } else {
            replyHandle.withError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "List<V2NIMMessage> messages is empty: " + messages).reply();
            return false;
        }
        return true;
    }

    /**
     * Checks only that the refer is a MessageInternal, so a null refer fails. It replies directly
     * and logs nothing, so replyHandle must be non-null.
     */
    public static boolean checkMessageRefer(ReplyHandle replyHandle, V2NIMMessageRefer messageRefer) {
        boolean valid = messageRefer instanceof MessageInternal;
        if (!valid) {
            replyHandle.withError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "messageRefer is not V2NIMMessageReferImpl: " + messageRefer).reply();
            return false;
        }
        return true;
    }

    /**
     * A null or empty list is rejected first. For refers a and b where a is valid and b is not, a
     * passes, b triggers the reply, and the method returns false.
     */
    public static boolean checkMessageRefers(ReplyHandle replyHandle, List<V2NIMMessageRefer> messageRefers) {
        if (messageRefers != null && !messageRefers.isEmpty()) {
            for (V2NIMMessageRefer messageRefer : messageRefers) {
                if (!checkMessageRefer(replyHandle, messageRefer)) {
                    return false;
                }
            }
        } else {
            replyHandle.withError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "messageRefers is empty: " + messageRefers).reply();
            return false;
        }
        return true;
    }

    /**
     * Follows the same order as checkMessage: type, then server id through getServerIdValue on the
     * MessageInternal cast, then client id. It logs each failure and replies only when a handle is
     * given.
     */
    public static boolean checkMessageRefer(ReplyHandle replyHandle, V2NIMMessageRefer messageRefer, boolean checkServerId, boolean checkClientId) {
        boolean valid = messageRefer instanceof MessageInternal;
        if (!valid) {
            LogFacade.logErrorMessage(TAG, "Message is not V2NIMMessageReferImpl: " + messageRefer);
            if (replyHandle != null) {
                replyHandle.withError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "messageRefer is not V2NIMMessageReferImpl: " + messageRefer).reply();
            }
            return false;
        }
        MessageInternal internal = (MessageInternal) messageRefer;

        if (checkServerId && internal.getServerIdValue() <= 0) {
            LogFacade.logErrorMessage(TAG, "checkServerId invalid: " + messageRefer);
            if (replyHandle != null) {
                replyHandle.withError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "checkServerId invalid: " + messageRefer).reply();
            }
            return false;
        }
        if (checkClientId && TextUtils.isEmpty(messageRefer.getMessageClientId())) {
            LogFacade.logErrorMessage(TAG, "checkClientId invalid: " + messageRefer);
            if (replyHandle != null) {
                replyHandle.withError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "checkClientId invalid: " + messageRefer).reply();
            }
            return false;
        }

        return true;
    }

    /**
     * Checks run in the order type, id, collection type, create time. For example, a
     * CollectionImpl with type 0 fails at the type value and never reaches the create-time check.
     * It replies directly, so replyHandle must be non-null.
     */
    public static boolean checkCollection(ReplyHandle replyHandle, V2NIMCollection collectionInfo) {
        boolean valid = collectionInfo instanceof CollectionImpl;
        if (!valid) {
            replyHandle.withError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "V2NIMCollection is not V2NIMCollectionImpl: " + collectionInfo).reply();
            return false;
        }
        if (TextUtils.isEmpty(collectionInfo.getCollectionId())) {
            replyHandle.withError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "collectionId invalid: " + collectionInfo).reply();
            return false;
        }
        // Both the collection type and the create time below must be strictly positive; zero
        // counts as invalid.
        if (collectionInfo.getCollectionType() <= 0) {
            replyHandle.withError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "collectionType invalid: " + collectionInfo).reply();
            return false;
        }
        if (collectionInfo.getCreateTime() <= 0) {
            replyHandle.withError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "createTime invalid: " + collectionInfo).reply();
            return false;
        }
        return true;
    }

    /**
     * Rejects a null or empty list first, then checks each element and stops at the first failure.
     */
    public static boolean checkCollections(ReplyHandle replyHandle, List<V2NIMCollection> collections) {
        if (collections == null || collections.isEmpty()) {
            replyHandle.withError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "List<V2NIMCollection> collections is empty: " + collections).reply();
            return false;
        }
        for (V2NIMCollection collectionInfo : collections) {
            if (!checkCollection(replyHandle, collectionInfo)) {
                return false;
            }
        }
        return true;
    }

    /**
     * V2NIMConversationIdUtil decides validity; the reply text adds the current account from
     * AccountManager next to the rejected id.
     */
    public static boolean checkConversationId(ReplyHandle replyHandle, String conversationId) {
        if (!V2NIMConversationIdUtil.isConversationIdValid(conversationId)) {
            replyHandle.withError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "conversationId is invalid: " + conversationId + " account: " + AccountManager.getAccount()).reply();
            return false;
        }
        return true;
    }
}
