/*
 * Holds one record summary as plain mutable fields plus a list of rows of the nested type. Every
 * accessor only reads or writes its own field. Nothing here checks that receiveCount, totalCount
 * or the amounts agree with the size or contents of the list.
 */
package com.pelridor.xchat_core.room.bean;

import java.util.List;

public class GameBoxRecordInfo {

    private int receiveAmount;
    private boolean game;
    private boolean charge;
    private int receiveCount;
    /**
     * The total is a long while receiveAmount is an int, so code that adds an int amount into it
     * should widen to long first to avoid int overflow.
     */
    private long totalAmount;
    private int totalCount;
    /**
     * Null until setList is called. getList hands back the stored reference itself, so edits a
     * caller makes to that list are seen through this object.
     */
    private List<receiveData> list;

    public int getReceiveAmount() {
        return receiveAmount;
    }

    public void setReceiveAmount(int receiveAmount) {
        this.receiveAmount = receiveAmount;
    }

    public boolean isGame() {
        return game;
    }

    public void setGame(boolean game) {
        this.game = game;
    }

    public boolean isCharge() {
        return charge;
    }

    public void setCharge(boolean charge) {
        this.charge = charge;
    }

    public int getReceiveCount() {
        return receiveCount;
    }

    public void setReceiveCount(int receiveCount) {
        this.receiveCount = receiveCount;
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<receiveData> getList() {
        return list;
    }

    public void setList(List<receiveData> list) {
        this.list = list;
    }

    /**
     * One row of the list above. The lowercase type name is kept as it stands. Like the outer
     * class, it only stores values and never validates them.
     */
    public static class receiveData {

        private int amount;
        private String avatar;
        private String name;
        /**
         * createTime and uid are long, so they can hold values beyond the int range that amount is
         * limited to.
         */
        private long createTime;
        private long uid;

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }
    }
}
