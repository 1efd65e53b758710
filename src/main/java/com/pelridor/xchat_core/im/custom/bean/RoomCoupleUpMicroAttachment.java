/*
 * Carries a couple pairing event between one owner and a list of targets as a room IM attachment,
 * converting to and from a flat fastjson object. packData writes the owner fields, the hide switch
 * and the four list fields, turning each list into a JSON string with the shared Gson from
 * JsonConverter. parseData reverses this, parsing each list string back with
 * JsonConverter.parseJsonArray. The single-target fields and cpGradle are neither written nor read
 * there, and only change through their setters.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import java.util.List;

import unnamed.JsonConverter;

public class RoomCoupleUpMicroAttachment extends IMCustomAttachment {
    private String ownerUid;
    private String ownerNick;
    private String ownerAvatar;

    /**
     * Single-target counterparts of the list fields below; they appear in toString but never in
     * the packed or parsed JSON.
     */
    private String targetUid;
    private String targetNick;
    private String targetAvatar;

    private int cpGradle;

    /**
     * Packed as JSON array strings rather than nested arrays, so a reader of this payload must
     * parse the string value; Gson turns a null list into the text null.
     */
    private List<String> targetUids;
    private List<String> targetNicks;
    private List<Integer> cpGradles;
    private List<String> targetAvatars;

    /**
     * Packed as a JSON boolean; on parse, a missing key yields false.
     */
    private boolean cpHideSwitch;

    public RoomCoupleUpMicroAttachment(int first, int second) {
        super(first, second);
    }

    public int getCpGradle() {
        return cpGradle;
    }

    public List<Integer> getCpGradles() {
        return cpGradles;
    }

    public String getOwnerAvatar() {
        return ownerAvatar;
    }

    public String getOwnerNick() {
        return ownerNick;
    }

    public String getOwnerUid() {
        return ownerUid;
    }

    public String getTargetAvatar() {
        return targetAvatar;
    }

    public List<String> getTargetAvatars() {
        return targetAvatars;
    }

    public String getTargetNick() {
        return targetNick;
    }

    public List<String> getTargetNicks() {
        return targetNicks;
    }

    public String getTargetUid() {
        return targetUid;
    }

    public List<String> getTargetUids() {
        return targetUids;
    }

    public boolean isCpHideSwitch() {
        return cpHideSwitch;
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("ownerUid", ownerUid);
        data.put("ownerNick", ownerNick);
        data.put("ownerAvatar", ownerAvatar);

        // list fields are sent as JSON strings
        Gson gson = JsonConverter.gson;
        data.put("targetUids", gson.toJson(targetUids));
        data.put("targetNicks", gson.toJson(targetNicks));
        data.put("cpGradles", gson.toJson(cpGradles));
        data.put("targetAvatars", gson.toJson(targetAvatars));

        data.put("cpHideSwitch", cpHideSwitch);
        return data;
    }

    @Override
    public void parseData(JSONObject data) {
        ownerUid = data.getString("ownerUid");
        ownerNick = data.getString("ownerNick");
        ownerAvatar = data.getString("ownerAvatar");
        // getBooleanValue gives false for an absent key, whereas the three string fields above
        // become null when their keys are absent.
        cpHideSwitch = data.getBooleanValue("cpHideSwitch");

        // Each list is replaced only when its key exists; a missing key keeps whatever the field
        // already held, so reusing an instance can carry lists over from an earlier parse or
        // setter call.
        if (data.containsKey("targetUids")) {
            targetUids = JsonConverter.parseJsonArray(String.class, data.getString("targetUids"));
        }

        if (data.containsKey("targetNicks")) {
            targetNicks = JsonConverter.parseJsonArray(String.class, data.getString("targetNicks"));
        }

        if (data.containsKey("cpGradles")) {
            // A grade list packed as the string "[1,2]" parses back here into a list of two
            // Integer values.
            cpGradles = JsonConverter.parseJsonArray(Integer.class, data.getString("cpGradles"));
        }

        if (data.containsKey("targetAvatars")) {
            targetAvatars = JsonConverter.parseJsonArray(String.class, data.getString("targetAvatars"));
        }
    }

    public void setCpGradle(int cpGradle) {
        this.cpGradle = cpGradle;
    }

    public void setCpGradles(List<Integer> cpGradles) {
        this.cpGradles = cpGradles;
    }

    public void setCpHideSwitch(boolean cpHideSwitch) {
        this.cpHideSwitch = cpHideSwitch;
    }

    public void setOwnerAvatar(String ownerAvatar) {
        this.ownerAvatar = ownerAvatar;
    }

    public void setOwnerNick(String ownerNick) {
        this.ownerNick = ownerNick;
    }

    public void setOwnerUid(String ownerUid) {
        this.ownerUid = ownerUid;
    }

    public void setTargetAvatar(String targetAvatar) {
        this.targetAvatar = targetAvatar;
    }

    public void setTargetAvatars(List<String> targetAvatars) {
        this.targetAvatars = targetAvatars;
    }

    public void setTargetNick(String targetNick) {
        this.targetNick = targetNick;
    }

    public void setTargetNicks(List<String> targetNicks) {
        this.targetNicks = targetNicks;
    }

    public void setTargetUid(String targetUid) {
        this.targetUid = targetUid;
    }

    public void setTargetUids(List<String> targetUids) {
        this.targetUids = targetUids;
    }


    /**
     * Includes the single-target fields and cpGradle, which the JSON form omits, so the logged
     * text can show values the payload never carries.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("RoomCoupleUpMicroAttachment{");
        sb.append("ownerUid='").append(ownerUid).append('\'');
        sb.append(", ownerNick='").append(ownerNick).append('\'');
        sb.append(", ownerAvatar='").append(ownerAvatar).append('\'');
        sb.append(", targetUid='").append(targetUid).append('\'');
        sb.append(", targetNick='").append(targetNick).append('\'');
        sb.append(", targetAvatar='").append(targetAvatar).append('\'');
        sb.append(", cpGradle=").append(cpGradle);
        sb.append(", targetUids=").append(targetUids);
        sb.append(", targetNicks=").append(targetNicks);
        sb.append(", cpGradles=").append(cpGradles);
        sb.append(", targetAvatars=").append(targetAvatars);
        sb.append(", cpHideSwitch=").append(cpHideSwitch);
        sb.append('}');
        return sb.toString();
    }
}
