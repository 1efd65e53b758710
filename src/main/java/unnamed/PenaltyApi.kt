package unnamed

import com.pelridor.xchat_core.bean.PenaltyRecordListResp
import com.pelridor.xchat_framework.http_image.result.ServiceResult

import java.util.HashMap

/**
 * Retrofit-style suspend API for fetching the penalty record list.
 */
interface PenaltyApi {

    @d42("/penalty/list")
    suspend fun listPenalties(@nf4 params: HashMap<String, Any?>): ServiceResult<PenaltyRecordListResp>

}
