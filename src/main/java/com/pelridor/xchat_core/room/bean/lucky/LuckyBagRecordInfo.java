/*
 * Summarizes one user's lucky-bag activity as a mutable bean with direct accessors: identity
 * fields, bag and grab counts, a gold total, and a list of LuckyBagInfo records.
 */
package com.pelridor.xchat_core.room.bean.lucky;

import java.util.List;

public class LuckyBagRecordInfo {
    private String avatar;
    private int bagNum;
    private int grabBagNum;
    private String nick;
    /**
     * The setter stores the list as passed and the getter returns that same reference, so changes
     * made through the caller's list or through getRecords show up in this object; it stays null
     * until set.
     */
    private List<LuckyBagInfo> records;
    /**
     * An int here, whereas LuckyBagInfo keeps totalGold as a long.
     */
    private int totalGold;
    private long uid;

    public String getAvatar() {
        return this.avatar;
    }

    public int getBagNum() {
        return this.bagNum;
    }

    public int getGrabBagNum() {
        return this.grabBagNum;
    }

    public String getNick() {
        return this.nick;
    }

    public List<LuckyBagInfo> getRecords() {
        return this.records;
    }

    public int getTotalGold() {
        return this.totalGold;
    }

    public long getUid() {
        return this.uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBagNum(int bagNum) {
        this.bagNum = bagNum;
    }

    public void setGrabBagNum(int grabBagNum) {
        this.grabBagNum = grabBagNum;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setRecords(List<LuckyBagInfo> records) {
        this.records = records;
    }

    public void setTotalGold(int totalGold) {
        this.totalGold = totalGold;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("LuckyBagRecordInfo{uid=");
        sb.append(this.uid);
        sb.append(", avatar='");
        sb.append(this.avatar);
        sb.append("', bagNum=");
        sb.append(this.bagNum);
        sb.append(", grabBagNum=");
        sb.append(this.grabBagNum);
        sb.append(", nick='");
        sb.append(this.nick);
        sb.append("', totalGold=");
        sb.append(this.totalGold);
        sb.append(", records=");
        // Appends the list's own toString, which calls LuckyBagInfo.toString on each entry, so the
        // output grows with the record count; a null list prints as records=null.
        return sb.append(this.records).append('}').toString();
    }
}
