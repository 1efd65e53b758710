/*
 * Shows a game web page in a dialog anchored to the bottom of the screen, with an optional
 * horizontal strip of other games to switch to. readArguments stores the page url and the tracking
 * names. initView then reads that url's query for the size, background, strip and selected game.
 * It also sets up the WebView with a JavaScript bridge and subscribes to bus events for wallet
 * refresh, bet tracking and strip scrolling. onViewReady loads the page, or dismisses when there
 * is no url. Download progress reaches the strip through gameStateListener, which is registered in
 * initView and removed in onDestroyView. A tap in the strip either starts a download or sends a
 * game-change event.
 */
package com.caltevio.mobile.ui.web.dialog

import com.pelridor.xchat_core.statistic.GameTrackUtil
import androidx.recyclerview.widget.LinearLayoutManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import android.widget.RelativeLayout
import com.qualerix.androidx.international.utils.LocaleUtils
import com.qualerix.library_utils.log.LogUtil
import com.netease.nim.uikit.common.ui.recyclerview.decoration.HorizontalSpacingDecoration
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseStatusDialogFragment
import com.caltevio.mobile.room.avroom.widget.game.RoomGameListAdapter
import com.caltevio.mobile.room.layoutmanager.CenterLinearLayoutManager
import com.caltevio.mobile.ui.MainActivity
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.bean.RoomGameInfo
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_core.flow.FlowContext
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.adjust.AdjustTrackManager
import com.pelridor.xchat_core.manager.appsflyer.AppsFlyerUtil
import com.pelridor.xchat_core.manager.log.RoomEvent
import kotlin.jvm.internal.Ref
import unnamed.DensityUtils
import unnamed.DownloadProgressInfo
import unnamed.GameDownloadManager
import unnamed.GameWebJsBridge
import unnamed.GlideImageLoader
import unnamed.RoomActionUtils
import unnamed.ScreenMetricsUtil
import unnamed.ViewUtils
import unnamed.WebviewBottomSheetBinding

class AppGameWebFragment : BaseStatusDialogFragment() {

    /**
     * The page to load. Its query also carries the options that initView reads, and it is compared
     * with each game's target after "url=" to find the current game.
     */
    var url: String? = null
    /**
     * Read from the argument "showLoading", which defaults to true. When it is set, the loading
     * overlay stays visible until a page finishes.
     */
    var showLoading = true
    var webView: WebView? = null
    var binding: WebviewBottomSheetBinding? = null

    /**
     * Identity and tracking names of the game shown. initView replaces all four from the matched
     * strip entry only when no AppsFlyer event name came in the arguments.
     */
    var gameId = 0
    var gameName: String? = null
    var gameAdjustCode: String? = null
    var gameAppsflyerEvent: String? = null
    /**
     * Created in initView only when the strip is enabled. While it is null, every call made
     * through it on the strip does nothing.
     */
    var gameAdapter: RoomGameListAdapter? = null

    /**
     * A missing key gives an empty url, a gameId of 0 and null names. An empty url later makes
     * onViewReady dismiss the dialog.
     */
    public override fun readArguments(bundle: Bundle) {
        url = bundle.getString("webUrl", "")
        showLoading = bundle.getBoolean("showLoading", true)
        bundle.getBoolean("setSquare", false)
        bundle.getInt("width")
        bundle.getInt("height")
        gameId = bundle.getInt("gameId")
        gameName = bundle.getString("gameName")
        gameAdjustCode = bundle.getString("gameAdjustCode")
        gameAppsflyerEvent = bundle.getString("gameAppsflyerEvent")
    }

    override fun onInitData() {
        binding?.let {
            // Closing the game and touching the page outside it tell the room (events 165 and
            // 164).
            ViewUtils.setClickListener(it.ivGameClose) {
                IMNetEaseManager.get().chatRoomEventObservable.onNext(RoomEvent().setEvent(165))
            }
            it.contentRootRelativeLayout?.let { root ->
                ViewUtils.setClickListener(root) {
                    IMNetEaseManager.get().chatRoomEventObservable.onNext(RoomEvent().setEvent(164))
                }
            }
        }
        gameAdapter?.setOnItemClickListener { _, _, position ->
            val info = gameAdapter?.data?.getOrNull(position) as? RoomGameInfo ?: return@setOnItemClickListener
            val jumpUrl = info.jumpUrl
            // Everything after "url=" is compared with the page already shown, so tapping the game
            // that is loaded does nothing. Example: "a?url=x" gives "x".
            if (jumpUrl != null && jumpUrl.contains("url=") &&
                jumpUrl.substringAfter("url=") == url
            ) return@setOnItemClickListener
            // Download state 0 starts a download and 2 ignores the tap; every other state opens it.
            if (info.gameSource == "BAISHUN") {
                if (info.downloadState == 0) {
                    startDownload(info, position)
                    return@setOnItemClickListener
                }
                if (info.downloadState == 2) return@setOnItemClickListener
            }
            // Reports the tap with an event id chosen by whether the host activity is
            // MainActivity.
            GameTrackUtil.reportGameClick(info, GameTrackUtil.firebaseEventIdForContext(activity is MainActivity))
            // The main screen and a room each handle their own game change.
            FlowContext.send(if (activity is MainActivity) "KEY_MAIN_GAME_CHANGE" else "KEY_ROOM_GAME_CHANGE", info)
        }
    }

    override fun initView(view: View) {
        // The same language call runs again in onDestroyView.
        LocaleUtils.applyLanguage(mContext)
        webView = view.findViewById(R.id.webview)
        val uri = url?.let { Uri.parse(it) }
        uri?.let {
            val position = it.getQueryParameter("position")?.toIntOrNull()
            val width = it.getQueryParameter("width")?.toIntOrNull() ?: 0
            val height = it.getQueryParameter("height")?.toIntOrNull() ?: 0
            val bgImage = it.getQueryParameter("bg")
            // Defaults to "1", so the strip is on unless the query sets quickSwitch to another
            // value.
            val quickSwitch = it.getQueryParameter("quickSwitch") ?: "1"
            // Only a non-empty bg shows the back image and the close button. Otherwise both keep
            // the visibility from the layout.
            if (!bgImage.isNullOrEmpty()) {
                binding?.let { b ->
                    b.ivGameBack.visibility = View.VISIBLE
                    b.ivGameClose.visibility = View.VISIBLE
                    GlideImageLoader.loadImageWithPlaceholder(b.ivGameBack, bgImage, R.drawable.avatar_default)
                }
            }
            LogUtil.d(
                "WebViewStatusDialog", "uri = " + url +
                        "  width = " + width + "  height = " + height
            )
            val params = binding?.rlContent?.layoutParams as? RelativeLayout.LayoutParams
            // The content height follows the query's aspect ratio. For example, width=3 and
            // height=4 on a screen 1080 px wide gives 1080 * 4 / 3 = 1440 px. A missing,
            // non-numeric or non-positive size gives 500 dp instead. The content is pinned to the
            // parent's bottom either way.
            if (width > 0 && height > 0) {
                // Multiplying before the integer division keeps the pixel result from being
                // truncated early.
                params?.height = ScreenMetricsUtil.getScreenWidth(mContext) * height / width
                params?.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            } else {
                params?.height = DensityUtils.dpToPx(500)
                params?.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            }
            binding?.rlContent?.layoutParams = params

            val quickSwitchEnabled = quickSwitch == "1"
            if (quickSwitchEnabled) {
                binding?.rlGameList?.let { rv ->
                    gameAdapter = RoomGameListAdapter()
                    rv.layoutManager = CenterLinearLayoutManager(rv.context, LinearLayoutManager.HORIZONTAL, false, 0.5f)
                    rv.addItemDecoration(HorizontalSpacingDecoration(DensityUtils.dpToPx(12), 0, true))
                    rv.adapter = gameAdapter
                }

                // From MainActivity the cached list is copied. From any other host, or when that
                // cache is null, the stored list from DemoCache is used.
                val attachedActivity = activity
                var gameList = if (attachedActivity is MainActivity) {
                    RoomActionUtils.cachedGameList?.toMutableList()
                } else {
                    null
                } ?: DemoCache.readGameList()

                // The entries are changed in place, because map only builds a new list of the same
                // objects. A game of that source with a local page found gets state 1 and the
                // path. One without a local page gets state 0, and the download manager may then
                // sync its real state.
                gameList = gameList?.map { info ->
                    if (info.gameSource == "BAISHUN") {
                        val localPath = GameDownloadManager.findLocalGameHtml(info)
                        if (!localPath.isNullOrEmpty()) {
                            info.gameLocalPath = localPath
                            info.downloadState = 1
                        } else {
                            info.downloadState = 0
                            GameDownloadManager.syncDownloadState(info)
                        }
                    }
                    info
                }

                // Stays -1 when nothing matches. No row is then selected, currentGame is null and
                // no scroll is posted.
                var selectedIndex = -1

                val gameTypeParam = url?.let { Uri.parse(it) }?.getQueryParameter("gameType")?.toIntOrNull()

                // The current game matches either by its jump url target or by the requested game type
                if (gameList != null) {
                    for (index in gameList.indices) {
                        val item = gameList[index]
                        // A jumpUrl without "url=" is compared whole, because substringAfter
                        // returns the input when the delimiter is missing. For example, "b" stays
                        // "b".
                        val resolvedUrl = item.jumpUrl?.substringAfter("url=")
                        // The first entry that matches wins, even if a later entry also matches.
                        if (resolvedUrl == url ||
                            (gameTypeParam != null && gameTypeParam == item.gameType)
                        ) {
                            selectedIndex = index
                            break
                        }
                    }
                }

                if (selectedIndex >= 0) {
                    gameAdapter?.selectedPosition = selectedIndex
                }

                val currentGame = gameList?.getOrNull(selectedIndex)
                // The names from the arguments win whenever an AppsFlyer event name was passed.
                if (currentGame != null && gameAppsflyerEvent.isNullOrEmpty()) {
                    gameId = currentGame.gameType
                    gameName = currentGame.name
                    gameAdjustCode = currentGame.bettingAdjustCode
                    gameAppsflyerEvent = currentGame.afBettingEventName
                }

                // The strip is shown when there are games and the matched game does not set
                // quickSwitch to 0. A url that matches no game still shows the strip.
                if (!gameList.isNullOrEmpty() && (currentGame == null || currentGame.quickSwitch != 0)) {
                    gameAdapter?.setNewData(gameList)
                    if (selectedIndex >= 0) {
                        val selectedIndexRef = Ref.IntRef()
                        selectedIndexRef.element = selectedIndex
                        // The scroll to the selected game runs 200 ms after the data is set.
                        binding?.rlGameList?.postDelayed(
                            {
                                // The binding may be gone when this runs late; the scroll is then skipped.
                                binding?.rlGameList?.smoothScrollToPosition(selectedIndexRef.element)
                            }, 200L
                        )
                    }
                    binding?.rlGameList?.visibility = View.VISIBLE
                } else {
                    binding?.rlGameList?.visibility = View.GONE
                }
            } else {
                binding?.rlGameList?.visibility = View.GONE
            }

            // After layout, this takes the strip if it is visible, otherwise the content area, and
            // sends that view's top y on screen in pixels.
            binding?.let { b ->
                val targetView = if (b.rlGameList.visibility == View.VISIBLE) b.rlGameList else b.rlContent
                targetView.post {
                    // The list's top on screen is published only while the fragment is attached.
                    if (isAdded) {
                        val location = IntArray(2)
                        targetView.getLocationOnScreen(location)
                        FlowContext.send("KEY_ROOM_GAME_LIST_TOP_Y", location[1])
                    }
                }
            }
        }

        // When showLoading is false, the overlay keeps the visibility from the layout.
        if (showLoading) {
            binding?.rlLoading?.visibility = View.VISIBLE
        }

        webView?.setBackgroundColor(Color.TRANSPARENT)
        webView?.settings?.databaseEnabled = true
        webView?.settings?.domStorageEnabled = true
        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.useWideViewPort = true
        webView?.settings?.textZoom = 100
        // The bridge is given this fragment, and page script reaches it as the object named
        // androidJsObj.
        val jsBridge = GameWebJsBridge(this)
        webView?.addJavascriptInterface(jsBridge, "androidJsObj")
        webView?.webViewClient = object : WebViewClient() {
            // Runs for every finished page, including later navigations, so the overlay hides once
            // and stays hidden.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                binding?.run { rlLoading.visibility = View.GONE }
            }

            // A certificate error asks the user whether to go on anyway; with the screen gone the load is cancelled.
            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                LogUtil.d("WebViewStatusDialog", error.toString())
                val dialogBuilder = AlertDialog.Builder(mContext)
                dialogBuilder.setMessage(R.string.notification_error_ssl_cert_invalid)
                dialogBuilder.setPositiveButton(view.context.resources.getString(R.string.continue_to)) { _, _ -> handler.proceed() }
                dialogBuilder.setNegativeButton(view.context.resources.getString(R.string.cancel)) { _, _ -> handler.cancel() }
                dialogBuilder.setOnCancelListener { handler.cancel() }
                val create = dialogBuilder.create()
                // When the activity is gone, the dialog is never shown, so the handler is
                // cancelled directly.
                if (isActivityAlive) {
                    create.show()
                } else {
                    handler.cancel()
                }
            }
        }

        webView?.settings?.let { settings ->
            val userAgent = webView?.settings?.userAgentString
            // The suffix is appended straight onto the existing user agent, with no separator.
            settings.userAgentString = userAgent + "yumengAppAndroid"
        }
        // All of these observers are tied to this fragment as lifecycle owner.
        FlowBus.instance.with<Boolean>("KEY_NOTIFY_H5_USER_WALLET_CHANGE")
            .observe(this) {
                // The game page refreshes the balance it shows.
                webView?.evaluateJavascript("walletUpdate()", null)
            }
        FlowBus.instance.with<Boolean>("KEY_REFRESH_GAME_BOX_STATE")
            .observe(this) {
                // Rebinds every strip row, with no per-row change.
                gameAdapter?.notifyDataSetChanged()
            }
        FlowBus.instance.with<Boolean>("KEY_GAME_TRACK_BETTING_EVENT")
            .observe(this) {
                // A bet in the game is reported under the game's own event names, where it has them.
                gameAdjustCode?.takeIf { it.isNotEmpty() }?.let { AdjustTrackManager.trackEvent(it) }
                gameAppsflyerEvent?.takeIf { it.isNotEmpty() }?.let { AppsFlyerUtil.trackEvent(it) }
            }
        // A negative position clears the strip's selection; another selects that game and scrolls
        // it into view.
        FlowBus.instance.with<Int>("KEY_ROOM_GAME_SCROLL_TAB")
            .observe(this) { position ->
                gameAdapter?.selectedPosition = if (position >= 0) position else -1
                gameAdapter?.notifyDataSetChanged()
                if (position >= 0) binding?.rlGameList?.smoothScrollToPosition(position)
            }

        // Each progress report from the download manager goes to gameStateListener until
        // onDestroyView removes it.
        GameDownloadManager.addDownloadListener(gameStateListener)
    }

    override fun getGravity(): Int = Gravity.BOTTOM

    /**
     * Dismissing on an empty or null url means a missing webUrl argument never shows a blank page.
     */
    override fun onViewReady() {
        if (!url.isNullOrEmpty()) {
            webView?.loadUrl(url!!)
        } else {
            dismiss()
        }
    }

    /**
     * The binding is kept for later use. Every use goes through binding?, so code that runs late
     * does nothing once it is null.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = WebviewBottomSheetBinding.bind(
            inflater.inflate(R.layout.layout_webview_bottom_sheet, container, false)
        )
        return binding?.root
    }

    /**
     * Clearing webView after destroying it makes any later bus callback that reaches it do
     * nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        GameDownloadManager.downloadListeners.remove(gameStateListener)
        FlowContext.send("KEY_ROOM_GAME_WEB_SHOWING", false)
        webView?.destroy()
        webView = null
        LocaleUtils.applyLanguage(mContext)
    }

    /**
     * Receives each download report from GameDownloadManager and matches it to a strip row by the
     * game key built for each row.
     */
    val gameStateListener: (DownloadProgressInfo) -> Unit = { state ->
        // Only the first row whose game key matches is updated; with no adapter, or no matching
        // row, the update is dropped.
        gameAdapter?.let { adapter ->
            val index = adapter.data.indexOfFirst { GameDownloadManager.buildGameKey(it) == state.gameKey }
            if (index >= 0) {
                val appGameInfo = adapter.data[index]
                appGameInfo.downloadState = state.downloadState
                appGameInfo.downloadProgress = state.downloadProgress
                // The local path is copied only for state 1; other states keep the row's path.
                if (state.downloadState == 1) {
                    appGameInfo.gameLocalPath = state.localPath
                }
                // The payload goes with the change, so an adapter that handles payloads can rebind
                // just the download part of the row.
                adapter.notifyItemChanged(index, "payload_download_state")
            }
        }
    }

    /**
     * Acts only on a game of that source in state 0. It moves the game to state 2 with progress 1
     * and redraws the row before the download starts. Further taps on that row are then ignored,
     * as state 2, until the listener reports a new state.
     */
    fun startDownload(gameInfo: RoomGameInfo, position: Int) {
        if (gameInfo.gameSource == "BAISHUN" && gameInfo.downloadState == 0) {
            gameInfo.downloadState = 2
            gameInfo.downloadProgress = 1
            gameAdapter?.notifyItemChanged(position)
            GameDownloadManager.downloadGame(gameInfo)
        }
    }
}
