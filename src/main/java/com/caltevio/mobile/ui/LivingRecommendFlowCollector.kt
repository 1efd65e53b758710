package com.caltevio.mobile.ui

import com.pelridor.xchat_core.flow.observeForever
import com.pelridor.xchat_core.room.bean.LivingNotifyInfo
import unnamed.LiveOpenNotifyView

/**
 * Listens for "KEY_ROOM_LIVING_RECOMMEND_NOTIFY" on the activity.
 */
fun observeLivingRecommend(activity: MainActivity) {
    // The lambda takes a non-null LivingNotifyInfo, so every event must carry one.
    activity.observeForever("KEY_ROOM_LIVING_RECOMMEND_NOTIFY") { notifyInfo: LivingNotifyInfo ->
        showLivingRecommend(activity, notifyInfo)
    }
}

/**
 * Shows the live-open notification inside the activity's notify container.
 */
internal fun showLivingRecommend(activity: MainActivity, notifyInfo: LivingNotifyInfo) {
        // A new view is built for every notify and shown in the notify container.
        val liveOpenNotifyView = LiveOpenNotifyView(activity)
        liveOpenNotifyView.show(activity._binding.rootLayout, notifyInfo)
    }
