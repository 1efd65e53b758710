/*
 * A record for one row of a bonus (reward) list, handed to list adapters through MultiItemEntity.
 * The adapter reads getItemType, which returns ITEM_DATE or ITEM_NORMAL, to choose how the row is
 * drawn. The constructor fills only itemType and time. The other fields are filled through
 * setters, for example by a JSON mapper or by calling code. Until then, strings stay null and
 * numbers stay 0. Money-like values (amount, goldNum, bonusNum) are kept as strings, so they are
 * shown exactly as received and are not parsed.
 */
package com.pelridor.xchat_core.invitation;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * <p>
 * 奖励记录
 */
public class BonusInfo implements MultiItemEntity {

    /**
     * Row kinds returned by getItemType: 1 and 0. Any other value passed to the constructor or
     * setItemType is stored unchanged.
     */
    public static final int ITEM_DATE = 1;
    public static final int ITEM_NORMAL = 0;

    private String amount;
    private String avatar;
    private String bonusNum;
    private long date;
    private String goldNum;
    private int itemType;
    private String nick;
    private long rechargeUid;
    private long recordTime;
    private int settlementStatus;
    private String time;
    private long uid;

    /**
     * Sets only the row kind and the time text. For example, new BonusInfo(ITEM_DATE, label) gives
     * a row whose amount, nick and avatar are null and whose uid, date and recordTime are 0.
     */
    public BonusInfo(int itemTemp, String timeTemp) {
        this.itemType = itemTemp;
        this.time = timeTemp;
    }

    public String getAmount() {
        return amount;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBonusNum() {
        return bonusNum;
    }

    public long getDate() {
        return date;
    }

    public String getGoldNum() {
        return goldNum;
    }

    /**
     * Required by MultiItemEntity. The value comes from the constructor or setItemType and is not
     * derived from the other fields.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getNick() {
        return nick;
    }

    public long getRechargeUid() {
        return rechargeUid;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public int getSettlementStatus() {
        return settlementStatus;
    }

    public String getTime() {
        return time;
    }

    public long getUid() {
        return uid;
    }

    public void setAmount(String amountTemp) {
        this.amount = amountTemp;
    }

    public void setAvatar(String avatarTemp) {
        this.avatar = avatarTemp;
    }

    public void setBonusNum(String bonusNumTemp) {
        this.bonusNum = bonusNumTemp;
    }

    public void setDate(long dateTemp) {
        this.date = dateTemp;
    }

    public void setGoldNum(String goldNumTemp) {
        this.goldNum = goldNumTemp;
    }

    public void setItemType(int itemTypeTemp) {
        this.itemType = itemTypeTemp;
    }

    public void setNick(String nickTemp) {
        this.nick = nickTemp;
    }

    public void setRechargeUid(long rechargeUidTemp) {
        this.rechargeUid = rechargeUidTemp;
    }

    public void setRecordTime(long recordTimeTemp) {
        this.recordTime = recordTimeTemp;
    }

    public void setSettlementStatus(int settlementStatusTemp) {
        this.settlementStatus = settlementStatusTemp;
    }

    public void setTime(String timeTemp) {
        this.time = timeTemp;
    }

    public void setUid(long uidTemp) {
        this.uid = uidTemp;
    }

    /**
     * Lists every field. String fields and settlementStatus are wrapped in single quotes, and null
     * strings print as null.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BonusInfo{itemType=");
        sb.append(this.itemType);
        sb.append(", time='");
        sb.append(this.time);
        sb.append('\'');
        sb.append(", date=");
        sb.append(this.date);
        sb.append(", recordTime=");
        sb.append(this.recordTime);
        sb.append(", uid=");
        sb.append(this.uid);
        sb.append(", rechargeUid=");
        sb.append(this.rechargeUid);
        sb.append(", amount='");
        sb.append(this.amount);
        sb.append('\'');
        sb.append(", goldNum='");
        sb.append(this.goldNum);
        sb.append('\'');
        sb.append(", bonusNum='");
        sb.append(this.bonusNum);
        sb.append('\'');
        sb.append(", nick='");
        sb.append(this.nick);
        sb.append('\'');
        sb.append(", settlementStatus='");
        sb.append(this.settlementStatus);
        sb.append('\'');
        sb.append(", avatar='");
        sb.append(this.avatar);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }
}
