package com.caltevio.mobile.utils

object HomeDialogSession {
    /**
     * Each constant names where a home-screen dialog came from.
     */
    enum class Source { APP_UPDATE, LUCKY, ACTIVITY_BANNER, ANCHOR_TASK }
}
