/*
 * After a one-second delay, raises clickBtnToCloseCamera, mutes and at once unmutes the local
 * video stream through RtcEngineManager, lowers the flag and calls cancelScope(null).
 */
package com.caltevio.mobile.room.avroom.widget.bottom

import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.manager.rtc.VideoSourceViewHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import unnamed.cancelScope

internal suspend fun CoroutineScope.openCamera(){
    delay(1000)
    VideoSourceViewHandler.instance.clickBtnToCloseCamera = true
    RtcEngineManager.get().muteLocalVideoStream(true)
    RtcEngineManager.get().muteLocalVideoStream(false)
    VideoSourceViewHandler.instance.clickBtnToCloseCamera = false
    cancelScope(null)
}
