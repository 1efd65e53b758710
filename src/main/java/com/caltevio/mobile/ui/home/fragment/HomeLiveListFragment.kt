/*
 * Shows a two-column staggered list of live rooms for the selected country, paged through
 * HomeLiveListViewModel, with a match-entry view above it for some users. The TYPE argument sets
 * the page mode, the list type sent with each request and whether the match view may appear, which
 * it never does for type 2. onFindViews wires everything: it reads the type and country, starts
 * collectors for list results, errors and match data, subscribes to bus keys and makes the first
 * loadData call. Every result or error goes to showPageData, while country changes, bottom-tab
 * clicks, safe-mode changes and coupon events all call loadData again.
 */
package com.caltevio.mobile.ui.home.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseListFragment
import com.caltevio.mobile.ui.home.adpater.HomeLiveListAdapter
import com.caltevio.mobile.ui.home.viewmodel.HomeLiveListViewModel
import com.caltevio.mobile.ui.match.viewmodel.MatchViewModel
import com.caltevio.mobile.ui.videocall.VideoCallBusinessHandler
import com.caltevio.mobile.view.FixStaggeredGridLayoutManager
import com.caltevio.mobile.view.StartMatchView
import com.pelridor.xchat_core.auth.AccountInfo
import com.pelridor.xchat_core.auth.IAuthClient
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_core.flow.observe
import com.pelridor.xchat_core.flow.observeByView
import com.pelridor.xchat_core.flow.observeForever
import com.pelridor.xchat_core.home.CountryInfo
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.launch
import unnamed.Clock
import unnamed.CoreEvent
import unnamed.RoomNavigator
import unnamed.RecyclerScrollUtil
import unnamed.ServiceLocator
import unnamed.StringConcatUtils

class HomeLiveListFragment : BaseListFragment<HomeRoom>() {
    /**
     * Set from the TYPE argument in onFindViews; 0 and 2 are the values the code treats specially.
     */
    private var type = 0

    /** Run each time this list's page is shown; HomeTabFragment sets it for tab 0. */
    var onPageCallback: (() -> Unit)? = null

    private var pageObserver: Clock? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_live_list
    }

    override fun getPageMode(): Int {
        // Falls back to the field when there is no bundle or no TYPE key. Mapping: TYPE 0 gives
        // mode 2, TYPE 2 gives mode 4, any other gives 0.
        val bundleType = arguments?.getInt("TYPE", this.type) ?: this.type
        return if (bundleType == 0) {
            2
        } else if (bundleType == 2) {
            4
        } else {
            0
        }
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        val adapter = HomeLiveListAdapter(null)
        // Rows use item type 10 and title rows use 7, each bound to its own layout.
        adapter.addItemType(10, R.layout.item_home_live_list)
        adapter.addItemType(7, R.layout.item_home_live_list_title)
        adapter.setOnItemClickListener { _, _, position ->
            val room = adapter.data.getOrNull(position) ?: return@setOnItemClickListener
            RoomNavigator.enterRoom(mContext, room.uid, room.roomType, room.avatar)
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            val room = adapter.data.getOrNull(position) ?: return@setOnItemChildClickListener
            // The call button of a row calls the room's owner.
            if (view.id == R.id.iv_call) {
                VideoCallBusinessHandler.getInstance().startCallFromRoom(room)
            }
        }
        return adapter
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return FixStaggeredGridLayoutManager(2, 1)
    }

    override fun loadData() {
        val sb = StringBuilder()
        // On pages after THE_FIRST, the room ids already shown are sent with the request; the
        // first page sends an empty string.
        val hasMoreData = this.currentPage > this.THE_FIRST && adapter != null && !adapter.data.isEmpty()
        if (hasMoreData) {
            val data = adapter.getData() as List<HomeRoom>
            for (item in data) {
                val roomId = item.getRoomId()
                sb.append("$roomId,")
            }
        }
        // Drops the trailing comma, e.g. "11,12," becomes "11,12".
        val roomStr = if (sb.length == 0) "" else sb.substring(0, sb.length - 1).toString()
        // Type 0 requests list type 0 and every other type requests 2, so type 1 also sends 2.
        viewModel.loadLiveList(countryShort, currentPage, if (type == 0) 0 else 2, roomStr, pageSix)
    }

    fun refreshFreeCallStyle() {
        // Each row whose uid appears in the call handler's lazyAgreeDialog list loses its
        // free-call flag, and it is redrawn only when it is on screen.
        val data = adapter.getData() as List<HomeRoom>
        for (it in data) {
            LogUtil.d("START_CONFUSE->","livelist->${it.getUid()}")
            // A missing handler or a value that is not a list gives an empty list, so that row is
            // left unchanged.
            val dialogList = VideoCallBusinessHandler.getInstance().getVideoCallHandler()?.lazyAgreeDialog?.value as? List<*>
                ?: arrayListOf<Any?>()
            for (item in dialogList) {
                if (item != it.getUid()) {
                    continue
                }
                it.setFreeCall(false)
                val index = adapter.getData().indexOf(it)
                try {
                    val layoutManager = recyclerView.getLayoutManager() as? StaggeredGridLayoutManager
                    if (layoutManager != null) {
                        val firstVisibleItemPositions = layoutManager.findFirstVisibleItemPositions(null)
                        // A staggered grid reports one first and one last position per span, so
                        // the minimum and maximum span the whole visible range, e.g. firsts [4,5]
                        // and lasts [9,10] give 4..10.
                        var firstVisibleItemPosition = Int.MAX_VALUE
                        for (element in firstVisibleItemPositions) {
                            firstVisibleItemPosition = min(firstVisibleItemPosition, element)
                        }
                        val lastVisibleItemPositions = layoutManager.findLastVisibleItemPositions(null)
                        var lastVisibleItemPosition = Int.MIN_VALUE
                        for (element in lastVisibleItemPositions) {
                            lastVisibleItemPosition = max(lastVisibleItemPosition, element)
                        }
                        if (index in firstVisibleItemPosition..lastVisibleItemPosition) {
                            // The payload asks the adapter for a partial rebind; rows off screen
                            // already carry the cleared flag and show it when bound later.
                            adapter.notifyItemChanged(index, "CHANGE_FREE_CALL_STYLE")
                        }
                    }
                } catch (e: Exception) {
                    // A failure is only logged, and the loop goes on with the next entry.
                    StringConcatUtils.logConcat("notifyItemChanged ", e.message, "HomeLiveListFragment")
                }
            }
        }
    }

    override fun onFindViews() {
        super.onFindViews()
        // With no item animator, rows changed by refreshFreeCallStyle redraw without the default
        // change animation.
        recyclerView?.itemAnimator = null
        startMatchView = requireView().findViewById<StartMatchView?>(R.id.start_match_view)
        this.type = arguments?.getInt("TYPE") ?: 0
        val iUserCore: IUserCore? = ServiceLocator.getCore(IUserCore::class.java)
        // An empty string stands for no selected country.
        countryShort = iUserCore?.getSelectCountryInfo()?.countryShort ?: ""
        RecyclerScrollUtil.addScrollListener(recyclerView) { isRecyclerViewTopItem ->
            if (type == 0) {
                // For type 0 the match view shows only while the list cannot scroll up, that is,
                // while it sits at its top.
                startMatchView?.visibility = if (recyclerView.canScrollVertically(-1)) View.GONE else View.VISIBLE
            }
        }
        if (type == 2) {
            startMatchView?.visibility = View.GONE
        }
        // All three collectors run in the view's lifecycle scope and are cancelled when the view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                viewModel.liveListFlow.collect { showPageData(it?.roomList) }
            }
            launch {
                // A failed request ends the page as an empty one.
                viewModel.error.collect { showPageData(emptyList<HomeRoom>()) }
            }
            launch {
                // The first access to matchViewModel.value here creates the view model.
                matchViewModel.value.matchData.collect { result ->
                    startMatchView?.setRefreshData(true)
                    startMatchView?.updateMatchInfo(result.data, requireView())
                }
            }
        }
        observeByView("KEY_HOME_BOTTOM_TAB_CLICK"){ _: Int ->
            recyclerView?.scrollToPosition(1)
            recyclerView?.smoothScrollToPosition(0)
            loadData()
        }
        observeForever("KEY_SAFE_MODE_STATE_CHANGE"){ _: Boolean ->
            loadData()
        }
        // The first request goes out here, with the country read above.
        loadData()
        observe("KEY_SELECTED_COUNTRY_CHANGE") { country: CountryInfo ->
            countryShort = country.countryShort ?: ""
            loadData()
        }
        FlowBus.with<Any?>("KEY_VIDEO_CALL_START_CONFUSE")
            .observeForever(this.viewLifecycleOwner) {
                refreshFreeCallStyle()
            }
        FlowBus.with<Any?>("KEY_VIDEO_CALL_COUPON_COUNT")
            .observeForever(this.viewLifecycleOwner) { value ->
                // The senders (FreeCardNumCollector) send whether a free coupon is held. Holding one
                // reloads the match entry, whose free count and texts then show the coupon; none
                // leaves the view as it is.
                if (value == true) {
                    updateStartMatchView()
                }
            }
        FlowBus.with<Any?>("KEY_ON_GET_COUPON")
            .observeForever(this.viewLifecycleOwner) {
                loadData()
            }
        // Shows or hides the match view for the current user once the views are found.
        updateStartMatchView()
    }

    private var startMatchView: StartMatchView? = null

    val viewModel = HomeLiveListViewModel()
    /**
     * A lazy with no locking; the view model is built on the first .value access.
     */
    private val matchViewModel = lazy(LazyThreadSafetyMode.NONE) {
        MatchViewModel()
    }
    private var countryShort: String = ""

    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onLogin(account: AccountInfo) {
        updateStartMatchView()
    }

    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onLogout() {
        startMatchView?.hide(requireView())
    }

    fun updateStartMatchView() {
        // The match data is fetched only for a cached logged-in user who is not isGril, on a page
        // whose type is not 2; every other case, including no cached user, hides the view.
        val userInfo = ServiceLocator.getCore(IUserCore::class.java).cacheLoginUserInfo?.let {
            it.takeIf { !it.isGril && !(type == 2) }
        }
        if (userInfo == null) {
            startMatchView?.hide(requireView())
        } else {
            matchViewModel.value.getMatchData()
        }
    }

    /**
     * When shown, it runs onPageCallback, and on type 0 it also refreshes the match view and logs
     * the event. The recyclerView check skips this until onFindViews has run.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isVisibleToUser) {
            return
        }
        onPageCallback?.invoke()
        if (this.type == 0 && recyclerView != null) {
            updateStartMatchView()
            FirebaseStatisticManager.onFirebaseEvent("open_anchor_list_page")
        }
    }
}
