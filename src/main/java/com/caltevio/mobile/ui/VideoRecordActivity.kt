package com.caltevio.mobile.ui

import android.os.Bundle
import android.view.View
import androidx.camera.lifecycle.ProcessCameraProvider
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseActivity
import unnamed.ActivityVideoBinding
import unnamed.CameraController
import unnamed.ColorUtils
import unnamed.SwitchAction1
import unnamed.ViewUtils

class VideoRecordActivity : BaseActivity() {

    /**
     * Lazy, so the binding is inflated on first use, after the context is ready.
     */
    val viewModel by lazy { ActivityVideoBinding.inflate(layoutInflater) }

    override fun showLoading(view: View?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views are taken from the lazy binding below, yet the layout is set by resource id.
        setContentView(R.layout.activity_video)

        val controller = CameraController()

        ViewUtils.setOnClick(
            viewModel.switchCameraButton,
            SwitchAction1(14, controller, this)
        )

        ViewUtils.setOnClick(
            viewModel.recordButton,
            { controller.switchCamera() }
        )

        // The controller must hold the preview view and activity before the provider future
        // completes, because its listener runs then.
        controller.previewView = viewModel.previewView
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
