/*
 * Holds ISP lookup data. toDisplayString joins country, region and city with single backslashes;
 * toString leaves out ip.
 */
package unnamed

data class IspInfo(val isp: String, val country: String, val region: String, val city: String, val ip: String) {
    fun toDisplayString(): String {
        return "$isp \nRegion: $country\\$region\\$city\nIP: $ip"
    }

    override fun toString(): String {
        return "IspInfo(isp='$isp', country='$country', region='$region', city='$city')"
    }
}
