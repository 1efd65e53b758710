/*
 * Declares Retrofit suspend endpoints for sending and confirming SMS codes and for device lookups;
 * POST calls send their map as form fields, GET calls as query parameters.
 */
package unnamed

import com.caltevio.mobile.ui.home.TuringProxy.TuringInfo
import com.caltevio.mobile.ui.login.bean.AccountInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import java.util.HashMap

interface UserApi {

    @POST("/user/confirm")
    @FormUrlEncoded
    suspend fun smsCodeConfirm(@FieldMap params: HashMap<String, Any>?): ServiceResult<Any>

    @GET("/acc/deviceTuringList")
    suspend fun deviceTuringList(@QueryMap params: HashMap<String, Any>?): ServiceResult<List<AccountInfo>>

    @POST("/user/getSendSms")
    @FormUrlEncoded
    suspend fun getCode(@FieldMap params: HashMap<String, Any>?): ServiceResult<Any>

    /**
     * Same form fields as getCode, posted to the bind path.
     */
    @POST("/user/getSendSms/bind")
    @FormUrlEncoded
    suspend fun getCodeBind(@FieldMap params: HashMap<String, Any>?): ServiceResult<Any>

    @GET("/user/turingShield")
    suspend fun getDeviceInfo(@QueryMap params: HashMap<String, Any>?): ServiceResult<TuringInfo>
}
