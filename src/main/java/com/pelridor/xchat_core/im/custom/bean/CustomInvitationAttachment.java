/*
 * Carries a president uid, guild id, guild name, avatar and phone, and maps them to and from a
 * fastjson object under the same five keys in packData and parseData.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class CustomInvitationAttachment extends CustomAttachment {


    private long presidentUid;

    public long getPresidentUid() {
        return this.presidentUid;
    }

    public void setPresidentUid(long presidentUid) {
        this.presidentUid = presidentUid;
    }

    private String guildAvatar;

    public String getGuildAvatar() {
        return this.guildAvatar;
    }

    public void setGuildAvatar(String guildAvatar) {
        this.guildAvatar = guildAvatar;
    }

    private long guildId;

    public long getGuildId() {
        return this.guildId;
    }

    public void setGuildId(long guildId) {
        this.guildId = guildId;
    }

    private String phone;

    /**
     * Only phone is null-guarded, returning an empty string; the other string getters return the
     * raw field.
     */
    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    private String guildName;

    public String getGuildName() {
        return this.guildName;
    }

    public void setGuildName(String guildName) {
        this.guildName = guildName;
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("presidentUid", this.presidentUid);
        data.put("guildAvatar", this.guildAvatar);
        data.put("guildId", this.guildId);
        // phone is put raw, not through getPhone, so a null phone stays null in the packed object.
        data.put("phone", this.phone);
        data.put("guildName", this.guildName);
        return data;
    }

    @Override
    public void parseData(JSONObject data) {


        // Every field is overwritten on each parse: a missing key gives 0 for the two longs via
        // getLongValue and null for the strings.
        this.presidentUid = data.getLongValue("presidentUid");
        this.guildAvatar = data.getString("guildAvatar");
        this.guildId = data.getLongValue("guildId");
        this.phone = data.getString("phone");
        this.guildName = data.getString("guildName");
    }

    public CustomInvitationAttachment(int first, int second) {
        super(first, second);
    }

    public CustomInvitationAttachment(int first, int second, JSONObject data) {
        super(first, second, data);
    }

    @Override
    public String toString() {
        // phone is printed raw, so an unset phone shows as null here although getPhone returns an
        // empty string.
        return "CustomInvitationAttachment{" +
                "presidentUid=" + presidentUid +
                ", guildId=" + guildId +
                ", phone='" + phone + '\'' +
                ", guildName='" + guildName + '\'' +
                ", guildAvatar='" + guildAvatar + '\'' +
                '}';
    }
}
