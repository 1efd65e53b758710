package com.lanvovo.domain.netdiagnostics

/** ISP and place of an IP address as one lookup service answered, with the URL that was asked. */
data class IspInfo(
    val organization: String,
    val countryName: String,
    val regionName: String,
    val city: String,
    val dataSourceQueryUrl: String
)
