/*
 * Applies message receipts to local storage and listeners. handleResponse forwards non-local
 * responses unchanged. For local ones, it either saves a sent-receipt record or routes received
 * receipts into processReceipts. processReceipts compares each receipt with the stored one for its
 * uuid and keeps only those that advance it. It saves them, informs ReceiptManager and notifies
 * listeners. The batch handlers then record the packet's sync times through ResponseHandler.
 */
package com.netease.nimlib.biz.handler.message;

import com.netease.nimlib.biz.ResponseHandler;
import com.netease.nimlib.biz.handler.BaseResponseHandler;
import com.netease.nimlib.biz.request.sessionmsg.SendReceiptRequest;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.sessionmsg.ReceiptMessage;
import com.netease.nimlib.biz.response.sessionmsg.ReceiptTimeMessage;
import com.netease.nimlib.biz.response.sessionmsg.ReceiptUpdateMessage;
import com.netease.nimlib.biz.response.sessionmsg.SendReceiptMessage;
import com.netease.nimlib.event.ListenerRegistry;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.session.MessageReceiptRecord;
import com.netease.nimlib.session.MsgDBHelper;
import com.netease.nimlib.session.ReceiptManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 对方已收到/已读消息
 */
public class MessageReceiptResponseHandler extends BaseResponseHandler {

    public static void processReceipts(List<MessageReceiptRecord> receipts) {
        // Null or empty input returns before any database query or notification.
        if (receipts == null || receipts.isEmpty()) {
            return;
        }

        ArrayList<MessageReceiptRecord> updated = new ArrayList<>(receipts.size());
        ArrayList<String> uuids = new ArrayList<>(receipts.size());
        for (MessageReceiptRecord receipt : receipts) {
            uuids.add(receipt.uuid);
        }
        // One batch lookup for all uuids; a uuid with no stored receipt yields null below and
        // always counts as an update.
        final Map<String, MessageReceiptRecord> oldReceipts = MsgDBHelper.queryMessageReceipt(uuids);
        for (MessageReceiptRecord r : receipts) {
            MessageReceiptRecord oldReceipt = oldReceipts.get(r.uuid);
            // A receipt is kept if no stored receipt exists, or if it has a positive last read
            // time that is later than the stored one (or the stored one is null). It is also kept
            // if its time is later than the stored time and its read time does not go backwards.
            // Example: stored time 100 and incoming time 150 with no read times give an update.
            // Incoming time 100 gives none unless the read time advances.
            boolean needUpdate =
                    oldReceipt == null ||
                            (oldReceipt.lastReadTime == null && r.lastReadTime != null && r.lastReadTime > 0) ||
                            (oldReceipt.lastReadTime != null && r.lastReadTime != null && r.lastReadTime > 0 && r.lastReadTime > oldReceipt.lastReadTime) ||
                            !((oldReceipt.lastReadTime != null && r.lastReadTime != null && r.lastReadTime > 0 && r.lastReadTime < oldReceipt.lastReadTime) ||
                                    (r.time <= oldReceipt.time));

            LogFacade.logVerbose("MessageReceiptResponseHandler", "needUpdate " + needUpdate + " : oldReceipt " + oldReceipt + " r " + r);
            if (needUpdate) {
                // receiptTime is overwritten with time before saving, so the saved and reported
                // receipt time is the record's time.
                r.receiptTime = r.time;
                updated.add(r);
            }
        }
        // Saving, the ReceiptManager update and the listener notice happen only when at least one
        // receipt changed.
        if (!updated.isEmpty()) {
            MsgDBHelper.saveMessageReceipt(updated);
            ReceiptManager.getInstance().onReceiptsUpdated(updated);
            ListenerRegistry.notifyMessageReceiptsChanged(toMessageReceipts(updated));
        }
    }

    /**
     * Returns null rather than an empty list for null or empty input; otherwise one MessageReceipt
     * per record with its uuid and receiptTime.
     */
    public static List<MessageReceipt> toMessageReceipts(List<MessageReceiptRecord> records) {
        if (records == null || records.isEmpty()) {
            return null;
        }

        ArrayList<MessageReceipt> receipts = new ArrayList<>(records.size());
        for (MessageReceiptRecord r : records) {
            receipts.add(new MessageReceipt(r.uuid, r.receiptTime));
        }

        return receipts;
    }

    private void handleReceiptMessage(ReceiptMessage message) {
        String sessionUuid = message.getUuid();
        String messageUuid = message.getMessageUuid();
        long receiptTime = message.getTime();
        long time = MsgDBHelper.getMessageTimeByUuid(messageUuid);
        // Uses the later of the local message time and the receipt time, falling back to the
        // receipt time when the lookup gives zero or less. Example: message time 200 and receipt
        // time 150 give 200; message time 0 gives 150.
        if (time <= 0 || time < receiptTime) {
            time = receiptTime;
        }

        MessageReceiptRecord record = new MessageReceiptRecord(sessionUuid, time, receiptTime, message.getLastReadTime());
        ArrayList<MessageReceiptRecord> list = new ArrayList<>(1);
        list.add(record);
        processReceipts(list);
    }

    private void handleReceiptUpdate(ReceiptUpdateMessage message) {
        List<MessageReceiptRecord> receipts = message.getReceipts();
        processReceipts(receipts);
        ResponseHandler.updateReceiptTime(message.getTime());
    }

    private void handleReceiptTime(ReceiptTimeMessage message) {
        List<MessageReceiptRecord> receipts = message.getReceipts();
        processReceipts(receipts);
        ResponseHandler.updateReceiptTime(message.getTime());
        ResponseHandler.updateLastReadTime(message.getLastReadTime());
    }

    @Override
    public void handleResponse(BizResponse response) {
        if (!response.isLocal()) {
            sendResponse(response, null);
            return;
        }
        if (response instanceof SendReceiptMessage) {
            SendReceiptRequest request = (SendReceiptRequest) findHandler(response);
            long time = ((SendReceiptMessage) response).getTime();
            // The saved time is the smaller of the request's time and the reply's time; request
            // 300 and reply 280 save 280. findHandler must yield the SendReceiptRequest behind
            // this reply, or the cast fails.
            MessageReceipt receipt = new MessageReceipt(request.getUuid(), Math.min(request.getTime(), time));
            MsgDBHelper.saveSendReceiptRecord(receipt);
            ReceiptManager.getInstance().onSendReceiptSaved(receipt);
            sendResponse(response, null);
        } else if (response instanceof ReceiptMessage) {
            handleReceiptMessage((ReceiptMessage) response);
        } else if (response instanceof ReceiptUpdateMessage) {
            handleReceiptUpdate((ReceiptUpdateMessage) response);
        } else if (response instanceof ReceiptTimeMessage) {
            handleReceiptTime((ReceiptTimeMessage) response);
        }
    }
}
