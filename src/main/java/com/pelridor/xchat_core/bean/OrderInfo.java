/*
 * Wraps one billing-library Purchase together with a check counter and a product type that callers
 * set after construction.
 */
package com.pelridor.xchat_core.bean;

import com.android.billingclient.api.Purchase;

public class OrderInfo {

    /**
     * Starts at 3, and nothing in this class lowers it, so callers count it down and decide what
     * zero means.
     */
    private int checkCount = 3;

    private String skuType;

    /**
     * Fixed at construction; the constructor does not check it for null.
     */
    private final Purchase purchase;

    public OrderInfo(Purchase purchase) {
        this.purchase = purchase;
    }

    public int getCheckCount() {
        return checkCount;
    }

    public Purchase getPurchase() {
        return purchase;
    }

    public String getSkuType() {
        return skuType;
    }

    public void setCheckCount(int checkCount) {
        this.checkCount = checkCount;
    }

    public void setSkuType(String skuType) {
        this.skuType = skuType;
    }


}
