/*
 * Price sheet for a video call, mapped from JSON: a unit price, a diamond figure kept as text,
 * block and duration amounts, a list of integer price tiers, a level and optional multiple price
 * and diamond values. price, multipleDiamond and multiplePrice are boxed Longs, so unlike the int
 * and double fields they stay null when their key is absent, and unboxing such a null into a long
 * throws NullPointerException. Every mapped field has a plain getter and setter, and none of them
 * validates or converts its value.
 */
package com.pelridor.xchat_core.room.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VideoCallPriceInfo implements Serializable {
    /**
     * price : 30
     * blockDiamond : 0.0
     * diamond : 10.0
     * blockGold : 1500
     * durationSec : 0
     * durationPrice : 50
     * priceList : [8000,9000,10000,12000,15000,20000,45000]
     */
    @SerializedName("price")
    private Long price;
    private GeneralCallPriceInfo generalCallPrice; //包时
    private double blockDiamond;
    /**
     * Kept as a String although the sample above shows 10.0, so callers must parse it before doing
     * arithmetic.
     */
    @SerializedName("diamond")
    private String diamond;
    /**
     * A missing key leaves these three ints at 0, which cannot be told apart from an explicit 0.
     */
    private int blockGold;
    private int durationSec;
    private int durationPrice;
    /**
     * Null when the key is absent; the getter returns the stored list itself, so changes made
     * through it alter this object.
     */
    @SerializedName("priceList")
    private List<Integer> priceList;
    //主播等级
    @SerializedName("lv")
    private int lv;

    /**
     * multipleDiamond and multiplePrice are mapped on their own; nothing here relates them to
     * price or diamond.
     */
    @SerializedName("multipleDiamond")
    private Long multipleDiamond;

    @SerializedName("multiplePrice")
    private Long multiplePrice;

    private boolean showMultiple;

    public Long getPrice() {
        return price;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public GeneralCallPriceInfo getGeneralCallPrice() {
        return generalCallPrice;
    }

    public void setGeneralCallPrice(GeneralCallPriceInfo generalCallPrice) {
        this.generalCallPrice = generalCallPrice;
    }

    public double getBlockDiamond() {
        return blockDiamond;
    }

    public void setBlockDiamond(double blockDiamond) {
        this.blockDiamond = blockDiamond;
    }

    public String getDiamond() {
        return diamond;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public int getBlockGold() {
        return blockGold;
    }

    public void setBlockGold(int blockGold) {
        this.blockGold = blockGold;
    }

    public int getDurationSec() {
        return durationSec;
    }

    public void setDurationSec(int durationSec) {
        this.durationSec = durationSec;
    }

    public int getDurationPrice() {
        return durationPrice;
    }

    public void setDurationPrice(int durationPrice) {
        this.durationPrice = durationPrice;
    }

    public List<Integer> getPriceList() {
        return priceList;
    }

    public void setPriceList(List<Integer> priceList) {
        this.priceList = priceList;
    }

    public int getLv() {
        return lv;
    }

    public void setLv(int lv) {
        this.lv = lv;
    }

    public Long getMultipleDiamond() {
        return multipleDiamond;
    }

    public void setMultipleDiamond(Long multipleDiamond) {
        this.multipleDiamond = multipleDiamond;
    }

    public Long getMultiplePrice() {
        return multiplePrice;
    }

    public void setMultiplePrice(Long multiplePrice) {
        this.multiplePrice = multiplePrice;
    }
}
