package unnamed

import com.pelridor.xchat_core.room.bean.VideoCallPriceInfo
import com.pelridor.xchat_core.room.bean.call.GuestCallInfo
import com.pelridor.xchat_core.room.bean.call.VideoCallRtcInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult

import java.util.HashMap

interface VideoCallApi {

    /**
     * 获取通话价目表
     */
    @Post("/call/price/list")
    @CheckLogin
    suspend fun getCallPriceList(@Body bodyMap: HashMap<String, Any>): ServiceResult<VideoCallPriceInfo>

    /**
     * 拨打多人通
     */
    @Endpoint("/callMultiple/dial")
    suspend fun dialMultiple(@FieldMap bodyMap: HashMap<String, Any>): ServiceResult<GuestCallInfo>

    /**
     * 挂断多人通
     */
    @Endpoint("/callMultiple/hang")
    suspend fun hangUpMultiple(@FieldMap bodyMap: HashMap<String, Any>): ServiceResult<String>

    @Endpoint("/callMultiple/ehlo")
    suspend fun ehloMultiple(@FieldMap bodyMap: HashMap<String, Any>): ServiceResult<String>

    /**
     * 多人通信息请求
     */
    @Endpoint("/callMultiple/idal")
    suspend fun requestRtcInfo(@FieldMap bodyMap: HashMap<String, Any>): ServiceResult<VideoCallRtcInfo>

    @Endpoint("/callMultiple/guest/hb")
    suspend fun guestHeartbeatRtc(@FieldMap bodyMap: HashMap<String, Any>): ServiceResult<VideoCallRtcInfo>

    @Endpoint("/callMultiple/host/hb")
    suspend fun hostHeartbeat(@FieldMap bodyMap: HashMap<String, Any>): ServiceResult<String>

    @Endpoint("/callMultiple/helo")
    suspend fun heloMultiple(@FieldMap bodyMap: HashMap<String, Any>): ServiceResult<String>

    /**
     * This uses the same path as guestHeartbeatRtc but reads the result as a String.
     */
    @Endpoint("/callMultiple/guest/hb")
    suspend fun guestHeartbeatString(@FieldMap bodyMap: HashMap<String, Any>): ServiceResult<String>

}
