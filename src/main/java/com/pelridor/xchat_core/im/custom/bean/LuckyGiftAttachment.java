/*
 * Carries a lucky-gift event between the JSON payload and typed fields: who sent it, the
 * multiplier and diamond output, the gift and room, and the state of the lucky pool. packData and
 * parseData use the same thirteen keys, so packing one instance and parsing the result into
 * another reproduces every field. The getters and setters are plain accessors. parseData goes
 * through the setters, so a subclass that overrides a setter also sees parsed values.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class LuckyGiftAttachment extends IMCustomAttachment {
    /**
     * 百分比
     */
    public static final int MIN_PROPORTION = 20;
    //用户id
    private long uid;
    //用户昵称
    private String nick;
    //用户头像
    private String avatar;
    //倍数
    private double proportion;
    //产出钻石
    private double outputGold;
    //礼物名称
    private String giftName;
    //房间号
    private long roomUid;
    //所在房间类型
    private int roomType;
    //奖池状态与奖池信息(幸运奖池)
    private int poundState;
    /**
     * The pool id, level, current pool value and blast level are kept as text. parseData uses
     * getString, which turns a JSON number into its string form, and packData writes that string
     * back out.
     */
    private String poundId;
    private String level;
    private String currentPoundValue;
    private String blastLevel;

    public LuckyGiftAttachment(int first, int second) {
        super(first, second);
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getNick() {
        return nick;
    }

    public double getOutputGold() {
        return outputGold;
    }

    public double getProportion() {
        return proportion;
    }

    public int getRoomType() {
        return roomType;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public long getUid() {
        return uid;
    }

    @Override
    public JSONObject packData() {
        // Writes the pool fields even when they are null, so the keys parseData expects are always
        // present in the packed object.
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("uid", getUid());
        jsonObj.put("nick", getNick());
        jsonObj.put("avatar", getAvatar());
        jsonObj.put("proportion", getProportion());
        jsonObj.put("outputGold", getOutputGold());
        jsonObj.put("giftName", getGiftName());
        jsonObj.put("roomUid", getRoomUid());
        jsonObj.put("roomType", getRoomType());
        jsonObj.put("poundState", getPoundState());
        jsonObj.put("poundId", getPoundId());
        jsonObj.put("level", getLevel());
        jsonObj.put("currentPoundValue", getCurrentPoundValue());
        jsonObj.put("blastLevel", getBlastLevel());
        return jsonObj;
    }

    @Override
    public void parseData(JSONObject roomObj) {
        // roomObj must not be null. Numeric keys read with the Value getters fall back to 0 when
        // absent: a payload without proportion gives 0.0 and one without roomType gives 0. Missing
        // string keys give null.
        setUid(roomObj.getLongValue("uid"));
        setNick(roomObj.getString("nick"));
        setAvatar(roomObj.getString("avatar"));
        setProportion(roomObj.getDoubleValue("proportion"));
        setOutputGold(roomObj.getDoubleValue("outputGold"));
        setGiftName(roomObj.getString("giftName"));
        setRoomUid(roomObj.getLongValue("roomUid"));
        setRoomType(roomObj.getIntValue("roomType"));
        setPoundState(roomObj.getIntValue("poundState"));
        setPoundId(roomObj.getString("poundId"));
        setLevel(roomObj.getString("level"));
        setCurrentPoundValue(roomObj.getString("currentPoundValue"));
        setBlastLevel(roomObj.getString("blastLevel"));
    }

    public int getPoundState() {
        return poundState;
    }

    public void setPoundState(int poundState) {
        this.poundState = poundState;
    }

    public String getPoundId() {
        return poundId;
    }

    public void setPoundId(String poundId) {
        this.poundId = poundId;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getCurrentPoundValue() {
        return currentPoundValue;
    }

    public void setCurrentPoundValue(String currentPoundValue) {
        this.currentPoundValue = currentPoundValue;
    }

    public String getBlastLevel() {
        return blastLevel;
    }

    public void setBlastLevel(String blastLevel) {
        this.blastLevel = blastLevel;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setOutputGold(double outputGold) {
        this.outputGold = outputGold;
    }

    public void setProportion(double proportion) {
        this.proportion = proportion;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
