/*
 * Bundles a product, an optional offer token and account identifiers for one billing launch.
 */
package unnamed

internal data class BillingLaunchRequest(
    val productDetails: ProductDetailsHolder,
    val offerToken: String?,
    val obfuscatedAccountId: String,
    val obfuscatedProfileId: String?
)
