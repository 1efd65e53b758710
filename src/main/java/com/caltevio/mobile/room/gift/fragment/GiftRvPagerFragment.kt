/*
 * Shows one tab of the gift panel as a paged grid of eight gifts per page and tracks which gift is
 * selected. `onViewCreated` builds the adapter, the paging layout manager and the page-indicator
 * callback. The first `onResume` after each view creation then calls `loadGifts`, which picks the
 * tab's list from the gift core, filters it by scene and fills the adapter and indicator. A
 * selection made by tapping, by search, by `selectGiftById` or by loading writes the shared
 * `SelectedGiftIndex` and `currentGiftInfo`, and reports the gift's default count through
 * `onGiftNumCallback`. `onDestroyView` clears all of this and re-arms the first-load flag.
 */
package com.caltevio.mobile.room.gift.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.room.gift.constants.GiftType
import com.caltevio.mobile.room.gift.pager.PagerGridLayoutManager
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.gift.GiftInfo
import com.pelridor.xchat_core.gift.IGiftCore
import com.pelridor.xchat_core.manager.AvRoomDataManager
import unnamed.CollectionUtils
import unnamed.DataBinderUtil
import com.pelridor.erban.databinding.FragmentRoomGiftListBinding
import unnamed.GiftPagerAdapter
import unnamed.GiftPoolHolder
import unnamed.GiftSearchDialog
import unnamed.LogHelper
import unnamed.PagerIndicatorListener
import unnamed.SelectedGiftIndex
import unnamed.ServiceLocator
import unnamed.ToastUtils
import kotlin.math.ceil

class GiftRvPagerFragment : Fragment() {

    var currentGiftInfo: GiftInfo? = null
    var giftList: MutableList<GiftInfo>? = null
    var binding: FragmentRoomGiftListBinding? = null
    private var recycledViewPool: RecyclerView.RecycledViewPool? = null
    var adapter: GiftPagerAdapter? = null
    // The panel hears the default count of each gift selected here.
    var onGiftNumCallback: ((Int) -> Unit)? = null

    /**
     * Read once from the arguments; a missing bundle or key falls back to the Normal tab. It
     * chooses the core query in `loadGifts` and is written into `SelectedGiftIndex` with each
     * selection.
     */
    val giftType: Int by lazy { (arguments?.getInt("gift_type", GiftType.Normal.value) ?: GiftType.Normal.value) }
    /**
     * Only 1 (`ARG_FILTER_PARENT_SOURCE`) and 2 (`ARG_FILTER_ROOM_TYPE`) filter anything; 0 and
     * any other value keep every gift.
     */
    private val filterMode: Int by lazy { (arguments?.getInt("filter_mode", 0) ?: 0) }

    /** 首次 onResume 时加载数据标志，确保 [loadGifts] 每次创建视图后只触发一次 */
    private var needsInitialLoad = true

    /**
     * Handed to the adapter as its tap listener; it receives the tapped gift and its adapter
     * position, which is also its index in `giftList`.
     */
    private val defaultPageListener: (GiftInfo, Int) -> Unit = { gift, position ->
        if (gift.isCustomSearch) {
            // The search tile asks for a custom gift's id and selects the gift found.
            GiftSearchDialog(requireContext()) { customGiftId ->
                val giftCore = ServiceLocator.get(IGiftCore::class.java) as IGiftCore?
                val giftInfo = giftCore?.let { core ->
                    runCatching { customGiftId.toLong() }.getOrElse { 0L }.let(core::getCustomGiftInfoById)
                }
                // A non-numeric id is looked up as 0. `indexOfFirst` gives -1 when the found gift
                // is not in this tab's list, and the result is null when nothing was found or the
                // list is null; both fall into the no-result toast.
                val indexInItems = if (giftInfo != null) giftList?.indexOfFirst { it.giftId == giftInfo.giftId } else null
                // Index 0 is the search tile itself, so it counts as no result.
                if (giftInfo == null || indexInItems == null || indexInItems <= 0) {
                    ToastUtils.showToast(0, getString(R.string.custom_gift_search_no_result_tip))
                } else {
                    SelectedGiftIndex.index = indexInItems
                    SelectedGiftIndex.setSelectedGiftType(giftType)
                    currentGiftInfo = giftInfo
                    onGiftNumCallback?.invoke(giftInfo.defaultNum)
                    // The whole range is redrawn so the old highlighted tile loses its highlight
                    // as the new one gains it.
                    adapter?.notifyItemRangeChanged(0, giftList?.size ?: 0)
                    binding?.recyclerView?.smoothScrollToPosition(indexInItems)
                }
            }.show()
        } else {
            // The tapped gift becomes the panel's selection: the shared index and tab type are set
            // first, so the redraw highlights this tile only.
            SelectedGiftIndex.index = position
            SelectedGiftIndex.setSelectedGiftType(giftType)
            currentGiftInfo = gift
            onGiftNumCallback?.invoke(gift.defaultNum)
            adapter?.notifyItemRangeChanged(0, giftList?.size ?: 0)
        }
    }

    /**
     * Nulled in `onDestroyView` and set back to the default in `onViewCreated`.
     */
    private var pageListener: ((GiftInfo, Int) -> Unit)? = defaultPageListener


    /**
     * Selects a gift from outside the grid; an empty list or an id that is not in it leaves
     * everything unchanged.
     */
    fun selectGiftById(giftId: Int) {
        val currentList = giftList
        if (currentList.isNullOrEmpty()) return

        val index = currentList.indexOfFirst { it.giftId == giftId }
        if (index < 0) return

        SelectedGiftIndex.index = index
        SelectedGiftIndex.setSelectedGiftType(giftType)

        currentGiftInfo = currentList[index]
        onGiftNumCallback?.invoke(currentGiftInfo?.defaultNum?:0)

        binding?.recyclerView?.layoutManager?.scrollToPosition(index)
        // Converts the item index to a zero-based page. For example, index 9 gives ceil(10 / 8) -
        // 1 = 1, the second page, and index 0 gives page 0.
        val targetPage = (ceil((index + 1) / GIFT_GRID_PAGE_SIZE.toDouble()).toInt() - 1).coerceAtLeast(0)
        binding?.pageIndicatorView?.setSelectedPage(targetPage)

        adapter?.notifyItemRangeChanged(0, currentList.size)
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
         // Inflated without attaching to the container; every later view access goes through this
         // nullable binding.
         binding = DataBinderUtil.inflateBinding<FragmentRoomGiftListBinding>(inflater, R.layout.fragment_room_gift_list, container, false)
         return binding?.root
    }

    /**
     * The RecyclerView's adapter is detached before the adapter's listener and selection are
     * cleared. Resetting `needsInitialLoad` makes the next created view load again on its first
     * resume.
     */
    override fun onDestroyView() {
        LogHelper.log("GiftRvPagerFragment--", "giftTypeInt : $giftType ; onDestroyView : ${javaClass.name}")
        binding?.let {
            it.pageIndicatorView.removeAllViews()
            it.recyclerView.adapter = null
        }
        adapter?.apply {
            listener = null
            GiftPoolHolder.trackPools.clear()
            currentSelection = null
        }
        adapter = null
        pageListener = null
        giftList?.clear()
        needsInitialLoad = true
        currentGiftInfo = null
        recycledViewPool?.clear()
        recycledViewPool = null
        binding?.unbind()
        binding = null
        super.onDestroyView()
    }



    override fun onResume() {
        super.onResume()
        // 首次 onResume 时触发加载，只执行一次
        if (needsInitialLoad) {
            // The flag is cleared before loading so later resumes of the same view do not reload the list.
            needsInitialLoad = false
            // Mask 3 has bit 0 set, so `shouldAutoSelect` is false and the first gift is selected
            // without scrolling.
            loadGifts(3)
        }
        LogHelper.log("GiftRvPagerFragment--", "giftTypeInt : $giftType ; onResume : ${javaClass.name}")
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LogHelper.log("GiftRvPagerFragment--", "giftTypeInt : $giftType ; onViewCreated : ${javaClass.name}")
        super.onViewCreated(view, savedInstanceState)
        // Both the global switch and this instance's switch are turned on before the manager is
        // attached.
        PagerGridLayoutManager.globalEnabled = true
        val pagerGridLayoutManager = PagerGridLayoutManager()
        pagerGridLayoutManager.enabled = true

        adapter = GiftPagerAdapter(requireContext(), giftType)
        // Stable ids let the full-range change notifications rebind tiles in place; change
        // animations are also turned off below.
        adapter?.setHasStableIds(true)

        binding?.recyclerView?.let {
            // 关闭 item 刷新时的 change 动画
            (it.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false

            it.layoutManager = pagerGridLayoutManager

                LogUtil.d("GiftRvPagerFragment--", "_recycledViewPool is null : ${recycledViewPool==null}")
            // The field is passed as it stands, so the RecyclerView gets whatever pool the field
            // holds at this point.
            it.setRecycledViewPool(recycledViewPool)

            it.adapter = adapter
            it.setHasFixedSize(true)

        }
        pageListener = defaultPageListener
        adapter?.listener = pageListener
        // Page-count changes are only logged; page-index changes drive the indicator.
        pagerGridLayoutManager.callback = object : PagerIndicatorListener {
            override fun onItemChanged(pagerCount: Int) {
                LogUtil.d("GiftRvPagerFragment", "onPagerCountChanged --> pagerCount : $pagerCount")
            }

            // The indicator follows the page shown; the change is logged either way.
            override fun onRangeChanged(prePagerIndex: Int, currentPagerIndex: Int) {
                binding?.pageIndicatorView?.setSelectedPage(currentPagerIndex)
                LogUtil.d(
                    "GiftRvPagerFragment",
                    "onPagerIndexSelected --> prePagerIndex : $prePagerIndex ; currentPagerIndex : $currentPagerIndex",
                )
            }
        }

    }

    /**
     * 按礼物类型加载礼物数据，按 filterMode 过滤后刷新列表
     *
     * @param load_mask 第 0 位未置位时定位到首项（背包礼物在无选中项时才选中首项），
     *   置位时直接选中首项
     */
    fun loadGifts(load_mask: Int) {
        val giftType = giftType
        // Bit 0 clear means auto-select with scrolling. For example, mask 2 gives 2 and 1 = 0, so
        // true, while mask 3 gives 1, so false.
        val shouldAutoSelect = load_mask and 1 == 0
        giftList?.clear()

        val pb = giftType == GiftType.Normal.value
        if (pb) {
            giftList = (ServiceLocator.getCore(IGiftCore::class.java) as IGiftCore).giftInfosByType2And4
        } else if(giftType == GiftType.Lucky.value) {
            giftList = (ServiceLocator.getCore(IGiftCore::class.java) as IGiftCore).getGiftInfosByType(6)
        } else if (giftType == GiftType.Cp.value) {
            giftList = (ServiceLocator.getCore(IGiftCore::class.java) as IGiftCore).getGiftInfosByType(13)
        } else if (giftType == GiftType.Honor.value) {
            giftList = (ServiceLocator.getCore(IGiftCore::class.java) as IGiftCore).getGiftInfosByType(14)
        } else if (giftType == GiftType.Vip.value) {
            giftList = (ServiceLocator.getCore(IGiftCore::class.java) as IGiftCore).getGiftInfosByType(10)
        } else if (giftType == GiftType.Custom.value) {
            giftList = (ServiceLocator.getCore(IGiftCore::class.java) as IGiftCore)
                .getGiftInfosByType(9)
                .apply {
                    // A blank `GiftInfo` marked `isCustomSearch` is put at index 0 as the search
                    // tile, which shifts every real custom gift up by one.
                    add(0, GiftInfo().apply {
                        isCustomSearch = true
                    })
                }
        } else if (giftType == GiftType.Country.value) {
            giftList = (ServiceLocator.getCore(IGiftCore::class.java) as IGiftCore).getGiftInfosByType(11)
        } else if (giftType == GiftType.Package.value){
            // Package loads always start with no selection.
            currentGiftInfo = null
               // 背包礼物
            val giftCore = ServiceLocator.getCore(IGiftCore::class.java) as IGiftCore
            val cachedPackage = DemoCache.readGiftPackage()
            // The argument evaluates to true exactly when `shouldAutoSelect` is false, whatever
            // the cache holds. The result is copied into a new `ArrayList`, so later clears act on
            // this fragment's own list.
            giftList = ArrayList(giftCore.getPackageGiftInfo(
                cachedPackage.isNullOrEmpty() && !shouldAutoSelect || !shouldAutoSelect))
            }

        // Only a non-empty list is filtered; a null or empty list passes through unchanged.
        val filteredList = giftList ?.takeIf { it.isNotEmpty() }?.let { list ->
            val mode = filterMode
            val currentRoomType = AvRoomDataManager.get().currentRoomType
            list.filterNot { gift ->
                when (mode) {
                    ARG_FILTER_PARENT_SOURCE -> {
                        // Scene 0 gifts are always kept. Other gifts stay only when their scene
                        // matches the current room type, or when the scene is 12 and the video
                        // room is in link mode.
                        gift.giftScene!=0
                                && gift.giftScene != currentRoomType
                                && !(AvRoomDataManager.get().isVideoRoomLinkMSMode && gift.giftScene == 12)
                    }
                    ARG_FILTER_ROOM_TYPE -> {
                        // Keeps only scene 0 gifts.
                        gift.giftScene != 0
                    }
                    else -> false
                }
            }.toMutableList().also { filtered ->
                if (filtered.size != list.size) {
                    // Filtering works on a copy; the removed gifts are computed only for the log
                    // line, and only when something was dropped.
                    val removed = list.filter { !filtered.contains(it) }
                    LogUtil.d("GiftRvPagerFragment--",
                        "filterGiftListByParentSource source=$mode roomType=$currentRoomType removed=${removed.size} [${
                            removed.joinToString(
                                "; ") { "id=${it.giftId}, executionStar=${it.starLevel}, baobaoLevel=${it.baobaoLevel}, name=${it.giftName}" }
                        }]")
                }
            }
        } ?: giftList
        giftList = filteredList

        if (CollectionUtils.isNotEmpty(giftList)) {
            binding?.emptyTextView?.visibility = View.GONE
            binding?.pageIndicatorView?.visibility = View.VISIBLE
            binding?.recyclerView?.visibility = View.VISIBLE
            // 将新的数据源提交给适配器
            adapter?.updateGifts(giftList)
            // Rounds up to whole pages; for example, 17 gifts give ceil(17 / 8) = 3 pages.
            binding?.pageIndicatorView?.setPageCount(ceil(giftList!!.size / GIFT_GRID_PAGE_SIZE.toDouble()).toInt())
            // An item index, not a page: 1 skips the Custom search tile when real gifts follow it.
            // Otherwise it is 0, and a Custom list holding only the tile selects the tile.
            val firstPageIndex =  (if(giftType == GiftType.Custom.value && giftList!!.size>1) 1 else 0)
            if(shouldAutoSelect){
                // Items 0 and 1 both fall on page 0 with integer division by 8.
                binding?.pageIndicatorView?.setSelectedPage(firstPageIndex / GIFT_GRID_PAGE_SIZE)
                binding?.recyclerView?.layoutManager?.scrollToPosition(firstPageIndex)
                // Outside the Package tab, auto-select only scrolls and leaves the selection and
                // count untouched.
                if(giftType == GiftType.Package.value && currentGiftInfo==null){
                    currentGiftInfo = giftList?.get(firstPageIndex)
                    onGiftNumCallback?.invoke(currentGiftInfo?.defaultNum?:0)
                }
            } else {
                // Without auto-select, the first gift becomes current but the grid is neither
                // scrolled nor the indicator moved.
                currentGiftInfo = giftList?.get(firstPageIndex)
                onGiftNumCallback?.invoke(currentGiftInfo?.defaultNum ?: 0)
            }
        } else {
            // The empty state hides the grid and indicator, pushes the empty list to the adapter
            // and reports a count of 0.
            binding?.emptyTextView?.visibility = View.VISIBLE
            binding?.pageIndicatorView?.visibility = View.GONE
            binding?.recyclerView?.visibility = View.GONE
            adapter?.updateGifts(giftList)
            binding?.pageIndicatorView?.setPageCount(0)
            binding?.pageIndicatorView?.removeAllViews()
            giftList?.clear()
            onGiftNumCallback?.invoke(0)
        }



    }

    companion object {
        private const val ARG_FILTER_PARENT_SOURCE = 1
        private const val ARG_FILTER_ROOM_TYPE = 2
        /**
         * Page size shared by page counts and index-to-page conversions; it must match the grid
         * the layout manager lays out.
         */
        private const val GIFT_GRID_PAGE_SIZE = 8

        /** 刷新列表并更新当前选中礼物 */
        fun GiftRvPagerFragment.refreshAfterChange(autoSelect: Boolean, keepSelection: Boolean = false) {
            // Declared inside the companion, so callers need the companion's scope to use it; a
            // null or empty list makes it a no-op.
            val giftList = giftList?.takeIf { it.isNotEmpty() }?: return
            adapter?.notifyItemRangeChanged(0, giftList.size)
            if (keepSelection) {
                // 保留原选中礼物
                if (giftList.size > SelectedGiftIndex.index) {
                    // Reuses the shared index only while it is inside this list, and reports the
                    // shared `giftNum` rather than the gift's default.
                    currentGiftInfo = giftList[SelectedGiftIndex.index]
                    onGiftNumCallback?.invoke(SelectedGiftIndex.giftNum)
                }
            } else {
                currentGiftInfo = null
                // Clears the selection but reports 1 for a Custom tab holding real gifts, and 0
                // otherwise.
                onGiftNumCallback?.invoke(if(giftType == GiftType.Custom.value && giftList.size>1) 1 else 0)
            }
            // Runs after the branch above, so auto-select overrides it and the callback fires a
            // second time with the first gift's default count.
            if (autoSelect) {
                // 选中首个礼物并定位
                val firstIndex = if(giftType == GiftType.Custom.value && giftList.size>1) 1 else 0
                currentGiftInfo = giftList[firstIndex]
                onGiftNumCallback?.invoke(giftList[firstIndex].defaultNum)
                binding?.pageIndicatorView?.setSelectedPage(firstIndex / GIFT_GRID_PAGE_SIZE)
                binding?.recyclerView?.layoutManager?.scrollToPosition(firstIndex)
            }

        }

    }


}
