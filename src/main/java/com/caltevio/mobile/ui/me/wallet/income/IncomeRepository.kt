package com.caltevio.mobile.ui.me.wallet.income

import com.pelridor.xchat_framework.http_image.result.ServiceResult
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * The income endpoint of the income screen (its answer is the screen's own IncomeInfo).
 */
interface IncomeRepository {

    @GET("/withDraw/income")
    suspend fun getIncome(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ServiceResult<MyIncomeActivity.IncomeInfo>
}
