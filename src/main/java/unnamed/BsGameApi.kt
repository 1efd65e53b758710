package unnamed

import com.pelridor.xchat_core.bean.game.BSCodeInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult

interface BsGameApi {

    /**
     * Request parameters are passed as a flat string map.
     */
    @ApiPath("/bsgame/getCode")
    fun getCode(@ParamMap map: Map<String, String>): HttpCall<ServiceResult<BSCodeInfo>>
}
