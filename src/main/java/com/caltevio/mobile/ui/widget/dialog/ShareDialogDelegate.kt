package com.caltevio.mobile.ui.widget.dialog

import com.qualerix.androidx.international.share.Platform

/** The host of PlatformShareDialog: it is handed the user's choice, an outside platform or the in-app friends. */
interface ShareDialogDelegate {
    fun onPlatformSelected(platform: Platform)

    fun onShareToFriend()
}
