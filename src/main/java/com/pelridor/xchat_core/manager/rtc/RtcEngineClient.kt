package com.pelridor.xchat_core.manager.rtc

import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import com.pelridor.xchat_core.R
import com.pelridor.xchat_core.faceu.repo.FaceBeautySource
import com.pelridor.xchat_core.faceu.surface.SurfaceSource
import com.pelridor.xchat_core.room.view.RtcDisplayView
import com.pelridor.xchat_framework.util.config.BasicConfig

object RtcEngineClient {

    /**
     * create a SurfaceView and put it into the viewGroup as its only child
     */
    private fun generateSurfaceView(viewGroup: ViewGroup): SurfaceView {
        val lockSurfaceView = SurfaceView(viewGroup.context)
        lockSurfaceView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        if (viewGroup.childCount > 0) {
            viewGroup.removeAllViews()
            viewGroup.addView(lockSurfaceView)
        } else {
            viewGroup.addView(lockSurfaceView)
        }
        return lockSurfaceView
    }

    /**
     * return the first SurfaceView child, or add a new one
     */
    @JvmStatic
    fun getLastSurfaceView(viewGroup: ViewGroup): SurfaceView {
        // The inclusive range also visits index childCount; getChildAt gives null there, and the
        // is-check skips it.
        for (i in 0..viewGroup.childCount) {
            val childAt: View? = viewGroup.getChildAt(i)
            if (childAt is SurfaceView) {
                return childAt
            }
        }
        // Added at the end of the children without removing any, unlike generateSurfaceView.
        val surfaceView = SurfaceView(viewGroup.context)
        surfaceView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        surfaceView.setBackgroundResource(R.color.transparent)
        // Set so this surface draws above another SurfaceView in the same window.
        surfaceView.setZOrderMediaOverlay(true)
        viewGroup.addView(surfaceView)
        return surfaceView
    }

    /**
     * prepare local preview
     */
    @JvmStatic
    fun setPrepareLocalPreview(roomType: Int, viewGroup: ViewGroup) {
        SurfaceSource.setLocalPreview(generateSurfaceView(viewGroup))
    }

    /**
     * start Capture
     */
    @JvmStatic
    fun startCapture() {
        SurfaceSource.startCapture()
    }

    /**
     * start Preview
     */
    @JvmStatic
    fun startPreview(
        viewGroup: ViewGroup,
        isRoomOwner: Boolean = true,
        isZOrder: Boolean = false
    ): RtcDisplayView? {
        return SurfaceSource.renderOwnerSurfaceView(viewGroup, isRoomOwner, isZOrder)
    }


    /**
     * stop Capture
     */
    @JvmStatic
    fun stopCapture() {
        SurfaceSource.stopCapture()
    }

    /**
     * set up the FaceUnity render over the RTC engine's local video (the engine made first, as a room's is); nothing
     * while there is no engine
     */
    fun setupFURender() {
        RtcEngineManager.get().initRtcEngine()
        val rtcEngine = RtcEngineManager.get().rtcEngine ?: return
        FaceBeautySource.initialize(BasicConfig.INSTANCE.appContext, rtcEngine)
    }

    /**
     * release All FURender
     */
    fun releaseAllFURender() {
        SurfaceSource.releaseFURender()
    }

    /**
     * release  FURender
     */
    fun releaseFURender() {
        SurfaceSource.releaseFURender()
    }

    /**
     * 停止所有预览
     */
    fun stopAllPreview() {
        // Passes false to the shared engine's startPreview.
        AgoraRtcEngine.get().startPreview(false)
    }
}
