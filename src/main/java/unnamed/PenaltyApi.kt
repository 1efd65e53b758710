/*
 * A Retrofit service with one suspending GET to /penalty/list. The map supplies the query
 * parameters, and the reply arrives as a ServiceResult of PenaltyRecordListResp.
 */
package unnamed

import com.pelridor.xchat_core.bean.PenaltyRecordListResp
import com.pelridor.xchat_framework.http_image.result.ServiceResult

import java.util.HashMap
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface PenaltyApi {

    @GET("/penalty/list")
    suspend fun listPenalties(@QueryMap params: HashMap<String, Any?>): ServiceResult<PenaltyRecordListResp>

}
