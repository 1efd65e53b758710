/*
 * Renders purchases as one bracketed, comma-separated line that shows each token only as its hash;
 * an empty list yields "[]".
 */
package com.lanvovo.core.billing.manager

import com.android.billingclient.api.Purchase

fun List<Purchase>.toDiagnosticString(): String {
    return joinToString(prefix = "[", postfix = "]") { purchase ->
        val tokenHash = runCatching { purchase.purchaseToken.hashCode() }.getOrDefault("missing")
        "{tokenHash=$tokenHash, products=${purchase.products}, state=${purchase.purchaseState}, acknowledged=${purchase.isAcknowledged}}"
    }
}
