/*
 * Declares Retrofit suspend endpoints for call pricing and multi-party calls, each wrapping its
 * reply in ServiceResult. The price list sends its map as a request body, while every
 * /callMultiple endpoint is form-encoded, so each map entry becomes one form field.
 */
package unnamed

import com.pelridor.xchat_core.room.bean.VideoCallPriceInfo
import com.pelridor.xchat_core.room.bean.call.GuestCallInfo
import com.pelridor.xchat_core.room.bean.call.VideoCallRtcInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult

import java.util.HashMap
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface VideoCallApi {

    /**
     * 获取通话价目表
     */
    @POST("/call/price/list")
    suspend fun getCallPriceList(@Body bodyMap: HashMap<String, Any>): ServiceResult<VideoCallPriceInfo>

    /**
     * 拨打多人通
     */
    @FormUrlEncoded
    @POST("/callMultiple/dial")
    suspend fun dialMultiple(@FieldMap bodyMap: HashMap<String, Any>): ServiceResult<GuestCallInfo>

    /**
     * 挂断多人通
     */
    @FormUrlEncoded
    @POST("/callMultiple/hang")
    suspend fun hangUpMultiple(@FieldMap bodyMap: HashMap<String, Any>): ServiceResult<String>

    /**
     * ehlo and helo are separate paths that take the same form map and return a String payload.
     */
    @FormUrlEncoded
    @POST("/callMultiple/ehlo")
    suspend fun ehloMultiple(@FieldMap bodyMap: HashMap<String, Any>): ServiceResult<String>

    /**
     * 多人通信息请求
     */
    @FormUrlEncoded
    @POST("/callMultiple/idal")
    suspend fun requestRtcInfo(@FieldMap bodyMap: HashMap<String, Any>): ServiceResult<VideoCallRtcInfo>

    /**
     * Guest heartbeat whose reply is parsed as VideoCallRtcInfo.
     */
    @FormUrlEncoded
    @POST("/callMultiple/guest/hb")
    suspend fun guestHeartbeatRtc(@FieldMap bodyMap: HashMap<String, Any>): ServiceResult<VideoCallRtcInfo>

    @FormUrlEncoded
    @POST("/callMultiple/host/hb")
    suspend fun hostHeartbeat(@FieldMap bodyMap: HashMap<String, Any>): ServiceResult<String>

    @FormUrlEncoded
    @POST("/callMultiple/helo")
    suspend fun heloMultiple(@FieldMap bodyMap: HashMap<String, Any>): ServiceResult<String>

    /**
     * Posts to the same path as guestHeartbeatRtc but reads the payload as a String, so callers
     * choose the decoding by which method they call.
     */
    @FormUrlEncoded
    @POST("/callMultiple/guest/hb")
    suspend fun guestHeartbeatString(@FieldMap bodyMap: HashMap<String, Any>): ServiceResult<String>

}
