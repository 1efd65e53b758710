/*
 * Pings a host only after the tool's validity check accepts it.
 */
package com.lanvovo.domain.netdiagnostics

internal suspend fun pingHostOrReject(
    tool: NetworkDiagnosticTool,
    host: String,
): String {
    if (!tool.isValidHost(host)) return "Invalid host: $host"
    return tool.performPing(host)
}
