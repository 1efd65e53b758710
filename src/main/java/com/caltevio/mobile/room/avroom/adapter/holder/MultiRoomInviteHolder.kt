/*
 * Runs a per-row invitation countdown. The caller sets remainingMillis and pendingMember and then
 * calls updateInviteCountdown, which swaps the invite label for a seconds counter and reposts
 * delayRunnable every second until time runs out. Members under countdown are kept in
 * AvRoomDataManager's shared inviteDelayArray, keyed by account, and the ticks run on its shared
 * delayHandler.
 */
package com.caltevio.mobile.room.avroom.adapter.holder

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.qualerix.androidx.widget.DrawableTextView
import com.caltevio.mobile.R
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.manager.AvRoomDataManager
import kotlin.LazyThreadSafetyMode

class MultiRoomInviteHolder constructor(itemView: View) :
  BaseViewHolder(itemView) {
  val inviteView: DrawableTextView? = itemView.findViewById(R.id.tv_invite)
  val invitingView: DrawableTextView? = itemView.findViewById(R.id.tv_inviting)

  // 每秒刷新一次倒计时
  val delayRunnable: Runnable by lazy(LazyThreadSafetyMode.NONE) {
    // The runnable is built once on first access without locking, so the same instance that is
    // posted is the one removeCallbacks can cancel.
    Runnable {
      remainingMillis -= 1000L
      updateInviteCountdown()
    }
  }

  var remainingMillis: Long = 0L
  var pendingMember: IMChatRoomMember? = null

  fun updateInviteCountdown() {
    // At zero or below, the row reverts to the invite label, the member leaves the shared array
    // and any queued tick is dropped.
    if (remainingMillis <= 0L) {
      invitingView?.visibility = View.GONE
      inviteView?.visibility = View.VISIBLE
      pendingMember?.let {
        AvRoomDataManager.get().inviteDelayArray.remove(it.account.toInt())
      }
      invitingView?.text = "0s"
      AvRoomDataManager.get().delayHandler.removeCallbacks(delayRunnable)
      return
    }
    inviteView?.visibility = View.GONE
    invitingView?.visibility = View.VISIBLE
    pendingMember?.let {
      // An already registered member may have a tick queued, so that tick is removed before
      // reposting and only one stays pending. For example, 2500 ms shows 2s, then 1500 shows 1s,
      // then 500 shows 0s, then -500 reverts the row. Ticks are posted only while pendingMember is
      // set.
      if (AvRoomDataManager.get().inviteDelayArray[it.account.toInt()] != null) {
        AvRoomDataManager.get().delayHandler.removeCallbacks(delayRunnable)
      } else {
        AvRoomDataManager.get().inviteDelayArray.put(it.account.toInt(), it)
      }
      invitingView?.text = "${remainingMillis / 1000}s"
      AvRoomDataManager.get().delayHandler.postDelayed(delayRunnable, 1000L)
    }
  }
}
