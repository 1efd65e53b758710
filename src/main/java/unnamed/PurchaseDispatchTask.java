/*
 * Reports one purchase-update result to the billing flow by logging the dispatch and then routing
 * on the result's response code to the current activity's cancel, error or success handling. On
 * success it replaces the manager's shared queuedPurchases list with the new purchases and posts a
 * copy of that list to the UI thread. In every branch a null activity means the UI call is
 * skipped, though the success branch still updates the queue.
 */
package unnamed;

import com.lanvovo.core.billing.manager.BillingManager;
import com.caltevio.mobile.ui.me.wallet.activity.BaseMvpBillingActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PurchaseDispatchTask implements Runnable {
    public final int dispatchId;
    public final String source;
    public final Integer sourceId;
    public final BillingDetails result;
    public final boolean checkOrderCache;
    public final List purchases;
    public final BillingManager manager;

    public PurchaseDispatchTask(int dispatchId, String source, Integer sourceId, BillingDetails billingDetails, boolean checkOrderCache, List purchases, BillingManager billingManager) {
        this.dispatchId = dispatchId;
        this.source = source;
        this.sourceId = sourceId;
        this.result = billingDetails;
        this.checkOrderCache = checkOrderCache;
        this.purchases = purchases;
        this.manager = billingManager;
    }

    @Override
    public final void run() {
        BillingDetails billingDetails = this.result;
        // Logged before branching, so every dispatch is recorded whatever its outcome; a null
        // sourceId prints none, and a null purchases list prints purchaseCount=0.
        BillingLogs.log(BillingLogs.logger, "dispatchPurchases: dispatchId=" + this.dispatchId
                + ", source=" + this.source
                + ", sourceId=" + (this.sourceId != null ? this.sourceId : "none")
                + ", responseCode=" + billingDetails.responseCode
                + ", checkOrderCache=" + this.checkOrderCache
                + ", purchaseCount=" + (this.purchases != null ? this.purchases.size() : 0)
                + ", purchases=" + BillingManager.toDiagnosticString(this.purchases));
        int responseCode = billingDetails.responseCode;
        // Code 0 takes the success path and 1 the cancel path; any other code becomes an error
        // message, for example 7 gives "onPurchasesUpdated failed: 7".
        if (responseCode != 0) {
            if (responseCode == 1) {
                BaseMvpBillingActivity activity = this.manager.getActivity();
                if (activity != null) {
                    activity.handlePurchaseCancel();
                }
            } else {
                String message = "onPurchasesUpdated failed: " + responseCode;
                BaseMvpBillingActivity activity = this.manager.getActivity();
                if (activity != null) {
                    activity.handlePurchaseError(message);
                }
            }
        } else {
            ArrayList queuedPurchases = this.manager.queuedPurchases;
            // The queue is cleared even when purchases is null or empty, so such a success leaves
            // it empty.
            queuedPurchases.clear();
            List purchases = this.purchases;
            if (purchases != null && !purchases.isEmpty()) {
                queuedPurchases.addAll(purchases);
            }
            BaseMvpBillingActivity activity = this.manager.getActivity();
            if (activity != null) {
                // Activity work is posted to the UI thread because this task may run on another
                // thread. The handoff is built from the queue as just refilled: the purchases are
                // queued for the server's order check, which starts from the head.
                ArrayList handoff = new ArrayList(queuedPurchases);
                // The lambda captures the copy, so later changes to queuedPurchases, such as the
                // clear done by a following dispatch, do not alter the list the UI handler
                // receives.
                activity.runOnUiThread(() -> BaseMvpBillingActivity.handlePurchaseResult(activity, handoff, true));
            }
        }
    }
}
