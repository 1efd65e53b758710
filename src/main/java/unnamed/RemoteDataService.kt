package unnamed

/**
 * Suspend request taking a string key.
 */
interface RemoteDataService {

    /**
     * Performs a suspend data request.
     *
     * @param key The request key
     */
    suspend fun requestData(
        key: String
    ): Any?
}
