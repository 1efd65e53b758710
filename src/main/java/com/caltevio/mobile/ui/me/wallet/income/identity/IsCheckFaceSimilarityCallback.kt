package com.caltevio.mobile.ui.me.wallet.income.identity

import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.pelridor.erban.libcommon.net.rxnet.callback.MyCallBack
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.pelridor.xchat_core.file.IFileCore
import java.io.File
import unnamed.ServiceLocator
import unnamed.DensityUtils
import unnamed.StringUtils
import unnamed.ToastUtils

class IsCheckFaceSimilarityCallback(private val activity: IdentityActivity) : MyCallBack<ServiceResult<String>>() {
    override fun onError(e: Exception) {
        // A null message shows nothing; the dialog is still dismissed and the error logged.
        e.message?.let { DensityUtils.showMessage(it) }
        activity.dialogManager?.dismiss()
        StringUtils.logError("->isCheckFaceSimilarity->onFail ", e.message, "IdentityHelper")
    }

    override fun onResponse(response: ServiceResult<String>) {
        activity.dialogManager?.dismiss()
        // Success opens the camera for a fresh photo, which is then uploaded.
        if (response.isSuccess) {
            with(activity) {
                dialogManager?.dismiss()
                // The cast is needed because PictureSelector.create takes a FragmentActivity.
                PictureSelector.create(this as FragmentActivity)
                    .openCamera(SelectMimeType.ofImage())
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        // The photo taken is uploaded; the upload's answer (IdentityActivity.onUpload)
                        // sends it to the face check. No usable path uploads nothing.
                        override fun onResult(result: ArrayList<LocalMedia>?) {
                            val media = result?.firstOrNull() ?: return
                            val path = media.realPath?.takeIf { it.isNotEmpty() } ?: media.availablePath
                            if (path.isNullOrEmpty() || path.startsWith("content")) return
                            dialogManager?.showProgressDialog()
                            ServiceLocator.getCore(IFileCore::class.java).upload(File(path))
                        }

                        override fun onCancel() {}
                    })
            }
        } else {
            // Failure shows the server message and does not open the camera.
            ToastUtils.showToast(0, response.message)
        }
    }

}
