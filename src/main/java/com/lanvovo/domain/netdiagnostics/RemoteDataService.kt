package com.lanvovo.domain.netdiagnostics

/** One public lookup service that tells the ISP and place of an IP address. */
interface RemoteDataService {
    /** The ISP information of [ip], or null when the service gives none. */
    suspend fun fetchIspInfo(ip: String): IspInfo?
}
