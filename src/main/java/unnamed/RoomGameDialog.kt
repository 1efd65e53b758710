/*
 * Shows a bottom-sheet grid of room games, four per row, fetched from the game list service when
 * the sheet is created. Download progress comes through a listener that onCreate registers and
 * onDetachedFromWindow removes, and it updates matching rows in place. A click starts a download,
 * hands a downloaded game to gameSelectListener, or hands a non-download game over at once, and
 * the last two also dismiss. The loading flag lives in the companion, so every instance shares it.
 */
package unnamed

import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.caltevio.mobile.R
import com.caltevio.mobile.room.avroom.adapter.func.RoomGameFuncListAdapter
import com.caltevio.mobile.room.avroom.dialog.GamePanelCallback
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.GameSeasonInfo
import com.pelridor.xchat_core.bean.RoomGameInfo
import com.pelridor.xchat_core.ext.findActivity
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_core.service.CommonService
import com.pelridor.xchat_core.statistic.GameTrackUtil
import kotlinx.coroutines.Job

class RoomGameDialog(context: Context) :
    BottomSheetDialog(context, R.style.GiftBottomSheetDialog),
    BaseQuickAdapter.OnItemClickListener {
    lateinit var binding: ExperienceBarBinding
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Lazy without locking, so it is only safe to touch from the main thread.
     */
    val adapter by lazy(LazyThreadSafetyMode.NONE) { RoomGameFuncListAdapter(R.layout.item_room_game_func) }
    var gameSelectListener: GameSelectListener? = null
    /**
     * onItemClick indexes this with the clicked adapter position, so its order has to match the
     * adapter's rows.
     */
    var games: MutableList<RoomGameInfo>? = null
    /**
     * Cancelled on detach so no load outlives the dialog.
     */
    var loadJob: Job? = null
    private val gameStateObserver: (DownloadProgressInfo) -> Unit = { state ->
        // Only the first row whose game key matches is updated; with no adapter, or no matching
        // row, the update is dropped.
        adapter?.let { adapter ->
            val index = adapter.data.indexOfFirst { it is RoomGameInfo && GameDownloadManager.buildGameKey(it) == state.gameKey }
            // A negative index means no row has this game, for example before the list has loaded.
            if (index >= 0) {
                val appGameInfo = adapter.data[index] as RoomGameInfo
                appGameInfo.downloadState = state.downloadState
                appGameInfo.downloadProgress = state.downloadProgress
                // The local path is copied only for state 1; other states keep the row's path.
                if (state.downloadState == 1) {
                    appGameInfo.gameLocalPath = state.localPath
                }
                adapter.notifyItemChanged(index)
                // Only this list shows download errors, and only when the message is non-empty.
                val gameDownloadErrorMessage = state.errorMsg
                if (!gameDownloadErrorMessage.isNullOrEmpty()) {
                    ToastUtils.showToast(0, gameDownloadErrorMessage)
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflate = ExperienceBarBinding.inflate(layoutInflater)
        binding = inflate
        setContentView(inflate.root)
        setCanceledOnTouchOutside(true)
        // Stretches the dialog window to the full screen in both directions.
        window?.apply {
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        // Registered before any rows exist; updates arriving before the list loads match no row
        // and are dropped.
        GameDownloadManager.addDownloadListener(gameStateObserver)
        // Reads the shared companion flag, so the sheet starts in whatever loading state was last
        // set by any caller.
        updateLoadingState(isLoading)
        binding.closeButton.setClickListener { dismiss() }
        val recyclerView = binding.gameList
        (recyclerView.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        val layoutManager = GridLayoutManager(recyclerView.context, 4)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(
            BottomSheetScrollListener(this)
        )

        // 8dp in pixels, used for both the horizontal and vertical gap.
        val spaceDp = ScreenMetricsUtil.dp2px(context, 8f)
        binding.gameList.addItemDecoration(SpacingDecoration(spaceDp, spaceDp, false))

        binding.retryView.setClickListener {
            // The ad entry: the rewarded ad shows over the room; once it is on screen the entry hides.
            context.findActivity()?.let { activity ->
                RewardedAdManager.lazyInstance.value.show(activity) { binding.retryView.isVisible = false }
            }
        }

        val adManager = RewardedAdManager.lazyInstance.value
        // The ad is loaded and its entry shown only while the view limit is not reached; otherwise
        // the entry keeps its layout visibility.
        if (!RewardedAdManager.isAdViewLimitReached()) {
            adManager.loadAd(context.applicationContext)
            binding.retryView.isVisible = true //重新加载广告入口
        }

        binding.root.applyEdgeToEdge()
        // The request carries uid, ticket and language; GamePanelCallback receives this dialog to
        // apply the response.
        var params = ParamsFactory.create()
        val authCore = ServiceLocator.getCore(IAuthCore::class.java) as IAuthCore
        params["uid"] = authCore.currentUid.toString()
        params["ticket"] = authCore.ticket
        params["lang"] = LanguageConfig.currentLanguage
        RxNet.get().getService(CommonService::class.java).getGameList(params)
            .enqueue(GamePanelCallback(this))

        GameTrackUtil.reportGameCollectionOpen()
    }

    /** The season's rankings and rewards are on its page (jumpUrl), opened in the web view; none without a url. */
    fun onRankClicked(seasonInfo: GameSeasonInfo) = openSeasonPage(seasonInfo)

    fun onRewardsClicked(seasonInfo: GameSeasonInfo) = openSeasonPage(seasonInfo)

    private fun openSeasonPage(seasonInfo: GameSeasonInfo) {
        val url = seasonInfo.jumpUrl
        if (!url.isNullOrEmpty()) CommonWebViewActivity.start(context, url)
    }

    /**
     * Loading shows the spinner, hides the empty text and content, and expands the sheet; not
     * loading does the reverse and collapses it.
     */
    fun updateLoadingState(isLoading: Boolean) {
        CollectionUtils.setVisible(binding.loadingView, isLoading)
        CollectionUtils.setVisible(binding.emptyText, !isLoading)
        CollectionUtils.setVisible(binding.contentView, !isLoading)
        val bottomSheet =
            findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        // Posted so the behavior state is set after pending layout work on the sheet.
        bottomSheet?.post {
            BottomSheetBehavior.from(bottomSheet).state = if (isLoading) {
                BottomSheetBehavior.STATE_EXPANDED
            } else {
                BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Pairs with the registration in onCreate; without it the manager would keep calling into
        // a detached dialog.
        GameDownloadManager.downloadListeners.remove(gameStateObserver)
        loadJob?.cancel(null)
        binding.svgaView.l()
        binding.svgaView.clearAnimation()
        super.onDetachedFromWindow()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = this.adapter.data
        // Clicks are ignored until the adapter has rows.
        if (CollectionUtils.isEmpty(data)) {
            return
        }
        // With no games list the click just closes the sheet.
        val game = games?.get(position) ?: run {
            dismiss()
            return
        }
        // Only "BAISHUN" games need a local download before they can be played.
        when (game.gameSource) {
            "BAISHUN" -> {
                when (game.downloadState) {
                    // State 0 (not downloaded): the row is marked 2 with progress 1 before the
                    // download starts, so it shows progress at once; the listener then takes over.
                    0 -> {
                        game.downloadState = 2
                        game.downloadProgress = 1
                        this.adapter.notifyItemChanged(position)
                        GameDownloadManager.downloadGame(game)
                    }
                    // State 1 (downloaded): the listener gets the game only with a non-empty local
                    // path, but the click is tracked and the sheet closes either way. Any other
                    // state, such as 2 while downloading, makes the click do nothing.
                    1 -> {
                        if (game.gameLocalPath != null && game.gameLocalPath!!.isNotEmpty()) {
                            gameSelectListener?.onGameInfo(game)
                        }
                        GameTrackUtil.reportGameClick(game, "room_game_click")
                        dismiss()
                    }
                }
            }
            else -> {
                // Non-download games go straight to the listener.
                gameSelectListener?.onGameInfo(game)
                GameTrackUtil.reportGameClick(game, "room_game_click")
                dismiss()
            }
        }
    }

    companion object {
        var isLoading = false
    }
}
