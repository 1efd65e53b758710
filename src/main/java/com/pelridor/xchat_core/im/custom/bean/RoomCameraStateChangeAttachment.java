/*
 * Carries a camera state change in a room: the acting user and the target user. The JSON has two
 * levels: the acting uid at the top and the nicknames and target uid under "data". packData and
 * parseData follow the same layout. cameraEnable is not part of the JSON, so it holds only what
 * the setter stored locally.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

import unnamed.StringFormatUtils;

public class RoomCameraStateChangeAttachment extends IMCustomAttachment {
    private long targetUid;
    private String targetNick;
    private long uid;
    private String nick;
    /**
     * Changed only through setCameraEnable; neither packData nor parseData touches it.
     */
    private boolean cameraEnable;

    public RoomCameraStateChangeAttachment(int first, int second) {
        super(first, second);
    }

    public String getNick() {
        return nick;
    }

    public String getTargetNick() {
        return targetNick;
    }

    public long getTargetUid() {
        return targetUid;
    }

    public long getUid() {
        return uid;
    }

    public boolean isCameraEnable() {
        return cameraEnable;
    }

    @Override
    public JSONObject packData() {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("nick", nick);
        jsonObj.put("targetUid", targetUid);
        // When StringFormatUtils.isEmpty reports targetNick as empty, a placeholder nickname is
        // written both to the field and to the JSON, so packing changes this object's state.
        if (StringFormatUtils.isEmpty(targetNick))
            targetNick = "某某";
        jsonObj.put("targetNick", targetNick);

        // The outer object holds the acting uid and nests the rest under "data", which is the
        // layout parseData expects.
        JSONObject jsonSon = new JSONObject();
        jsonSon.put("uid", uid);
        jsonSon.put("data", jsonObj);
        return jsonSon;
    }

    @Override
    public void parseData(JSONObject json) {
        // uid must be present, because getLong is unboxed into a long. The nested "data" object
        // must also exist, or reading nick from it fails. A missing targetUid becomes 0 through
        // getLongValue.
        uid = json.getLong("uid");
        JSONObject roomObj = json.getJSONObject("data");
        setNick(roomObj.getString("nick"));
        setTargetUid(roomObj.getLongValue("targetUid"));
        setTargetNick(roomObj.getString("targetNick"));
    }

    public void setCameraEnable(boolean cameraEnable) {
        this.cameraEnable = cameraEnable;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setTargetNick(String targetNick) {
        this.targetNick = targetNick;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
