/*
 * Collects Int values from a flow and, 300 ms after each value, hides the preview player and label
 * and cancels the pending preview runnable when the shown user's state is 2; the value itself is
 * unused.
 */
package com.caltevio.mobile.ui.me.user.activity

import android.view.View
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class UserInfoLivingCollector(private val activity: UserInfoActivity) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        delay(300)
        // The delay leaves time for the activity to be destroyed, so its views are left alone in
        // that case.
        if(activity.isDestroyed){
            return
        }
        activity.userInfo?.let {
            when(it.userState){
                2 ->{
                    activity.binding.previewPlayer.visibility = View.GONE
                    activity.binding.previewLabel.visibility = View.GONE
                    activity.binding.previewContainer.removeCallbacks(activity.previewRunnable)
                }
            }
        }
    }
}
