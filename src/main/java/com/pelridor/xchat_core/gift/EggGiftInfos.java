/*
 * Wraps one list of EggGiftInfo entries in the field giftList, with accessors and a toString.
 */
package com.pelridor.xchat_core.gift;

import java.util.List;


/**
 * Function:砸蛋所有礼物列表
 */
public class EggGiftInfos {
    List<EggGiftInfo> giftList;

    public List<EggGiftInfo> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<EggGiftInfo> giftList) {
        this.giftList = giftList;
    }

    @Override
    public String toString() {
        // The list prints through its own toString, giving EggGiftInfos{giftList=null} when unset.
        return new StringBuilder("EggGiftInfos{giftList=").append(this.giftList).append('}').toString();
    }
}
