/*
 * Turns a FriendInfoPacket into one streaming AI output piece. Numeric packet keys supply the
 * request id, account id, chunk type, last-piece flag and optional RAG info. Key 4 carries a JSON
 * string holding the message text, message type, index and timestamp. parse is the entry point,
 * and the setters and getters just carry the decoded values.
 */
package com.netease.nimlib.ai.stream;

import com.netease.nimlib.ai.RagInfoParser;
import com.netease.nimlib.ai.constant.AIStreamChunkType;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;
import com.netease.nimlib.sdk.ai.model.NIMAIRAGInfo;

import java.util.List;

import org.json.JSONObject;

public class AIStreamChunk {
    private String requestId;
    private String accountId;

    private AIStreamChunkType type;
    private String message;
    private int msgType;
    /**
     * The index is read from the JSON payload and stays 0 if that payload is absent or fails to
     * parse.
     */
    private int index;
    /**
     * AI流式输出标识符，true 表示本次输出结束
     */
    private boolean last;

    private long timestamp;

    private List<NIMAIRAGInfo> aiRags;

    /**
     * Returns null for a null packet; otherwise it always returns a chunk, even when the JSON
     * payload is broken, so callers can receive a chunk with only the packet-level fields filled.
     */
    public static AIStreamChunk parse(FriendInfoPacket packet) {
        if (packet != null) {
            AIStreamChunk chunk = new AIStreamChunk();
            chunk.setRequestId(packet.getString(2));
            // The account id is optional in the packet; when key 1 is absent, accountId stays
            // null.
            if (packet.has(1)) {
                chunk.setAccountId(packet.getString(1));
            }
            chunk.setType(AIStreamChunkType.typeOfValue(packet.getInteger(3)));
            // The flag is true only when the key 5 value equals exactly 1; for example, 0 or 2
            // both give false.
            chunk.setLast(packet.getInteger(5) == 1);
            String chunkStr = packet.getString(4);
            if (chunkStr != null) {
                // The fields are read in order, and org.json getters throw on a missing key. So a
                // payload lacking "index" keeps the msg and type values but leaves index and
                // timestamp at 0. The catch then logs the error and parsing carries on to the RAG
                // key.
                try {
                    JSONObject json = new JSONObject(chunkStr);
                    chunk.setMessage(json.getString("msg"));
                    chunk.setMsgType(json.getInt("type"));
                    chunk.setIndex(json.getInt("index"));
                    chunk.setTimestamp(json.getLong("timestamp"));
                } catch (Throwable e) {
                    LogFacade.logErrorWithThrowable("AIStreamChunk", "parse AIStreamChunk error", e);
                }
            }
            // RAG info is decoded only when key 6 exists; otherwise getAIRAGs returns null rather
            // than an empty list.
            if (packet.has(6)) {
                chunk.setAIRAGs(RagInfoParser.parse(packet.getString(6)));
            }
            return chunk;
        }
        return null;
    }

    public String getAccountId() {
        return accountId;
    }

    public AIStreamChunkType getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getIndex() {
        return index;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isLast() {
        return last;
    }

    public List<NIMAIRAGInfo> getAIRAGs() {
        return aiRags;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setType(AIStreamChunkType type) {
        this.type = type;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public void setAIRAGs(List<NIMAIRAGInfo> aiRags) {
        this.aiRags = aiRags;
    }

    public String getRequestId() {
        return requestId;
    }
}
