/*
 * Holds the data sent before a PK runs: a room id, its owner's uid, nick, avatar and erbanNo, the
 * running record id, a server timestamp and two stream tokens. Gson's SerializedName maps the JSON
 * keys agoraKey and otherAgoraKey onto agoraSrcToken and agoraDestToken. Every other field is read
 * and written under its own name.
 */
package com.pelridor.xchat_core.room.bean.pk;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PkReadyInfo implements Serializable {

    /*
     * "pkRoomId": 1,//语音ID
     * "pkRoomUid": 1,//语音房主Uid
     * "nick": "ee",//语音房主昵称
     * "avatar": "url",//语音房主头像
     * "erbanNo": 1,//语音房主ID
     * "runningRecordId": 1,//正在进行的PK记录ID
     * "timeStamp": 1//服务器时间戳
     * "agoraKey": ""  // 本端推流,拉流token
     * "otherAgoraKey": ""  // 对端推流,拉流token
     * */

    private long pkRoomId;
    private long pkRoomUid;
    private String nick;
    private String avatar;
    private long erbanNo;
    private long runningRecordId;
    /**
     * Stored as received; this class does no unit or clock conversion on it.
     */
    private long timeStamp;
    /**
     * Renaming this field in Java does not change its JSON key, because the annotation fixes the
     * key as agoraKey.
     */
    @SerializedName(value = "agoraKey")
    private String agoraSrcToken;
    /**
     * Holds the value under otherAgoraKey, which the block comment above gives as the other end's
     * token.
     */
    @SerializedName(value = "otherAgoraKey")
    private String agoraDestToken;

    public String getAgoraDestToken() {
        return agoraDestToken;
    }

    public String getAgoraSrcToken() {
        return agoraSrcToken;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getErbanNo() {
        return erbanNo;
    }

    public String getNick() {
        return nick;
    }

    public long getPkRoomId() {
        return pkRoomId;
    }

    public long getPkRoomUid() {
        return pkRoomUid;
    }

    public long getRunningRecordId() {
        return runningRecordId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setAgoraDestToken(String agoraDestToken) {
        this.agoraDestToken = agoraDestToken;
    }

    public void setAgoraSrcToken(String agoraSrcToken) {
        this.agoraSrcToken = agoraSrcToken;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setErbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setPkRoomId(long pkRoomId) {
        this.pkRoomId = pkRoomId;
    }

    public void setPkRoomUid(long pkRoomUid) {
        this.pkRoomUid = pkRoomUid;
    }

    public void setRunningRecordId(long runningRecordId) {
        this.runningRecordId = runningRecordId;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public String toString() {
        // toString prints every field except the two tokens.
        return "PkReadyInfo{" +
                "pkRoomId=" + pkRoomId +
                ", pkRoomUid=" + pkRoomUid +
                ", nick='" + nick + '\'' +
                ", avatar='" + avatar + '\'' +
                ", erbanNo=" + erbanNo +
                ", runningRecordId=" + runningRecordId +
                ", timeStamp=" + timeStamp +
                '}';
    }
}
