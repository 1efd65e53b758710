/*
 * Looks up organisation and location data for an IP from the geojs service and maps the JSON into
 * IspInfo, along with the query URL. A null or empty body, or JSON that cannot be parsed, gives
 * null.
 */
package com.lanvovo.domain.netdiagnostics

import org.json.JSONObject

class GeojsIspQueryService : RemoteDataService {
    override suspend fun fetchIspInfo(ip: String): IspInfo? {
        val requestUrl = "https://get.geojs.io/v1/ip/geo/${ip}.json"
        val responseBody = NetworkClient.fetch(requestUrl) ?: return null

        if (responseBody.isNotEmpty()) {
            return runCatching {
                val response = JSONObject(responseBody)
                // optString yields an empty string for an absent key, so a missing field becomes
                // "" rather than failing the parse.
                val organization = response.optString("organization_name")
                val country = response.optString("country")
                val city = response.optString("city")
                val region = response.optString("region")

                IspInfo(
                    organization = organization,
                    countryName = country,
                    regionName = region,
                    city = city,
                    dataSourceQueryUrl = requestUrl
                )
            }.getOrNull()
        }
        return null
    }
}
