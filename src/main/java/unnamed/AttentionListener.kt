/*
 * Routes many UI and framework callbacks to one host object per instance. Each instance holds a
 * fixed `target` and a `type` code, and both are set once in the constructor. Every callback casts
 * `target` to the host type that callback expects. `getSpanSize`, `accept` and `onItemClick` also
 * branch on `type` to choose the host and the behaviour. An instance must therefore be built with
 * a target that matches the callback that will fire, or the cast throws `ClassCastException`.
 */
package unnamed

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.util.Log
import android.view.View

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.qualerix.library_utils.log.LogUtil
import com.netease.nim.uikit.session.module.input.InputPanel
import com.caltevio.mobile.R
import com.caltevio.mobile.global.NotificationClickHandler
import com.caltevio.mobile.global.bean.NotificationInfo
import com.caltevio.mobile.lucky.LuckyTurnTableDialog
import com.caltevio.mobile.lucky.widget.LuckyWheelView
import com.caltevio.mobile.room.avroom.dialog.apply.LinkMsMicroApplyListDialog
import com.caltevio.mobile.room.avroom.fragment.ban.LiveRoomBanStateFragment
import com.caltevio.mobile.room.avroom.fragment.hotvideo.HotVideoRoomMasterMultiShowFragment
import com.caltevio.mobile.room.avroom.widget.room.HotAnchorActBannerViewPager
import com.caltevio.mobile.ui.MainActivity
import com.caltevio.mobile.ui.game.dialog.MainGameListDialog
import com.caltevio.mobile.ui.home.adpater.HomeAttentionMainAdapter
import com.caltevio.mobile.ui.home.dynamic.activity.InteractiveNotificationActivity
import com.caltevio.mobile.ui.me.shopping.activity.GiveAwayGoodsActivity
import com.caltevio.mobile.ui.me.task.GrowthTaskActivity
import com.caltevio.mobile.ui.me.user.adapter.GiftWallAdapter
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity
import com.caltevio.mobile.ui.widget.ImageNavigatorView
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.bean.ChatRoomMessage
import com.pelridor.xchat_core.bean.RoomGameInfo
import com.pelridor.xchat_core.bean.RouterInfo
import com.pelridor.xchat_core.flow.FlowContext
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.home.VideoInfoWrap
import com.pelridor.xchat_core.initial.SplashComponent
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.preview.PreviewManage
import com.pelridor.xchat_core.room.bean.HotAnchorActiveInfo
import com.pelridor.xchat_core.statistic.GameTrackUtil
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager
import com.pelridor.xchat_framework.util.config.BasicConfig

import java.io.File

/**
 * `type` matters only for span sizing, value consumption and item clicks; the other callbacks
 * ignore it and rely on `target` alone.
 */
class AttentionListener(
    @JvmField val target: Any,
    @JvmField val type: Int,
) : BaseQuickAdapter.SpanSizeLookup, NotificationViewListener, TabSwitchListener, ActionCallback,
    ValueConsumer, BannerClickListener, BaseQuickAdapter.OnItemClickListener, ResultSubscriber,
    ConfirmClickListener, BackClickListener, com.facebook.login.k, FetchResolver {

    override fun onBannerClick(position: Int, view: View?) {
        val hotAnchorActBanner = target as HotAnchorActBannerViewPager
        // A blocked banner swallows the click before the analytics event is sent, so blocked taps
        // are not counted.
        if (hotAnchorActBanner.isClickBlocked) return

        FirebaseStatisticManager.onFirebaseEvent("room_click_banner")

        val validList = hotAnchorActBanner.data
        // The bounds check keeps a stale position from indexing past a list that shrank since the
        // click was laid out, for example position 3 on a 3-item list.
        if (!CollectionUtils.isListEmpty(validList) && position >= 0 && position < validList.size) {
            // The cast to a nullable type lets a null slot in the banner data fall through to the
            // log instead of throwing.
            if (validList[position] as HotAnchorActiveInfo? != null) {
                CommonWebViewActivity.start(
                    hotAnchorActBanner.context,
                    (validList[position] as HotAnchorActiveInfo).skipUrl
                )
            } else {
                LogUtil.d("RoomBannerViewPager", "parseBannerClick data is null.")
            }
        }
    }

    /**
     * Returns true only when the final `h46.h` call yields null, and false at once if the first
     * step on `content.b` throws.
     */
    fun commitContent(content: en1, flags: Int, extras: Bundle?): Boolean {
        val editText = target as AppCompatEditText
        val sdkInt = Build.VERSION.SDK_INT
        var bundle: Bundle? = extras
        // The extra step runs only on API 25 or later and only when bit 1 of `flags` is set.
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                (content.b as qn2).m()
            } catch (e: Exception) {
                Log.w(
                    "InputConnectionCompat",
                    "Can't insert content from IME; requestPermission() failed",
                    e
                )
                return false
            }

            val contentInfo = (content.b as qn2).b() as Parcelable
            // The caller's extras are copied with `Bundle(bundle)` rather than modified, and a
            // fresh Bundle is made when none was passed.
            bundle = if (bundle == null) Bundle() else Bundle(bundle)
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo)
        }

        val impl = content.b as qn2
        val clipData = ClipData(impl.description, ClipData.Item(impl.j()))
        val builder: ro0
        // API 31 and later take the `jj2` builder; older levels fill the same clip and the value 2
        // into `so0` fields by hand, so both paths carry identical data.
        if (sdkInt >= 31) {
            builder = jj2(clipData, 2)
        } else {
            val compatBuilder = so0(0)
            builder = compatBuilder
            compatBuilder.b = clipData
            compatBuilder.c = 2
        }
        builder.e(impl.n())
        builder.setExtras(bundle)
        return h46.h(editText, builder.build()) == null
    }

    override fun run() {
        val mainActivity = target as MainActivity
        mainActivity.startLiveAfterPermission()
    }

    /**
     * For `type` 0 an item of view type 1 fills the whole row and others take one span; with
     * `spanCount` 4 that gives 4 or 1. Any other `type` gives 2 spans to view types 3 to 6 and 1
     * to the rest.
     */
    override fun getSpanSize(manager: GridLayoutManager, i: Int): Int {
        return when (type) {
            0 -> {
                val giftWallAdapter = target as GiftWallAdapter
                return if (giftWallAdapter.getItemViewType(i) == 1) manager.spanCount else 1
            }
            else -> {
                val homeAttentionMainAdapter = target as HomeAttentionMainAdapter
                val itemViewType = homeAttentionMainAdapter.getItemViewType(i)
                return if (itemViewType == 3 || itemViewType == 4 || itemViewType == 6 || itemViewType == 5) 2 else 1
            }
        }
    }

    /**
     * Apart from `type` 8 and 15, every code, including unlisted ones, treats `target` as a
     * one-argument function and passes the value straight to it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any?) {
        when (type) {
            6 -> (target as (Any?) -> Any?).invoke(t)

            // For `type` 8 this listener forwards the chat room message and passes `target` along
            // as the consumer.
            8 -> IMNetEaseManager.forwardChatRoomMessage(target as ValueConsumer, t as ChatRoomMessage)
            14 -> (target as (Any?) -> Any?).invoke(t)
            // The dialog is dismissed only for a non-null event whose code is 180; any other event
            // is ignored. The state-loss-tolerant dismiss allows this to happen after state is
            // saved.
            15 -> {
                val linkMsMicroApplyListDialog = target as LinkMsMicroApplyListDialog
                val roomEvent = t as RoomEvent?
                if (roomEvent != null && roomEvent.event == 180) {
                    linkMsMicroApplyListDialog.dismissAllowingStateLoss()
                }
            }

            18 -> (target as (Any?) -> Any?).invoke(t)
            20 -> (target as (Any?) -> Any?).invoke(t)
            21 -> (target as (Any?) -> Any?).invoke(t)
            22 -> (target as (Any?) -> Any?).invoke(t)
            23 -> (target as (Any?) -> Any?).invoke(t)
            24 -> (target as (Any?) -> Any?).invoke(t)

            else -> (target as (Any?) -> Any?).invoke(t)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        when (type) {
            // The first selected item is unselected and redrawn before the clicked item is marked,
            // so the old and new rows both refresh and only the clicked one stays highlighted.
            9 -> {
                val imageNavigatorView = target as ImageNavigatorView
                val items = adapter.data as MutableList<VideoInfoWrap.GameType>
                var gameType: VideoInfoWrap.GameType? = null
                for (item in items) {
                    if (item.isSelected) {
                        gameType = item
                        break
                    }
                }

                gameType?.let { it.isSelected = false }
                adapter.notifyItemChanged(adapter.data.indexOf(gameType))
                items[position].isSelected = true
                adapter.notifyItemChanged(position)
                imageNavigatorView.smoothScrollToPosition(position)

                // The listener is told after the scroll starts and gets the clicked game type; a
                // null listener skips the call.
                val itemStatus = imageNavigatorView.itemClickListener
                itemStatus?.invoke(adapter.data[position] as VideoInfoWrap.GameType)
            }
            12 -> InputPanel.f(target as InputPanel, adapter, view, position)

            // A null adapter or null data leaves `room` null, and then nothing happens.
            17 -> {
                val liveRoomBanStateFragment = target as LiveRoomBanStateFragment
                var room: HomeRoom? = null
                val roomAdapter = liveRoomBanStateFragment.roomAdapter
                if (roomAdapter != null) {
                    val rooms = roomAdapter.data
                    if (rooms != null) {
                        room = rooms[position] as HomeRoom?
                    }
                }

                if (room != null) {
                    // The preview for that room is stopped before navigation starts.
                    PreviewManage.instance.stop(room)
                    RoomNavigator.enterRoom(
                        liveRoomBanStateFragment.mContext,
                        room.uid,
                        room.roomType,
                        room.avatar,
                        0,
                        8,
                        null,
                        368
                    )
                }
            }

            25 -> {
                val luckyWheelView = target as LuckyWheelView
                // Only a click whose position equals the wheel's `spanCount` counts; for
                // `spanCount` 8 only position 8 does.
                val clickedPosition = if (position == luckyWheelView.spanCount) position else null

                if (clickedPosition != null) {
                    // The start listener is assumed to be a `LuckyTurnTableDialog`, whose wheel
                    // helper is switched to running.
                    val luckyClickListener = luckyWheelView.startListener
                    if (luckyClickListener != null) {
                        (luckyClickListener as LuckyTurnTableDialog).wheelHelper.setRunning(true)
                    }
                }
            }

            // Positions at or beyond the list size are ignored.
            27 -> {
                val mainGameListDialog = target as MainGameListDialog
                val gameAdapter = mainGameListDialog.adapter
                if (gameAdapter != null) {
                    val gameList = gameAdapter.data
                    if (gameList != null && gameList.size > position) {
                        val gameInfo = gameList[position] as RoomGameInfo
                        // BAISHUN games use `downloadState` as a gate. At 0 a click sets the state
                        // to 2 and the progress to 1, refreshes the row, starts the download and
                        // returns. At 2 the click is ignored. Any other state falls through to
                        // launch.
                        if (gameInfo.gameSource == "BAISHUN") {
                            val downloadState = gameInfo.downloadState
                            if (downloadState == 0) {
                                if (gameInfo.gameSource == "BAISHUN" && gameInfo.downloadState == 0) {
                                    gameInfo.downloadState = 2
                                    gameInfo.downloadProgress = 1
                                    mainGameListDialog.adapter?.notifyItemChanged(position)
                                    GameDownloadManager.downloadGame(gameInfo)
                                }
                                return
                            }
                            if (downloadState == 2) {
                                return
                            }
                        }

                        // The dialog closes before the click is reported and the route is sent, so
                        // the routed screen does not open beneath it.
                        mainGameListDialog.dismiss()
                        GameTrackUtil.reportGameClick(gameInfo, "game_floating_entry_game_click")
                        val jumpUrl: String = gameInfo.jumpUrl
                        val info = RouterInfo()
                        info.routerPath = jumpUrl
                        // The launch route is the game's `jumpUrl`, wrapped in a `RouterInfo` and
                        // published on the router key for a subscriber to open.
                        FlowContext.send("KEY_ROUTER_DIALOG_OR_OTHER", info)
                    }
                }
            }

            else -> {
                // This branch follows the same download gate and launch path as `type` 27, but it
                // has no dialog to dismiss and it refreshes the head view's own adapter.
                val meTabHeadView = target as MeTabHeadView
                val gameListAdapter = meTabHeadView.gameListAdapter
                if (gameListAdapter != null) {
                    val gameList = gameListAdapter.data
                    if (gameList != null && gameList.size > position) {
                        val gameInfo = gameList[position] as RoomGameInfo
                        if (gameInfo.gameSource == "BAISHUN") {
                            val downloadState = gameInfo.downloadState
                            if (downloadState == 0) {
                                if (gameInfo.gameSource == "BAISHUN" && gameInfo.downloadState == 0) {
                                    gameInfo.downloadState = 2
                                    gameInfo.downloadProgress = 1
                                    gameListAdapter.notifyItemChanged(position)
                                    GameDownloadManager.downloadGame(gameInfo)
                                }
                                return
                            }
                            if (downloadState == 2) {
                                return
                            }
                        }

                        GameTrackUtil.reportGameClick(gameInfo, "game_floating_entry_game_click")
                        val jumpUrl: String = gameInfo.jumpUrl
                        val info = RouterInfo()
                        info.routerPath = jumpUrl
                        FlowContext.send("KEY_ROUTER_DIALOG_OR_OTHER", info)
                    }
                }
            }
        }
    }

    /**
     * A missing payload or missing callback on the holder ends the call silently. Otherwise the
     * notification goes to the holder's click handler.
     */
    override fun bindNotification(window: FloatingWindow, view: View) {
        val holder = target as NotificationItemHolder
        val constraintLayout = view as ConstraintLayout
        val interactiveNotification =
            holder.payload as NotificationInfo?
                ?: return
        val clickHandler =
            holder.callback as NotificationClickHandler?
                ?: return
        clickHandler.invoke(interactiveNotification)
    }

    /**
     * The exit tip is shown as an OK/Cancel dialog. The confirm action is handled by
     * `ClearHistoryListener` with code 3 on the same fragment.
     */
    override fun onClick() {
        val hotVideoRoomMasterMultiShowFragment = target as HotVideoRoomMasterMultiShowFragment
        hotVideoRoomMasterMultiShowFragment.roomDialogManager().showOkCancelDialog(
            hotVideoRoomMasterMultiShowFragment.getString(R.string.multi_room_owner_exit_room_tips),
            true,
            ClearHistoryListener(hotVideoRoomMasterMultiShowFragment, 3)
        )
    }

    fun onGiveAwayUserSelected(receiverId: String, receiverName: String) {
        val giveAwayGoodsActivity = target as GiveAwayGoodsActivity
        val dressUpGoods = giveAwayGoodsActivity.dressUpInfo
        // With no dress-up item loaded there is nothing to confirm, so the selection is dropped.
        if (dressUpGoods != null) {
            val localItemName =
                dressUpGoods.getLocalItemName(giveAwayGoodsActivity.dressType)
            // The prompt sets the localized item name in full-width quotes and ends with the
            // receiver's name. The receiver id rides along in `ClickDispatcher` code 24 for the
            // confirm step.
            giveAwayGoodsActivity.dialogManager.showOkCancelDialog(
                giveAwayGoodsActivity.getString(R.string.ensure_buy) + "“" + localItemName +
                        "”" + giveAwayGoodsActivity.getString(R.string.and_give_it_to) + " " + receiverName + "？",
                true,
                ClickDispatcher(24, giveAwayGoodsActivity, receiverId)
            )
        }
    }

    override fun onBackClick() {
        val growthTaskActivity = target as GrowthTaskActivity
        growthTaskActivity.finish()
    }

    /**
     * Fetches the splash picture through a Glide request built from `pict`.
     */
    override fun saveSplashImage(emitter: ResultEmitter) {
        val splashComponent = target as SplashComponent
        val future = ((com.bumptech.glide.a.d(BasicConfig.INSTANCE.appContext) as x92)
            .p()
            .X(splashComponent.pict) as w92)
            .Z()
        // A null file skips the save but still reports success. Any exception from `get` or from
        // saving is passed to `onError` instead.
        try {
            val splashPicture = future.get() as File?
            if (splashPicture != null) {
                splashComponent.path = splashPicture.absolutePath
                DemoCache.saveSplashPicture(splashComponent)
            }
            emitter.onSuccess(true)
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }

    override fun selectTab(i: Int) {
        (target as InteractiveNotificationActivity).vpHome.currentItem = i
    }

    override fun startFetch(completer: androidx.concurrent.futures.b): Any? {
        val task = target as FetchTask
        val service = ExecutorProvider.mainExecutor()
        // The fetch itself is posted to the main executor, and the completer is handed over so
        // that the posted runnable can finish it.
        val runnable = RunnableDispatcher(27, task, completer)
        (service as HandlerExecutor).execute(runnable)
        // The returned value is only a label, for example the task's string followed by
        // `[fetch@123456]`, built from uptime milliseconds at the moment of posting.
        return task.toString() + " [fetch@" + SystemClock.uptimeMillis() + "]"
    }
}
