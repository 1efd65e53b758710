package com.pelridor.xchat_core.preview

/**
 * The listener handed to the preview engine through PreviewLiveProxy.setOnVideoStateChange to
 * report remote video frame events.
 */
interface OnVideoStateChange {
    fun onFirstRemoteVideoFrame()
    fun onRemoteVideoFinishFrame()
}
