/*
 * Hands the finished diagnosis text and its key-value map to the completion callback on the main
 * dispatcher.
 */
package com.lanvovo.domain.netdiagnostics

import kotlinx.coroutines.withContext

internal suspend fun completeDiagnosis(
    onComplete: (String, Map<String, String>) -> Unit,
    fullResult: StringBuilder,
    fullMap: Map<String, String>,
) {
    withContext(kotlinx.coroutines.Dispatchers.Main) {
        onComplete(fullResult.toString(), fullMap)
    }
}
