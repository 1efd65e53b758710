package com.pelridor.xchat_core.pay.bean;

import java.io.Serializable;

/**
 * The user's purse (/purse/query): coins (goldNum) and diamonds, whether the first charge is
 * still open with its offer product, the bonus rate of a charge, and how many exchanges for
 * others are used out of the allowed total. PayCoreImpl keeps the last one in memory.
 */
public class WalletInfo implements Serializable {
    private long uid;
    /** Read and lowered in place by PayCoreImpl.minusGold. */
    public double goldNum;
    private double diamondNum;
    private ChargeItemInfo chargeProd;
    private boolean firstCharge;
    private float rate;
    private boolean exchangeOther;
    private Integer exchangeCount;
    private Integer exchangeTotal;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public double getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(double goldNum) {
        this.goldNum = goldNum;
    }

    public double getDiamondNum() {
        return diamondNum;
    }

    public void setDiamondNum(double diamondNum) {
        this.diamondNum = diamondNum;
    }

    public ChargeItemInfo getChargeProd() {
        return chargeProd;
    }

    public void setChargeProd(ChargeItemInfo chargeProd) {
        this.chargeProd = chargeProd;
    }

    public boolean isFirstCharge() {
        return firstCharge;
    }

    public void setFirstCharge(boolean firstCharge) {
        this.firstCharge = firstCharge;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public boolean isExchangeOther() {
        return exchangeOther;
    }

    public void setExchangeOther(boolean exchangeOther) {
        this.exchangeOther = exchangeOther;
    }

    public Integer getExchangeCount() {
        return exchangeCount;
    }

    public void setExchangeCount(Integer exchangeCount) {
        this.exchangeCount = exchangeCount;
    }

    public Integer getExchangeTotal() {
        return exchangeTotal;
    }

    public void setExchangeTotal(Integer exchangeTotal) {
        this.exchangeTotal = exchangeTotal;
    }
}
