/*
 * Holds one visitor record as nine private fields behind plain getters and setters that store
 * values unchecked. It is Serializable, and every field is a primitive or String, so default Java
 * serialization covers the whole object.
 */
package com.pelridor.xchat_core.bean;

import java.io.Serializable;

public class VisitorEnitity implements Serializable {
    private String avatar;
    private long createDate;
    private int gender;
    private int id;
    private int isRead;
    private String nick;
    private long targetUid;
    /**
     * uid and targetUid are long while id is int, so moving a uid into id needs an explicit cast.
     */
    private long uid;
    /**
     * The explicit 0 matches the default int value, so a new object and one whose count was never
     * set both read 0.
     */
    private int visitorCount = 0;

    public VisitorEnitity() {
    }

    public String getAvatar() {
        return this.avatar;
    }

    public long getCreateDate() {
        return this.createDate;
    }

    public int getGender() {
        return this.gender;
    }

    public int getId() {
        return this.id;
    }

    public int getIsRead() {
        return this.isRead;
    }

    public String getNick() {
        return this.nick;
    }

    public long getTargetUid() {
        return this.targetUid;
    }

    public long getUid() {
        return this.uid;
    }

    public int getVisitorCount() {
        return this.visitorCount;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setVisitorCount(int visitorCount) {
        this.visitorCount = visitorCount;
    }
}
