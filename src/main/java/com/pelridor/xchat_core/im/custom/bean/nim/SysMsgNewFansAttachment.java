/*
 * Holds the uid, nick and avatar read from a new-fans system message. parseData fills them from
 * the data object and lets a nested userVo override nick and avatar. packData returns an empty
 * object, so none of these fields are written back out.
 */
package com.pelridor.xchat_core.im.custom.bean.nim;

import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.im.custom.bean.CustomAttachment;

public class SysMsgNewFansAttachment extends CustomAttachment {
    private long uid;
    private String nick;
    private String avatar;

    public SysMsgNewFansAttachment(int first, int second) {
        super(first, second);
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNick() {
        return nick;
    }

    public long getUid() {
        return uid;
    }

    @Override
    public JSONObject packData() {
        // Empty on purpose as far as the code shows: the fields are only ever read in, never
        // packed.
        return new JSONObject();
    }

    @Override
    public void parseData(JSONObject data) {
        // uid is required here: fastjson's getLong returns null for an absent key, and calling
        // longValue() on that null throws.
        this.uid = data.getLong("uid").longValue();
        this.nick = data.getString("nick");
        this.avatar = data.getString("avatar");
        // A non-null userVo replaces both top-level values, even with null if it lacks "nick" or
        // "avatar". A null userVo keeps the top-level values.
        if (data.containsKey("userVo")) {
            JSONObject userVo = data.getJSONObject("userVo");
            if (userVo != null) {
                this.nick = userVo.getString("nick");
                this.avatar = userVo.getString("avatar");
            }
        }
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public SysMsgNewFansAttachment(int first, int second, JSONObject data) {
        super(first, second, data);
    }
}
