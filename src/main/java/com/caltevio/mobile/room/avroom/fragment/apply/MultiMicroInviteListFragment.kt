/*
 * Lists chat room members that a host can invite onto a microphone seat, paging through
 * RoomInvitePresenter. readArguments takes an optional target seat, and a click on a member picks
 * that seat or a free one, then sends the invite in the way that suits the room type. Page results
 * go to handleLoadResult. A chat room event subscription is created in bindListeners and disposed
 * in onDestroyView. It finds the row of the member named in an event and gives that row a deadline
 * 20 seconds ahead.
 */
package com.caltevio.mobile.room.avroom.fragment.apply

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpListFragment
import com.caltevio.mobile.room.avroom.adapter.multi.MultiRoomInviteAdapter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.room.presenter.RoomInvitePresenter
import com.pelridor.xchat_core.room.view.IRoomInviteView
import io.reactivex.disposables.Disposable
import unnamed.CollectionUtils
import unnamed.ToastUtils

@CreatePresenter(RoomInvitePresenter::class)
class MultiMicroInviteListFragment :
    BaseMvpListFragment<MultiRoomInviteAdapter, IRoomInviteView, RoomInvitePresenter>(),
    IRoomInviteView, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * -2 means no seat was requested. It is also the value used when the argument or the whole
     * arguments bundle is missing.
     */
    private var micPosition = -2
    /**
     * Kept so that onDestroyView can dispose the subscription made in bindListeners.
     */
    private var subscription: Disposable? = null

    override fun readArguments(intent: Bundle?) {
        micPosition = arguments?.getInt("INVITE_MICRO_POSITION", -2) ?: -2
    }

    private fun inviteMember(
        member: IMChatRoomMember,
        microPosition: Int,
        roomInfo: RoomInfo,
        position: Int
    ) {
        // Multi-show rooms send through msMicInviteSend and every other room through
        // notifyUserOperator, both with the same four arguments.
        if (roomInfo.isMultiShowVideoRoom) {
            mvpPresenter.msMicInviteSend(member, microPosition, roomInfo, position)
        } else {
            mvpPresenter.notifyUserOperator(member, microPosition, roomInfo, position)
        }
    }

    override fun fetchPage(updatePage: Boolean) {
        if (updatePage) {
            // A refresh starts again from offset 0.
            mvpPresenter.requestChatMemberByPage(0)
        } else {
            // Next-page offset is the loaded count, e.g. 20 loaded rows request from 20; an empty
            // list starts at 0.
            val size = if (adapter != null && !CollectionUtils.isEmpty(adapter.data)) adapter.data.size else 0
            mvpPresenter.requestChatMemberByPage(size)
        }
    }

    override fun initData() {
        // The first load also starts from offset 0.
        mvpPresenter.requestChatMemberByPage(0)
    }

    override fun onDestroyView() {
        subscription?.dispose()
        // Disposing before super means no later event reaches onInviteUserUpMicroStateChanged
        // while the view is torn down.
        super.onDestroyView()
    }

    override fun onInviteUserUpMicroStateChanged(member: IMChatRoomMember, index: Int) {
        // With no adapter the event changes nothing.
        adapter?.run {
            // The member object passed in is changed, then replaces the row at index. For example,
            // an event at t=1000 ms gives a terminalTime of 21000.
            member.terminalTime = System.currentTimeMillis() + 20000L
            setData(index, member)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        if (isDataEmpty) return
        val member = this.adapter.data?.getOrNull(position) as? IMChatRoomMember ?: return
        // Members already on a microphone are turned away before any seat lookup.
        if (AvRoomDataManager.get().isOnMic(member.account)) {
            ToastUtils.show(0, getString(R.string.user_already_on_micro))
            return
        }
        // With no current room info the click does nothing.
        AvRoomDataManager.get().currentRoomInfo?.run {
            // A requested seat is used only when the room reports no member on that position;
            // otherwise any free seat is looked up.
            if (micPosition != -2 && !AvRoomDataManager.get().isHaveMemberOnMultiVideoRoomMicroPosition(micPosition)) {
                inviteMember(member, micPosition, this, position)
                return
            }

            val emptyPos = AvRoomDataManager.get().findMultiMicroFreePosition()
            // The code treats Int.MIN_VALUE as "no free seat" and shows a toast instead of
            // inviting.
            if (emptyPos != Int.MIN_VALUE) {
                inviteMember(member, emptyPos, this, position)
            } else {
                ToastUtils.show(0, getString(R.string.no_empty_mic))
            }
        }
    }

    override fun onRequestMemberListResult(dataList: List<IMChatRoomMember>?) {
        // 0 is passed as the empty-state image, unlike the apply list, which passes an icon.
        handleLoadResult(getString(R.string.invite_mic_no_people), 0, dataList)
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return MultiRoomInviteAdapter(R.layout.layout_multi_room_invite_list_item)
    }

    override fun bindListeners() {
        adapter.setOnItemChildClickListener(this)
        // A chat room event that names a listed member marks that member's row as invited.
        subscription = IMNetEaseManager.get().chatRoomEventObservable
            .subscribe { event ->
                val member = event.chatRoomMember ?: return@subscribe
                // Rows are matched by account, and a null adapter or data gives -1. For example,
                // an event for a member not on the loaded pages changes nothing.
                val index = adapter?.data?.indexOfFirst { (it as? IMChatRoomMember)?.account == member.account } ?: -1
                if (index >= 0) onInviteUserUpMicroStateChanged(member, index)
            }
    }

}
