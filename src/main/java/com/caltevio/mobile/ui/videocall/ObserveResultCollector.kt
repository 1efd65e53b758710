/*
 * Collects call-record results from a flow. Each result sets the session call id and marks the
 * handler's dialog as pending. A failed result then dismisses that dialog and picks a reaction by
 * code: 1066 opens a recharge dialog, 2104 shows a call tip, and any other code shows a toast.
 * Every failure is tracked and reported with its code.
 */
package com.caltevio.mobile.ui.videocall

import com.caltevio.mobile.ui.home.dialog.CallDialogHelper
import com.caltevio.mobile.utils.DialogHelper
import com.pelridor.xchat_core.ext.toast
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import kotlinx.coroutines.flow.FlowCollector
import unnamed.CallRecord
import unnamed.ActivityStack

class ObserveResultCollector(
    private val handler: VideoCallBusinessHandler
) : FlowCollector<ServiceResult<CallRecord>> {

    override suspend fun emit(value: ServiceResult<CallRecord>) {
        handleResult(value)
    }

    private suspend fun handleResult(result: ServiceResult<CallRecord>) {
        // A result without data stores 0 as the call id.
        AppSessionManager.instance.setCallId(result.data?.id ?: 0)
        handler.getDialogClient2().setPending(true)
        if (!result.isSuccess) {
            handler.getDialogClient2().dismiss()
            when (result.code) {
                1066 -> {
                    // When no activity is current, no recharge dialog appears, but the failure is
                    // still tracked.
                    ActivityStack.getInstance().currentActivity()?.let {
                        DialogHelper.showRechargeDialog(it, 0, result.message, source = 2)
                    }
                }
                2104 -> handler.getDialogClient2().showCallTip(handler.getCallType())
                else -> toast(result.message)
            }
            CallDialogHelper.trackCallResult(result.code, handler.getCallType())
            CallDialogHelper.reportError(result.code, result.message, null)
        }
    }
}
