/*
 * Retrofit endpoints for the user-center view models. Customer-service info and the language list
 * are GET calls with the parameters as query strings. The language change is a form-encoded POST
 * with the parameters as fields. Each call suspends and returns a ServiceResult.
 */
package com.caltevio.mobile.ui.me.user.viewmodel

import com.pelridor.xchat_core.bean.CustomerServiceInfo
import com.pelridor.xchat_core.user.bean.LanguageInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The user endpoints of the view models built on BaseUserViewModel.
 */
interface UserCenterApi {

    @GET("/user/customer/service")
    suspend fun getCustomerService(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ServiceResult<CustomerServiceInfo>

    /**
     * The list inside the result may be null.
     */
    @GET("/user/language/list")
    suspend fun fetchLanguages(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ServiceResult<MutableList<LanguageInfo>?>

    @FormUrlEncoded
    @POST("/user/update/current/language")
    suspend fun updateLanguage(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ServiceResult<Any>
}
