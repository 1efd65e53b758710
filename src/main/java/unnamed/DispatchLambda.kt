/*
 * Turns one function object into thirty different callbacks: each instance is built with a fixed
 * target and caseIndex, and invoke uses that index to pick a branch that casts the target and the
 * incoming value to the types that branch expects. A target or value of the wrong type for the
 * chosen branch fails at the cast. Many branches react to RoomEvent codes on room widgets, and
 * others fill the gift menu, the chat list, a missed-call dialog and the network monitor screens.
 * Most branches return Unit, but some return what a static helper, a group call or a newly built
 * dialog returns.
 */
package unnamed

import android.app.Activity
import android.text.Html
import android.util.Log
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonParser
import com.qualerix.library_utils.log.LogUtil
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.caltevio.mobile.R
import com.caltevio.mobile.base.dialog.ActivityBannerDialog
import com.caltevio.mobile.room.avroom.dialog.bean.GuardInfo
import com.caltevio.mobile.room.avroom.fragment.hotvideo.HotVideoRoomMasterMultiShowFragment
import com.caltevio.mobile.room.avroom.fragment.hotvideo.HotVideoRoomSlaveMultiShowFragment
import com.caltevio.mobile.room.avroom.widget.enter.LoadTransitionView
import com.caltevio.mobile.room.avroom.widget.gift.GiftLazyView
import com.caltevio.mobile.room.avroom.widget.gift.GiftMenuView
import com.caltevio.mobile.room.avroom.widget.lucky.LuckyGiftView
import com.caltevio.mobile.room.avroom.widget.lucky.LuckyPoundView
import com.caltevio.mobile.room.avroom.widget.rank.HourRankView
import com.caltevio.mobile.room.avroom.widget.redpackage.LuckyBagFloatView
import com.caltevio.mobile.room.dialog.GiftMenuDialog
import com.caltevio.mobile.room.dialog.hour.view.MasterRankBannerView
import com.caltevio.mobile.room.gift.fragment.GiftMenuExplainFragment
import com.caltevio.mobile.room.gift.fragment.GiftMenuSelectFragment
import com.caltevio.mobile.room.gift.fragment.GiftRvPagerFragment
import com.caltevio.mobile.room.gift.widget.GiftAskedForCardView
import com.caltevio.mobile.ui.MainActivity
import com.caltevio.mobile.ui.home.adpater.HomeAudioAdapter
import com.caltevio.mobile.ui.home.dialog.MissedCallGuideDialog
import com.caltevio.mobile.ui.match.GuildMatchHelper
import com.caltevio.mobile.ui.match.info.PrizeInfo
import com.caltevio.mobile.ui.me.wallet.income.identity.IdentityActivity
import com.caltevio.mobile.ui.message.adapter.PrivateChatListAdapter
import com.caltevio.mobile.ui.message.fragment.MessageTabListFragment
import com.pelridor.xchat_core.bean.RouterInfo
import com.pelridor.xchat_core.flow.FlowContext
import com.pelridor.xchat_core.gift.GiftInfo
import com.pelridor.xchat_core.gift.IGiftCore
import com.pelridor.xchat_core.gift.ItemInteractionGiftBean
import com.pelridor.xchat_core.home.VideoInfoWrap
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.manager.rtc.VideoSourceViewHandler
import com.pelridor.xchat_core.user.bean.CheckUpdataBean
import github.leavesczy.monitor.ui.MonitorDetailsActivity
import github.leavesczy.monitor.ui.MonitorOverviewFragment
import github.leavesczy.monitor.ui.MonitorRequestFragment
import github.leavesczy.monitor.ui.MonitorResponseFragment

/**
 * Single-argument callback shared by several screens; [caseIndex] selects which
 * handler runs against [target].
 */
class DispatchLambda(
  val target: Any?,
  val caseIndex: Int,
) : (Any?) -> Any? {
  /**
   * The suppression covers the casts to generic lists such as List<RecentContact> and
   * List<Nothing>, which cannot be checked at runtime.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(value: Any?): Any? {
    // Indexes 0 to 28 have their own branches, and any other index, negative ones included, falls
    // through to the response-monitor branch at the end.
    return when (caseIndex) {
      // Whatever the view's static handler returns is passed back unchanged.
      0 -> GiftAskedForCardView.onRoomEvent(target as GiftAskedForCardView, value as RoomEvent?)
      1 -> GiftLazyView.onLoadStateChanged(target as GiftLazyView, value as Boolean)
      2 -> {
        val it = target as GiftMenuExplainFragment
        // The value is used directly as the address the explain fragment's web view loads.
        val path = value as String
        with(it.binding) {
          webView.loadUrl(path)
        }
        Unit
      }
      3 -> {
        val target = (target as GiftMenuSelectFragment)
        val vm = target.viewModel
        val data = value as GiftInfo
        // A gift is only pushed when it differs from the selected one. The existing result bean is
        // reused with its gift replaced, or a new bean with id -1 is built when the alias holds
        // nothing, and writing resultLive notifies its observers.
        if (target.selectedGiftId != data.giftId) {
          val value1 = vm.value.resultLiveAlias.value
            ?.also { it.gift = data }
            ?: ItemInteractionGiftBean(-1L, data, null)
          vm.value.resultLive.value = value1
        }
        // The gift dialog sits two fragment levels up. When that ancestor is missing or is not a
        // GiftMenuDialog, the safe cast yields null and nothing pops, but the selection above
        // still applies.
        val parentParentFragment = target.parentFragment?.parentFragment
        (parentParentFragment as? GiftMenuDialog)?.tryPopBack()
        Unit
      }
      4 -> {
        val target = target as GiftMenuView
        val data = value as RoomEvent?
        if (target.switchOn && data != null && (data.event != 0)) {
          when (data.event) {
            // Events 1 and 6 show the menu only when it is hidden, no member is in PK and
            // auto-link is off. The room's link mode is passed along to showView.
            1, 6 -> if (target.visibility != View.VISIBLE && AvRoomDataManager.get()
                .hasNoMemberInPk() && !AvRoomDataManager.get()
                  .isAutoLink()) {
                  AppLog.showView(target, View.VISIBLE, AvRoomDataManager.get().isVideoRoomLinkMSMode())
                }
            // Events 108 and 109 hide the menu. Other event codes leave it as it is.
            108, 109 -> if (target.visibility != View.GONE) {
                target.visibility = View.GONE
            }
          }
        }
        Unit
      }
      5 -> {
        val target = target as GiftRvPagerFragment
        val customGiftId = value as String
        // When no gift core is registered, giftInfo stays null and the search ends in the
        // no-result toast.
        val giftCore = ServiceLocator.get(IGiftCore::class.java) as IGiftCore?
        val giftInfo = giftCore?.let { core ->
          runCatching {
                // An id that does not parse as a number, such as "abc", becomes 0L, and that id is
                // still looked up.
                customGiftId.toLong()
              }
              .getOrElse { 0L }
              .let(core::getCustomGiftInfoById)
        }
        val indexInItems = if (giftInfo != null) {
            target.giftList?.indexOfFirst { it.giftId == giftInfo.giftId }
        } else {
            null
        }
        // indexOfFirst gives -1 when the gift is not in the list, and index 0 is also treated as
        // no result. For example, a match at position 3 goes on, while a miss (-1) or a match at 0
        // shows the toast.
        if (giftInfo == null || indexInItems == null || indexInItems <= 0) {
            ToastUtils.showToast(0, target.getString(R.string.custom_gift_search_no_result_tip))
          return Unit
        }
        // The shared index is stored before the adapter is told to rebind every item, so the
        // rebind runs after the new selection is in place.
        SelectedGiftIndex.index = indexInItems
        target.currentGiftInfo = giftInfo
        // The gift-count callback receives the found gift's default number. If no callback is set,
        // this step is skipped.
        target.onGiftNumCallback?.invoke(giftInfo.defaultNum)
        target.adapter?.notifyItemRangeChanged(0, target.giftList?.size ?: 0)
        target.binding?.recyclerView?.smoothScrollToPosition(indexInItems)
        Unit
      }
      6 -> {
        val target = target as GuildMatchHelper
        // The helper's own state is reset before the view model is asked to cancel the match.
        LogUtil.i("GuildMatchHelper", "->cancel match")
        target.reset()
        target.viewModel.cancelMatch()
        Unit
      }
      7 -> {
        val target = target as HomeAudioAdapter
        val gameType = value as VideoInfoWrap.GameType
        // When no bannerHelper is set, the game type is dropped.
        target.bannerHelper?.invoke(gameType)
        Unit
      }
      8 -> {
        (target as HotVideoRoomMasterMultiShowFragment).dismissDialog(value as DialogFragment)
        Unit
      }
      9 -> {
        (target as HotVideoRoomSlaveMultiShowFragment).dismissDialog(value as DialogFragment)
        Unit
      }
      10 -> {
        val target = target as HourRankView
        val data = value as GuardInfo.RankVoListDTO
        target.binding?.avatar?.let {
          // The avatar is only loaded while the view still has a binding and an avatar view.
          GlideImageLoader.loadImageWithDefaults(it, data.avatar, true, 0, 4)
        }
        Unit
      }
      11 -> {
        val target = target as IdentityActivity
        val granted = value as Boolean
        // A granted permission opens the camera. A refusal finishes the identity activity.
        if (granted) {
          target.dialogManager?.dismiss()
          // The camera result: a picked file is uploaded (the dialog is dismissed first); with no
          // file or no file core the toast with messageId shows.
          val helper: (java.io.File?, Int) -> Unit = { file, messageId ->
            var uploaded: Unit? = null
            if (file != null) {
              target.dialogManager?.dismiss()
              val core = ServiceLocator.getCore(com.pelridor.xchat_core.file.IFileCore::class.java) as com.pelridor.xchat_core.file.IFileCore?
              if (core != null) {
                core.upload(file)
                uploaded = Unit
              }
            }
            if (uploaded == null) {
              ToastUtils.showToast(0, ViewUtils.getString(messageId))
            }
          }
          // The activity is used as the picker's host. The upload helper above becomes the result
          // listener through ActivityScrollListener with index 2.
          PictureSelector.create(target as FragmentActivity)
            .openCamera(SelectMimeType.ofImage())
            .setCameraInterceptListener(
                  CallbackDispatcher(0)
              )
            .forResult(
                  ActivityScrollListener(helper, 2)
              )
        } else {
            target.finish()
        }
        Unit
      }
      12 -> {
        val itemView = target as MultiMicroItemView
        val data = value as RoomEvent?
        if (data != null && data.event != 0 && data.event == 170) {
          // A bundle without KEY_UID gives 0. A null or non-numeric userId never matches, so such
          // a view keeps its old state.
          val uid = data.renderBundle.getLong("KEY_UID", 0L)
          val itemUid = itemView.userId
          if (itemUid != null) {
            val parsedUid = itemUid.toLongOrNull()
            if (parsedUid != null && uid == parsedUid) {
              // The remote video state is only stored for the matching user.
              itemView.remoteVideoState = data.renderBundle.getInt("KEY_REMOTE_VIDEO_STATE", -1)
              // State 0 turns on background mode only when the mic info reports a background
              // state. This branch never turns background mode off.
              if (itemView.remoteVideoState == 0) {
                val micInfo = itemView.roomQueueInfo?.mRoomMicInfo
                if (micInfo != null && micInfo.isBackgroundState()) {
                  itemView.setBackgroundMode(true)
                }
              }
            }
          }
        }
        Unit
      }
      13 -> {
        val target = target as LoadTransitionView
        val data = value as RoomEvent?
        if (data == null || (data.event == 0)) {
          return Unit
        }
        // All transition updates below apply only while no member is in PK.
        if (AvRoomDataManager.get().hasNoMemberInPk()) {
          with(data) {
            when (event) {
              1, 4, 41 -> {
                val b = AvRoomDataManager.get().isRoomOwnerBackground()
                target.updateSwitchTransition(target.context, b)
                if (!AvRoomDataManager.get().isAutoLink()) {
                  if (6 != event || micPosition != -1) {
                    return Unit
                  }
                  VideoSourceViewHandler.getInstance()
                    .handleOtherVideoMuteState(account.toLong(), false)
                }
              }
              // Event 66 always turns the switch transition off, whatever the owner's background
              // state.
              66 -> {
                target.updateSwitchTransition(target.context, false)
                return Unit
              }
              6 -> {
                val b = AvRoomDataManager.get().isRoomOwnerBackground()
                target.updateSwitchTransition(target.context, b)
                if (!AvRoomDataManager.get().isAutoLink()) {
                  if (6 != event || micPosition != -1) {
                    return Unit
                  }
                  VideoSourceViewHandler.getInstance()
                    .handleOtherVideoMuteState(account.toLong(), false)
                }
              }
              7 -> {
                // Event 7 updates the transition only for micPosition -1. Any real mic position
                // returns early.
                if (micPosition != -1) {
                  return Unit
                }
                val b = AvRoomDataManager.get().isRoomOwnerBackground()
                target.updateSwitchTransition(target.context, b)
              }
              else -> {}
            }
          }
        }
        Unit
      }
      14 -> LuckyBagFloatView.onRoomEvent(target as LuckyBagFloatView, value as RoomEvent?)
      15 -> LuckyGiftView.onRoomEvent(target as LuckyGiftView, value as RoomEvent?)
      16 -> {
        val target = target as LuckyPoundView
        val data = value as RoomEvent?
        val poundEvent: RoomEvent? = data?.takeIf {
          it.event == 101 || it.event == 102 || it.event == 103
        }

        poundEvent?.let {
          when (it.event) {
            101 -> with(it.luckyPoundBannerInfo) {
              val rocketTime = roomRocketTime
              val rocketGrade = roomRocketGrade
              val rocketWater = roomRocketWater
              val blastLevel = roomBlastGrade
              // Event 101 moves the view to state 2 using the banner's rocket time, grade, water
              // and blast grade.
              target.updatePoundState(2, rocketTime, rocketGrade, rocketWater, blastLevel)
            }
            // Event 102 moves the view to state 3 with fixed string values, not with banner data.
            102 -> target.updatePoundState(3, "-1", "1", "0.0", "-1")
            else -> {
              // Only banners for the room currently shown are applied.
              val poundBanner = it.luckyPoundBannerInfo.takeIf { banner ->
                val currentRoomInfo = AvRoomDataManager.get().currentRoomInfo
                currentRoomInfo != null && banner.roomUid == currentRoomInfo.uid
              }
              poundBanner?.run {
                // A pound already running is reset before the new banner is applied.
                if (target.poundActive) {
                  target.resetState()
                }
                val level = grade.toInt()
                // Grades 1 to 7 start a blast. For example, "4" sets poundId to the banner time,
                // blastGrade to 4 and plays level 4, while "0" or "8" only reset the view.
                if (level in 1..7) {
                  target.poundId = time
                  target.blastGrade = level
                  target.playBlastAnimation(level, true)
                } else {
                  target.resetState()
                }
              }
            }
          }
        }
        Unit
      }
      // The built dialog is returned as the result. The value must be the host activity and the
      // target the prize data.
      17 -> PrizeDialog(value as Activity, target as PrizeInfo.PrizeDataInfo)
      18 -> {
        val target = target as MainActivity
        val path = value as String
        // The call-end reward is only requested when a presenter is present. The route is sent
        // either way.
        val mvpPresenter = target.mvpPresenter as MainPresenter?
        mvpPresenter?.requestCallEndGuideReward()
        // The path is wrapped in a RouterInfo and sent on FlowContext under the router-dialog key,
        // so whoever listens on that key handles the route.
        val v01 = RouterInfo().apply { routerPath = path }
        FlowContext.send("KEY_ROUTER_DIALOG_OR_OTHER", v01)
        Unit
      }
      19 -> AppUpdateDialog(value as Activity, target as CheckUpdataBean)
      20 -> ActivityBannerDialog(target as List<Nothing>)
      21 -> MasterRankBannerView.onRoomEvent(target as MasterRankBannerView, value as RoomEvent?)
      // The result of group is returned rather than Unit.
      22 -> (target as MatchGroupList).group(value as Int)
      23 -> {
        val target = target as MeTabHeadView
        val language = value as String
        target.mBind?.let { bind ->
          if (language.isEmpty()) {
            bind.tvLanguage.visibility = View.GONE
          } else {
            bind.tvLanguage.visibility = View.VISIBLE
            bind.tvLanguage.text = language
          }
        }
        Unit
      }
      24 -> {
        val fragment = target as MessageTabListFragment
        // Contacts are filtered first, even when the fragment turns out to be detached.
        val list = fragment.filterRecentContacts(value as List<RecentContact>?)
        // A detached fragment, or one missing its content view, refresh layout, list or adapter,
        // skips every update.
        if (fragment.isAdded && fragment.contentView != null) {
          val refreshLayout = fragment.refreshLayout
          if (refreshLayout != null && fragment.recyclerView != null && fragment.adapter != null) {
            // The refresh spinner is stopped before the new contacts are set.
            refreshLayout.isRefreshing = false
            fragment.setContacts(list)
            val adapter = fragment.adapter as? PrivateChatListAdapter
            if (adapter != null) {
              val statusMap = adapter.statusMap
              val data: List<RecentContact> = adapter.data
              if (data.isNotEmpty()) {
                var changed = false
                for (contact in data) {
                  val contactId = contact.contactId ?: continue
                  // An empty contact id skips the cache lookup, and a null id skips the contact
                  // entirely.
                  val status = if (contactId.isEmpty()) {
                    null
                  } else {
                    ContactStatusCache.statusMap[contactId] as Int?
                  }
                  if (status != null) {
                    val oldStatus = statusMap[contactId]
                    // The adapter's map only changes on a difference. For example, a stored 1 and
                    // a cached 2 for the same id writes 2 and marks changed, while equal values
                    // leave the map alone.
                    if (oldStatus == null || oldStatus != status) {
                      statusMap[contactId] = status
                      changed = true
                    }
                  }
                }
                // Only redraw when a cached status differs from what the adapter shows.
                if (changed) {
                  fragment.refreshAdapter()
                }
              }
            }
          }
        }
        Unit
      }
      25 -> {
        val target = target as MissedCallGuideDialog
        val users = value as List<Nothing>
        // Loading is cleared before the users are replaced and the list is redrawn.
        target.loading = false
        target.users = users
        target.refreshList()
        Unit
      }
      26 -> {
        val target = (target as MonitorDetailsActivity)
        val transaction = (value as HttpTransaction)
        (target.b.value as Toolbar).also {
            val request = transaction.method
          // The toolbar title is the method and path joined by two spaces, for example "GET
          // /api/items".
          it.title = String.format("%s  %s", request, transaction.path)
        }
        Unit
      }
      27 -> {
        val target = target as MonitorOverviewFragment
        val it = value as HttpTransaction?
        it?.run {
          with(target) {
            tvUrl.text = url
            tvMethod.text = method
            tvProtocol.text = protocol
            tvStatus.text = status().toString()
            tvResponse.text = responseLine()
            // SSL shows as Yes or No, and times and sizes are formatted through FormatUtils.
            tvSsl.text = if (isSsl()) "Yes" else "No"
            tvTlsVersion.text = tlsVersion
            tvCipherSuite.text = cipherSuite
            tvRequestTime.text = FormatUtils.formatTime(requestTime)
            tvResponseTime.text = FormatUtils.formatTime(responseTime)
            tvDuration.text = duration()
            tvRequestSize.text = FormatUtils.formatSize(requestSize)
            tvResponseSize.text = FormatUtils.formatSize(responseSize)
            tvTotalSize.text = totalSize()
          }
        }
        Unit
      }
      28 -> {
        val target = (target as MonitorRequestFragment)
        val transaction = value as HttpTransaction?
        transaction?.also {
          val headers = it.requestHeaders(true)
          with(target) {
            // Blank request headers hide the headers view. Otherwise the header string is rendered
            // as HTML.
            if (headers.isBlank()) {
              tvHeaders.visibility = View.GONE
            } else {
              tvHeaders.visibility = View.VISIBLE
              tvHeaders.text = Html.fromHtml(headers)
            }
            // The body is set whether or not the headers are shown.
            tvBody.text = it.body()
          }
        }
        Unit
      }
      else -> {
        val target = target as MonitorResponseFragment
        // Unlike the request and overview branches, a null transaction here fails the cast instead
        // of being skipped.
        val transaction = value as HttpTransaction
        val headers = transaction.responseHeaders(true)
        with(target) {
          if (headers.isBlank()) {
            tvHeaders.visibility = View.GONE
          } else {
            tvHeaders.visibility = View.VISIBLE
            tvHeaders.text = Html.fromHtml(headers)
          }
          // The raw body is logged at error level before parsing, and the body is then read a
          // second time for parsing.
          Log.e("MonitorResponseFragment", "responseBodyFormat: ${transaction.responseBody()}")
          val responseBody = transaction.responseBody()
          // A body that is not valid JSON, or a failure while building nodes, is caught and
          // printed. The headers already set stay, and the adapter keeps its old list.
          try {
            val parser = JsonParser()
            val parsed = parser.parse(responseBody)
            val root = MonitorResponseFragment.a4(parsed, "{}", 0)
            // The root returned by a4 is marked expanded and stored in d. It is then passed to Z3
            // together with an empty list, and that list is what the adapter receives.
            this.d = root.apply {
              expanded = true
            }
            val nodeList = mutableListOf<JsonNode>()
            MonitorResponseFragment.Z3(nodeList, root)
            adapter.submitList(nodeList)
          } catch (e: Exception) {
            e.printStackTrace()
          }
        }
        Unit
      }
    }
  }
}
