/*
 * Serializable holder pairing a count, freeDrawGiftTimes, with a list of EggGiftInfo entries.
 * Neither value is checked against the other, so the count may differ from the list's size.
 */
package com.pelridor.xchat_core.gift;

import java.io.Serializable;
import java.util.List;

/**
 * <p> 砸蛋免费礼物
 */

public class EggFreeGiftInfo implements Serializable{
    /**
     * 能免费为蛋里加的礼物个数
     */
    private int freeDrawGiftTimes;


    /**
     * 免费礼物数组
     */
    private List<EggGiftInfo> freeDrawGiftList ;


    /**
     * 免费礼物数组
     */
    public List<EggGiftInfo> getFreeDrawGiftList() {
        // Returns the stored list itself, not a copy, so changes made through it show in this
        // object; null until set.
        return freeDrawGiftList;
    }

    /**
     * 能免费为蛋里加的礼物个数
     */
    public int getFreeDrawGiftTimes() {
        return freeDrawGiftTimes;
    }

    public void setFreeDrawGiftList(List<EggGiftInfo> freeDrawGiftList) {
        this.freeDrawGiftList = freeDrawGiftList;
    }

    public void setFreeDrawGiftTimes(int freeDrawGiftTimes) {
        this.freeDrawGiftTimes = freeDrawGiftTimes;
    }
}
