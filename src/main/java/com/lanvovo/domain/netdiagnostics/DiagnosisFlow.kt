/*
 * Turns the stages from diagnose into a flow in which an upstream failure becomes one final error
 * stage with index -1 and an empty map.
 */
package com.lanvovo.domain.netdiagnostics

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun NetworkDiagnosticTool.diagnosisFlow(
    pingHosts: List<String>,
): Flow<NetworkDiagnosticTool.DiagnosticStage> = flow {
    var emitting = false
    try {
        diagnose(pingHosts).collect { stage ->
            emitting = true
            emit(stage)
            emitting = false
        }
    } catch (e: Exception) {
        // The emitting flag marks exceptions thrown downstream while a stage is being emitted.
        // Those exceptions and cancellations are rethrown, so only upstream failures become an
        // error stage.
        if (emitting || e is CancellationException) throw e
        logger.println(6, "NetworkDiagnosticTool", "Diagnostics failed", e)
        emit(NetworkDiagnosticTool.DiagnosticStage(-1, "Diagnostics failed: ${e.message}", emptyMap()))
    }
}
