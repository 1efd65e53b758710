package com.pelridor.xchat_core.gift;

import java.io.Serializable;
import java.util.List;

/**
 * The gift list answer of the server (GiftService.getGiftList): the gifts and the version of the
 * list, which the next request sends back as giftVersion. Cached whole by DemoCache.
 */
public class GiftListInfo implements Serializable {
    private List<GiftInfo> gift;
    private int newestGiftVersion;

    public List<GiftInfo> getGift() {
        return gift;
    }

    public void setGift(List<GiftInfo> gift) {
        this.gift = gift;
    }

    public int getNewestGiftVersion() {
        return newestGiftVersion;
    }

    public void setNewestGiftVersion(int newestGiftVersion) {
        this.newestGiftVersion = newestGiftVersion;
    }
}
