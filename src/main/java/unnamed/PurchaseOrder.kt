package unnamed

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase

/**
 * A store purchase waiting to be checked with the server and consumed: the purchase, the checks it
 * may still fail before it is dropped (each failed check spends one), and its product type, which
 * decides how it is settled (INAPP is consumed).
 */
class PurchaseOrder(@JvmField val purchase: Purchase) {

    /** The same purchase; the billing screen reads it under this name. */
    val purcase: Purchase
        get() = purchase

    @JvmField
    var retryCount: Int = MAX_CHECKS

    @JvmField
    var productType: String? = null

    /** Readies the order for the check queue: a full set of checks, and INAPP unless a type is set. */
    fun prepare() {
        retryCount = MAX_CHECKS
        if (productType == null) {
            productType = BillingClient.SkuType.INAPP
        }
    }

    companion object {
        /** Checks an order may fail before it is dropped. */
        const val MAX_CHECKS = 3
    }
}
