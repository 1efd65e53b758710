/*
 * Shows the owner's finish screen for a multi-show room, adding a room income value to what the
 * parent binds; the view is found in onFindViews and filled in bindFinishInfo.
 */
package com.caltevio.mobile.room.avroom.fragment.finish

import android.os.Bundle
import android.widget.TextView
import com.caltevio.mobile.R
import com.pelridor.xchat_core.room.bean.LiveRoomFinishInfo

class LiveMultiShowRoomOwnerFinishFragment : LiveRoomOwnerFinishFragment() {

    /**
     * Null until onFindViews runs, and the ?. call in bindFinishInfo skips the write while it is
     * null.
     */
    private var incomeText: TextView? = null

    override fun bindFinishInfo(info: LiveRoomFinishInfo, index: Int) {
        // The parent binds its shared fields before the income text is set.
        super.bindFinishInfo(info, index)

        incomeText?.text = info.roomIncome.toString()
    }

    override fun onFindViews() {
        super.onFindViews()

        // Expects room_income_tv in the layout returned by getLayoutResId.
        incomeText = rootView.findViewById(R.id.room_income_tv)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_live_multi_show_room_finish
    }

    companion object {

        fun newInstance(
            roomId: Long,
            uid: Long,
            callId: Long,
            roomAvatar: String?,
            roomType: Int,
            liveRecordId: String?
        ): LiveMultiShowRoomOwnerFinishFragment {
            // Arguments go into a Bundle so they are restored with the fragment; null strings are
            // stored as given.
            val bundle = Bundle()
            bundle.putLong("uid", uid)
            bundle.putLong("callId", callId)
            bundle.putLong("roomId", roomId)
            bundle.putString("roomAvatar", roomAvatar)
            bundle.putInt("roomType", roomType)
            bundle.putString("liveRecordId", liveRecordId)
            val fragment = LiveMultiShowRoomOwnerFinishFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
