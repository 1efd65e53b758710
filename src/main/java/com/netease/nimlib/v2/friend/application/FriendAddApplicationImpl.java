/*
 * Models one friend-add application, built either from a server packet through fromPacket or
 * directly through the public constructor. Its postscripts are kept in two matching forms: a list
 * of V2NIMPostscript objects and a JSON array string whose objects carry "accid", "time" and "msg"
 * keys. The constructor and both history setters rebuild the list, the JSON string and the latest
 * postscript text together, so a change made through one setter shows in all three. The static
 * serialize and deserialize helpers convert between the two forms, log any error and return null
 * or an empty list instead of throwing. Read state and update time can still change after
 * construction.
 */
package com.netease.nimlib.v2.friend.application;

import android.text.TextUtils;

import com.netease.nimlib.AccountManager;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;
import com.netease.nimlib.sdk.v2.common.V2NIMPostscript;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendAddApplication;
import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddApplicationStatus;
import com.netease.nimlib.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringConcatUtils;

public class FriendAddApplicationImpl implements V2NIMFriendAddApplication {

    private final long timestamp;                            // 加友发生时间，单位毫秒

    private final long messageId;                            // 加友消息ID

    private final String applicantAccountId;                 // 加友申请者的账号ID

    private final String recipientAccountId;                 // 加友接收者的账号ID

    private final V2NIMFriendAddApplicationStatus status;    // 加友状态

    private boolean read;                                    // 是否已读

    private String postscript;                               // 最近一条附言信息

    private long updateTimestamp;                            // 更新时间戳，单位毫秒

    private final String operatorAccountId;                  // 加友操作者的账号ID

    private String serverId;

    /**
     * Parsed postscript history. It is final, so it is only cleared and refilled, never replaced,
     * and getPostscriptHistory hands out a copy of it.
     */
    private final List<V2NIMPostscript> postscripts = new ArrayList<>();
    /**
     * JSON text of the same history, null when there is none. setPostscriptHistoryJson can store
     * text that fails to parse, which leaves this non-null while the list is empty.
     */
    private String postscriptHistoryJson = null;

    private static final String LOG_TAG = "V2NIMFriendAddApplication";

    /**
     * Private no-arg form: null ids, status and info, time 0, unread, and messageId -1.
     */
    private FriendAddApplicationImpl() {
        this(null, null, null, null, null, 0, false, null, -1);
    }

    /**
     * Both timestamps start equal, and fromPacket later moves updateTimestamp. The info argument
     * decides how the postscript fields are filled, in the two branches below.
     */
    public FriendAddApplicationImpl(String applicantAccountId, String recipientAccountId,
                                    String operatorAccountId, String info, V2NIMFriendAddApplicationStatus status,
                                    long timestamp, boolean read, String serverId, long messageId) {
        this.applicantAccountId = applicantAccountId;
        this.recipientAccountId = recipientAccountId;
        this.operatorAccountId = operatorAccountId;
        this.serverId = serverId;
        this.status = status;
        this.timestamp = timestamp;
        this.updateTimestamp = timestamp;
        this.messageId = messageId;
        this.read = read;
        // info is either a serialized postscript history or a single postscript text
        if (StringUtils.isJson(info)) {
            // When StringUtils.isJson accepts info, the raw text is kept as the history JSON even
            // if deserializing yields nothing. postscript then comes from the entry picked by
            // StringConcatUtils.getFromEnd(1, ...), or is null for an empty list.
            postscriptHistoryJson = info;
            List<V2NIMPostscript> postscriptList = deserializePostscriptHistory(info);
            if (!postscriptList.isEmpty()) {
                this.postscript = ((V2NIMPostscript) StringConcatUtils.getFromEnd(1, postscriptList)).getContent();
                this.postscripts.addAll(postscriptList);
            } else {
                this.postscript = null;
            }
        } else {
            // For plain text, postscript is info itself, so an empty string stays "" rather than
            // null. A non-empty text becomes a one-entry history credited to operatorAccountId at
            // the creation timestamp. For example, info "hi" at 1000 by "b" serializes to one
            // object with accid "b", time 1000 and msg "hi".
            this.postscript = info;
            if (!TextUtils.isEmpty(info)) {
                this.postscripts.add(new V2NIMPostscript(operatorAccountId, timestamp, postscript));
                this.postscriptHistoryJson = serializePostscriptHistory(postscripts);
            }
        }
    }

    @Override
    public String getApplicantAccountId() {
        return applicantAccountId;
    }

    @Override
    public String getOperatorAccountId() {
        return operatorAccountId;
    }

    @Override
    public String getPostscript() {
        return postscript;
    }

    @Override
    public List<V2NIMPostscript> getPostscriptHistory() {
        // Returns a new list, so callers cannot add or remove entries of the internal history; the
        // entries themselves are shared.
        return new ArrayList<>(postscripts);
    }

    @Override
    public String getRecipientAccountId() {
        return recipientAccountId;
    }

    @Override
    public String getServerId() {
        return serverId;
    }

    @Override
    public V2NIMFriendAddApplicationStatus getStatus() {
        return status;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public long getUpdateTimestamp() {
        return updateTimestamp;
    }

    @Override
    public boolean isRead() {
        return read;
    }

    @Override
    public String toString() {
        if (LogSwitch.isEnabled()) {
            return "V2NIMFriendAddApplicationImpl{" +
                    "applicantAccountId='" + applicantAccountId + '\'' +
                    ", recipientAccountId='" + recipientAccountId + '\'' +
                    ", serverId='" + serverId + '\'' +
                    ", operatorAccountId='" + operatorAccountId + '\'' +
                    ", postscript='" + postscript + '\'' +
                    ", postscriptHistory=" + postscriptHistoryJson +
                    ", status=" + status +
                    ", timestamp=" + timestamp +
                    ", updateTimestamp=" + updateTimestamp +
                    ", messageId=" + messageId +
                    ", read=" + read +
                    '}';
        } else {
            return "V2NIMFriendAddApplicationImpl{" +
                    "applicantAccountId='" + applicantAccountId + '\'' +
                    ", recipientAccountId='" + recipientAccountId + '\'' +
                    ", serverId='" + serverId + '\'' +
                    ", operatorAccountId='" + operatorAccountId + '\'' +
                    ", postscript='" + postscript + '\'' +
                    ", postscriptHistory=" + postscriptHistoryJson +
                    ", status=" + status +
                    ", timestamp=" + timestamp +
                    ", updateTimestamp=" + updateTimestamp +
                    ", messageId=" + messageId +
                    ", read=" + read +
                    '}';
        }
    }

    /**
     * The constructor sets this to the creation time; fromPacket calls this setter afterwards to
     * apply a separate update time.
     */
    public void setUpdateTimestamp(long updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }

    /**
     * True when the applicant id equals what AccountManager.getAccount() returns; under
     * Objects.equals, two nulls also count as equal.
     */
    public boolean isFromSelf() {
        return Objects.equals(applicantAccountId, AccountManager.getAccount());
    }

    public String getPostscriptHistoryJson() {
        return postscriptHistoryJson;
    }

    /**
     * Replaces the whole history from JSON text, clearing the list first. Null, empty or
     * unparseable text leaves the list empty with postscript null. The text itself is stored
     * before parsing, so getPostscriptHistoryJson returns it even when parsing fails.
     */
    public void setPostscriptHistoryJson(String postscriptHistoryJson) {
        this.postscriptHistoryJson = postscriptHistoryJson;
        postscripts.clear();
        if (!TextUtils.isEmpty(postscriptHistoryJson)) {
            List<V2NIMPostscript> postscriptList = deserializePostscriptHistory(postscriptHistoryJson);
            if (!postscriptList.isEmpty()) {
                this.postscript = ((V2NIMPostscript) StringConcatUtils.getFromEnd(1, postscriptList)).getContent();
                this.postscripts.addAll(postscriptList);
            } else {
                this.postscript = null;
            }
        } else {
            postscript = null;
        }
    }

    /**
     * Copies the given entries into the internal list, so later changes to the caller's list do
     * not reach this object, then regenerates the JSON. Null and empty input both clear all three
     * forms of the history.
     */
    public void setPostscriptHistory(List<V2NIMPostscript> postscriptHistory) {
        postscripts.clear();
        if (postscriptHistory == null) {
            this.postscriptHistoryJson = null;
            this.postscript = null;
        } else if (postscriptHistory.isEmpty()) {
            this.postscriptHistoryJson = null;
            this.postscript = null;
        } else {
            postscripts.addAll(postscriptHistory);
            this.postscriptHistoryJson = serializePostscriptHistory(postscripts);
            this.postscript = ((V2NIMPostscript) StringConcatUtils.getFromEnd(1, postscriptHistory)).getContent();
        }
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    /**
     * Returns null for a null packet. Otherwise it reads ids from tags 1 to 3, status from 4,
     * creation and update times from 6 and 7, postscript info from 8 and the server id from 9.
     * messageId is always -1 on this path.
     */
    public static FriendAddApplicationImpl fromPacket(FriendInfoPacket info) {
        if (info == null) {
            return null;
        }

        String applicantAccountId = info.getString(1);
        String recipientAccountId = info.getString(2);
        String operatorAccountId = info.getString(3);

        int packetStatus = info.getInteger(4);
        // Any packet value other than 1, 3 or 4 leaves INIT as the status.
        V2NIMFriendAddApplicationStatus status = V2NIMFriendAddApplicationStatus.V2NIM_FRIEND_ADD_APPLICATION_STATUS_INIT;
        switch (packetStatus) {
            case 1:
                status = V2NIMFriendAddApplicationStatus.V2NIM_FRIEND_ADD_APPLICATION_STATUS_DIRECT_ADD;
                break;
            case 2: {
                // 请求添加好友
                status = V2NIMFriendAddApplicationStatus.V2NIM_FRIEND_ADD_APPLICATION_STATUS_INIT;
            }
            break;
            case 3: {
                // 同意添加好友
                status = V2NIMFriendAddApplicationStatus.V2NIM_FRIEND_ADD_APPLICATION_STATUS_AGREED;
            }
            break;
            case 4: {
                // 拒绝添加好友
                status = V2NIMFriendAddApplicationStatus.V2NIM_FRIEND_ADD_APPLICATION_STATUS_REJECTED;
            }
        }

        long createTime = info.getLong(6);
        long timestamp = info.getLong(7);
        // An update time of 0 falls back to the creation time. For example, createTime 5000 with
        // tag 7 reading 0 gives updateTimestamp 5000.
        if (timestamp == 0) {
            timestamp = createTime;
        }

        String info2 = info.getString(8);
        String serverId = info.getString(9);
        boolean isFromSelf = Objects.equals(applicantAccountId, AccountManager.getAccount());
        boolean isRead;
        // Only applications this account sent itself that are pending or directly added start as
        // read. A received application, or an own one the other side agreed to or rejected, starts
        // unread.
        if (isFromSelf && (status == V2NIMFriendAddApplicationStatus.V2NIM_FRIEND_ADD_APPLICATION_STATUS_INIT || status == V2NIMFriendAddApplicationStatus.V2NIM_FRIEND_ADD_APPLICATION_STATUS_DIRECT_ADD)) {
            isRead = true;
        } else {
            isRead = false;
        }
        // createTime is passed as the creation timestamp. The possibly different update time is
        // applied afterwards, because the constructor sets both timestamps to the same value.
        FriendAddApplicationImpl friendAddApplication = new FriendAddApplicationImpl(applicantAccountId, recipientAccountId,
                operatorAccountId, info2, status,
                createTime, isRead, serverId, -1);
        friendAddApplication.setUpdateTimestamp(timestamp);
        return friendAddApplication;
    }

    /**
     * Returns null for null or empty input, and null if any step throws. Null entries, and entries
     * whose JSON conversion failed, are skipped, so the array can be shorter than the list.
     */
    public static String serializePostscriptHistory(List<V2NIMPostscript> postscriptHistory) {
        if (postscriptHistory == null || postscriptHistory.isEmpty()) {
            return null;
        }

        try {
            JSONArray jsonArray = new JSONArray();

            for (V2NIMPostscript postscript : postscriptHistory) {
                if (postscript != null) {
                    JSONObject jsonObject = postscriptToJson(postscript);
                    if (jsonObject != null) {
                        jsonArray.put(jsonObject);
                    }
                }
            }

            return jsonArray.toString();
        } catch (Throwable tr) {
            LogFacade.logErrorWithThrowable(LOG_TAG, "serializePostscriptHistory exception", tr);
            return null;
        }
    }

    /**
     * Always returns a non-null list. If the text is not a JSON array, or any element is not a
     * JSON object, the JSONArray constructor or getJSONObject throws. The catch then discards the
     * whole history rather than keeping the entries already read.
     */
    private static List<V2NIMPostscript> deserializePostscriptHistory(String postscriptHistoryJson) {
        if (postscriptHistoryJson == null || postscriptHistoryJson.trim().isEmpty()) {
            return new ArrayList<>();
        }

        try {
            JSONArray jsonArray = new JSONArray(postscriptHistoryJson);
            List<V2NIMPostscript> postscriptList = new ArrayList<>(jsonArray.length());

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                V2NIMPostscript postscript = postscriptFromJson(jsonObject);
                if (postscript != null) {
                    postscriptList.add(postscript);
                }
            }

            return postscriptList;
        } catch (Throwable tr) {
            // 返回空列表而不是null，避免后续空指针异常
            LogFacade.logErrorWithThrowable(LOG_TAG, "deserializePostscriptHistory exception", tr);
            return new ArrayList<>();
        }
    }

    /**
     * putOpt leaves out a key whose value is null, so a postscript without account or content
     * produces an object missing that key.
     */
    private static JSONObject postscriptToJson(V2NIMPostscript postscript) {
        try {
            JSONObject json = new JSONObject();
            json.putOpt("accid", postscript.getFromAccount());
            json.putOpt("time", postscript.getTime());
            json.putOpt("msg", postscript.getContent());
            return json;
        } catch (Throwable tr) {
            LogFacade.logErrorWithThrowable(LOG_TAG, "v2NIMPostscriptToJson exception", tr);
            return null;
        }
    }

    /**
     * optString yields an empty string and optLong yields 0 for a missing key. So an object
     * written without "accid" comes back with account "" rather than null, and one without "time"
     * gets time 0.
     */
    private static V2NIMPostscript postscriptFromJson(JSONObject json) {
        if (json == null) return null;

        try {
            String postscript = json.optString("accid");
            long time = json.optLong("time");
            String postscript1 = json.optString("msg");
            return new V2NIMPostscript(postscript, time, postscript1);
        } catch (Throwable tr) {
            LogFacade.logErrorWithThrowable(LOG_TAG, "fromJsonObjectToV2NIMPostscript exception", tr);
            return null;
        }
    }
}
