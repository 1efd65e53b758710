/*
 * Opens a web page once a boolean result arrives: true opens the audio family page, while false, a
 * null response, null data or an error all open the family rank page.
 */
package com.caltevio.mobile.ui.me.wallet.view

import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity
import com.pelridor.erban.libcommon.net.rxnet.callback.MyCallBack
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import unnamed.MeTabHeadView

class FamilyPageCallback(private val headView: MeTabHeadView) : MyCallBack<ServiceResult<Boolean>>() {
    override fun onResponse(response: ServiceResult<Boolean>?) {
        response?.data?.let { joined ->
            if (joined) {
                CommonWebViewActivity.start(headView.context, UriProvider.audioFamily())
            } else {
                CommonWebViewActivity.start(headView.context, UriProvider.familyRank())
            }
            // Returning here keeps the fallback below from opening a second page.
            return
        }

        // This is reached when the response or its data is null.
        CommonWebViewActivity.start(headView.context, UriProvider.familyRank())
    }

    override fun onError(e: Exception) {
        CommonWebViewActivity.start(headView.context, UriProvider.familyRank())
    }
}
