/*
 * Carries a notice that someone left an agency, made of a president uid and a guild id and name,
 * as a custom IM attachment. packData and parseData map it to and from fastjson under three shared
 * keys, and CustomAttachParser creates it for type code 196.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class CustomAgencyQuitAttachment extends CustomAttachment {
    private long presidentUid;
    private long guildId;
    private String guildName;

    public long getGuildId() {
        return guildId;
    }

    public String getGuildName() {
        return guildName;
    }

    public CustomAgencyQuitAttachment(int head, int sub) {
        super(head, sub);
    }

    public CustomAgencyQuitAttachment(int head, int sub, JSONObject data) {
        super(head, sub, data);
    }

    public long getPresidentUid() {
        return presidentUid;
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        // These keys must stay in step with the ones read in parseData.
        data.put("presidentUid", presidentUid);
        data.put("guildId", guildId);
        data.put("guildName", guildName);
        return data;
    }

    @Override
    public void parseData(JSONObject data) {
        // Absent ids read as 0 and an absent guildName reads as null, so a partial payload does
        // not throw.
        this.presidentUid = data.getLongValue("presidentUid");
        this.guildId = data.getLongValue("guildId");
        this.guildName = data.getString("guildName");
    }

    public void setGuildId(long guildId) {
        this.guildId = guildId;
    }

    public void setGuildName(String guildName) {
        this.guildName = guildName;
    }

    public void setPresidentUid(long presidentUid) {
        this.presidentUid = presidentUid;
    }

    @Override
    public String toString() {
        return "CustomInvitationAttachment{" +
                "presidentUid=" + presidentUid +
                ", guildId=" + guildId +
                ", guildName='" + guildName + '\'' +
                '}';
    }
}
