/*
 * Reacts to a notification click by starting an activity for the current room, only when its
 * roomType is 3 or 6. Type 6 starts JumpActivity; type 3 starts EmptyActivity with the room's uid,
 * type and avatar as extras, unless ActivityUtils.isTopActivity() reports true, in which case it
 * only logs.
 */
package com.caltevio.mobile.reciever

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.ui.EmptyActivity
import com.caltevio.mobile.ui.JumpActivity
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.RoomInfo
import unnamed.ActivityUtils

class NotificationClickReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val roomInfo = AvRoomDataManager.get().currentRoomInfo ?: return
        var finalRoomInfo: RoomInfo? = null
        // Any other room type, or no current room, makes the click do nothing.
        if (roomInfo.roomType == 3 || roomInfo.roomType == 6) {
            finalRoomInfo = roomInfo
        }
        finalRoomInfo ?: return
        if (finalRoomInfo!!.roomType == 6) {
            val pkInvite = Intent(context, JumpActivity::class.java)
            // NEW_TASK is needed because a receiver's context is not an activity; CLEAR_TOP drops
            // activities above an existing JumpActivity in its task.
            pkInvite.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context?.startActivity(pkInvite)
        } else {
            if (ActivityUtils.isTopActivity()) {
                LogUtil.i("NotificationClickReceiver", "isTopActivity true")
                return
            }
            LogUtil.i("NotificationClickReceiver", "isTopActivity false")
            val roomUid = finalRoomInfo!!.uid
            val roomType = finalRoomInfo!!.type
            val roomCover = finalRoomInfo!!.avatar
            val intent = Intent(context, EmptyActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("TYPE", 1)
            intent.putExtra("ROOM_UID", roomUid)
            intent.putExtra("ROOM_TYPE", roomType)
            intent.putExtra("ROOM_COVER", roomCover)
            context!!.startActivity(intent)
        }

    }
}
