package com.caltevio.mobile.ui.videocall

/**
 * Marks the app as in a call (a call dialog or call screen showing) or idle again, in the session
 * state that AppSessionManager.isInAudioVideo and isIdle read.
 */
object CallStateHelper {

    fun enterCall() {
        AppSessionManager.instance.setActiveCall(true)
    }

    fun reset() {
        AppSessionManager.instance.setActiveCall(false)
    }

    fun showCallUi() = enterCall()

    fun hideCallUi() = reset()
}
