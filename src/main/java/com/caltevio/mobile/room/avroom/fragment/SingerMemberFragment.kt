/*
 * Shows and edits one role's singer list for a room, chosen by gameType, and reports each list's
 * label and count through onCountChanged. members backs the adapter and keeps the current search
 * rows, also held in offListMembers, at its top. RemoveMemberCallback and SearchUserCallback
 * change both lists in place. Row buttons remove a singer after confirmation, add a search result
 * to the list, invite the singer to a free mic seat, or publish the uid for gifting.
 */
package com.caltevio.mobile.room.avroom.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseFragment
import com.caltevio.mobile.room.avroom.adapter.SingerMemberAdapter
import com.pelridor.erban.libcommon.net.rxnet.callback.MyCallBack
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.flow.FlowContext
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.room.bean.SingerRoomMemberInfo.SingerInfo
import com.pelridor.xchat_core.rxnet.OkHttpManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import java.util.Objects
import unnamed.FragmentSingerMemberBinding
import unnamed.ParamsFactory
import unnamed.ServiceLocator
import callback.ResultCallback
import unnamed.ToastUtils
import unnamed.ViewBindingDelegate
import unnamed.onClick

/**
 * Singer Member Fragment(edit)
 */
class SingerMemberFragment(
    val gameType: Int,
    val roomId: Long,
    val inRoomMode: Boolean,
    val onCountChanged: (Int, String) -> Unit
) : BaseFragment(), BaseQuickAdapter.OnItemChildClickListener {

    override fun getLayoutId(): Int = R.layout.fragment_singer_member

    val binding by ViewBindingDelegate(FragmentSingerMemberBinding::class.java)

    val adapter = SingerMemberAdapter(R.layout.item_singer_member_edit)

    /**
     * Search rows are always inserted at index 0, ahead of real rows. The first real row carries
     * isFirstSumData and sum for the header.
     */
    val members = arrayListOf<SingerInfo>()

    /**
     * Holds only the current search results; members.size - offListMembers.size serves as the real
     * member count.
     */
    val offListMembers = arrayListOf<SingerInfo>()


    /**
     * A null or empty list only shows the lineNo placeholder and leaves members and the adapter as
     * they were. Otherwise the first entry becomes the header with sum = list.size, e.g. 3 for
     * three singers, and members is replaced by the list.
     */
    fun showMembers(list: List<SingerInfo>?) {
        if (list.isNullOrEmpty()) {
            binding.lineNo.visibility = View.VISIBLE
        } else {
            binding.lineNo.visibility = View.GONE
            list.first().isFirstSumData = true
            list.first().sum = list.size
            members.clear()
            members.addAll(list)
            adapter.setNewData(list)
        }
    }


    override fun onSetListener() {
        adapter.onItemChildClickListener = this
    }

    override fun initiate() {
        binding.rvMember.adapter = adapter
        adapter.inRoomMode = inRoomMode
    }

    override fun onFindViews() {
        binding.searchIcon.onClick {
        }
        if (inRoomMode) {
            binding.rlSearch.visibility = View.GONE
        }
    }


    /**
     * The adapter parameter shadows the field, so the row is read through this.adapter. An empty
     * list or an out-of-range position ends the click without action.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val member = (this.adapter.data.takeIf { it.isNotEmpty() && position >= 0 && it.size > position })
            ?.get(position) ?: return
        when (view.id) {
            R.id.tv_remove -> {
                getDialogManager().showOkCancelDialog(
                    getString(R.string.singer_member_remove_hint),
                    true
                ) {
                    // The request carries the current user's uid and ticket plus the target uid,
                    // room and gameType. RemoveMemberCallback edits the lists only after a
                    // successful reply.
                    val params = ParamsFactory.getCommonParam()
                    params["uid"] = "${ServiceLocator.getCore(IAuthCore::class.java).currentUid}"
                    params["ticket"] = ServiceLocator.getCore(IAuthCore::class.java).ticket
                    params["targetUid"] = member.uid.toString()
                    params["room"] = roomId.toString()
                    params["type"] = gameType.toString()

                    OkHttpManager.getInstance()
                        .getRequest(UriProvider.removeSingerMember(), params,
                            RemoveMemberCallback(this, member)
                        )


                }
            }
            R.id.tv_take_mic -> {
                // Without current room info the seat count falls back to 10. Rooms with up to 10
                // seats use findFreePosition(0, 10) as is, with no further check.
                val singNum: Int = AvRoomDataManager.get().currentRoomInfo?.seats ?: 10
                val seatPosition = if (singNum > 10) {
                    if (gameType == 1) {
                        // The host always takes seat 1, and only while no member occupies it;
                        // otherwise a wait toast is shown and no invite is sent.
                        if (AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(1)?.mChatRoomMember == null) {
                            1  //Host 唯一
                        } else {
                            ToastUtils.showResToast(R.string.wait_when_queue_too_many_people, 1)
                            return
                        }
                    } else if (gameType == 2) {
                        // Judges and contestants get seat ranges that depend on whether the room
                        // has 15 seats. A result of 0 is treated as no free seat and stops the
                        // invite.
                        val judgePosition = when (singNum) {
                            15 -> AvRoomDataManager.get().findFreePosition(10, 13)
                            else -> AvRoomDataManager.get().findFreePosition(2, 5)
                        }
                        if (judgePosition == 0) {
                            ToastUtils.showResToast(R.string.wait_when_queue_too_many_people, 1)
                            return
                        }
                        judgePosition
                    } else {
                        val singerPosition = when (singNum) {
                            15 -> AvRoomDataManager.get().findFreePosition(5, 10)
                            else -> AvRoomDataManager.get().findFreePosition(5, 20)
                        }
                        if (singerPosition == 0) {
                            ToastUtils.showResToast(R.string.wait_when_queue_too_many_people, 1)
                            return
                        }
                        singerPosition
                    }
                } else {  //10人房
                    AvRoomDataManager.get().findFreePosition(0, 10)
                }
                // The invite goes through the IM SDK with the chosen seat, and only a successful
                // result changes the row's mic state.
                IMNetEaseManager.get().inviteMicroPhoneBySdk(
                    member.uid,
                    seatPosition,
                    object : ResultCallback<String> {
                        override fun onSuccess(result: String?) {
                            member.setOnMic(true)
                            // The position must still match the singer's row when the answer comes.
                            adapter.notifyItemChanged(position)
                        }

                        override fun onFail(code: Int, msg: String?) {
                            // A failure only shows the server message; the singer stays as it was.
                            ToastUtils.showToast(0, msg)
                        }
                    }
                )
            }
            R.id.tv_add -> {
                // Same parameters as removal, sent to the add endpoint.
                val params = ParamsFactory.getCommonParam()
                params["uid"] = "${ServiceLocator.getCore(IAuthCore::class.java).currentUid}"
                params["ticket"] = ServiceLocator.getCore(IAuthCore::class.java).ticket
                params["targetUid"] = member.uid.toString()
                params["room"] = roomId.toString()
                params["type"] = gameType.toString()
                OkHttpManager.getInstance()
                    .getRequest(UriProvider.addSingerMember(), params, object :
                        MyCallBack<ServiceResult<Objects>>() {
                        override fun onError(e: Exception?) {
                            ToastUtils.showMessageToast(0, e?.message)
                        }

                        // On success the search row is marked as on the list and a fresh real copy
                        // is appended at the end, so the search row stays at the top.
                        override fun onResponse(response: ServiceResult<Objects>?) {
                            if (response != null && response.isSuccess) {
                                member.isNotOnList = false
                                members.add(
                                    SingerInfo().apply {
                                        uid = member.uid
                                        erbanNo = member.erbanNo
                                        nick = member.nick
                                        avatar = member.avatar
                                        gender = member.gender
                                        country = member.country
                                        countryIcon = member.countryIcon
                                        isNotOnList = false
                                        isSearchResult = false
                                        // The copy becomes the header only when there were no real
                                        // rows. For example, members [X] with offListMembers [X]
                                        // gives 1 - 1 = 0, so true.
                                        isFirstSumData = members.size - offListMembers.size == 0
                                    }
                                )
                                if (members.size > 0) {
                                    // The header's sum is reset to the real count: with members
                                    // [X, A] and offListMembers [X], adding X makes A's sum 3 - 1
                                    // = 2.
                                    val firstDataPosition = members.indexOfFirst {
                                        !it.isSearchResult && it.isFirstSumData
                                    }
                                    if (firstDataPosition >= 0) {
                                        members[firstDataPosition].sum =
                                            members.size - offListMembers.size
                                    }
                                }
                                // Qualified because the onItemChildClick parameter named adapter
                                // shadows the field.
                                this@SingerMemberFragment.adapter.setNewData(members)
                                ToastUtils.showMessageToast(0, response.message)
                                // Uses the same tab index and label mapping as
                                // RemoveMemberCallback.
                                when (gameType) {
                                    1 -> onCountChanged(
                                        0,
                                        "${getString(R.string.host)}(${members.size - offListMembers.size})"
                                    )
                                    2 -> onCountChanged(
                                        1,
                                        "${getString(R.string.judge)}(${members.size - offListMembers.size})"
                                    )
                                    else -> onCountChanged(
                                        2,
                                        "${getString(R.string.contestant)}(${members.size - offListMembers.size})"
                                    )
                                }
                            } else {
                                // response may be null here, so the toast text can be null too.
                                ToastUtils.showMessageToast(0, response?.message)
                            }
                        }

                    })
            }
            R.id.root_layout -> {
                // Tapping the row itself only publishes the uid under the KEY_ROOM_SEND_GIFT key
                // through FlowContext and leaves the lists unchanged.
                FlowContext.send("KEY_ROOM_SEND_GIFT", member.uid)
            }
        }
    }
}
