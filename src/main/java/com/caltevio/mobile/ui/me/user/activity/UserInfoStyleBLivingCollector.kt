/*
 * Reacts to each Int from a flow by waiting 300 ms and then, for a user whose state is 2, hiding
 * the preview player and label and removing the preview timeout task; the value itself is ignored.
 */
package com.caltevio.mobile.ui.me.user.activity

import android.view.View
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class UserInfoStyleBLivingCollector(private val activity: UserInfoStyleBActivity) : FlowCollector<Int>
{
    override suspend fun emit(value: Int)
    {
        delay(300)
        // The wait can outlast the activity, and a destroyed activity's views are not touched.
        if (activity.isDestroyed)
            return
        activity.userInfo?.let {
            when (it.userState)
            {
                2 ->
                {
                    activity.binding.previewPlayer.visibility = View.GONE
                    activity.binding.previewLabel.visibility = View.GONE
                    activity.binding.previewContainer.removeCallbacks(activity.previewTimeoutTask)
                }
            }
        }
    }
}
