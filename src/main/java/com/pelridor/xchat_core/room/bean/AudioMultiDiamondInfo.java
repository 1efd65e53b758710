/*
 * Pairs a user id with a charm value as a simple holder with accessors and a toString.
 */
package com.pelridor.xchat_core.room.bean;

public class AudioMultiDiamondInfo {
    private long uid;
    /**
     * charmValue is an int, unlike the long uid. Values above 2147483647 cannot be held.
     */
    private int charmValue;

    public int getCharmValue() {
        return charmValue;
    }

    public long getUid() {
        return uid;
    }

    public void setCharmValue(int charmValue) {
        this.charmValue = charmValue;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("AudioMultiDiamondInfo{").append("uid=").append(uid)
                .append(", charmValue=").append(charmValue).append('}').toString();
    }
}
