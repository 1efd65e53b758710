package com.caltevio.mobile.ui

import android.os.Bundle
import android.view.View
import java.io.File
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseActivity
import com.pelridor.xchat_core.flow.FlowContext
import unnamed.ActivityVideoBinding
import unnamed.CameraController
import unnamed.ColorUtils
import unnamed.ViewUtils

class VideoRecordActivity : BaseActivity() {

    /**
     * Lazy, so the binding is inflated on first use, after the context is ready.
     */
    val viewModel by lazy { ActivityVideoBinding.inflate(layoutInflater) }

    override fun showLoading(view: View?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views are taken from the lazy binding below, whose root is the content view.
        setContentView(viewModel.root)

        val controller = CameraController()

        ViewUtils.setOnClick(viewModel.switchCameraButton) {
            // Without a capture use case no picture is taken. Otherwise the cache directory is
            // made and any old face.jpg removed, so the capture writes a fresh file; its path is
            // announced once saved, then the recorder closes.
            val capture = controller.preview ?: return@setOnClick
            val dir = File(CameraController.cacheDirPath)
            if (!dir.exists()) dir.mkdirs()
            val file = File(dir, "face.jpg")
            if (file.exists()) file.delete()
            capture.takePicture(
                ImageCapture.OutputFileOptions.Builder(file).build(),
                ColorUtils.getMainExecutor(this),
                object : ImageCapture.OnImageSavedCallback {
                    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                        FlowContext.send("KEY_TAKE_PHONE_FINISHED", file.absolutePath)
                        finish()
                    }

                    override fun onError(exception: ImageCaptureException) {
                        exception.printStackTrace()
                    }
                })
        }

        ViewUtils.setOnClick(
            viewModel.recordButton,
            { controller.switchCamera() }
        )

        // The controller must hold the preview view and activity before the provider future
        // completes, because its listener runs then.
        controller.previewView = viewModel.previewView as? PreviewView
        controller.activity = this
        controller.cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // The listener runs on the main executor, so camera binding touches views on the UI
        // thread.
        controller.cameraProviderFuture.addListener(
            Runnable { controller.execute() },
            ColorUtils.getMainExecutor(this)
        )
    }

    companion object {
        const val MODE_DEFAULT = 0
    }

}
