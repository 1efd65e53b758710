// Stand-in for Google Play Billing (com.android.billingclient.api), replaced in stubs/: a plain
// stand-in (billing answers unpaid; the app reaches the Play service through its own client).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult result);
}
