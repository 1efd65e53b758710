/*
 * Drives local video through the RTC engine and face beauty setup. Capture start, capture stop and
 * release all go through startPreview with a true or false flag. The two setup methods pass a view
 * to FaceBeautySource.setupLocalVideo and call initFaceBeauty only when that call returns true.
 */
package com.pelridor.xchat_core.faceu.surface

import android.view.View
import android.view.ViewGroup

import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.faceu.repo.FaceBeautySource
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.room.view.RtcDisplayView

import unnamed.ServiceLocator

object SurfaceSource {

    /**
     * @Description  释放faceunity
     */
    fun releaseFURender() {
        // Does the same as stopCapture, since it only calls startPreview(false).
        RtcEngineManager.get().startPreview(false)
    }

    /**
     * 渲染自己视频
     */
    fun renderOwnerSurfaceView(viewGroup: ViewGroup?, isRoomOwner: Boolean = true, isZOrder: Boolean = false): RtcDisplayView {
        // The display view is registered under the current user's uid as a string, and its render
        // texture view is then passed to face beauty setup.
        val rtcDisplayView = RtcEngineManager.get()
                .addRtcDisplayView(
                        null,
                        0,
                        isRoomOwner,
                        ServiceLocator.get(IAuthCore::class.java).currentUid.toString(),
                        isZOrder,
                        viewGroup, false, null)
        //isZOrder true： 指定视图显示在同一窗口的其它视图之上
        //isZOrder false：显示在窗口中其它视图之后
        if (FaceBeautySource.setupLocalVideo(rtcDisplayView?.renderTextureView)) {
            //初始化相芯
            FaceBeautySource.initFaceBeauty()
        }
        return rtcDisplayView
    }

    /**
     * 设置视频源
     */
    fun setLocalPreview(localVideoView: View?) {
        // Uses the same setup step as renderOwnerSurfaceView, but with a view the caller supplies.
        if (FaceBeautySource.setupLocalVideo(localVideoView)) {
            //初始化相芯
            FaceBeautySource.initFaceBeauty()
        }
    }

    /**
     * 开始视频原始数据捕获
     */
    fun startCapture() {
        RtcEngineManager.get().startPreview(true)
    }

    /**
     * 停止采集视频
     */
    fun stopCapture() {
        RtcEngineManager.get().startPreview(false)
    }
}
