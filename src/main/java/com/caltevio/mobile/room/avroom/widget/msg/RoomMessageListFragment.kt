/*
 * Shows a room's chat messages in a recycler list and manages the pinned hints above it. The
 * ROOM_MSG_TYPE argument decides how messages are filtered. Subscriptions made in
 * onRegisterObservers pass message batches to filterAndAddMessages. It filters them, appends them
 * to the adapter, and then either scrolls to the end or shows the bottom tip. For room owners,
 * member-join messages get a gift marker taken from anchorGiftCache or fetched over the network;
 * the network reply goes through updateAnchorGiftState to refresh the matching row.
 * filterAndAddMessages works through the layout manager and adapter that onFindViews builds and
 * onDestroyView releases.
 */
package com.caltevio.mobile.room.avroom.widget.msg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseFragment
import com.caltevio.mobile.room.RoomFrameActivity
import com.caltevio.mobile.room.avroom.adapter.message.MessageAdapter
import com.caltevio.mobile.room.avroom.other.ScrollSpeedLinearLayoutManger
import com.caltevio.mobile.room.avroom.widget.room.RoomMessageRecyclerView
import com.pelridor.erban.libcommon.net.rxnet.callback.MyCallBack
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.ChatRoomMessage
import com.pelridor.xchat_core.home.GameRageInfo
import com.pelridor.xchat_core.im.custom.bean.GiftAttachment
import com.pelridor.xchat_core.im.custom.bean.LotteryBoxAttachment
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_core.rxnet.OkHttpManager
import io.reactivex.disposables.CompositeDisposable
import unnamed.FloatRounding
import io.reactivex.internal.functions.Functions
import unnamed.ListDividerDecoration
import unnamed.ParamsFactory
import unnamed.HintDecorator
import unnamed.get
import unnamed.RoomDetailFragmentRef
import unnamed.ServiceLocator

class RoomMessageListFragment : BaseFragment() {

    /**
     * Passed to the adapter as roomCallback in onFindViews and dropped again by releaseAdapter.
     */
    var messageItemListener: RoomDetailFragmentRef? = null
    var messageListView: RoomMessageRecyclerView? = null
    var bottomTipView: TextView? = null
    var messageAdapter: MessageAdapter? = null
    /**
     * Reset to an empty list by initiate.
     */
    var pendingMessages: MutableList<ChatRoomMessage>? = null
    var layoutManager: ScrollSpeedLinearLayoutManger? = null
    /**
     * Read from the ROOM_MSG_TYPE argument. 1 keeps only sendTextReport routes, 2 keeps only gift
     * attachments, and any other value runs the full filter; non-zero values also remove the top
     * fade and block the game hint.
     */
    var roomMessageType: Int = 0
    var pinnedHintController: RoomPinnedHintController? = null
    /**
     * Copied into the pinned hint controller as its hintDecorator only when onFindViews creates
     * that controller, so it has to be set before then.
     */
    var pinnedHintListener: HintDecorator? = null

    /**
     * Nullable so onDestroyView can drop it; onRegisterObservers creates a new one whenever it is
     * null.
     */
    var disposables: CompositeDisposable? = CompositeDisposable()
    /**
     * Maps a joining member's account to a Boolean's string, "true" or "false", which becomes
     * showAnchorGift on that member's join message.
     */
    val anchorGiftCache: MutableMap<String, String> = mutableMapOf()

    override fun onRegisterObservers() {
        (disposables ?: CompositeDisposable().also { disposables = it }).apply {
            add(
                IMNetEaseManager.get().chatRoomMsgFlowable.subscribe(
                    { messages: List<ChatRoomMessage> -> filterAndAddMessages(messages.toMutableList(), false) },
                    Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION
                )
            )
            // Each event is handled by a fresh RoomEventHandler bound to this fragment.
            add(
                IMNetEaseManager.get().chatRoomEventObservable.subscribe(
                    { event -> RoomEventHandler(this@RoomMessageListFragment).invoke(event) }
                )
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_room_message_list
    }

    override fun onParseArguments(bundle: Bundle?) {
        // A missing bundle or a missing key both give 0, the full-filter mode.
        roomMessageType = bundle?.getInt("ROOM_MSG_TYPE", 0) ?: 0
    }

    fun filterAndAddMessages(messages: MutableList<ChatRoomMessage>?, forceScroll: Boolean) {
        // Read before new data is added, so isBottom reflects where the user was reading. A value
        // of -1 means no item is visible, for example in an empty list, and counts as being at the
        // bottom.
        val lastVisibleItemPosition = layoutManager?.findLastVisibleItemPosition()
        // Example: with 50 items and item 49 the last visible one, isBottom is true; if item 40 is
        // the last visible one, it is false. A null adapter or a null layout manager both give
        // false.
        val isBottom = messageAdapter?.let { adapter ->
            lastVisibleItemPosition == -1 || (lastVisibleItemPosition != null && lastVisibleItemPosition == adapter.itemCount - 1)
        } ?: false
        // Null or empty input returns before any scroll or tip change.
        if (messages.isNullOrEmpty()) {
            return
        }
        // Modes 1 and 2 build new lists; the default mode filters messages in place and returns
        // that same list.
        val addData: MutableList<ChatRoomMessage> = when (roomMessageType) {
            1 -> {
                val weekStarDatas: MutableList<ChatRoomMessage> = arrayListOf()
                messages.forEach {
                    if (it.route == "sendTextReport") {
                        weekStarDatas.add(it)
                    }
                }
                weekStarDatas
            }
            2 -> {
                val attachments = arrayListOf<ChatRoomMessage>()
                messages.forEach {
                    if (it.attachment != null && it.attachment is GiftAttachment) {
                        attachments.add(it)
                    }
                }
                attachments
            }
            else -> {
                val iterator = messages.iterator()
                while (iterator.hasNext()) {
                    val chatRoomMessage = iterator.next()
                    // A join message (route compared without case) is marked only in these
                    // conditions: the current user owns the room, the member's gender is 1, and
                    // the cached login user has gender 2 with a different uid.
                    if ("chatRoomMemberIn".equals(chatRoomMessage.route, true)) {
                        if (AvRoomDataManager.get().isRoomOwner) {
                            val attachment = chatRoomMessage.imChatRoomMember
                            if (attachment != null && attachment.account != null) {
                                if (attachment.gender == 1) {
                                    ServiceLocator.getCore(IUserCore::class.java).cacheLoginUserInfo?.let { userInfo ->
                                        if (attachment.account != userInfo.uid.toString() && userInfo.gender == 2) {
                                            // A cached state is applied at once. Otherwise a
                                            // request is sent and the message is added without a
                                            // marker, to be patched later by
                                            // updateAnchorGiftState.
                                            if (anchorGiftCache.containsKey(attachment.account)) {
                                                //从缓存读取是否赠送过礼物给此用户
                                                anchorGiftCache.get(attachment.account)?.let { cache ->
                                                    chatRoomMessage.showAnchorGift = cache
                                                }
                                            } else {

                                                val account = attachment.account
                                                //如果不存在缓存，则接口从网络获取，并加入缓存
                                                val params = ParamsFactory.create()
                                                params.put("queryUid", account)
                                                val authCore = ServiceLocator.getCore(IAuthCore::class.java)
                                                params.put("uid", authCore.currentUid.toString())
                                                params.put("ticket", authCore.ticket)
                                                // One request is sent per uncached join message, so
                                                // two joins by the same account in one batch both
                                                // send a query. onError does nothing, so the message
                                                // stays unmarked.
                                                OkHttpManager.getInstance()
                                                    .getRequest(UriProvider.getAnchorGift(), params,
                                                        object : MyCallBack<ServiceResult<UserInfo>>() {
                                                            override fun onError(e: Exception) {
                                                            }
                                                            override fun onResponse(response: ServiceResult<UserInfo>?) {
                                                                if (response != null) {
                                                                    response.data?.let {
                                                                        // The marker is true only when both flags are true;
                                                                        // for example, true and false store "false".
                                                                        val isSend = it.isSendAnchorGift && it.isShowSendGift
                                                                        // Once the cache holds 201 entries, the next reply
                                                                        // empties it before storing its own value.
                                                                        if (anchorGiftCache.size > 200) {
                                                                            anchorGiftCache.clear()
                                                                        }
                                                                        updateAnchorGiftState(it.uid, isSend.toString())

                                                                    }
                                                                }
                                                            }
                                                        })
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Messages without an attachment, join messages included, are kept without
                    // further checks.
                    val attachment = chatRoomMessage.attachment
                    if (attachment == null) {
                        continue
                    }
                    // When there is no room info, every remaining message is kept as it is.
                    val roomInfo = AvRoomDataManager.get().roomInfo ?: continue

                    // With public chat closed, attachments whose first is 3 or 12 are removed, and
                    // so are sendTextReport routes.
                    if (roomInfo.isClosedPublicChatSwitch) {
                        if (attachment.first == 3 || attachment.first == 12) {
                            iterator.remove()
                            continue
                        }

                        if ("sendTextReport".equals(chatRoomMessage.route, true)) {
                            iterator.remove()
                            continue
                        }
                    }
                    // An attachment whose first is 15 is removed in every room.
                    if (attachment.first == 15) {
                        iterator.remove()
                        continue
                    }

                    // When get(true, "KEY_PLANT_BEAN_MSG") is false, a first-16 message stays only
                    // if its LotteryBoxAttachment uid is the current user's. The cast expects
                    // every first-16 attachment to be of that type.
                    if (attachment.first == 16 && !get(true, "KEY_PLANT_BEAN_MSG")) {
                        val loginAccountUid = ServiceLocator.getCore(IAuthCore::class.java).getCurrentUid()
                        if (loginAccountUid != (attachment as LotteryBoxAttachment).uid) {
                            iterator.remove()
                            continue
                        }
                    }
                    // A type 3 room with isBlockGiftMsg also drops attachments whose first is 3 or
                    // 12. This is the last check, so it needs no continue.
                    if (roomInfo.type == 3 && roomInfo.isBlockGiftMsg) {
                        if (attachment.first == 3 || attachment.first == 12) {
                            iterator.remove()
                        }
                    }
                }
                messages
            }
        }
        messageAdapter?.addData(addData)
        // Example: a user who has scrolled up gets new messages appended while the list stays put
        // and the tip appears; tapping the tip scrolls to the end.
        if (forceScroll || isBottom) {
            bottomTipView?.visibility = View.GONE
            messageAdapter?.apply {
                layoutManager?.scrollToPositionWithOffset(itemCount - 1, 0)
            }
        } else {
            bottomTipView?.visibility = View.VISIBLE
        }
    }

    fun showGameRageHint(isShowGameRageHint: Boolean, data: GameRageInfo?) {
        // Only the full-filter list, type 0, shows this hint.
        if (roomMessageType != 0) {
            return
        }

        // The fraction is scaled to a percent before rounding, so 0.3 gives 30.0 to round. Null
        // data gives a null rate.
        val newRate: Int? = data?.let { FloatRounding.round(it.maxBonusPercent * 100.0) }

        pinnedHintController?.run {
            val hintTag = RoomPinnedHintType.GAME_RAGE

            if (!isShowGameRageHint) {
                removeHint(hintTag)
            } else {
                // The view is inflated once per tag and reused on later calls.
                val hintView = hintViews.getOrPut(hintTag) {
                    val newView = inflater.inflate(R.layout.view_game_rage_hint_message, container, false)
                    hintViews.put(hintTag, newView)
                    newView
                }

                // A null rate keeps whatever text the view already shows.
                if (newRate != null) {
                    val tvContent = hintView.findViewById<TextView>(R.id.tvContent)
                    tvContent?.text = container.getContext().getString(R.string.game_rage_hint_content2, newRate.toString())
                }

                hintView.visibility = View.VISIBLE

                addHint(hintTag, hintView)
            }
        }
    }

    override fun initiate() {
        // Loads the messages the manager already holds and scrolls to the newest one whatever the
        // current position.
        pendingMessages = mutableListOf()
        val messages = IMNetEaseManager.get()?.messages
        filterAndAddMessages(messages, true)
    }

    fun releaseAdapter() {
        messageListView?.let { recyclerView ->
            if (recyclerView.adapter === messageAdapter) {
                recyclerView.adapter = null
            }
        }

        // The callback is cleared before releaseResources, so the adapter stops calling into the
        // room screen.
        messageAdapter?.apply {
            roomCallback = null
            releaseResources()
        }
        messageAdapter = null
        messageItemListener = null
        pinnedHintListener = null
    }


    /**
     * 更新队员是否赠送过礼物
     */
    fun updateAnchorGiftState(uid: Long, state: String) {
        // Empty when nothing was cached, so any first state counts as a change and triggers the
        // scan.
        var updateType: String? = ""
        if (anchorGiftCache?.containsKey(uid.toString()) == true) {
            updateType = anchorGiftCache.get(uid.toString())
        }
        anchorGiftCache[uid.toString()] = state
        // An unchanged state skips the list scan.
        if (state != updateType) {
            messageAdapter.apply {
                if (this != null) {
                    // Scans from the newest item backwards and updates only the first join message
                    // from this account, then returns.
                    for (i in itemCount - 1 downTo 0) {
                        if ((data[i]).route.equals("chatRoomMemberIn", true)) {
                            var attachment = data[i].imChatRoomMember
                            if (attachment != null && attachment.account == uid.toString()) {
                                data[i].showAnchorGift = state
                                messageAdapter?.notifyItemChanged(i)
                                return
                            }
                        }
                        // The scan stops after the 21 newest items. With 100 items, i runs from 99
                        // down to 79, where 100 - 79 = 21 > 20 returns.
                        if (itemCount - i > 20) {
                            return
                        }
                    }
                }

            }

        }
    }


    override fun onDestroyView() {
        // Auto-hide is cancelled and the hint views and container are emptied before the
        // controller is dropped.
        pinnedHintController?.apply {
            cancelAutoHide()
            hintViews.clear()
            container.removeAllViews()
            hintAnimator = null
            hintDecorator = null
        }

        pinnedHintController = null

        releaseAdapter()


        // Disposing ends both subscriptions. Setting the field to null lets onRegisterObservers
        // build a new container if observers are registered again.
        disposables?.apply {
            dispose()
            disposables = null
        }
        // Emptied so that a rebuilt view fetches gift states again.
        anchorGiftCache.clear()
        super.onDestroyView()
    }

    override fun onFindViews() {
        messageListView = rootView.findViewById(R.id.mrvMessageList)
        // Non-zero types get no top fade.
        if (roomMessageType != 0) {
            messageListView?.setTopFade(0f)
        }
        bottomTipView = rootView.findViewById(R.id.tvBottomTip)

        // The controller exists only if the layout has the llPinnedHints container. It picks up
        // pinnedHintListener as its decorator at this point.
        rootView.findViewById<LinearLayout>(R.id.llPinnedHints)?.let {
            val inflater = LayoutInflater.from(context)
            pinnedHintController = RoomPinnedHintController(it, inflater).also { it.hintDecorator = pinnedHintListener }
        }

        layoutManager = ScrollSpeedLinearLayoutManger(context)
        messageListView?.overScrollMode = View.OVER_SCROLL_NEVER
        messageListView?.isHorizontalScrollBarEnabled = false
        messageListView?.isVerticalFadingEdgeEnabled = true
        messageListView?.layoutManager = layoutManager
        // The divider follows the layout manager's orientation and falls back to vertical.
        messageListView?.addItemDecoration(
            ListDividerDecoration(
                context,
                layoutManager?.orientation ?: LinearLayout.VERTICAL,
                3,
                R.color.transparent,
            )
        )
        // A new adapter is built each time the view is built; releaseAdapter undoes this in
        // onDestroyView.
        messageAdapter = MessageAdapter()
        messageListView?.adapter = messageAdapter
        // The callback must likewise be set before onFindViews, or the adapter keeps null; a list the pager makes
        // after the room set up its listeners takes the room screen's own.
        messageItemListener = messageItemListener ?: (activity as? RoomFrameActivity)?.detailFragment?.messageListListener
        messageAdapter?.roomCallback = messageItemListener
    }

    override fun onSetListener() {
        // The "new messages" tip takes the list to its last message and goes away.
        bottomTipView?.setOnClickListener {
            bottomTipView?.visibility = View.GONE
            messageAdapter?.apply {
                layoutManager?.scrollToPositionWithOffset(itemCount - 1, 0)
            }
        }
    }

}
