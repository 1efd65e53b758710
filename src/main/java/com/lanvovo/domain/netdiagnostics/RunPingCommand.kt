/*
 * Runs a ping command through the system shell on the IO dispatcher and condenses its output into
 * a one-line summary per host, such as "[label] 0% loss (12.3ms)".
 */
package com.lanvovo.domain.netdiagnostics

import java.io.BufferedReader
import java.io.InputStreamReader
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun runPingCommand(
    tool: NetworkDiagnosticTool,
    host: String,
    pingCommand: String,
    process: Ref.ObjectRef<Process?>,
): String = withContext(Dispatchers.IO) {
    // The started process is kept in the holder shared with the caller
    process.element = ProcessBuilder("/system/bin/sh", "-c", pingCommand)
        .redirectErrorStream(true)
        .start()

    // Stderr is merged into stdout, and the whole output is read to its end before waitFor. The
    // process therefore cannot stall on a full output pipe while this code waits.
    val output = process.element?.inputStream?.use { input ->
        BufferedReader(InputStreamReader(input)).use { reader ->
            buildString {
                reader.forEachLine { line ->
                    append(line).append("\n")
                }
            }
        }
    } ?: return@withContext "Ping $host exception: Process input stream is null"
    // The exit code is only logged. Success or failure is judged from the parsed output.
    val exitCode = process.element?.waitFor()
    tool.logger.debug("NetworkDiagnosticTool", "Ping $host Code: $exitCode Output: \n$output")

    // If the output cannot be parsed, the fallbacks give a worst-case line such as "[label] 100%
    // loss (0.0ms)".
    val loss = tool.getPacketLoss(output) ?: 100
    val avg = tool.getAvgTime(output) ?: 0.0
    val label = tool.getHostLabel(host)
    "[$label] $loss% loss (${"%.1f".format(avg)}ms)"
}
