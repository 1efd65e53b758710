package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryPurchasesParams;
import com.lanvovo.core.billing.manager.BillingManager;

public final class QueryPurchasesTask implements Runnable {
    public final String productType;
    public final BillingManager billingManager;
    public final boolean checkOrderCache;
    public final int requestType;

    public QueryPurchasesTask(int i, BillingManager billingManager, String str, boolean z) {
        this.productType = str;
        this.billingManager = billingManager;
        this.checkOrderCache = z;
        this.requestType = i;
    }

    @Override
    public final void run() {
        String str = this.productType;
        // The query parameters carry only the product type.
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType(str).build();
        BillingManager bMgr = this.billingManager;
        BillingClient client = bMgr.billingClient;
        boolean z = this.checkOrderCache;
        // With no client, a cache-checking request drops its product type from the queried set;
        // otherwise the call is skipped.
        if (client == null) {
            if (z) {
                bMgr.queriedProductTypes.remove(str);
                return;
            }
            return;
        }
        // The client is still being set up (state 1, CONNECTING): the query is not sent now, and
        // its product type is freed so that the query made once the setup has finished is not
        // taken for a duplicate.
        if (z && client.getConnectionState() == 1) {
            bMgr.queriedProductTypes.remove(str);
            BillingLogger.logInfo(BillingLogs.logger, "queryPurchases deferred until setup: productType=" + str + ", checkOrderCache=true");
            return;
        }
        // Any other case queries now. The answer (QueryPurchasesCallback, not in the tree) frees the
        // product type for the next query and goes the way of a purchase update, on the UI thread,
        // with the same request id, product type and flag.
        int requestId = this.requestType;
        client.queryPurchasesAsync(params, (billingResult, purchases) -> {
            if (z) {
                bMgr.queriedProductTypes.remove(str);
            }
            FragmentActivity activity = bMgr.activityRef.get();
            if (activity == null) {
                BillingManager.logUnavailable("queryPurchases");
                return;
            }
            BillingDetails result = new BillingDetails(billingResult.getResponseCode(), billingResult.getDebugMessage());
            activity.runOnUiThread(new PurchaseDispatchTask(requestId, "QUERY_PURCHASES", requestId, result, z, purchases, bMgr));
        });
    }
}
