/*
 * One sent face, as a room message's face attachment carries it: the sender's uid and nick, the
 * face id, and the result indexes drawn for a luck face.
 */
package com.pelridor.xchat_core.room.face;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A face a room member sent: who, which face, and the images a luck face ended on. */
public class FaceReceiveInfo implements Serializable {
    private long uid;
    private String nick;
    private int faceId;
    /**
     * Starts empty rather than null, so a face that is not a luck face carries an empty list; the
     * setter may still replace it with null.
     */
    private List<Integer> resultIndexes = new ArrayList<>();

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getFaceId() {
        return faceId;
    }

    public void setFaceId(int faceId) {
        this.faceId = faceId;
    }

    public List<Integer> getResultIndexes() {
        return resultIndexes;
    }

    public void setResultIndexes(List<Integer> resultIndexes) {
        this.resultIndexes = resultIndexes;
    }
}
