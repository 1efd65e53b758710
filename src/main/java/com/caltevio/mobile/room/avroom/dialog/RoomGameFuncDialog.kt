/*
 * Shows a full-window bottom sheet with room games in a four-column grid, a season progress card
 * and an optional ad button. onCreate applies the last known permission layout and then calls
 * loadGameList. On success, loadGameList updates the permission, the season card and the list, and
 * caches the list; on failure it shows the cached list. BAISHUN games are checked for a local copy
 * and downloaded if missing, and each download callback refreshes its grid cell by position. A tap
 * either hands the game to clickListener and dismisses, or starts a download inside the dialog,
 * and detaching from the window stops the countdown and the animation.
 */
package com.caltevio.mobile.room.avroom.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.qualerix.androidx.widget.DpUtil
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.room.avroom.ad.AdManager
import com.caltevio.mobile.room.avroom.adapter.func.RoomGameFuncListAdapter
import unnamed.RouteUtils
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.pelridor.erban.databinding.DialogRoomGameFuncBinding
import com.pelridor.erban.libcommon.utils.ListUtil
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.GamePanelInfo
import com.pelridor.xchat_core.bean.GameSeasonInfo
import com.pelridor.xchat_core.bean.RoomGameInfo
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.dp2px
import com.pelridor.xchat_core.ext.findActivity
import com.pelridor.xchat_core.ext.gone
import com.pelridor.xchat_core.ext.isNotNull
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.ext.setVisible
import com.pelridor.xchat_core.ext.toast
import com.pelridor.xchat_core.ext.visible
import com.pelridor.xchat_core.manager.adjust.AdjustTrackManager
import com.pelridor.xchat_core.manager.appsflyer.AppsFlyerUtil
import com.pelridor.xchat_core.manager.svg.SVGAParserManager
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_core.service.CommonService
import com.pelridor.xchat_core.statistic.FirebaseUtil
import unnamed.ServiceLocator
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil
import ij.LoadingViewHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode
import q9.LanguageHelper
import tg.BaiShunDownloader
import unnamed.GlideImageLoader

/**
 * Also serves as the grid adapter's item click listener; listAdapter registers it on creation.
 */
class RoomGameFuncDialog(
    context: Context,
    private val fullScreen: Boolean
) : BottomSheetDialog(context, R.style.GiftBottomSheetDialog), BaseQuickAdapter.OnItemClickListener {

    /**
     * Implemented by the host to open a chosen game; every path that calls it dismisses the dialog
     * right afterwards.
     */
    interface OnGameClickListener {
        fun onGameClick(roomGameInfo: RoomGameInfo?)
    }

    /**
     * Only one countdown runs at a time: startCountDownTime cancels the previous job before
     * launching, and onDetachedFromWindow cancels it too.
     */
    private var countDownJob: Job? = null

    /**
     * The list last handed to the adapter, from the server or from the cache; onItemClick indexes
     * it by adapter position, so it must keep the adapter's order.
     */
    private var gameList: List<RoomGameInfo>? = null

    var clickListener: OnGameClickListener? = null

    private lateinit var binding: DialogRoomGameFuncBinding

    /**
     * Built on first use without locking, and registers this dialog so taps reach onItemClick.
     */
    private val listAdapter by lazy(LazyThreadSafetyMode.NONE) {
        RoomGameFuncListAdapter().apply {
            setOnItemClickListener(this@RoomGameFuncDialog)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DialogRoomGameFuncBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)

        // 弹窗窗口全屏
        window?.apply {
            // Width and height are changed on the existing params; the reassignment below is what
            // makes the window apply them.
            attributes?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            // 设置Window的属性
            attributes = attributes
        }

        // Uses the shared flag from the previous load, which is false before any load, until
        // loadGameList replaces it with the server's answer.
        updateLayoutForPermission(hasGameListPermission)

        binding.ivClose.clickSkip {
            dismiss()
        }

        binding.rvGame.apply {
            (itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
            layoutManager = GridLayoutManager(context, 4)
            adapter = listAdapter

            // 条目间距
            val itemOffset = DpUtil.dp2px(this@RoomGameFuncDialog.context, 8f)
            // Each side gets half the offset, so with 8dp neighbours are 4+4 = 8dp apart and the
            // outer edges get 4dp.
            addItemDecoration(GameItemDecoration(itemOffset))
        }

        binding.ivAd.clickSkip {
            // The ad is shown only when the context resolves to an activity, and the button is
            // hidden through showAd's callback.
            val activity = context.findActivity()
            if (activity != null) {
                AdManager.getInstance().showAd(activity) {
                    binding.ivAd.gone()
                }
            }
        }

        val isLimit = AdManager.getInstance().isDailyLimitReached
        // The button is made visible only while the daily limit is not reached; otherwise it keeps
        // the visibility the layout gives it.
        if (!isLimit) {
            binding.ivAd.visible()
        }

        loadGameList()

        // 上报游戏打开
        AdjustTrackManager.openGameReport(-1, "sz9id4")
        AppsFlyerUtil.openGameReport(-1, "af_open_game_collection")
    }

    @SuppressLint("CheckResult")
    private fun loadGameList() {
        // The loading view is hidden in both the success and the failure callback.
        LoadingViewHelper.show(binding.root, false)

        val params = CommonParamUtil.getDefaultParam()
        params["uid"] = ServiceLocator.getCore(IAuthCore::class.java).currentUid.toString()
        params["ticket"] = ServiceLocator.getCore(IAuthCore::class.java).ticket
        params["lang"] = LanguageHelper.currentLanguage()

        RxNet.get().getService(CommonService::class.java)
            .getGameList(params)
            .S(object : OnRetrofitCallback<GamePanelInfo>() {

                override fun onSuccess(data: GamePanelInfo?, message: String) {
                    // A missing body or flag counts as no permission; the value goes into the
                    // shared companion field, so the next dialog opens with this layout.
                    hasGameListPermission = data?.hasGameListPermission ?: false
                    updateLayoutForPermission(hasGameListPermission)

                    data?.gameSeasonInfo?.let {
                        bindSeasonInfo(it)
                    }

                    val list = data?.gameList
                    // An empty or missing list leaves the adapter content and the cache untouched.
                    if (!list.isNullOrEmpty()) {
                        gameList = processGameList(list)

                        // This cached copy is what onFail reads back when the request fails.
                        DemoCache.saveGameList(gameList)
                        listAdapter.setNewData(gameList)
                    }

                    LoadingViewHelper.hide(binding.root)
                }

                override fun onFail(code: Int, message: String) {
                    // Fallback: the cached list is shown only if one exists and is not empty.
                    val localData = DemoCache.readGameList()
                    gameList = localData
                    if (gameList != null && gameList.isNotNull() && gameList!!.isNotEmpty()) {
                        listAdapter.setNewData(gameList)
                    }
                    LoadingViewHelper.hide(binding.root)
                }
            })
    }

    /**
     * Returns the same objects in the same order, changing only BAISHUN items. Items with a local
     * path get downloadState 1 and that path; the rest get 0 and a background download tagged with
     * their list index. Because the list goes to setNewData unchanged, that index equals the
     * adapter position the callbacks refresh.
     */
    private fun processGameList(list: List<RoomGameInfo>): List<RoomGameInfo> {

        val gameList = mutableListOf<RoomGameInfo>()

        list.forEachIndexed { index, roomGameInfo ->
            if (roomGameInfo.gameSource == "BAISHUN") {
                val localPath = BaiShunDownloader.getLocalPath(roomGameInfo)
                if (!localPath.isNullOrEmpty()) {
                    roomGameInfo.gameLocalPath = localPath
                    // 1：已下载
                    roomGameInfo.downloadState = 1
                } else {
                    // 0：未下载
                    roomGameInfo.downloadState = 0
                    if (roomGameInfo.gameSource == "BAISHUN" && roomGameInfo.downloadState == 0) {
                        // Both callbacks only log and redraw the cell at the index they report,
                        // letting the adapter show the item's current state.
                        BaiShunDownloader.download(roomGameInfo,
                            index,
                            { i, s ->
                                run {
                                    // 下载进度回调，刷新条目
                                    LogUtil.d("BaiShun", "addDownloadGameCallback --> position  = $i  progress = $s")
                                    listAdapter.notifyItemChanged(i)
                                }
                            },
                            { i, s ->
                                run {
                                    LogUtil.d("BaiShun", "addDownloadGameCallback --> onError  position = $i  msg = $s")
                                    listAdapter.notifyItemChanged(i)
                                }
                            })
                    }
                }
            }

            gameList.add(roomGameInfo)
        }

        return gameList
    }

    override fun onDetachedFromWindow() {
        // Stops the countdown coroutine so it no longer writes to tvAccelerate once the dialog is
        // gone.
        countDownJob?.cancel()
        if (binding.animView != null) {
            binding.animView.cancelAnimation()
            binding.animView.clearAnimation()
        }
        super.onDetachedFromWindow()
    }

    /**
     * Fills the season card: medal, lock, red dot, acceleration countdown, jump targets, level
     * text and experience bar.
     */
    private fun bindSeasonInfo(info: GameSeasonInfo) {
        val iconSvgaRes = info.divisionMedal?.vggUrl
        val iconRes = info.divisionMedal?.url
        if (iconSvgaRes != null && iconSvgaRes.isEmpty()) {
            binding.ivMedal.visibility = View.VISIBLE
            GlideImageLoader.loadImageWithCurrentDrawable(binding.ivMedal, iconRes.orEmpty())
        } else {
            // SvgaLoadCallback falls back to the static icon URL if the animation fails.
            SVGAParserManager.decodeFromURL(iconSvgaRes, SvgaLoadCallback(binding, this@RoomGameFuncDialog, iconRes.orEmpty()))
        }

        // Both lock views follow the same unlocked flag.
        binding.ivLock.setVisible(!info.unlocked)
        binding.layoutLock.setVisible(!info.unlocked)

        binding.viewRedDot.setVisible(info.redDot)

        // 倒计时
        binding.tvAccelerate.setVisible(info.accelerating)
        if (info.accelerating) {
            startCountDownTime(info.acceleratingCountdownMillis)
        }

        // The card and its arrow route to the same jumpUrl; an empty string is passed when it is
        // null.
        binding.layoutSeason.clickSkip {
            RouteUtils.routeUrl(context, info.jumpUrl.orEmpty())
        }

        binding.ivSeasonArrow.clickSkip {
            RouteUtils.routeUrl(context, info.jumpUrl.orEmpty())
        }

        binding.tvLevel.text = getString(R.string.lv_level, info.currentLevel)

        // Posting defers the work until layout, so the background width is measured rather than
        // zero.
        binding.layoutProgressBg.post { // 初始化View完成之后
            // 进度条
            val max = binding.layoutProgressBg.width
            val maxExperience = info.targetExperience
            val currentExperience = info.currentExperience
            // Capping at the target keeps the bar within the background width.
            val value = minOf(currentExperience, maxExperience)
            val defaultWidth = 17.dp2px()

            // Example: width 300px, target 1000, current 250, margins 4+4 → 250/1000×300 = 75 − 8
            // = 67px.
            val experienceWidth =
                (value / maxExperience.toFloat() * max).toInt() - binding.layoutProgress.marginStart - binding.layoutProgress.marginEnd
            // A floor of 17dp keeps the bar visible; with zero experience the computed −8px
            // becomes 17dp.
            val progressWidth = maxOf(defaultWidth, experienceWidth)
            binding.layoutProgress.layoutParams = binding.layoutProgress.layoutParams.apply {
                width = progressWidth
            }

            // The text uses the uncapped values, so 1200 of 1000 reads "1200/1000" while the bar
            // is full.
            val spannableString = SpannableStringBuilder().apply {
                append(info.currentExperience.toString())
                append("/")
                append(info.targetExperience.toString())
            }
            binding.tvExperience.text = spannableString
        }
    }

    /**
     * Ticks once per second using whole seconds: 3500ms shows 00:03, 00:02, 00:01, 00:00, then the
     * loop ends with 00:00 left on the label.
     */
    private fun startCountDownTime(time: Long) {
        var ms = time
        countDownJob?.cancel()
        countDownJob = lifecycleScope.launch {
            while (ms > 0) {
                binding.tvAccelerate.text = DateUtils.formatElapsedTime(ms / 1000)
                delay(1000)
                ms -= 1000
            }
            countDownJob?.cancel()
        }
    }

    /**
     * Shows either the game list or the no-permission views, never both.
     */
    private fun updateLayoutForPermission(hasPermission: Boolean) {
        binding.layoutGameList.setVisible(hasPermission)
        binding.layoutNoPermission.setVisible(!hasPermission)
        binding.viewNoPermissionBg.setVisible(!hasPermission)

        if (hasPermission) {
            // 有游戏列表权限，强制弹窗全屏显示
            findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.let {
                it.post {
                    val behavior = BottomSheetBehavior.from(it)
                    behavior.apply {
                        // With skipCollapsed, dragging down hides the sheet instead of stopping at
                        // the peek height.
                        skipCollapsed = true
                        state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }
        }
    }

    /**
     * 列表点击
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Guards taps while the adapter has no data.
        if (ListUtil.isEmpty(listAdapter.data)) {
            return
        }

        val gameInfo = gameList?.get(position)
        gameInfo?.let {
            if (gameInfo.gameSource == "BAISHUN") {
                // 如果百顺游戏已下载，则回调打开游戏
                if (gameInfo.downloadState == 1) {
                    if (!gameInfo.gameLocalPath.isNullOrEmpty()) {
                        clickListener?.onGameClick(gameInfo)
                    }

                    if (!gameInfo.afOpenEventName.isNullOrEmpty()) {
                        AppsFlyerUtil.openGameReport(gameInfo.gameType, gameInfo.afOpenEventName)
                    }

                    FirebaseUtil.onGameClickEvent(gameInfo.gameCode, "room_game_click")

                    // Dismisses even when no local path was set and the listener was not called.
                    dismiss()
                } else if (gameInfo.downloadState == 0) {

                    // 如果游戏未下载，则开始下载（2：下载中）
                    gameInfo.downloadState = 2
                    // Marking the item as downloading with progress 1 before the download starts
                    // lets the cell show progress at once.
                    gameInfo.downloadProgress = 1
                    listAdapter.notifyItemChanged(position)

                    // Unlike the background download in processGameList, failures here also show
                    // the message s as a toast.
                    BaiShunDownloader.downloadInDialog(gameInfo,
                        position,
                        { i, s ->
                            run {
                                listAdapter.notifyItemChanged(i)
                            }
                        },
                        { i, s ->
                            run {
                                LogUtil.i("BaiShun", "downloadGameInDialog --> onError  position = $i  msg = $s")
                                listAdapter.notifyItemChanged(i)
                                s.toast()
                            }
                        })
                }
            } else {
                clickListener?.onGameClick(gameInfo)
                if (!gameInfo.afOpenEventName.isNullOrEmpty()) {
                    AppsFlyerUtil.openGameReport(gameInfo.gameType, gameInfo.afOpenEventName)
                }

                FirebaseUtil.onGameClickEvent(gameInfo.gameCode, "room_game_click")
                dismiss()
            }
        } ?: run {
            // Reached when gameList is null; the dialog simply closes.
            dismiss()
        }
    }

    /**
     * Holds the dialog to check isShowing, so a parse that finishes after dismissal does not touch
     * the medal view.
     */
    private class SvgaLoadCallback(
        private val binding: DialogRoomGameFuncBinding,
        private val dialog: RoomGameFuncDialog,
        private val url: String
    ) : SVGAParser.ParseCompletion {

        override fun onComplete(videoItem: SVGAVideoEntity) {
            if (!dialog.isShowing) {
                return
            }
            binding.ivMedal.visibility = View.VISIBLE
            binding.ivMedal.setVideoItem(videoItem)
            binding.ivMedal.startAnimation()
        }

        override fun onError() {
            if (!dialog.isShowing) {
                return
            }
            // 动画加载失败时显示静态图
            binding.ivMedal.visibility = View.VISIBLE
            GlideImageLoader.loadImageWithCurrentDrawable(binding.ivMedal, url)
        }
    }

    /**
     * itemOffset is in pixels; onCreate converts 8dp before passing it.
     */
    private class GameItemDecoration(private val itemOffset: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.set(itemOffset / 2, itemOffset / 2, itemOffset / 2, itemOffset / 2)
        }
    }

    companion object {
        /**
         * Shared by every instance for the life of the process, so a new dialog starts from the
         * last server answer.
         */
        var hasGameListPermission = false
    }

}
