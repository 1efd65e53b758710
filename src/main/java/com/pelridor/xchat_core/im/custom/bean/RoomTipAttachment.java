/*
 * Builds and reads a room tip attachment naming an acting user and a target user. packData nests
 * the nick and target fields inside a data object next to a top-level uid, and parseData expects
 * that same two-level shape.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

import com.netease.nim.uikit.common.util.string.StringUtil;

public class RoomTipAttachment extends IMCustomAttachment {

    private long uid;
    private String nick;
    private long targetUid;
    private String targetNick;

    public RoomTipAttachment(int first, int second) {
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

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("nick", nick);
        data.put("targetUid", targetUid);
        // When StringUtil.isEmpty reports the target nick as empty, a placeholder replaces it both
        // in the payload and in the field itself, so after packing getTargetNick returns the
        // placeholder too.
        targetNick = StringUtil.isEmpty(targetNick) ? "某某" : targetNick;
        data.put("targetNick", targetNick);

        JSONObject all = new JSONObject();
        all.put("uid", uid);
        all.put("data", data);
        return all;
    }

    @Override
    public void parseData(JSONObject jsonObject) {
        // uid comes from the outer object and the other three values from the nested data object;
        // a missing targetUid becomes 0.
        uid = jsonObject.getLong("uid");
        JSONObject data = jsonObject.getJSONObject("data");
        nick = data.getString("nick");
        targetUid = data.getLongValue("targetUid");
        targetNick = data.getString("targetNick");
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
