package unnamed;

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
        qf4 builder = new qf4();
        builder.b = str;
        qf4 params = builder.a();
        BillingManager bMgr = this.billingManager;
        MultiCallbackAdapter clientWrapper = bMgr.billingClient;
        boolean z = this.checkOrderCache;
        // With no client, a cache-checking request drops its product type from the queried set;
        // otherwise the call is skipped.
        if (clientWrapper == null) {
            if (z) {
                bMgr.queriedProductTypes.remove(str);
                return;
            }
            return;
        }
        // The client is still being set up: remember the query for later
        if (z && clientWrapper.getCounter() == 1) {
            bMgr.pendingPurchases.add(str);
            ActivityCallbackManager.log(BillingConstants2.TAG, "queryPurchases deferred until setup: productType=" + str + ", checkOrderCache=true");
            return;
        }
        // Any other case queries now; the callback receives the same request type, product type
        // and flag.
        QueryPurchasesCallback onQueryPurchasesResponseListener = new QueryPurchasesCallback(this.requestType, bMgr, str, z);
        l10 client = (l10) clientWrapper.target;
        client.f(params, onQueryPurchasesResponseListener);
    }
}
