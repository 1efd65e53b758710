/*
 * Refreshes the domain configuration through the manager and stores one outcome in domainResult:
 * either the fetched config, or an ErrorResult describing a null response or an exception.
 */
package com.lanvovo.domain.manager

private class DomainRefreshAction(
    private val manager: DynamicDomainManager
) {
    suspend fun invoke() {
        try {
            val result = try {
                val config = manager.fetchDomainConfig()
                if (config != null) {
                    manager.domainResult.setResult(value = config, error = null)
                    // Returning here skips the error write below, so a successful fetch records
                    // only the config.
                    return
                }
                ErrorResult("Failed to obtain domain configuration: No response from server")
            } catch (e: Exception) {
                ErrorResult("Exception occurred while obtaining domain configuration: ${e.message}")
            }

            manager.domainResult.setResult(value = null, error = result)
        } catch (e: Exception) {
            manager.domainResult.setResult(value = null, error = ErrorResult("Failed to refresh domain: ${e.message}"))
        }
    }
}
