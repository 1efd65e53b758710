/*
 * Runs the camera step of the anchor review. It shows the review progress and asks for camera
 * permission. Once permission is granted, it starts the RTC preview and capture a single time.
 * Each emission of `viewModel.state` restarts a 10-second countdown, and when the countdown
 * reaches zero it calls `triggerRobotCall` once. A "KEY_ANCHOR_REVIEW_ROBOT_CALL_MISS" event after
 * that trigger stops the countdown at 0. Capture stops in `onPause`, resumes in `onResume`, and is
 * released when the view is destroyed.
 */
package com.caltevio.mobile.ui.review

import android.Manifest
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseFragment
import com.pelridor.erban.databinding.FragmentAnchorReviewCameraBinding
import com.pelridor.xchat_core.flow.observe
import com.pelridor.xchat_core.manager.rtc.RtcEngineClient
import com.pelridor.xchat_core.user.bean.AnchorReviewInitInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.BackButtonListener
import unnamed.ViewBindingDelegate

class AnchorReviewCameraFragment : BaseFragment() {

    val binding by ViewBindingDelegate(FragmentAnchorReviewCameraBinding::class.java)
    private val viewModel by lazy { ViewModelProvider(this).get(AnchorReviewViewModel::class.java) }
    /**
     * Lifecycle methods only touch the RTC engine while this is true.
     */
    var captureStarted = false
    private var countdownJob: Job? = null
    /**
     * Once set, new state emissions no longer restart the countdown; nothing in this class resets
     * it.
     */
    private var robotCallTriggered = false

    override fun getLayoutId(): Int = R.layout.fragment_anchor_review_camera

    override fun onFindViews() {
        val initInfo = viewModel.state.value
        // With no state yet, progress reads 0 against the default total.
        val finish = initInfo?.videoCount ?: 0
        val finalTotal = resolveVideoTotal(initInfo?.videoTotal)
        binding.tvProgress.text = getString(R.string.anchor_review_award_progress, finish.toString(), finalTotal.toString())

        // Collection is tied to the view lifecycle; each emitted value cancels and restarts the
        // countdown.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect(
                collector = {
                    startCountdownAndTrigger()
                }
            )
        }

        observe<Any?>("KEY_ANCHOR_REVIEW_ROBOT_CALL_MISS") {
            // Ignored until the robot call has been triggered.
            if (robotCallTriggered) {
                countdownJob?.cancel()
                countdownJob = null
                binding.tvCountdown.text = getString(R.string.anchor_review_call_arrives_in, "0")
            }
        }

        binding.titleBar.setOnBackBtnListener(BackButtonListener(this))

        // `startCamera` is passed as the callback that runs once the camera permission request
        // goes through.
        requestPermission({
            startCamera()
        }, R.string.ask_camera, Manifest.permission.CAMERA)
    }

    private fun startCamera() {
        // Prevents setting up the renderer and preview a second time.
        if (captureStarted) {
            return
        }
        RtcEngineClient.setupFURender()
        RtcEngineClient.startPreview(binding.cameraPreviewView)
        RtcEngineClient.startCapture()
        captureStarted = true
    }

    private fun startCountdownAndTrigger() {
        if (robotCallTriggered) {
            return
        }
        // Cancels any running countdown so that two loops never write the label.
        countdownJob?.cancel()
        countdownJob = viewLifecycleOwner.lifecycleScope.launch {
            // Shows 10 down to 1, one second apart, then 0 after about 10 seconds.
            for (second in 10 downTo 1) {
                binding.tvCountdown.text = getString(R.string.anchor_review_call_arrives_in, second.toString())
                delay(1000)
            }
            binding.tvCountdown.text = getString(R.string.anchor_review_call_arrives_in, "0")
            // Checked again in case the flag was set while this job was waiting.
            if (!robotCallTriggered) {
                robotCallTriggered = true
                viewModel.triggerRobotCall()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Restarts capture that `onPause` stopped.
        if (captureStarted) {
            RtcEngineClient.startCapture()
        }
    }

    override fun onPause() {
        super.onPause()
        if (captureStarted) {
            // Any error from stopping capture is swallowed so that `onPause` completes.
            try {
                RtcEngineClient.stopCapture()
            } catch (_: Throwable) {

            }
        }
    }

    override fun onDestroyView() {
        countdownJob?.cancel()
        countdownJob = null
        // Releases the renderer and preview only if they were started. The flag is then cleared so
        // a new view sets them up again.
        if (captureStarted) {
            RtcEngineClient.releaseAllFURender()
            RtcEngineClient.stopAllPreview()
        }
        captureStarted = false
        super.onDestroyView()
    }

    companion object {
        /**
         * A null or non-positive total falls back to the default from `AnchorReviewInitInfo`. For
         * example, null, 0 or -3 use the default, while 5 stays 5.
         */
        fun resolveVideoTotal(videoTotal: Int?): Int {
            return videoTotal?.takeIf { it > 0 } ?: AnchorReviewInitInfo().videoTotal
        }
    }
}
