package com.pelridor.xchat_core.bean.attachmsg;

import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.im.custom.bean.IMCustomAttachment;

/**
 * A room message of type 8 (the room's queue): a member invited to a seat (second 81, with the
 * seat), or a room setting that a member changed (second: 153 chat opened, 154 chat closed, 155
 * small gift effects blocked, 156 shown), with the member's account.
 */
public class RoomQueueMsgAttachment extends IMCustomAttachment {
    private String uid;
    private int micPosition;

    public RoomQueueMsgAttachment(int first, int second) {
        super(first, second);
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getMicPosition() {
        return micPosition;
    }

    public void setMicPosition(int micPosition) {
        this.micPosition = micPosition;
    }

    @Override
    public JSONObject packData() {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("uid", uid);
        jsonObj.put("micPosition", micPosition);
        return jsonObj;
    }

    @Override
    public void parseData(JSONObject data) {
        uid = data.getString("uid");
        micPosition = data.getIntValue("micPosition");
    }
}
