package ip

/** Tells whether a text is a bare IPv4 or IPv6 address (as an IP lookup service answers). */
object IpValidator {
    private val ipv4 = Regex("^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$")

    @JvmStatic
    fun isIpv4(text: String?): Boolean = text != null && ipv4.matches(text)

    /** Eight groups of 1-4 hex digits, or fewer with one "::"; an IPv4 tail ("::ffff:1.2.3.4") counts as two groups. */
    @JvmStatic
    fun isIpv6(text: String?): Boolean {
        if (text.isNullOrEmpty() || text.count { it == ':' } < 2) return false
        var groups = text
        var extra = 0
        val lastColon = text.lastIndexOf(':')
        if (text.indexOf('.', lastColon) > 0) {
            if (!isIpv4(text.substring(lastColon + 1))) return false
            groups = text.substring(0, lastColon + 1) + "0"
            extra = 1
        }
        val halves = groups.split("::")
        if (halves.size > 2) return false
        val hex = Regex("^[0-9a-fA-F]{1,4}$")
        val parts = halves.flatMap { h -> if (h.isEmpty()) emptyList() else h.split(":") }
        if (parts.any { !hex.matches(it) }) return false
        val count = parts.size + extra
        return if (halves.size == 2) count < 8 else count == 8
    }
}
