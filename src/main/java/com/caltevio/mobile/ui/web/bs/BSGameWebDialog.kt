/*
 * Hosts a web game in a bottom dialog whose page needs a code from the presenter. initView applies
 * the page size and background, and builds an optional horizontal game list with a preselected
 * row. onViewReady checks the game id and page path and asks the presenter for the code, and
 * onBsCodeSuccess loads the page with that code appended. Tapping a row replaces gameId, jumpUrl
 * and webPath and asks for a new code, so the click handler and the success callback share those
 * fields. Download progress refreshes rows through a listener added in initView and removed in
 * onDestroyView.
 */
package com.caltevio.mobile.ui.web.bs

import androidx.recyclerview.widget.LinearLayoutManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebView
import android.widget.RelativeLayout
import com.qualerix.androidx.international.utils.LocaleUtils
import com.netease.nim.uikit.common.ui.recyclerview.decoration.HorizontalSpacingDecoration
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseStatusMvpDialogFragment
import com.caltevio.mobile.room.avroom.widget.game.RoomGameListAdapter
import com.caltevio.mobile.room.layoutmanager.CenterLinearLayoutManager
import com.caltevio.mobile.ui.MainActivity
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.RoomGameInfo
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_core.flow.FlowContext
import com.pelridor.xchat_core.pay.IPayCoreClient
import com.pelridor.xchat_core.pay.bean.WalletInfo
import java.util.Objects
import unnamed.CoreEvent
import unnamed.DensityUtils
import unnamed.GameDownloadManager
import unnamed.GameWebviewBinding
import unnamed.BSView
import unnamed.GlideImageLoader
import unnamed.JsonConverter
import unnamed.RoomActionUtils
import unnamed.ScreenMetricsUtil
import unnamed.DownloadProgressInfo
import unnamed.ServiceLocator
import unnamed.singleClick

/**
 * mvpPresenter is used only for requestBsCode; onBsCodeSuccess and onBsCodeFail are the BSView
 * callbacks that handle its outcome.
 */
@CreatePresenter(BSPresenter::class)
class BSGameWebDialog : BaseStatusMvpDialogFragment<BSView, BSPresenter>(), BSView {

    /**
     * Base address of the page that gets the code; onViewReady requires it non-empty, and a row
     * tap replaces it with that row's local path.
     */
    var webPath: String? = null
    private var gameId: String? = null
    /**
     * Compared against each row's jumpUrl and gameType query to pick the preselected row.
     */
    var jumpUrl: String? = null
    /**
     * Together with height, gives the container's aspect ratio; 0 means no ratio was passed.
     */
    private var width: Int = 0
    private var height: Int = 0

    private var background: String? = null
    /**
     * Only 1, the default, builds and may show the game list; any other value hides it.
     */
    private var quickSwitch: Int = 1

    /**
     * Set in onCreateView; until then every use goes through ?. and does nothing.
     */
    var binding: GameWebviewBinding? = null
    var webView: WebView? = null

    var gameListAdapter: RoomGameListAdapter? = null
    private val downloadListener: (DownloadProgressInfo) -> Unit = { info ->
        // Progress, success and failure all come here; the row is looked up by its game key
        // rather than by position, so a refresh lands on the right row even if the list changed.
        // Unknown keys are ignored.
        val idx = gameListAdapter?.data?.indexOfFirst { GameDownloadManager.buildGameKey(it) == info.gameKey } ?: -1
        if (idx >= 0) gameListAdapter?.notifyItemChanged(idx)
    }

    /**
     * Missing string keys become "", except "bg", which stays null; missing ints become 0, except
     * quickSwitch, which becomes 1.
     */
    override fun readArguments(bundle: Bundle) {
        jumpUrl = bundle.getString("jumpUrl", "")
        webPath = bundle.getString("webPath", "")
        gameId = bundle.getString("gameId", "")
        width = bundle.getInt("width", 0)
        height = bundle.getInt("height", 0)
        background = bundle.getString("bg")
        quickSwitch = bundle.getInt("quickSwitch", 1)
        bundle.getInt("gameType", 0)
        bundle.getString("gameName")
        bundle.getString("gameAdjustCode")
        bundle.getString("gameAppsflyerEvent")
    }

    override fun initView(view: View) {
        // The locale is applied here and again in onDestroyView.
        mContext?.let(LocaleUtils::applyLocale)
        webView = view.findViewById<WebView>(R.id.webview)

        // 处理背景图片
        background?.let {
            // An empty "bg" leaves the back and close images at their layout visibility.
            if (it.isNotEmpty()) {
                binding?.gameBackImage?.visibility = View.VISIBLE
                binding?.gameCloseImage?.visibility = View.VISIBLE
                binding?.let { b ->
                    GlideImageLoader.loadImageWithListener(b.gameBackImage, it, R.drawable.avatar_default)
                }
            }
        }

        // 动态调整游戏容器高度
        val layoutParams = binding?.gameContainer?.layoutParams as? RelativeLayout.LayoutParams
        layoutParams?.takeIf { this@BSGameWebDialog.width > 0 }?.apply {
            // Height keeps the width:height ratio from the arguments at full screen width, e.g.
            // 1080 * 1920 / 1080 = 1920. If "width" is missing it stays 0, and the container keeps
            // its layout's height.
            height = ScreenMetricsUtil.getScreenWidth(mContext) * this@BSGameWebDialog.height / this@BSGameWebDialog.width
        }
        binding?.gameContainer?.layoutParams = layoutParams
        // The loading cover stays up until onBsCodeSuccess hides it.
        binding?.loadingLayout?.visibility = View.VISIBLE

        if (quickSwitch == 1) {
            binding?.gameList?.apply {
                val list = this

                gameListAdapter = RoomGameListAdapter()
                val manager =
                    CenterLinearLayoutManager(Objects.requireNonNull(context), LinearLayoutManager.HORIZONTAL, false, 0.5f)
                list.layoutManager = manager
                list.addItemDecoration(
                    HorizontalSpacingDecoration(
                        DensityUtils.dp2px(12), 0, true
                    )
                )
                list.adapter = gameListAdapter
            }

            // 找出默认选中的游戏（根据 jumpUrl 或 gameType）
            var selectedIndex = -1
            // Inside MainActivity a copy of RoomActionUtils' cached list is preferred, falling
            // back to DemoCache. The copy is a new list holding the same RoomGameInfo objects, so
            // the state changes below affect those shared items.
            val roomGameList = (if (activity is MainActivity) {
                RoomActionUtils.cachedGameList?.let { ArrayList(it) } ?: DemoCache.readGameList()
            } else {
                DemoCache.readGameList()
            })?.map { item ->
                if (item.gameSource == "BAISHUN") {
                    val cached = GameDownloadManager.findLocalGameHtml(item)
                    if (!cached.isNullOrEmpty()) {
                        item.gameLocalPath = cached
                        item.downloadState = 1
                    } else {
                        item.downloadState = 0
                        GameDownloadManager.syncDownloadState(item)
                    }
                }
                item
            }
            val uri = jumpUrl?.let { Uri.parse(it) }
            val gameTypeFromUrl = uri?.getQueryParameter("gameType")?.toIntOrNull()
            if (roomGameList != null) {
                for ((index, gameInfo) in roomGameList.withIndex()) {
                    // The text after "url=" in the row's jumpUrl must equal this jumpUrl, or the
                    // gameType query must equal the row's gameType. For example, row "x?url=abc"
                    // matches jumpUrl "abc". A row without "url=" is compared whole. The first
                    // match wins.
                    val isMatch = gameInfo.jumpUrl?.substringAfter("url=") == jumpUrl || (gameTypeFromUrl != null && gameTypeFromUrl == gameInfo.gameType)
                    if (isMatch) {
                        selectedIndex = index
                        break
                    }
                }
            }
            if (selectedIndex >= 0) {
                gameListAdapter?.selectedPosition = selectedIndex
            }
            val gameBean = if (selectedIndex >= 0) roomGameList?.getOrNull(selectedIndex) else null
            gameBean?.apply {
                gameType
                name
                bettingAdjustCode
                afBettingEventName
            }

            // The list is shown only when it has rows and the matched row, if any, does not have
            // quickSwitch 0.
            if (!roomGameList.isNullOrEmpty() && (gameBean == null || gameBean.quickSwitch != 0)) {
                gameListAdapter?.setNewData(roomGameList)
                if (selectedIndex >= 0) {
                    // The selection is set once before the data and again 200 ms after setNewData.
                    binding?.gameList?.postDelayed({ gameListAdapter?.selectedPosition = selectedIndex }, 200)
                }
                binding?.gameList?.visibility = View.VISIBLE
            } else {
                binding?.gameList?.visibility = View.GONE
            }
        } else {
            binding?.gameList?.visibility = View.GONE
        }
        webView?.setBackgroundColor(Color.TRANSPARENT)
        // A non-negative position selects, redraws all rows and scrolls to that row. A negative
        // position only clears the selection, without a redraw.
        FlowBus.instance.with<Int>("KEY_ROOM_GAME_SCROLL_TAB").observe(this) { position ->
            position?.let {
                gameListAdapter?.apply {
                    if (it >= 0) {
                        selectedPosition = it
                        notifyDataSetChanged()
                        binding?.gameList?.smoothScrollToPosition(it)
                    } else {
                        selectedPosition = -1
                    }
                }
            }
        }

        // Paired with removeDownloadListener in onDestroyView.
        GameDownloadManager.addDownloadListener(downloadListener)
        binding?.let { b ->
            val topOver = if (b.gameList.visibility == View.VISIBLE) b.gameList else b.gameContainer
            // Posting defers the read until layout has run, so y and height are no longer 0.
            topOver.post {
                // Keep the close button just above the topmost visible block
                binding?.gameCloseImage?.let { closeImage -> closeImage.y = topOver.y - closeImage.height }
            }
        }
    }

    override fun onViewReady() {

        // Both values are needed. Without them the dialog closes with a toast and no code is
        // requested.
        if (gameId.isNullOrEmpty() || webPath.isNullOrEmpty()) {
            toast(R.string.return_data_error)
            dismiss()
            return
        }
        // gameId is non-null here because of the check above.
        mvpPresenter?.requestBsCode(gameId!!)
    }

    /** Opens the game page with its login code, taking the loading cover off it. */
    override fun onBsCodeSuccess(code: String?) {
        // With no path, nothing is loaded and the loading cover stays visible.
        val path = webPath ?: return
        binding?.loadingLayout?.visibility = View.GONE
        webView?.loadUrl(Uri.parse(path).buildUpon().appendQueryParameter("code", code.orEmpty()).build().toString())
    }

    /**
     * This runs both for the first request and for requests after a row tap, and either way closes
     * the whole dialog.
     */
    override fun onBsCodeFail(message: String?) {
        toast(message ?: getString(R.string.return_data_error))
        dismiss()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_bai_shun_webview
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onInitData() {
        binding?.gameCloseImage?.singleClick {
            dismiss()
        }

        //拦截点击关闭整个弹窗
        binding?.rootView?.singleClick { }

        // The code request is sent whatever startDownload does. If the tapped row has no
        // gameLocalPath yet, webPath becomes null and onBsCodeSuccess returns without loading,
        // leaving the cover up.
        gameListAdapter?.setOnItemClickListener { adapter, _, position ->
            (adapter.getItem(position) as? RoomGameInfo)?.let { gameInfo ->
                startDownload(gameInfo, position)
                // The new id, url and local page are stored before the request, so later code sees
                // the game just tapped.
                gameId = gameInfo.gameType.toString()
                jumpUrl = gameInfo.jumpUrl
                webPath = gameInfo.gameLocalPath
                binding?.loadingLayout?.visibility = View.VISIBLE
                mvpPresenter?.requestBsCode(gameInfo.gameType.toString())
            }
        }
    }

    override fun setDialogLayout(window: Window) {
        // Content behind the dialog is not dimmed, and the window takes the full screen height.
        window.attributes.dimAmount = 0f
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ScreenMetricsUtil.getScreenHeight(mContext)
        )
    }

    fun startDownload(info: RoomGameInfo, position: Int) {
        // Only "BAISHUN" rows in state 0 start a download; rows already in state 1 or 2 are left
        // alone, so repeated taps do not restart it.
        if (info.gameSource != "BAISHUN") return
        if (info.downloadState == 0) {
            // 先立刻更新状态为下载中，让UI马上响应
            info.downloadState = 2
            // A progress of 1 shows movement before the manager's first report reaches
            // downloadListener.
            info.downloadProgress = 1
            gameListAdapter?.notifyItemChanged(position)
            GameDownloadManager.downloadGame(info)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // initView and onInitData read binding, which is non-null only after this assignment.
        binding = GameWebviewBinding.bind(inflater.inflate(R.layout.dialog_bai_shun_webview, container, false))
        return binding?.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removed here so the manager no longer refreshes this dialog's adapter once the view is
        // gone.
        GameDownloadManager.removeDownloadListener(downloadListener)
        // Reports on "KEY_ROOM_GAME_WEB_SHOWING" that the game page is no longer showing.
        FlowContext.send("KEY_ROOM_GAME_WEB_SHOWING", false)
        webView?.apply {
            stopLoading()
            // Replacing the page with a blank one ends the game page's activity before the view is
            // hidden.
            loadUrl("about:blank")
            removeAllViews()
            visibility = View.GONE
        }
        mContext?.let(LocaleUtils::applyLocale)
    }

    @CoreEvent(coreClientClass = IPayCoreClient::class)
    fun onWalletInfoUpdate(walletInfo: WalletInfo?) {
        // Without an auth core, the page gets no wallet update.
        val core = ServiceLocator.getCore(IAuthCore::class.java)
        if (core != null) {
            val params = HashMap<String, Any>()
            params["userId"] = core.currentUid
            // Only the current uid is sent, never walletInfo. For a numeric uid 42, the script is
            // walletUpdate({"userId":42}).
            val js = "walletUpdate(" + JsonConverter.gson.toJson(params) + ")"
            // Posted to the WebView's queue; if webView is null by then, nothing runs.
            webView?.post { webView?.evaluateJavascript(js, null) }
        }
    }


}
