package com.pelridor.xchat_core.gift;

import java.io.Serializable;

/**
 * One gift won in the egg (pound) draw: its name, its price in coins and how many were won.
 * Wins of 500 coins or more are announced in the room (PlantBeanPresenter, GiftCoreImpl.sendLotteryMeg).
 */
public class EggGiftInfo implements Serializable {
    private String giftName;
    private int goldPrice;
    private int giftNum;

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getGoldPrice() {
        return goldPrice;
    }

    public void setGoldPrice(int goldPrice) {
        this.goldPrice = goldPrice;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }
}
