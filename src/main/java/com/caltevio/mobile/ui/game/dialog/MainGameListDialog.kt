/*
 * A bottom dialog that lists a game panel's games in a four-column grid, with the panel carried in
 * the fragment arguments. onInitData checks each BAISHUN game for a local package. If one is
 * found, the game is marked ready; if not, a download starts. A listener registered with
 * GameDownloadManager in initView writes download progress into the matching row. Clicking a ready
 * game closes the dialog, reports the click and sends the game's jumpUrl as a routing event. The
 * listener is removed in both dismiss and onDestroyView.
 */
package com.caltevio.mobile.ui.game.dialog

import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpStatusDialogFragment
import com.caltevio.mobile.room.layoutmanager.NoBugGridLayoutManager
import com.caltevio.mobile.ui.game.adapter.MainGameListAdapter
import com.pelridor.xchat_core.bean.GamePanelInfo
import com.pelridor.xchat_core.bean.RoomGameInfo
import com.pelridor.xchat_core.bean.RouterInfo
import com.pelridor.xchat_core.flow.FlowContext
import com.pelridor.xchat_core.statistic.GameTrackUtil
import com.pelridor.xchat_core.home.view.IMainView
import unnamed.CollectionUtils
import unnamed.DensityUtils
import unnamed.DialogMainGameListBinding
import unnamed.GameDownloadManager
import unnamed.DownloadProgressInfo
import com.caltevio.mobile.presenter.home.MainPresenter
import unnamed.RouteUtils
import unnamed.ViewUtils

/**
 * 游戏列表弹窗
 */
class MainGameListDialog() : BaseMvpStatusDialogFragment<IMainView, MainPresenter>(), IMainView {

    /** Keeps the panel in the arguments, so the dialog the framework makes again on restore has it too. */
    constructor(gamePanelInfo: GamePanelInfo?) : this() {
        arguments = bundleOf("gamePanelInfo" to gamePanelInfo)
    }

    /**
     * Read from the arguments on every access. requireArguments throws if the no-arg constructor
     * was used and no arguments were set. A null panel is stored and read back as null.
     */
    val gamePanelInfo: GamePanelInfo?
        get() = requireArguments().getSerializable("gamePanelInfo") as GamePanelInfo?

    private var binding: DialogMainGameListBinding? = null
    var adapter: MainGameListAdapter? = null
    /**
     * Matches rows by GameDownloadManager.buildGameKey, so an event finds a row only if its
     * gameKey was built the same way.
     */
    private val downloadListener: (DownloadProgressInfo) -> Unit = { state ->
        // Only the first row whose game key matches is updated; with no adapter, or no matching
        // row, the update is dropped.
        adapter?.let { adapter ->
            val index = adapter.data.indexOfFirst { it is RoomGameInfo && GameDownloadManager.buildGameKey(it) == state.gameKey }
            if (index >= 0) {
                val appGameInfo = adapter.data[index] as RoomGameInfo
                appGameInfo.downloadState = state.downloadState
                appGameInfo.downloadProgress = state.downloadProgress
                // The local path is copied only for state 1; other states keep the row's path.
                if (state.downloadState == 1) {
                    appGameInfo.gameLocalPath = state.localPath
                }
                adapter.notifyItemChanged(index)
            }
        }
    }
    override fun getLayoutId(): Int = R.layout.dialog_main_game_list
    override fun initView(view: View?) {
        binding = DialogMainGameListBinding.bind(view!!)
        binding?.gameRecyclerView?.apply {
            // With no item animator, the frequent single-row refreshes from progress events redraw
            // without a change animation.
            itemAnimator = null
            layoutManager = NoBugGridLayoutManager(context!!, 4, GridLayoutManager.VERTICAL, false)
            // The dialog's field is set first, so the download listener and the click handler
            // reach the same adapter the list shows.
            this@MainGameListDialog.adapter = MainGameListAdapter(R.layout.item_rv_main_game)
            adapter = this@MainGameListDialog.adapter
        }
        // Added on each initView. Both dismiss and onDestroyView remove it, so removal can run
        // twice for one registration.
        GameDownloadManager.addDownloadListener(downloadListener)
    }

    override fun onInitData() {
        if (!gamePanelInfo?.gameList.isNullOrEmpty()) {
            dismissStatusFragment()
            // The games are changed in place inside map, and the mapped list then becomes the
            // adapter data.
            adapter?.setNewData(ArrayList(gamePanelInfo?.gameList!!).map { gameInfo ->
                // 百顺游戏：本地已有游戏包则标记为已下载，否则重新下载
                if (gameInfo.gameSource == "BAISHUN") {
                    val localPath = GameDownloadManager.findLocalGameHtml(gameInfo)
                    if (!localPath.isNullOrEmpty()) {
                        gameInfo.setGameLocalPath(localPath)
                        gameInfo.downloadState = 1
                    } else {
                        gameInfo.downloadState = 0
                        // Runs for every BAISHUN game without a local package each time the data
                        // is set up. Its row stays at state 0 until the listener reports
                        // otherwise.
                        GameDownloadManager.downloadGame(gameInfo)
                    }
                }
                gameInfo
            })
        } else {
            // Shown with code 0 and empty text when the panel or its game list is null or empty.
            showNoData(0, "")
        }
    }

    override fun dismiss() {
        // Stops progress updates as soon as code closes the dialog. onDestroyView also removes the
        // listener, covering closes that do not go through dismiss().
        GameDownloadManager.removeDownloadListener(downloadListener)
        super.dismiss()
    }

    override fun onDestroyView() {
        GameDownloadManager.removeDownloadListener(downloadListener)
        super.onDestroyView()
    }

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun onViewReady() {
        adapter?.setOnItemClickListener { _, _, position ->
            val gameList = adapter?.data
            // Checks the position against the current data size before the cast. The cast itself
            // throws if the item is not a RoomGameInfo.
            if (gameList == null || gameList.size <= position) return@setOnItemClickListener
            val gameInfo = gameList[position] as RoomGameInfo
            // BAISHUN games must be downloaded before they open. State 0 starts a download and
            // shows state 2 with progress 1 at once; clicks in state 2 are ignored while it runs.
            if (gameInfo.gameSource == "BAISHUN") {
                if (gameInfo.downloadState == 0) {
                    gameInfo.downloadState = 2
                    gameInfo.downloadProgress = 1
                    adapter?.notifyItemChanged(position)
                    GameDownloadManager.downloadGame(gameInfo)
                    return@setOnItemClickListener
                }
                if (gameInfo.downloadState == 2) return@setOnItemClickListener
            }
            // The dialog closes before the game's page is routed.
            dismiss()
            // Sent after dismiss, with a fixed event name. The route goes out as a RouterInfo on
            // the KEY_ROUTER_DIALOG_OR_OTHER flow key.
            GameTrackUtil.reportGameClick(gameInfo, "game_floating_entry_game_click")
            val info = RouterInfo()
            info.routerPath = gameInfo.jumpUrl
            FlowContext.send("KEY_ROUTER_DIALOG_OR_OTHER", info)
        }
        val rootLayout: RelativeLayout? = binding?.rootLayout
        // Visible only when hasGameListPermission is exactly true. A null panel or null flag hides
        // it.
        ViewUtils.setVisible(rootLayout, gamePanelInfo?.hasGameListPermission == true)
        ViewUtils.setOnSafeClick(rootLayout) {
            val url = gamePanelInfo?.gameSeasonInfo?.jumpUrl
            // A null or empty season URL makes the tap do nothing.
            if (!url.isNullOrEmpty()) RouteUtils.routeUrl(context, url)
        }
    }

    override fun isCancelableDialog(): Boolean {
        return true
    }

    override fun setDialogLayout(window: Window?) {
        // 关闭背景阴影
        val windowParams = window?.attributes
        if (windowParams != null) {
            windowParams.dimAmount = 0f
        }
        // Full width, with a fixed height of 512 dp converted to pixels.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(512))
    }
}
