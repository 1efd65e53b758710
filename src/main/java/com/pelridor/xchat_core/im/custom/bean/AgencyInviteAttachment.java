/*
 * Carries an agency invitation, made of a union id and name, a president uid and an avatar, as a
 * custom IM attachment that converts to and from a fastjson object. packData and parseData use the
 * same four keys, so a packed object parses back into the same field values. The constructors pass
 * the head and sub type codes, and any received data, to CustomAttachment.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class AgencyInviteAttachment extends CustomAttachment {
    private long laborUnionId;
    private String laborUnionName;
    private long presidentUid;
    private String laborUnionAvatar;

    public AgencyInviteAttachment(int head, int sub) {
        super(head, sub);
    }

    public AgencyInviteAttachment(int head, int sub, JSONObject data) {
        super(head, sub, data);
    }

    public String getLaborUnionAvatar() {
        return laborUnionAvatar;
    }

    public long getLaborUnionId() {
        return laborUnionId;
    }

    public String getLaborUnionName() {
        return laborUnionName;
    }

    public long getPresidentUid() {
        return presidentUid;
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        // These key names must match the ones read in parseData; renaming a key on one side alone
        // loses that field on the other.
        data.put("laborUnionId", laborUnionId);
        data.put("laborUnionName", laborUnionName);
        data.put("presidentUid", presidentUid);
        data.put("laborUnionAvatar", laborUnionAvatar);
        return data;
    }

    @Override
    public void parseData(JSONObject data) {
        // getLongValue gives 0 for an absent key while getString gives null, so a partial payload
        // leaves the ids at 0 and the name or avatar null instead of throwing.
        laborUnionId = data.getLongValue("laborUnionId");
        laborUnionName = data.getString("laborUnionName");
        presidentUid = data.getLongValue("presidentUid");
        laborUnionAvatar = data.getString("laborUnionAvatar");
    }

    public void setLaborUnionAvatar(String laborUnionAvatar) {
        this.laborUnionAvatar = laborUnionAvatar;
    }

    public void setLaborUnionId(long laborUnionId) {
        this.laborUnionId = laborUnionId;
    }

    public void setLaborUnionName(String laborUnionName) {
        this.laborUnionName = laborUnionName;
    }

    public void setPresidentUid(long presidentUid) {
        this.presidentUid = presidentUid;
    }

    @Override
    public String toString() {
        return "AgencyInviteAttachment{" +
                "laborUnionId=" + laborUnionId +
                ", laborUnionName='" + laborUnionName + '\'' +
                ", presidentUid=" + presidentUid +
                ", laborUnionAvatar='" + laborUnionAvatar + '\'' +
                '}';
    }
}
