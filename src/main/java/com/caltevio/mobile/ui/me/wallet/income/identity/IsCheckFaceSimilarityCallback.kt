package com.caltevio.mobile.ui.me.wallet.income.identity

import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.pelridor.erban.libcommon.net.rxnet.callback.MyCallBack
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import androidx.fragment.app.FragmentActivity
import unnamed.ActivityScrollListener
import unnamed.CallbackDispatcher2
import unnamed.CapturedPhotoHandler
import unnamed.DensityUtils
import unnamed.StringUtils
import unnamed.ToastUtils

class IsCheckFaceSimilarityCallback(private val activity: IdentityActivity) : MyCallBack<ServiceResult<String>>() {
    override fun onError(e: Exception) {
        // A null message returns before the dialog is dismissed or the error logged.
        DensityUtils.showMessage(e.message ?: return)
        activity.dialogManager?.dismiss()
        StringUtils.logError("->isCheckFaceSimilarity->onFail ", e.message, "IdentityHelper")
    }

    override fun onResponse(response: ServiceResult<String>) {
        activity.dialogManager?.dismiss()
        // Success opens the camera for a fresh photo; the captured result goes to
        // CapturedPhotoHandler through the scroll-listener wrapper.
        if (response.isSuccess) {
            with(activity) {
                dialogManager?.dismiss()
                val photoHandler = CapturedPhotoHandler(activity)
                // The cast is needed because PictureSelector.create takes a FragmentActivity.
                PictureSelector.create(this as FragmentActivity)
                    .openCamera(SelectMimeType.ofImage())
                    .setCameraInterceptListener(CallbackDispatcher2())
                    .forResult(ActivityScrollListener(photoHandler))
            }
        } else {
            // Failure shows the server message and does not open the camera.
            ToastUtils.showToast(0, response.message)
        }
    }

}
