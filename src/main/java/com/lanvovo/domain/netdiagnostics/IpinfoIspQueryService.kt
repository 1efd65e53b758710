/*
 * Fetches ipinfo data for an IP and builds IspInfo from its org, country, city and region fields
 * plus the request URL. It returns null on a missing, empty or malformed response.
 */
package com.lanvovo.domain.netdiagnostics

import org.json.JSONObject

class IpinfoIspQueryService : RemoteDataService {
    override suspend fun fetchIspInfo(ip: String): IspInfo? {
        val requestUrl = "https://ipinfo.io/$ip/json"
        val responseBody = NetworkClient.fetch(requestUrl) ?: return null

        // An empty body skips parsing and falls through to the final null.
        if (responseBody.isNotEmpty()) {
            return runCatching {
                val response = JSONObject(responseBody)
                val organization = response.optString("org")
                val country = response.optString("country")
                val city = response.optString("city")
                // Absent keys come back as empty strings, so IspInfo can hold blank values but
                // never null fields from here.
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
