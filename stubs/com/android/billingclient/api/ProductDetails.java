// Stand-in for Google Play Billing (com.android.billingclient.api), replaced in stubs/: a plain
// stand-in (billing answers unpaid; the app reaches the Play service through its own client).
// A product as Play describes it; the stand-in knows no products, so none is ever made.
package com.android.billingclient.api;

public final class ProductDetails {
    private ProductDetails() {
    }
}
