/*
 * Runs the slave side of the video room's linked MS mode, with no relay, timeout or heartbeat.
 * After the base views are found, it refreshes the mic views, routes mic clicks to roomDelegate
 * and subscribes to chat-room events. Each handled event either changes mic selection or leaves
 * the mode through the parent room fragment, directly or through exitIfNotOnMic. onDestroyView
 * releases the mic view before the base class tears down.
 */
package com.caltevio.mobile.room.avroom.fragment.video.ms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.caltevio.mobile.R
import com.caltevio.mobile.room.avroom.fragment.video.ms.base.VideoLinkMsModeBaseFragment
import com.caltevio.mobile.room.presenter.video.VideoRoomPresenter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.bean.RoomQueueInfo
import unnamed.MsMicBinding

/**
 * 视频房间连麦MS模式 -- 副播
 */
@CreatePresenter(VideoRoomPresenter::class)
class VideoMsModeSlaveFragment : VideoLinkMsModeBaseFragment() {
    override fun onDestroyView() {
        // No queue-info listener is set in this class, so only release and view removal are
        // needed.
        binding?.microView?.apply {
            release()
            removeAllViews()
        }
        binding = null
        super.onDestroyView()
    }

    override fun onFindViews() {
        super.onFindViews()
        binding?.microView?.apply {
            refreshAllMics()
            setOnMicroItemClickListener(roomDelegate)
        }
        IMNetEaseManager.get().subscribeChatRoomEventObservable({ event ->
            if (event != null && event.event != 0) {
                when (event.event) {
                    // Unlike the host, code 4 here exits only when the exitIfNotOnMic check fails,
                    // and shows no toast.
                    4 -> exitIfNotOnMic()
                    18 -> onAudioMuteEvent(event.renderBundle)
                    35, 174 -> {
                        // Only an event about the room owner ends the slave's link; other
                        // accounts are ignored.
                        if (AvRoomDataManager.get().roomUid.toString() == event.account) {
                            getParentRoomFragment()?.exitMsMode()
                        }
                    }
                    41 -> {
                        exitIfNotOnMic()
                        setMicroSelected(-2)
                    }
                    152 -> handleAdminOfferLine(event.renderBundle.getLong("KEY_UID", 0L))
                    183 -> getParentRoomFragment()?.exitMsMode()
                    11, 12 -> setMicroSelected(-2)
                    175 -> setMicroSelected(-2)
                    176 -> setMicroSelected(event.micPosition)
                }
            }
        }, this)
        // Selection is reset once after subscribing, before any event has arrived.
        setMicroSelected(-2)
    }

    /**
     * With no heartbeat on this side, resuming only refreshes the price text.
     */
    override fun onVideoResumed() {
        binding?.microView?.updatePriceText()
    }

    // 不再处于连麦MS模式或房主不在麦上时退出连麦
    fun exitIfNotOnMic() {
        // Either condition alone is enough to exit: link mode being off, or the room owner's uid
        // not being on a mic.
        if (!AvRoomDataManager.get().isVideoRoomLinkMSMode || !AvRoomDataManager.get().isOnMic(AvRoomDataManager.get().roomUid)) {
            getParentRoomFragment()?.exitMsMode()
        }
    }
}
