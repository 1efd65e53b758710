package unnamed

import com.caltevio.mobile.ui.videocall.AppSessionManager

/**
 * The recharge entrance type that a wallet screen reports with its order (TRACK_RECHARGE_ENTRANCE_TYPE,
 * the billing screen's productCategory): 6 while the user is in a call or a started video (the call fee
 * view's recharge sends 6 too), else 0, the wallet's own entrance.
 */
object RechargeEntranceTracker {
    @JvmStatic
    val entranceType: Int
        get() = if (AppSessionManager.getInstance().isInAudioVideo) 6 else 0
}
