// Stand-in for Google Play Billing (com.android.billingclient.api), replaced in stubs/: a plain
// stand-in (billing answers unpaid; the app reaches the Play service through its own client).
// The client's queries answer on the main thread with OK and nothing found: no products to buy,
// no purchases made.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public abstract class BillingClient {
    private BillingClient() {
    }

    /** Product types. */
    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** Product types (the newer name of SkuType). */
    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onProductDetailsResponse(new BillingResult(0, ""), Collections.emptyList()));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onQueryPurchasesResponse(new BillingResult(0, ""), Collections.emptyList()));
    }

    public static final class Builder {
        public BillingClient build() {
            return new BillingClient() {
            };
        }
    }
}
