package com.caltevio.mobile.ui.home.adpater

import com.pelridor.xchat_core.home.CountryInfo

/**
 * The screen behind [LiveStreamRecyclerAdapter]'s country strip: opens one country's anchors, or
 * the continents list when [info] is null ("more").
 */
interface LiveStreamRecyclerAdapterDelegate {
    fun openCountryOrContinents(info: CountryInfo?)
}
