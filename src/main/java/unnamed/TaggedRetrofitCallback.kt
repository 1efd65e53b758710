/*
 * Delivers the results of many unrelated network requests through one Retrofit callback, picking a
 * branch by the integer type fixed at construction. Each branch casts the stored target, and
 * usually the response, to the class that request needs, then updates it. Where both onFail and
 * onSuccess cast the target for a type, they cast it to the same class, and a wrong pairing throws
 * at the first cast. Beyond the target, branches also change shared state: AvRoomDataManager's
 * audio PK status, the cached login user configuration, the cached country list, and the gold
 * balance in IPayCore.
 */
package unnamed

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebViewClient
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.room.avroom.dialog.MSGiftRankDialog
import com.caltevio.mobile.room.avroom.fragment.prepare.LivePrepareFragment
import com.caltevio.mobile.room.avroom.widget.audiopk.AudioPkCountdownManager
import com.caltevio.mobile.room.avroom.widget.audiopk.dialog.AudioPKMatchingDialog
import com.caltevio.mobile.room.avroom.widget.diamondcr.DiamondContribHallActivity
import com.caltevio.mobile.room.avroom.widget.msg.InputMsgView
import com.caltevio.mobile.room.avroom.widget.room.GameRageProgressView
import com.caltevio.mobile.room.dialog.AnchorImpressionDialog
import com.caltevio.mobile.ui.match.dialog.GoddessMatchFilterDialog
import com.caltevio.mobile.ui.web.bs.BSGameWebDialog
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.bean.game.BSCodeInfo
import com.pelridor.xchat_core.bean.goddess.CallCommentLabelsInfo
import com.pelridor.xchat_core.bean.goddess.PreferenceConfigInfo
import com.pelridor.xchat_core.gift.GiftReceiveInfo
import com.pelridor.xchat_core.gift.IGiftCore
import com.pelridor.xchat_core.gift.IGiftCoreClient
import com.pelridor.xchat_core.home.LiveAndMsgPermissionInfo
import com.pelridor.xchat_core.initial.UserConfigure
import com.pelridor.xchat_core.liveroom.im.AudioPKStatus
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.config.AudienceConfigManager
import com.pelridor.xchat_core.pay.IPayCore
import com.pelridor.xchat_core.room.bean.FreeBarragesBean
import com.pelridor.xchat_core.room.bean.diamondrain.DiamondRainHonorVo
import com.pelridor.xchat_core.room.bean.diamondrain.DiamondRainInfo
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.NewAnchorTaskProgressBean
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager
import kotlin.jvm.functions.Function1

/**
 * Types 0 to 15 each have their own branch. Any other value, including negatives, falls into the
 * gift-send branch, so target must then be a GiftSendCallback.
 */
class TaggedRetrofitCallback(val target: Any, val type: Int) :
    OnRetrofitCallback<Any>() {
    /**
     * For a failure, most branches either show msg as a toast or push an empty or null result to
     * the target. Types 10, 12 and 13 ignore failures.
     */
    override fun onFail(code: Int, msg: String) {
        when (type) {
            0 -> {
                val dialog = target as AnchorImpressionDialog
                // The toast is shown only while the dialog is attached. Otherwise the failure is
                // dropped.
                if (dialog.isAdded) ToastUtils.showToast(0, msg)
            }

            // Null goes to the view in place of the supporter list. If mvpView is null, nothing
            // happens.
            1 -> (target as AudioMasterRankSupporterPresenter).mvpView?.showSupporters(null)

            2 -> {
                val dialog = target as AudioPKMatchingDialog
                ToastUtils.showToast(0, msg)
                // Status is set to CANCEL here, as in the type 2 success branch, so the PK status
                // is CANCEL and the dialog is dismissed after either outcome.
                AvRoomDataManager.get().audioPkStatus = AudioPKStatus.CANCEL
                dialog.dismissAllowingStateLoss()
            }

            // This failure path never touches target.
            3 -> CallManager.showError(msg)

            4 -> {
                LogUtil.d("BaiShun", "onError --> code = " + code + "  message = " + msg)
                // The presenter's view is treated as a BSGameWebDialog. The toast and dismiss
                // happen only when a view is present, the same as the null-info case in onSuccess.
                val p = (target as FreeCallPresenter)
                p.mvpView?.let {
                    val dialog = it as BSGameWebDialog
                    LogUtil.d("BSGameWebDialog", "showCodeError message = $msg")
                    ToastUtils.showToast(1, msg)
                    dialog.dismiss()
                }
            }

            5 -> {
                val activity = target as DiamondContribHallActivity
                // Seven null rows match the shape the success branch builds, so renderWeekRows
                // always receives exactly seven entries.
                activity.weekRankList = List(7) { null }
                activity.renderWeekRows()
            }

            6 -> {
                // Only logs. The target is not cast or changed.
                LogUtil.e("DiamondRainRoom", "fetchResultFallback fail code=$code msg=$msg")
            }

            // The failure is passed on through onSuccess with null data. A successful request
            // whose response is null produces the same call, so the caller cannot tell the two
            // apart.
            7 -> {
                (target as HttpRequestCallBack<Any?>).onSuccess(
                    msg, null
                )
            }

            // The flag is cleared here and in the success branch, so it is false after either
            // outcome.
            8 -> {
                (target as GameRageProgressView).loadAvailable = false
            }

            9 -> {
                val dialog = target as GoddessMatchFilterDialog
                // Shown only while the dialog is attached.
                if (dialog.isAdded) ToastUtils.showToast(0, msg)
            }

            10 -> {}

            11 -> {
                ToastUtils.showToast(1, msg)
            }

            12, 13 -> {}

            // The function receives null on failure. On success it receives the bean, which may
            // also be null.
            14 -> (target as Function1<Any?, Unit>).invoke(null)

            15 -> {
                // The bare cast lets target be used as a GiftReceiveCallback on the next line
                // through a smart cast, because target is a val.
                target as GiftReceiveCallback
                target.onFail(code, msg)
            }

            else -> {
                // Same smart-cast pattern as type 15, for the send callback.
                target as GiftSendCallback
                target.onFail(code, msg)
            }
        }
    }

    /**
     * Each branch casts response to the type its request returns, and a mismatch throws. Several
     * casts are unchecked generic casts, such as List or Function1, which are not verified at run
     * time.
     */
    override fun onSuccess(response: Any?, msg: String) {
        when (type) {
            0 -> {
                // A null response still renders: it gives an empty label list and a hidden reward
                // view.
                val data = response as CallCommentLabelsInfo?
                val dialog = target as AnchorImpressionDialog
                // This return leaves onSuccess entirely, so neither the labels nor the reward are
                // touched for a detached dialog.
                if (!dialog.isAdded) return
                // isPositive chooses between the good and bad label lists from the same response.
                val labels = if (dialog.isPositive) {
                    data?.good ?: emptyList()
                } else {
                    data?.bad ?: emptyList()
                }
                // Null codes and labels become empty strings, and the adapter gets a fresh
                // ArrayList.
                dialog.adapter.value.setNewData(
                    ArrayList(labels.map {
                        SelectableItem(code = it.code.orEmpty(), desc = it.label.orEmpty())
                    })
                )
                dialog.binding?.let { binding ->
                    val rewardView = binding.rewardView
                    val reward = data?.reward
                    val gold = reward?.gold ?: 0L
                    // Both conditions must hold. For example, canReceive true with gold 0 still
                    // hides the view.
                    val showReward = reward?.canReceive == true && gold > 0L
                    rewardView.visibility = if (showReward) View.VISIBLE else View.GONE
                    if (showReward) {
                        val base = dialog.getString(R.string.anchor_impression_reward_hint)
                        // The spaces belong to rewardValue, so the colour span covers them as well
                        // as the number. For example, a 6-character base with gold 50 gives a span
                        // from 6 to 10 over " 50 ", leaving the unit uncoloured.
                        val rewardValue = " $gold "
                        val rewardUnit = dialog.getString(R.string.anchor_impression_reward_diamond)
                        rewardView.text = SpannableStringBuilder(base + rewardValue + rewardUnit).apply {
                            setSpan(
                                ForegroundColorSpan(Color.parseColor("#A46BFF")),
                                base.length,
                                base.length + rewardValue.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                            )
                        }
                    }
                }
            }

            // Unchecked list cast, and null passes through to the view.
            1 -> (target as AudioMasterRankSupporterPresenter).mvpView?.showSupporters(response as List<RoomMicMaster?>?)

            2 -> {
                val dialog = target as AudioPKMatchingDialog
                // A successful request also ends in CANCEL and dismissal, the same as the failure
                // branch.
                AvRoomDataManager.get().audioPkStatus = AudioPKStatus.CANCEL
                dialog.dismissAllowingStateLoss()
            }

            3 -> {
                val dialog = target as BaseDialog
                // The countdown accepts several response shapes. A Number is truncated (12.7 gives
                // 12), a numeric String is parsed ("30" gives 30), and anything else, including a
                // non-numeric string or null, gives 0.
                val countdown = when (val value = response) {
                    is Number -> value.toInt()
                    is String -> value.toIntOrNull() ?: 0
                    else -> 0
                }
                // A zero or negative countdown counts as failure. The toast shows msg, or the
                // network-error string when msg is empty, and the dialog stays open.
                if (countdown <= 0) {
                    ToastUtils.showToast(
                        0,
                        msg.ifEmpty { dialog.context.getString(R.string.network_error_please_change_net) })
                } else {
                    // MATCHING is set before the countdown starts, and the dialog is notified
                    // before it is dismissed.
                    AvRoomDataManager.get().audioPkStatus = AudioPKStatus.MATCHING
                    AudioPkCountdownManager.startCountdown(countdown)
                    dialog.onMatchStarted()
                    dialog.dismiss()
                }
            }

            4 -> {
                // A null info goes to the else branch further down, which behaves like the type 4
                // failure.
                val info = response as BSCodeInfo?
                LogUtil.d("BaiShun", "onSuccess --> code = $info")
                val presenter = target as FreeCallPresenter
                if (info != null) {
                    presenter.mvpView?.let {
                        val dialog = it as BSGameWebDialog
                        val gameCode = info.code
                        LogUtil.d(
                            "BSGameWebDialog",
                            "loadGame code = $gameCode  jumpUrl = ${dialog.jumpUrl}  webPath = ${dialog.webPath}"
                        )
                        // return@let leaves only the let block, so after dismissing, nothing
                        // further in this branch runs.
                        if (dialog.webPath.isNullOrEmpty()) {
                            LogUtil.d("BSGameWebDialog", "loadGame error: webPath is null")
                            dialog.dismiss()
                            return@let
                        }
                        // appid, channel and gsp come from the cached client configure, not from
                        // the response. Only the code comes from BSCodeInfo.
                        val clientConfigure = CacheHolder.get(IUserCore::class.java)?.clientConfigure
                        val gameConfig = clientConfigure?.gameConfig
                        if (gameConfig == null) {
                            LogUtil.d("BSGameWebDialog", "loadGame error: gameConfig is null")
                            dialog.dismiss()
                            return@let
                        }
                        val appid = gameConfig.appid
                        val channel = gameConfig.channel
                        val gsp = gameConfig.gsp
                        // Settings and the bridge are applied only when the dialog has a WebView.
                        dialog.webView?.let { webView ->
                            webView.webViewClient = WebViewClient()
                            webView.settings.javaScriptEnabled = true
                            webView.settings.defaultTextEncodingName = "UTF-8"
                            webView.settings.allowFileAccess = true
                            webView.settings.allowUniversalAccessFromFileURLs = true
                            webView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                            val settings = webView.settings
                            settings.allowFileAccess = true
                            settings.allowUniversalAccessFromFileURLs = true
                            settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                            settings.domStorageEnabled = true
                            settings.databaseEnabled = true
                            settings.databasePath = webView.context.filesDir.absolutePath
                            settings.mediaPlaybackRequiresUserGesture = false
                            settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                            // 本地游戏页面通过 NativeBridge 与客户端交互
                            val callback = BSGameDialogCallback(dialog, 0)
                            val extraCallback = BSGameDialogCallback(dialog, 1)
                            val bridge = BSGameJsBridge()
                            bridge.webView = dialog.webView
                            bridge.code = gameCode
                            bridge.appId = appid
                            bridge.channel = channel
                            bridge.gsp = gsp
                            bridge.callback = callback
                            bridge.extraCallback = extraCallback
                            // addJavascriptInterface takes effect on the next page load, so
                            // registering before the loadUrl below exposes NativeBridge to that
                            // page.
                            webView.addJavascriptInterface(bridge, "NativeBridge")
                        }
                        dialog.webView?.loadUrl("file://" + dialog.webPath)
                    }
                } else {
                    // Same handling as the type 4 failure: toast msg and dismiss.
                    presenter.mvpView?.let {
                        val dialog = it as BSGameWebDialog
                        LogUtil.d("BSGameWebDialog", "showCodeError message = $msg")
                        ToastUtils.showToast(1, msg)
                        dialog.dismiss()
                    }
                }
            }

            5 -> {
                val list = response as List<DiamondRainHonorVo>?
                val activity = target as DiamondContribHallActivity
                val tz = DiamondContribHallActivity.serverTimeZone
                // The result always has seven entries, with index 0 for weekday 1. For example, a
                // single honored, unlocked entry for weekday 3 gives [null, null, entry, null,
                // null, null, null]. Weekdays outside 1 to 7 are dropped.
                activity.weekRankList = if (list.isNullOrEmpty()) {
                    List(7) { null }
                } else {
                    // 每行对应一个 weekday，同 weekday 多条以最后一条为准；锁定或未获得荣誉则为空
                    val byWeekday = list.associateBy { it.weekday }
                    (1..7).map { wd ->
                        byWeekday[wd]?.takeIf { !it.locked && it.honored }
                    }
                }
                activity.renderWeekRows()
            }

            6 -> {
                // A null response returns without touching the view.
                val info = response as DiamondRainInfo? ?: return
                (target as StateView)
                    .applyState(info.copy(stage = "settling"), false)
            }

            // Unchecked ArrayList cast, so a non-list response throws here.
            7 -> (target as HttpRequestCallBack<Any?>).onSuccess(
                msg,
                response as ArrayList<*>?
            )

            8 -> {
                val content = response as String?
                val view = target as GameRageProgressView
                // The flag is cleared before the content check, so it is false even when no rule
                // is shown.
                view.loadAvailable = false
                // Null and empty content are both skipped, leaving ruleContent unchanged and no
                // dialog shown.
                content.orEmpty().takeIf { it.isNotEmpty() }?.let {
                    view.ruleContent = it
                    view.showRuleDialog(it)
                }
            }

            9 -> {
                val filter = response as PreferenceConfigInfo?
                val dialog = target as GoddessMatchFilterDialog
                // Leaves onSuccess for a detached dialog, so its options stay as they were.
                if (!dialog.isAdded) return
                val languageOptionViews = dialog.languageOptionViews
                val followOptionViews = dialog.followOptionViews
                // The options are stored on the dialog first, because the view-building code below
                // iterates dialog.languageOptions and dialog.followOptions.
                dialog.languageOptions = filter?.languages ?: emptyList()
                dialog.followOptions = filter?.interests ?: emptyList()
                val selectedLanguage = filter?.language
                // Converted to a set for the per-option membership test. Null becomes an empty
                // set.
                val selectedFollowed = filter?.interest.orEmpty().toSet()

                dialog.binding?.run {
                    // Old views are removed from both flows and lists before rebuilding, so a
                    // repeated response does not duplicate chips.
                    dialog.clearFlowViews(languageFlow)
                    dialog.clearFlowViews(followFlow)
                    languageOptionViews.clear()
                    followOptionViews.clear()

                    // Each view is added to the container, recorded, and its id collected. The id
                    // array then becomes the Flow's referencedIds, which controls which views the
                    // Flow lays out.
                    val languageViewsTmp = dialog.languageOptions.map { option ->
                        dialog.createFilterItem(option.name.orEmpty()).apply {
                            // Nothing is preselected when the chosen language is null or empty.
                            // Otherwise the option whose code equals it is selected.
                            isSelected = selectedLanguage.isNullOrEmpty().not()
                                    && selectedLanguage == option.code
                            // 语言单选
                            bindClick {
                                // Selects the clicked view and deselects every other view in the
                                // list.
                                languageOptionViews.forEach { item -> item.isSelected = item == this }
                            }
                            container.addView(this)
                            languageOptionViews += this
                        }.id
                    }.toIntArray()
                    languageFlow.referencedIds = languageViewsTmp

                    val followViewsTmp = dialog.followOptions.map { option ->
                        dialog.createFilterItem(option.name.orEmpty()).apply {
                            // Multi-select: each view toggles on its own. An option with a null
                            // code is never preselected.
                            isSelected = option.code != null && selectedFollowed.contains(option.code)
                            bindClick {
                                isSelected = !isSelected
                            }
                            container.addView(this)
                            followOptionViews += this
                        }.id
                    }.toIntArray()
                    followFlow.referencedIds = followViewsTmp
                }
            }

            10 -> {
                // The countries are saved, and the default country applied, only when
                // CollectionUtils reports the list as not empty.
                val countries = response as List<CountryInfo?>?
                if (!CollectionUtils.isEmpty(countries)) {
                    DemoCache.saveCountryInfo(countries)
                    (target as NetworkConfigManager).saveUserDefaultCountry()
                }
            }

            // A null response leaves the free barrage count unchanged.
            11 -> (response as FreeBarragesBean?)?.let { (target as InputMsgView).setFreeBarrages(it.barrageNum) }

            12 -> {
                val info = response as LiveAndMsgPermissionInfo?
                val fragment = target as LivePrepareFragment
                // permissionInfo is stored first. The later reads of fragment.permissionInfo
                // therefore see this same info, or null.
                fragment.permissionInfo = info
                // False when info is null or isAutoIdal is not true.
                fragment.voiceFlag = info?.isAutoIdal == true
                fragment.advMatchChecked = fragment.permissionInfo?.isDefaultAdvMatch == true
                fragment.updateAdvMatchState()

                // The game list is updated even when info is null, in which case it receives null.
                fragment.binding.gameList.run {
                    setData(fragment.permissionInfo?.gameList)
                    setOnItemClickListener(fragment::onGameDeepLinkClick)
                }

                if (info != null) {
                    // When no cached config exists, a new UserConfigure is used. It receives
                    // roomLiveParam and is then passed to updateLoginUserConfig.
                    var configure = CacheHolder.get(IUserCore::class.java)?.loginUserConfig
                    if (configure == null) configure = UserConfigure()
                    configure.roomLiveParam = info.roomLiveParam
                    // The banner is shown only when actAnchorStar is set. The last argument is
                    // true only when tabKind is 0.
                    configure.actAnchorStar?.run {
                        fragment.binding.weeklyStarBanner.show(
                            actPicUrl,
                            actJumpUrl,
                            fragment.tabKind == 0,
                        )
                    }
                    CacheHolder.get(IUserCore::class.java)?.updateLoginUserConfig(configure)
                    val penaltyCount = info.unreadPenaltyCount
                    // The text is visible only for a count above 0, but it is updated in every
                    // case.
                    CollectionUtils.setVisible(fragment.binding.penaltyText, penaltyCount > 0)
                    fragment.binding.penaltyText.text = fragment.getString(
                        R.string.penalty_notice_records_to_review,
                        penaltyCount.toString()
                    )
                    // 写回 userConfigure
                    val userConfigure = CacheHolder.get(IUserCore::class.java).loginUserConfig
                    // The count is written and the config saved only when userMainConfig exists.
                    userConfigure?.userMainConfig?.let {
                        it.unreadPenaltyCount = penaltyCount
                        DemoCache.saveUserConfigure(userConfigure)
                    }
                }

                // The prepared flag means the tabs are built once per fragment, even if this
                // response arrives again.
                if (!fragment.prepared) {
                    fragment.prepared = true
                    // This block returns Unit for an eligible user (isGril or isLiveEnable) and
                    // null otherwise. A null result, or a null permissionInfo, runs the fallback
                    // below, which sets roomType to 3 and adds no solo tab.
                    fragment.permissionInfo?.let {
                        val user = CacheHolder.get(IUserCore::class.java).cacheLoginUserInfo
                        if (user?.isGril == true || user?.isLiveEnable == true) {
                            val soloTab =
                                fragment.binding.tabLayout.newTab().setCustomView(R.layout.layout_widget_render_indicator_view)
                            // The tag marks the tab kind: 0 for the solo tab here, 2 for the multi
                            // tab below.
                            soloTab.tag = 0
                            fragment.binding.tabLayout.addTab(soloTab)
                            fragment.setTabText(
                                soloTab,
                                Typeface.DEFAULT,
                                12f,
                                R.string.live_prepare_solo_live
                            )
                            if (fragment.permissionInfo?.isMultiShowRoomSwitch == true) {
                                fragment.addMultiShowTab()
                            }
                            fragment.addAudioLiveTab()
                            fragment.soloLive = true
                            fragment.updateAdvMatchState()

                            fragment.binding.tabLayout.visibility = View.VISIBLE
                            fragment.binding.placeholderView.visibility = View.INVISIBLE
                            // The explicit Unit keeps this branch non-null, so the elvis fallback
                            // does not run.
                            Unit
                        } else null
                    } ?: run {
                        if (fragment.permissionInfo?.isMultiShowRoomSwitch == true) {
                            fragment.addMultiShowTab()
                        }
                        fragment.addAudioLiveTab()
                        fragment.binding.placeholderView.visibility = View.INVISIBLE
                        fragment.binding.tabLayout.visibility = View.VISIBLE
                        // roomType is set only on this path.
                        fragment.roomType = 3
                    }

                    fragment.permissionInfo?.let {
                        // The multi-video tab is added after all the other tabs, whichever path
                        // built them.
                        if (it.isMultiVideoCheck) {
                            val multiTab =
                                fragment.binding.tabLayout.newTab().setCustomView(R.layout.layout_widget_render_indicator_view)
                            multiTab.tag = 2
                            fragment.binding.tabLayout.addTab(multiTab)
                            fragment.setTabText(
                                multiTab,
                                Typeface.DEFAULT,
                                12f,
                                R.string.live_prepare_multi_live
                            )
                            fragment.binding.tabLayout.visibility = View.VISIBLE
                        }
                    }

                    // The listener is attached before the selectTab call below, so that call
                    // reaches it.
                    fragment.binding.tabLayout.addOnTabSelectedListener(
                        LivePrepareTabListener(
                            fragment
                        )
                    )
                    fragment.binding.tabLayout.apply {
                        // The guard avoids passing a missing tab when no tab was added.
                        if (tabCount > 0) {
                            selectTab(getTabAt(0))
                        }
                    }
                }
            }

            13 -> {
                (target as MSGiftRankDialog).ruleContent = response as String? ?: ""
                if (target.isAdded) target.showRuleDialog(target.ruleContent)
            }

            // Unchecked function cast. The callback gets the bean or null.
            14 -> (target as Function1<NewAnchorTaskProgressBean?, Unit>).invoke(response as NewAnchorTaskProgressBean?)

            15 -> {

                (response as GiftReceiveInfo?)?.apply {
                    isApiRequest = true
                    comboFrequencyCount = 1L
                    setComboCount(1L)
                }

                // A missing or non-positive msRoomId is filled from linkMSRoomInfo, but only in
                // video-room link MS mode.
                if ((response?.msRoomId
                        ?: 0L) <= 0L && AvRoomDataManager.get().isVideoRoomLinkMSMode && response != null
                ) {
                    response.msRoomId = AvRoomDataManager.get().linkMSRoomInfo.msRoomId
                }
                // Clients are notified only when the screen is not cleared and the super-gift
                // check returns true. The statistics and gold steps after this block run either
                // way.
                if (AvRoomDataManager.get().isNotClearScreen && AudienceConfigManager.interceptGiftAnnouncementBySuperGift(
                        response
                    )
                ) {
                    // Checked in order: big gift first, then two or more target uids, then the
                    // single-gift message. For example, a gift that is not big, sent to three
                    // uids, goes to onReceiveMultiGiftMsg.
                    if (response != null && response.isBigGift) {
                        ServiceLocator.notifyClients(
                            IGiftCoreClient::class.java,
                            "onSuperGiftMsg",
                            response
                        )
                    } else if (response?.targetUids != null && response.targetUids.size >= 2) {
                        ServiceLocator.notifyClients(
                            IGiftCoreClient::class.java,
                            "onReceiveMultiGiftMsg",
                            response
                        )
                    } else {
                        ServiceLocator.notifyClients(
                            IGiftCoreClient::class.java,
                            "onReceiveGiftMsg",
                            response
                        )
                    }
                }

                // For a null response, 0.0 is deducted and the callback still receives null.
                FirebaseStatisticManager.onFirebaseEvent("room_send_gift")
                CacheHolder.get(IPayCore::class.java)
                    .minusGold(response?.useGiftPurseGold ?: 0.0)
                (target as GiftReceiveCallback).onSuccess(response as GiftReceiveInfo?)
            }

            else -> {
                // Unlike type 15, this cast requires a non-null GiftReceiveInfo.
                val giftInfo = response as GiftReceiveInfo
                target as GiftSendCallback
                // The event is logged and gold deducted before the gift lookup, so both happen
                // even when the callback later reports false.
                FirebaseStatisticManager.onFirebaseEvent("room_send_gift")
                CacheHolder.get(IPayCore::class.java)
                    .minusGold(giftInfo.useGiftPurseGold)
                val localGiftInfo = CacheHolder.get(IGiftCore::class.java)
                    .findGiftInfoById(giftInfo.giftId)
                // A gift id not found locally is reported as false.
                if (localGiftInfo == null) {
                    target.onSuccess(false)
                    return
                }
                // Only package gifts take the purse count and displayable flag from the response
                // and report true. Every other gift reports false.
                if (localGiftInfo.giftId == giftInfo.giftId && localGiftInfo.isPackageGift) {
                    localGiftInfo.setUserGiftPurseNum(giftInfo.userGiftPurseNum)
                    localGiftInfo.isDisplayable = giftInfo.isDisplayable
                    target.onSuccess(true)
                } else {
                    target.onSuccess(false)
                }
            }
        }
    }
}
