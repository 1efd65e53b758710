/*
 * Delivers one diagnostic stage to the progress callback, switching to the main dispatcher for the
 * call.
 */
package com.lanvovo.domain.netdiagnostics

import kotlinx.coroutines.withContext

internal suspend fun reportProgress(
    onProgress: (NetworkDiagnosticTool.DiagnosticStage) -> Unit,
    stage: NetworkDiagnosticTool.DiagnosticStage,
) {
    withContext(kotlinx.coroutines.Dispatchers.Main) {
        onProgress(stage)
    }
}
