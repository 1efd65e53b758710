/*
 * Collects diagnostic stages. Each stage's result is appended as a line to a shared builder, its
 * map entries are merged, and the stage is forwarded to the progress callback.
 */
package com.lanvovo.domain.netdiagnostics

import kotlinx.coroutines.flow.FlowCollector

internal class StageCollector(
    private val builder: StringBuilder,
    private val map: LinkedHashMap<String, String>,
    private val onProgress: (NetworkDiagnosticTool.DiagnosticStage) -> Unit,
) : FlowCollector<NetworkDiagnosticTool.DiagnosticStage> {
    override suspend fun emit(value: NetworkDiagnosticTool.DiagnosticStage) {
        collectStep(value)
    }

    suspend fun collectStep(stage: NetworkDiagnosticTool.DiagnosticStage) {
        builder.append(stage.result).append("\n")
        // A later stage overwrites an earlier value for the same key, while the LinkedHashMap
        // keeps each key's first-insertion position.
        map.putAll(stage.map)
        reportProgress(onProgress, stage)
    }
}
