/*
 * Base for RTC players whose play and view binding default to no-ops.
 */
package com.pelridor.xchat_core.manager.rtc.player

import android.view.SurfaceView

abstract class BaseRtcPlayer {

    open fun play(url: String) {

    }

    open fun bindVideoView(surfaceView: SurfaceView) {

    }
}
