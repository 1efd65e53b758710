/*
 * Handles a boolean service result for an AudioListFragment: only data equal to true makes it call
 * removeFooterIfAtEnd and then onDismiss2; errors and false or null results do nothing.
 */
package com.caltevio.mobile.ui.home.fragment

import com.pelridor.erban.libcommon.net.rxnet.callback.MyCallBack
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class ServiceResultCallback(
    private val fragment: AudioListFragment
) : MyCallBack<ServiceResult<Boolean>>() {

    override fun onResponse(result: ServiceResult<Boolean>?) {
        val isSuccess = result?.data ?: false
        if (isSuccess) {
            fragment.removeFooterIfAtEnd()
            fragment.onDismiss2()
        }
    }

    override fun onError(e: Exception) {
    }
}
