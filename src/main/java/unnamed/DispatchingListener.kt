/*
 * Routes callbacks from many listener interfaces to one owner object, and the integer kind given
 * at construction picks the behaviour. Each override casts target to the one type it expects for
 * that method, or for that kind in accept, onConfirm, onItemClick and onItemChildClick. If the
 * kind is paired with a target of another type, the callback fails with ClassCastException. Room
 * events arriving through accept drive room entry and exit, IM reconnect handling, invite-list
 * upkeep and closing the personal chat dialog. The listener holds only target and kind; what it
 * changes lives on the target, its adapters, shared managers or preferences.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.room.RoomFrameActivity
import com.caltevio.mobile.room.audio.activity.ScanLocalMusicListActivity
import com.caltevio.mobile.room.avroom.activity.RoomInviteActivity
import com.caltevio.mobile.room.avroom.activity.RoomInviteSearchActivity
import com.caltevio.mobile.room.avroom.activity.RoomNameSetActivity
import com.caltevio.mobile.room.avroom.activity.RoomPersonalChatDialog
import com.caltevio.mobile.room.avroom.activity.RoomPlayTipActivity
import com.caltevio.mobile.room.avroom.activity.RoomSettingsActivity
import com.caltevio.mobile.room.avroom.adapter.func.RoomInviteAdapter
import com.caltevio.mobile.room.avroom.dialog.GameListDialog
import com.caltevio.mobile.room.avroom.fragment.finish.LiveRoomOwnerFinishFragment
import com.caltevio.mobile.room.avroom.fragment.recommend.RoomRecommendListFragment
import com.caltevio.mobile.room.avroom.fragment.video.RoomGameDetailFragment
import com.caltevio.mobile.room.avroom.widget.room.RoomBannerViewPager
import com.caltevio.mobile.room.avroom.widget.room.RoomEventHandler
import com.caltevio.mobile.room.dialog.level.fragment.RoomLevelRewardSecondFragment
import com.caltevio.mobile.ui.MainActivity
import com.caltevio.mobile.ui.home.activity.RankContributeListActivity
import com.caltevio.mobile.ui.home.dynamic.activity.paid.SendPaidMessageActivity
import com.caltevio.mobile.ui.login.activity.RegisterSetPwActivity
import com.caltevio.mobile.ui.message.RecentContactsNewFragment
import com.caltevio.mobile.ui.search.SearchActivity
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity
import com.caltevio.mobile.ui.web.activity.FloatWebViewActivity
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.callback.BaseAdapterItemListener
import com.pelridor.xchat_core.constant.BaseUrl
import com.pelridor.xchat_core.dynamic.SendPaidMsgInfo
import com.pelridor.xchat_core.im.message.IIMMessageUnreadCallback
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.rank.RankRegionInfo
import com.pelridor.xchat_core.redpacket.bean.ActionDialogInfo
import com.pelridor.xchat_core.room.bean.RoomFunctionBean
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.room.bean.level.RoomLevelSignRewardItemInfo
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager

/**
 * Shared listener whose behaviour is selected by [kind]; [target] is the owner it acts on.
 */
class DispatchingListener(val target: Any?, val kind: Int) :
    BaseQuickAdapter.OnItemClickListener,
    DismissListener, ClickHandler2, OnDialogCallback, ValueConsumer, IIMMessageUnreadCallback,
    ActionListener, BaseQuickAdapter.RequestLoadMoreListener, PenaltyListener,
    BaseQuickAdapter.OnItemChildClickListener, PermissionGrantedListener, BaseAdapterItemListener, Continuation<Any?, Any?> {

    /**
     * Kinds 4, 5, 6, 17 and 18 pass the value unchanged to the target's invoke. Any kind not
     * matched here also goes to a MultiActionFunction target, so kind 5 and unknown kinds behave
     * alike.
     */
    override fun accept(t: Any?) {
        when (kind) {
            4 -> {
                (target as RoomEventHandler).invoke(t)
            }

            5 -> {
                (target as MultiActionFunction).invoke(t)
            }

            6 -> {
                (target as RecommendHost).invoke(t)
            }

            8 -> {
                // Kind 8 handles room events for the room frame activity.
                val activity = target as RoomFrameActivity
                val event = t as RoomEvent?
                val roomEvent = event?.takeIf { it.event != 0 }
                // A null event, or one whose event code is 0, is ignored entirely.
                if (roomEvent != null) {
                    // Only codes 1, 33, 94, 95 and 97 are acted on; any other code passes with no
                    // effect.
                    when (roomEvent.event) {
                        1 -> {
                            val manager = AvRoomDataManager.get()
                            // Audio rooms skip this check, so only non-audio rooms can have screen
                            // capture blocked.
                            if (!manager.isAudioRoom()) {
                                // A missing core or uncached login info gives null, which counts
                                // as no privileged role below.
                                val userInfo: UserInfo? = ServiceLocator.getCore(IUserCore::class.java)?.cacheLoginUserInfo
                                // In multi-show video rooms, the owner or a user reporting
                                // isOuterTubeHighestLevel may capture. Otherwise the user must be
                                // the owner or isOuterTube, and with auto-link on the owner must
                                // also be in a call. Example: auto-link on and the owner not in a
                                // call gives false, so the flag is added.
                                val allowCapture = if (manager.isMultiShowVideoRoom()) {
                                    manager.isRoomOwner() || userInfo != null && userInfo.isOuterTubeHighestLevel()
                                } else {
                                    val inCall = manager.isRoomOwner() && CallStateHolder.getInstance().isInCall
                                    (!manager.isAutoLink() || inCall) && (manager.isRoomOwner() || userInfo != null && userInfo.isOuterTube())
                                }
                                // Block screenshots for users without the owner or privileged role
                                if (!allowCapture) {
                                    activity.window?.addFlags(8192)
                                }
                            }
                            activity.dismissDialog()
                            activity.mvpPresenter.model
                            // The detail view is shown only once a current room info exists. The
                            // fragment is created lazily on first entry and reused afterwards.
                            if (RoomDataModel.currentRoomInfo() != null) {
                                // The start page is set on the room info before the fragment and
                                // pager receive it.
                                roomEvent.roomInfo.setStartFromPage(activity.startFromPage)
                                if (activity.roomDetailFragment == null) {
                                    activity.initRoomDetailFragment()
                                }
                                activity.showRoomDetail(false)
                                LogUtil.i("room_log-->IM", "onRoomEventReceive ---> RoomEvent.ENTER_ROOM")
                                activity.roomDetailFragment?.onEnterRoom(roomEvent.roomInfo, false)
                                activity.roomPager?.onEnterRoom(roomEvent.roomInfo)
                            }
                            // The analytics event is sent whether or not the detail view was
                            // shown, and its name depends only on auto-link.
                            if (AvRoomDataManager.get().isAutoLink()) {
                                FirebaseStatisticManager.onFirebaseEvent("enter_private_room")
                            } else {
                                FirebaseStatisticManager.onFirebaseEvent("enter_room")
                            }
                        }

                        33 -> {
                            // The reason text is shown only when present and non-empty.
                            // releaseRoom always runs before finish.
                            val reasonMsg = roomEvent.reason_msg
                            if (reasonMsg != null && reasonMsg.isNotEmpty()) {
                                ToastUtils.showText(0, roomEvent.reason_msg)
                            }
                            activity.releaseRoom()
                            activity.finish()
                        }

                        94 -> {
                            val fragmentManager = activity.supportFragmentManager
                            // If the container already shows the owner's finish fragment, the
                            // reconnect does not turn into a room re-entry, and return leaves
                            // accept at once.
                            if (fragmentManager.findFragmentById(activity._binding.container.id) is LiveRoomOwnerFinishFragment) {
                                LogUtil.i(
                                    "room_log-->IM",
                                    "processImReconnectLoginSuccess >> \u5f53\u524d\u76f4\u64ad\u5df2\u7ed3\u675f\uff0c\u62e6\u622a Im \u91cd\u8fde\u8fdb\u623f"
                                )
                                return
                            }
                            val viewType = activity.viewType
                            // Only viewType 1 re-enters the room, using the activity's stored room
                            // and origin fields, with true and 0 as the last two arguments. Other
                            // view types only log.
                            if (viewType == 1) {
                                LogUtil.i(
                                    "room_log-->IM",
                                    "processImReconnectLoginSuccess >> Im \u91cd\u8fde\u6210\u529f viewType : $viewType."
                                )
                                activity.mvpPresenter.enterRoom(
                                    activity.roomUid, activity.roomType, activity.roomPassword, activity.fromUid,
                                    activity.fromType, activity.fromNick, activity.roomTitle, activity.roomAvatar, true, 0
                                )
                                return
                            }
                            LogUtil.i(
                                "room_log-->IM",
                                "processImReconnectLoginSuccess >> Im \u91cd\u8fde\u6210\u529f viewType : $viewType."
                            )
                            return
                        }

                        95, 97 -> {
                            // Both failure codes are logged with the event code.
                            RoomLog.logInt(
                                roomEvent.event,
                                "processImReconnectLoginFail >> Im \u91cd\u8fde\u5931\u8d25 : ",
                                "room_log-->IM"
                            )
                            // The counter is increased before the comparison. With
                            // maxReconnectCount 3, the first three failures are tolerated, and the
                            // fourth shows the error and closes the activity. Nothing here resets
                            // the counter.
                            if (++activity.reconnectCount > activity.maxReconnectCount) {
                                LogUtil.e("room_log-->IM", "Enter video room error!")
                                ToastUtils.showText(0, "Enter video room error!")
                                activity.finish()
                            }
                        }
                    }
                }
            }

            13 -> {
                // Kind 13 keeps the invite adapter's member list in step with room events. Codes
                // 8, 6, 35 and 2 remove the event's account, code 34 adds the queued member, and
                // other codes are ignored.
                val adapter = target as RoomInviteAdapter
                val event = t as RoomEvent?
                if (event != null) {
                    val type = event.event
                    if (event.event != 8 && event.event != 6 && type != 35 && event.event != 2) {
                        if (type == 34) {
                            // The member is found through the room queue by account. A missing
                            // queue entry or member only logs.
                            val queueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(event.account)
                            if (queueInfo == null) {
                                Log.e("RoomInviteAdapter", "updateMemberIn: has null")
                            } else {
                                val chatRoomMember = queueInfo.chatRoomMember
                                if (chatRoomMember == null) {
                                    Log.e("RoomInviteAdapter", "updateMemberIn: has null")
                                } else {
                                    // If the account is already listed, return so each member
                                    // appears once.
                                    if (ListUtils.isNotEmpty(adapter.data)) {
                                        val iterator = adapter.data.iterator()
                                        while (iterator.hasNext()) {
                                            if (iterator.next().account == chatRoomMember.account) {
                                                return
                                            }
                                        }
                                    }
                                    // addData takes a collection, so the single member is wrapped
                                    // in a one-element list.
                                    val newMembers = ArrayList<IMChatRoomMember>(1)
                                    newMembers.add(chatRoomMember)
                                    adapter.addData(newMembers)
                                    val ownerActivity = adapter.baseActivity
                                    if (ownerActivity != null && adapter.itemCount == 0) {
                                        ownerActivity.showNoData()
                                    }
                                }
                            }
                        }
                    } else if (!ListUtils.isEmpty(adapter.data)) {
                        // Removal walks the whole list through the iterator, so every entry with
                        // that account is dropped and null entries are skipped. When the list is
                        // already empty, removal events do nothing.
                        val iterator = adapter.data.listIterator()
                        while (iterator.hasNext()) {
                            val member = iterator.next()
                            if (member != null && member.account == event.account) {
                                iterator.remove()
                            }
                        }
                        // A full refresh follows because the positions of removed rows are not
                        // tracked.
                        adapter.notifyDataSetChanged()
                        val ownerActivity = adapter.baseActivity
                        // A list emptied by the removal switches the owning activity to its
                        // no-data state.
                        if (ownerActivity != null && adapter.itemCount == 0) {
                            ownerActivity.showNoData()
                        }
                    }
                }
            }

            17 -> {
                (target as RecommendHost).invoke(t)
            }

            18 -> {
                (target as com.caltevio.mobile.room.avroom.widget.msg.RoomEventHandler).invoke(t)
            }

            20 -> {
                // Kind 20 closes the personal chat dialog on code 32, or on code 2 when that
                // account is the room owner.
                val activity = target as RoomPersonalChatDialog
                val event = t as RoomEvent?
                if (event != null) {
                    if (event.event == 32) {
                        activity.finish()
                    } else if (event.event == 2 && AvRoomDataManager.get().isOwner(event.account)) {
                        activity.finish()
                    }
                }
            }

            else -> {
                (target as MultiActionFunction).invoke(t)
            }
        }
    }

    /**
     * Ignores kind. The mic position travels with request code 102 so the result can be matched.
     * The kind 14 item click sends micPosition and account back.
     */
    override fun openInviteSearch() {
        val activity = target as RoomInviteActivity
        val intent = Intent(activity, RoomInviteSearchActivity::class.java)
        intent.putExtra("position", activity.micPosition)
        activity.startActivityForResult(intent, 102)
    }

    /**
     * Ignores kind and starts the local music scan on the target.
     */
    override fun run() {
        (target as ScanLocalMusicListActivity).startScan()
    }

    override fun onConfirm() {
        when (kind) {
            3 -> {
                // Kind 3 leaves registration for MainActivity with the combined intent flags
                // shown.
                val context: Context = target as RegisterSetPwActivity
                val intent = Intent(context, MainActivity::class.java)
                intent.addFlags(603979776)
                context.startActivity(intent)
            }

            19 -> {
                // Kind 19 refuses an empty name with a toast. Otherwise it shows progress before
                // asking the presenter to update the name. A null room info only toasts.
                val activity = target as RoomNameSetActivity
                val roomInfo = activity.roomInfo
                if (roomInfo != null) {
                    val name = TextHelper.getText(activity.binding.etName)
                    if (StringUtil.isEmpty(name)) {
                        ToastUtils.showText(0, activity.getString(R.string.message_not_empty))
                    } else {
                        activity.dialogManager.showProgressDialog()
                        activity.mvpPresenter.updateName(roomInfo, name)
                    }
                } else {
                    ToastUtils.showText(0, "Room info is null or error.")
                }
            }

            21 -> {
                // Kind 21 follows the same pattern for the room rule text.
                val activity = target as RoomPlayTipActivity
                val roomInfo = activity.roomInfo
                if (roomInfo != null) {
                    val rule = TextHelper.getText(activity.binding.etContent)
                    if (StringUtil.isEmpty(rule)) {
                        ToastUtils.showText(0, activity.getString(R.string.message_not_empty))
                    } else {
                        activity.dialogManager.showProgressDialog()
                        activity.mvpPresenter.updateRoomRule(roomInfo, rule)
                    }
                } else {
                    ToastUtils.showText(0, "Room info is null or error.")
                }
            }

            else -> {
                (target as RoomSettingsActivity).saveSettings()
            }
        }
    }

    /**
     * Ignores kind. Taps arriving while the pager is scrolling are dropped. The analytics event
     * fires before the data is checked.
     */
    override fun onPageClick(position: Int, view: View?) {
        val pager = target as RoomBannerViewPager
        if (!pager.isPageScrolling) {
            FirebaseStatisticManager.onFirebaseEvent("room_click_banner")
            val data = pager.data
            // An out-of-range position does nothing further. A null entry only logs.
            if (!ListUtils.isEmpty(data) && position >= 0 && position < data.size) {
                val info: ActionDialogInfo? = data[position]
                if (info != null) {
                    // Skip types 2 and 5 parse skipUrl as a room id and enter with sources 3 and
                    // 6. Type 3 opens the anchor task page or the floating web view. Type 7 opens
                    // the common web view. Other types are logged.
                    when (info.skipType) {
                        2 -> {
                            RoomEnterHelper.enterRoom(pager.context, NumberParser.parseLong(info.skipUrl), 3)
                        }

                        3 -> {
                            if (info.skipUrl == BaseUrl.ANCHOR_TASK) {
                                AnchorTaskHelper.open(pager.context, 6)
                                return
                            }
                            val context = pager.context
                            val skipUrl = info.skipUrl
                            val intent = Intent(context, FloatWebViewActivity::class.java)
                            intent.putExtra("url", skipUrl)
                            intent.putExtra("position", position)
                            // The whole banner list and the tapped position go along with the url.
                            intent.putParcelableArrayListExtra("data", ArrayList(data))
                            context.startActivity(intent)
                        }

                        5 -> {
                            RoomEnterHelper.enterRoom(pager.context, NumberParser.parseLong(info.skipUrl), 6)
                        }

                        7 -> {
                            CommonWebViewActivity.start(pager.context, info.skipUrl)
                        }

                        else -> {
                            TextHelper.logInt(
                                info.skipType,
                                "handleItemBanner -- parsePageClick -- skipType : ",
                                "RoomBannerViewPager"
                            )
                        }
                    }
                    // This return keeps the null-entry log below from running after a handled tap.
                    return
                }
                LogUtil.d("RoomBannerViewPager", "parseBannerClick data is null.")
            }
        }
    }

    /**
     * Ignores kind. The game is exited through the presenter before the fragment finishes.
     */
    override fun onClick() {
        val fragment = target as RoomGameDetailFragment
        fragment.mvpPresenter.exitGame()
        fragment.finish()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (kind) {
            15 -> {
                val fragment = target as RoomLevelRewardSecondFragment
                // A position at or past the list size yields null, so the tap is ignored.
                val list = fragment.rewardAdapter?.data?.takeIf { it.size > position }
                if (list != null) {
                    // Only an entry whose exchangeable is true opens the exchange dialog; false or
                    // null shows the upgrade toast.
                    val info = list[position] as RoomLevelSignRewardItemInfo?
                    if (info != null && info.exchangeable == true) {
                        // The dialog's callback is built with kind 4, the reward info and the
                        // fragment.
                        ExchangeDialogHelper.showExchangeDialog(
                            fragment.mContext,
                            info,
                            PairDispatchingCallback(4, info, fragment)
                        )
                    } else {
                        ToastUtils.showRes(R.string.need_to_upgrade, 1)
                    }
                }
            }

            else -> {
                // In the default kind, tapping toggles a paid message. Deselecting is always
                // allowed, but selecting is refused at maxSendCount. Example: max 3 with 3
                // selected shows the limit toast and changes nothing.
                val activity = target as SendPaidMessageActivity
                val list = activity.paidAdapter?.data?.takeIf { it.size > position }
                if (list != null) {
                    val info = list[position] as SendPaidMsgInfo
                    val count: Int
                    if (info.select) {
                        info.select = false
                        count = activity.selectedCount - 1
                        activity.selectedCount = count
                    } else {
                        if (activity.selectedCount >= activity.maxSendCount) {
                            ToastUtils.showRes(R.string.you_have_reached_the_sending_limit, 0)
                            return
                        }
                        info.select = true
                        count = activity.selectedCount + 1
                        activity.selectedCount = count
                    }
                    // Send stays enabled only while at least one message is selected. Then the row
                    // and the counter text refresh.
                    activity.binding?.btnSend?.isEnabled = count > 0
                    activity.paidAdapter?.notifyItemChanged(position)
                    activity.binding?.tvSelectedCount?.text = activity.selectedCount.toString()
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (kind) {
            0 -> {
                // Kind 0 selects a rank region. The first region whose rankRegion equals the
                // tapped one becomes selected. Example: regions A, B, A with position 2 tapped
                // gives selectedPosition 0.
                val activity = target as RankContributeListActivity
                val data = activity.areaAdapter.data.takeIf { it.isNotEmpty() && position >= 0 && position < it.size }
                if (data != null) {
                    val info: RankRegionInfo? = data[position]
                    if (info != null) {
                        val areaAdapter = activity.areaAdapter
                        val regions = areaAdapter.data.takeIf { it.isNotEmpty() }
                        if (regions != null) {
                            for ((index, region) in regions.withIndex()) {
                                if (region.rankRegion == info.rankRegion) {
                                    areaAdapter.selectedPosition = index
                                    areaAdapter.notifyItemRangeChanged(0, areaAdapter.data.size)
                                    break
                                }
                            }
                        }
                    }
                }
                // The popup closes on every tap, including invalid positions.
                activity.areaPopup.popupWindow?.dismiss()
            }

            14 -> {
                // Kind 14 returns the chosen member's account and the mic position to the caller
                // of openInviteSearch, then finishes.
                val activity = target as RoomInviteSearchActivity
                val list = activity.searchAdapter?.data?.takeIf { it.isNotEmpty() && it.size > position }
                if (list != null) {
                    val member = list[position] as IMChatRoomMember?
                    if (member != null) {
                        val intent = Intent()
                        intent.putExtra("micPosition", activity.micPosition)
                        intent.putExtra("account", member.account)
                        activity.setResult(-1, intent)
                        activity.finish()
                    }
                }
            }

            else -> {
                val fragment = target as RoomRecommendListFragment
                // getOrNull tolerates any position, and only rooms with a positive uid are
                // entered.
                val info: RoomInfo? = fragment.recommendAdapter.data.getOrNull(position)
                if (info != null && info.uid > 0L) {
                    RoomEnterHelper.enterRoom(fragment.mContext, info.uid, info.roomType, info.avatar)
                }
            }
        }
    }

    /**
     * Ignores kind and loads the dialog's current page; the page is not advanced here.
     */
    override fun onLoadMoreRequested() {
        val dialog = target as GameListDialog
        dialog.presenter.loadData(dialog.page)
    }

    /**
     * Ignores kind. privateChatIndex must fall inside the list, or the update is skipped. The tag
     * is enabled only for a positive count, and only that row refreshes.
     */
    override fun onUnreadNum(i: Int) {
        val dialog = target as RoomFunctionDialog
        if (ListUtils.isNotEmpty(dialog.functionAdapter.data) && dialog.functionAdapter.data.size > dialog.privateChatIndex) {
            val bean = dialog.functionAdapter.data[dialog.privateChatIndex] as RoomFunctionBean
            bean.setUnreadCount(i)
            bean.setTagEnable(i > 0)
            dialog.functionAdapter.notifyItemChanged(dialog.privateChatIndex)
        }
    }

    /**
     * Ignores kind. Passes the target and the task to SessionReportingCoordinator.b and returns
     * its result unchanged.
     */
    override fun then(task: Task<Any?>): Any? {
        return SessionReportingCoordinator.b(target as SessionReportingCoordinator, task)
    }

    /**
     * Ignores kind and schedules a contacts query with both flags false.
     */
    override fun onDismiss2() {
        (target as RecentContactsNewFragment).scheduleQuery(false, false)
    }

    /**
     * Ignores both i and kind. Uses the search box text with characters up to space trimmed from
     * both ends; empty text stores nothing.
     */
    override fun onItemClick(i: Int) {
        val activity = target as SearchActivity
        val keyword = activity.binding.etSearch.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(keyword)) {
            return
        }
        val keys = activity.searchHistory.keys()
        // With 10 or more stored keys, the first key is removed before the new keyword is put.
        if (keys.size > 9) {
            activity.searchHistory.remove(keys[0])
        }
        // The keyword is stored with an empty value. The whole history is saved under
        // search_history, then the visible history is rebuilt.
        activity.searchHistory.put(keyword, "")
        val history = activity.searchHistory.toString()
        PrefsUtil.putString("search_history", history)
        activity.refreshHistory()
    }
}
