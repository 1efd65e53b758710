/*
 * Retrofit interface with one GET to /bsgame/getCode that sends the map as query parameters and
 * returns a BSCodeInfo result.
 */
package unnamed

import com.pelridor.xchat_core.bean.game.BSCodeInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface BsGameApi {

    @GET("/bsgame/getCode")
    fun getCode(@QueryMap map: Map<String, String>): Call<ServiceResult<BSCodeInfo>>
}
