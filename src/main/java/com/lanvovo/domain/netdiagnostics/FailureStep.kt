/*
 * Reports a failed diagnosis on the main dispatcher, passing the exception message and a null map.
 */
package com.lanvovo.domain.netdiagnostics

import kotlinx.coroutines.withContext

internal suspend fun failDiagnosis(
    onComplete: (String, Map<String, String>?) -> Unit,
    e: Exception,
) {
    withContext(kotlinx.coroutines.Dispatchers.Main) {
        onComplete("Diagnostics failed: ${e.message}", null)
    }
}
