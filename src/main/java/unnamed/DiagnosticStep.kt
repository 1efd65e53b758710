package unnamed

/** One step of the network diagnosis screen: the tool's stage codes it covers, and its title. */
data class DiagnosticStep(val codes: Set<Int>, val titleRes: Int)
