/*
 * Handles five kinds of video list fragment events in one handler, chosen by mode, and casts the
 * payload to the type that mode expects. Mode 0 fades the video tab's floating layout out or in.
 * Mode 1 handles an ethnic or country choice, mode 2 picks a random visible row to preview and
 * mode 3 applies a chosen country. Any other mode stores a safe-mode flag. Mode 3 and the last
 * mode end the same way: they call removeFooterIfAtEnd, then refresh at once when the fragment is
 * visible or defer the refresh otherwise.
 */
package unnamed

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.ui.home.dialog.RoomContinentsListDialog
import com.caltevio.mobile.ui.home.fragment.VideoListFragment
import com.caltevio.mobile.ui.main.video.VideoTabFragment
import com.pelridor.xchat_core.bean.EthnicSelectInfo
import com.pelridor.xchat_core.home.CountryInfo
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager

/**
 * 视频列表 Fragment 事件处理器
 * <p>
 * 将 VideoListFragment 中多个相似事件处理 lambda 融合为一个统一处理器
 */
class VideoListEventHandler(
    val fragment: VideoListFragment,
    val mode: Int,
) : Function1<Any, Unit> {

    override fun invoke(value: Any) {
        when (mode) {
            0 -> {
                    // A payload of the wrong type for the mode throws ClassCastException.
                    val isInvisible = value as Boolean
                    fragment.previewCallback?.let { callback ->
                        val videoTabFragment = callback.owner as VideoTabFragment
                        // true fades the layout to alpha 0 in 200 ms, and false restores alpha 1
                        // over 1000 ms. Nothing happens without a preview callback.
                        if (isInvisible) {
                            videoTabFragment.requireBinding().floatingLayout.rootView.animate().alpha(0f).setDuration(200)
                        } else {
                            videoTabFragment.requireBinding().floatingLayout.rootView.animate().alpha(1f).setDuration(1000)
                        }
                    }
                }
            1 -> {
                    val item = value as EthnicSelectInfo
                    if (item.isCountry) {
                        // 判断是否是国家
                        if (fragment?.ethnicNavigator?.adapter?.selectedPosition == 0) {
                            // Only a country item chosen while navigator position 0 is selected
                            // opens the continents dialog, with TYPE 2. The dialog is shown only
                            // if the activity is valid.
                            val dialog = RoomContinentsListDialog()
                            val bundle = Bundle()
                            bundle.putInt("TYPE", 2)
                            dialog.arguments = bundle
                            val activity = fragment?.activity
                            if (ActivityUtil.isActivityValid(activity)) {
                                dialog.show((activity as AppCompatActivity).supportFragmentManager, "RoomContinentsListDialog")
                            }
                        }
                    }
                    // 判断类型是否发生变化
                    if (fragment?.requestTag != item.type) {
                        // A changed type restarts from page 1 and shows the refresh spinner before
                        // loading.
                        fragment.currentPage = 1
                        fragment.requestTag = item.type
                        fragment.refreshLayout.isRefreshing = true
                        fragment.loadData()
                    }
                    // 非国家项上报打点事件
                    if (!item.isCountry) {
                        if (!item.eventId.isNullOrEmpty()) {
                            val bundle = Bundle()
                            bundle.putInt("pageType", fragment?.listType as Int)
                            // The !! cannot fail here, because isNullOrEmpty was checked just
                            // above.
                            FirebaseStatisticManager.onFirebaseEvent(item.eventId!!, bundle)
                        }
                    }
                }
            2 -> {
                    val set = value as Set<Int>
                    // An empty visible set leaves the preview unchanged. Otherwise the current
                    // preview cover is reset before picking.
                    if (set.isEmpty()) return
                    fragment.resetPreviewCover()
                    // 随机选取一个可见的适配器位置
                    val tempDataList: MutableList<Int> = ArrayList(set)
                    val index = VideoListFragment.pickRandomIndex(tempDataList.size)
                    var targetAdapterPosition = tempDataList[index]

                    LogUtil.d("VideoListFragment", "->visible adapter position ->$tempDataList")

                    // 获取适配器数据列表
                    val currentList = fragment?.adapter?.data ?: return
                    // Visible positions count header views, so headerLayoutCount is subtracted.
                    // For example, with 1 header, adapter position 3 becomes data index 2.
                    if (currentList.isEmpty()) return
                    // 映射到数组索引
                    var targetDataIndex = targetAdapterPosition - (fragment.adapter?.headerLayoutCount ?: 0)
                    // 检查索引
                    if (!fragment.isValidPosition(targetDataIndex)) return
                    // 类型不为 10 时移除该位置并重新随机选取一次
                    if (currentList[targetDataIndex].itemType != 10) {
                        // There is only one retry: the first pick is removed and another drawn,
                        // and the second pick's item type is not checked.
                        tempDataList.remove(targetAdapterPosition)
                        if (tempDataList.isEmpty()) return
                        val index = VideoListFragment.pickRandomIndex(tempDataList.size)
                        targetAdapterPosition = tempDataList[index]
                        targetDataIndex = targetAdapterPosition - (fragment.adapter?.headerLayoutCount ?: 0)
                        if (!fragment.isValidPosition(targetDataIndex)) return
                    }
                    LogUtil.d("VideoListFragment", "->target dataIndex ->$targetDataIndex")
                    // The row already being previewed is not selected again, and a row with an
                    // empty agoraKey is never selected.
                    if (fragment.isValidPosition(targetDataIndex) && fragment.previewIndex != targetDataIndex) {
                        //非空房源
                        if (!currentList[targetDataIndex].agoraKey.isNullOrEmpty()) {
                            fragment.selectPreviewPosition(targetDataIndex)
                        }
                    }
                }
            3 -> {
                    val bean = value as CountryInfo
                    val countryShort = bean.countryShort

                    // The !! throws when the country has no short code.
                    fragment?.countryCode = countryShort!!

                    //更新国家国旗
                    fragment?.ethnicNavigator?.let {
                        val icon = bean.countryIcon
                        val countryName = bean.countryName
                        // Only when an icon is present does the navigator's first item take the
                        // new icon and name and get redrawn.
                        if (icon != null) {
                            it.adapter?.data?.get(0)?.let {
                                it.countryIconUrl = icon
                                it.name = countryName
                            }
                            it.adapter?.refreshNotifyItemChanged(0)
                        }
                    }
                    fragment?.removeFooterIfAtEnd()

                    // A visible fragment refreshes now, and a hidden one calls deferRefresh
                    // instead.
                    if (fragment.isVisible) {
                        fragment.refreshData()
                    } else {
                        fragment.deferRefresh()
                    }
                }
            else -> {
                    // The flag is stored even when the fragment is not added or lacks a view or
                    // adapter. In that case, only the header and refresh work is skipped.
                    fragment.isSafeMode = value as Boolean
                    // 重新设置 Header 和 Footer
                    if (!fragment.isAdded || fragment?.view == null || fragment?.adapter == null) {
                        // 视图或适配器尚未就绪时不处理
                    } else {
                        // After the header update, this follows the same footer and refresh steps
                        // as mode 3.
                        fragment.updateHeaderVisibility()
                        // 刷新数据
                        fragment?.removeFooterIfAtEnd()

                        if (fragment.isVisible) {
                            fragment.refreshData()
                        } else {
                            fragment.deferRefresh()
                        }
                    }
                }
        }

    }
}
