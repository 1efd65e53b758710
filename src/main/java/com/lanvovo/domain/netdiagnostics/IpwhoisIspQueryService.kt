/*
 * Resolves organisation and location for an IP through ipwhois.app, copying org, country, region
 * and city into IspInfo with the URL used. No response, an empty body or bad JSON yields null.
 */
package com.lanvovo.domain.netdiagnostics

import org.json.JSONObject

/**
 * Ipwhois Isp查询服务
 */
class IpwhoisIspQueryService : RemoteDataService {
    override suspend fun fetchIspInfo(ip: String): IspInfo? {
        val requestUrl = "https://ipwhois.app/json/$ip"
        val responseBody = NetworkClient.fetch(requestUrl) ?: return null

        // Only a non-empty body is parsed; otherwise control reaches the final return null.
        if (responseBody.isNotEmpty()) {
            return runCatching {
                val response = JSONObject(responseBody)
                val organization = response.optString("org")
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
