package unnamed

import android.net.Uri
import com.caltevio.mobile.ui.launch.activity.SplashActivity

/**
 * Clicks on the splash screen: [action] 0 is the splash picture, 1 the skip button. Both leave
 * the splash at once for the next screen; the picture's link, when it has one, goes with the
 * next screen's intent as its data.
 */
class SplashClickListener(private val activity: SplashActivity, private val action: Int) : () -> Unit {

    override fun invoke() {
        if (action == 0) {
            val link = activity.splashComponent?.link
            if (link.isNullOrEmpty()) {
                return
            }
            activity.nextIntent = activity.buildNextIntent().setData(Uri.parse(link))
        }
        activity.countDownTimer?.cancel(false)
        activity.countDownTimer = null
        activity.splashFinished = true
        activity.startNextActivityDelayed(activity.buildNextIntent(), 0L)
    }
}
