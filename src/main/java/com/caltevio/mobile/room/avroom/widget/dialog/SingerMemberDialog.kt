/*
 * Shows a bottom sheet that lists a room's members in one of two layouts. By default, three
 * SingerMemberFragment pages (host, judge, contestant) sit in a ViewPager driven by a tab
 * indicator. One GET request fills each page and puts a count in its tab title. In online mode the
 * pager is hidden and a paged, pull-to-refresh list of chat-room members is shown; requestMembers
 * fetches a page, the result returns through the presenter to onMembersLoaded or onDataFailed, and
 * currentPage is shared by these calls, onRefresh and onLoadMoreRequested.
 */
package com.caltevio.mobile.room.avroom.widget.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.netease.nim.uikit.common.util.sys.NetworkUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseCustomDialogFragment
import com.caltevio.mobile.room.avroom.adapter.RoomOnlineUserAdapter
import com.caltevio.mobile.room.avroom.fragment.SingerMemberFragment
import com.caltevio.mobile.room.layoutmanager.NoBugLinearLayoutManager
import com.pelridor.erban.libcommon.net.rxnet.callback.MyCallBack
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.bean.IMRoomOnlineMember
import com.pelridor.xchat_core.home.TabInfo
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.IMChatMembers
import com.pelridor.xchat_core.room.bean.SingerRoomMemberInfo
import com.pelridor.xchat_core.rxnet.OkHttpManager
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import unnamed.CollectionUtils
import unnamed.DensityUtils
import unnamed.DialogCloseClickListener
import unnamed.HomeFragmentAdapter
import unnamed.RequestResultCallback
import unnamed.ParamsFactory
import unnamed.RoomApiClient
import unnamed.RoomEventListener
import unnamed.ServiceLocator
import unnamed.SingerMemberBinding
import unnamed.SingerMemberPresenter
import unnamed.TabIndicatorAdapter
import unnamed.TabNavigator
import unnamed.ViewBindingDelegate
import unnamed.bindAction
import unnamed.bindClick

class SingerMemberDialog(
    context: Context,
    private val roomId: Long,
    private val onlineMode: Boolean,
    private val dismissCallback: () -> Unit
) : BaseCustomDialogFragment(),
    RoomEventListener,
    SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.RequestLoadMoreListener,
    BaseQuickAdapter.OnItemClickListener {

    val mBinding: SingerMemberBinding by ViewBindingDelegate(SingerMemberBinding::class.java)
    /**
     * The 1-based page of the online list: onRefresh sets it to 1, onLoadMoreRequested advances
     * it, and the offline branch of onMembersLoaded steps it back so the same page is asked for
     * again.
     */
    private var currentPage = 1
    /**
     * Attached to this dialog in initiate; requestMembers hands its results to the presenter's
     * view.
     */
    private val presenter = SingerMemberPresenter()
    private val tabInfos = ArrayList<TabInfo>()
    private var memberAdapter: RoomOnlineUserAdapter? = null
    private var tabAdapter: TabIndicatorAdapter? = null
    /**
     * Kept so the response in initiate can give each role's list straight to its page.
     */
    private var hostFragment: SingerMemberFragment? = null
    private var judgeFragment: SingerMemberFragment? = null
    private var contestantFragment: SingerMemberFragment? = null

    override fun getLayoutId(): Int = R.layout.dialog_singer_room_member

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun isCanceledOnTouchOutside(): Boolean = true

    override fun applyWindowParams(window: Window) {
        // No dimming behind the sheet; it spans the full width, and its height follows the
        // content.
        window.attributes.dimAmount = 0f
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun isCancelable(): Boolean = true

    override fun initiate() {
        // Must run before requestMembers, whose callbacks reach the dialog only through the
        // presenter's attached view.
        presenter.attachMvpView(this)
        mBinding.apply {
            refreshLayout.setOnRefreshListener(this@SingerMemberDialog)
            refreshLayout.isEnabled = true
            // Back closes the list and hands control back to the screen that opened it.
            ivBack.setOnClickListener {
                dismissAllowingStateLoss()
                dismissCallback()
            }
            closeView.setOnClickListener(DialogCloseClickListener(this@SingerMemberDialog))
        }
        // Online mode swaps the header and pager for the member list; the tab and request setup
        // below still runs in both modes.
        if (onlineMode)
            mBinding.apply {
                ivBack.isGone = true
                closeView.isGone = true
                headerView.isGone = true
                ivBackground.setImageResource(R.drawable.bg_event_room_online_user)
                onlineUserLayout.isVisible = true
                // Invisible rather than gone, so the pager and indicator still take up their space
                // in the layout.
                magicIndicator.isInvisible = true
                viewPager.isInvisible = true
                // These two tabs only swap which one is selected; they don't change what the list
                // loads.
                firstTab.bindClick {
                    firstTab.isSelected = true
                    secondTab.isSelected = false
                }
                secondTab.bindClick {
                    firstTab.isSelected = false
                    secondTab.isSelected = true
                }
                refreshLayout.isVisible = true
                recyclerView.layoutManager = NoBugLinearLayoutManager(mContext!!, RecyclerView.VERTICAL)
                memberAdapter = RoomOnlineUserAdapter()
                memberAdapter?.setEnableLoadMore(true)
                memberAdapter?.setOnLoadMoreListener(this@SingerMemberDialog, recyclerView)
                recyclerView.adapter = memberAdapter
                memberAdapter?.setOnItemClickListener(this@SingerMemberDialog)
                vipButton.bindAction { dialog?.cancel() }
                currentPage = 1
                requestMembers()
            }
        // The order fixes the tab positions used by setTabTitle: host 0, judge 1, contestant 2.
        tabInfos.add(TabInfo(1, context?.getString(R.string.host)))
        tabInfos.add(TabInfo(2, context?.getString(R.string.judge)))
        tabInfos.add(TabInfo(3, context?.getString(R.string.contestant)))
        val navigator = TabNavigator(context)
        navigator.setSmoothScroll(false)
        navigator.setAdjustMode(true)
        tabAdapter = TabIndicatorAdapter(
            DensityUtils.dpToPx(12),
            tabInfos
        ).apply {
            normalColorRes = R.color.color_grey_ababab
            selectedColorRes = R.color.white
            indicatorColorRes = R.color.white
            textSize = 16f
            // The click jumps the pager to the tapped tab's position.
            onTabClick = { index, _ ->
                mBinding.viewPager.currentItem = index
            }
        }?.apply {
            navigator.setAdapter(this)
        }
        mBinding.magicIndicator.navigator = navigator

        val fragmentList = ArrayList<SingerMemberFragment>().apply {
            // The fragment reports its tab's index and its label with the count, for example
            // "Judge(4)" when four members load.
            val host = SingerMemberFragment(1, roomId, onlineMode, { index, title ->
                setTabTitle(index, title)
            })
            add(host)
            hostFragment = host
            val judge = SingerMemberFragment(2, roomId, onlineMode, { index, title ->
                setTabTitle(index, title)
            })
            add(judge)
            judgeFragment = judge
            val contestant = SingerMemberFragment(3, roomId, onlineMode, { index, title ->
                setTabTitle(index, title)
            })
            add(contestant)
            contestantFragment = contestant
        }
        mBinding.viewPager.adapter = HomeFragmentAdapter(
            childFragmentManager,
            fragmentList
        )
        // With only three pages, this keeps every page once it is created, so showMembers can
        // reach a page that isn't on screen.
        mBinding.viewPager.offscreenPageLimit = 3
        // Forwards pager movement to the indicator so its highlight follows swipes; onTabClick
        // handles the other direction.
        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                mBinding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                mBinding.magicIndicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                mBinding.magicIndicator.onPageScrollStateChanged(state)
            }
        })

        val params = ParamsFactory.create()
        params["uid"] = "${ServiceLocator.findService<IAuthCore>(IAuthCore::class.java).currentUid}"
        params["ticket"] = ServiceLocator.findService<IAuthCore>(IAuthCore::class.java).ticket
        params["room"] = roomId.toString()
        // The key is the login user's erbanNo as text, read from cached user info.
        params["key"] = ServiceLocator.findService<IUserCore>(IUserCore::class.java)?.cacheLoginUserInfo?.erbanNo.toString()
        OkHttpManager.getInstance().getRequest(
            UriProvider.getRoomSingerMember(),
            params,
            object : MyCallBack<ServiceResult<SingerRoomMemberInfo>>() {
                override fun onError(e: Exception?) {
                }

                override fun onResponse(response: ServiceResult<SingerRoomMemberInfo>?) {
                    // A null or empty list leaves its page untouched and its tab without a count;
                    // for example, three hosts give tab 0 the host label followed by (3).
                    if (null != response && response.isSuccess && null != response.data) {
                        if (response.data.singerList != null && response.data.singerList.isNotEmpty()) {
                            contestantFragment?.showMembers(response.data.singerList)
                            setTabTitle(
                                2,
                                "${getString(R.string.contestant)}(${response.data.singerList.size})"
                            )
                        }
                        if (response.data.hostList != null && response.data.hostList.isNotEmpty()) {
                            hostFragment?.showMembers(response.data.hostList)
                            setTabTitle(
                                0,
                                "${getString(R.string.host)}(${response.data.hostList.size})"
                            )
                        }
                        if (response.data.judgeList != null && response.data.judgeList.isNotEmpty()) {
                            judgeFragment?.showMembers(response.data.judgeList)
                            setTabTitle(
                                1,
                                "${getString(R.string.judge)}(${response.data.judgeList.size})"
                            )
                        }
                    }
                }
            }
        )
    }

    private fun requestMembers() {
        // Nothing is requested when there is no current room.
        if (null == AvRoomDataManager.get().getCurrentRoomInfo()) return
        // The rows and page are captured at call time, so the callback merges with the list as it
        // was when the request went out, even if currentPage moves meanwhile.
        val list = memberAdapter?.data
        val page = currentPage
        RoomApiClient.loadChatRoomMembers(
            (page - 1) * 20, // the offset of the page's first member, 20 to a page
            object : RequestResultCallback() {
                // A later page is shown below the rows already there; an empty page is handed on
                // empty, so the dialog sees the end of the list.
                override fun onSuccess(result: Any?) {
                    val members = result as? IMChatMembers
                    val rows = ArrayList<IMRoomOnlineMember>()
                    members?.memberList?.forEach { rows.add(IMRoomOnlineMember().apply { imRoomMember = it }) }
                    // Earlier rows go in front only for a non-empty later page: with 20 rows shown
                    // and 20 returned on page 2, 40 rows go on, and onMembersLoaded sets them as
                    // the whole list.
                    if (rows.isNotEmpty() && page > 1 && list != null) rows.addAll(0, list)
                    // This is null when the result isn't IMChatMembers, and onMembersLoaded then
                    // hides the VIP strip.
                    val vipInfo = members?.let { IMRoomOnlineMember().apply { vipCount = it.vipMemberCount } }
                    presenter.mvpView?.onMembersLoaded(rows, page, vipInfo)
                }

                override fun onFail(code: Int, message: String?) {
                    presenter.mvpView?.onDataFailed(page)
                }
            }
        )
    }

    /**
     * The failed page becomes the current page, the spinner stops, and load-more is switched off
     * after being marked failed.
     */
    fun onDataFailed(page: Int) {
        currentPage = page
        mBinding.refreshLayout.isRefreshing = false
        memberAdapter?.setEnableLoadMore(false)
        memberAdapter?.loadMoreFail()
    }

    fun onMembersLoaded(
        imRoomInfoList: ArrayList<IMRoomOnlineMember>?,
        page: Int,
        roomInfoUsers: IMRoomOnlineMember?
    ) {
        var hasLoadMore: Boolean? = null
        // An empty result on page 1 clears the list; on a later page it means either the end of
        // the list or a lost connection.
        if (CollectionUtils.isEmpty(imRoomInfoList) || page == 0) {
            if (currentPage == 1) {
                //没有数据了
                memberAdapter?.setEnableLoadMore(false)
                memberAdapter?.setNewData(null)
                mBinding.refreshLayout.isRefreshing = false
            } else {
                // With a connection, an empty later page marks the end; offline, the page number
                // goes back so the next load-more asks for the same page.
                if (NetworkUtil.isNetAvailable(activity)) {
                    memberAdapter?.loadMoreEnd(true)
                    memberAdapter?.setEnableLoadMore(false)
                } else {
                    currentPage--
                    memberAdapter?.loadMoreFail()
                }
            }
        } else {
            mBinding.refreshLayout.isRefreshing = false
            // The whole list is replaced because the rows already include the earlier pages.
            memberAdapter?.setNewData(imRoomInfoList)
        }
        // The VIP strip shows only when the count is above 0, for example text built from "5" when
        // five VIPs are present.
        if (roomInfoUsers != null && roomInfoUsers.vipCount > 0) {
            mBinding.vipLayout.isVisible = true
            mBinding.tvVipCount.text = getString(R.string.vip_user, roomInfoUsers.vipCount.toString())
            // The become-VIP button shows when the login user's vipId is 0 or less, or when no
            // user info is cached.
            mBinding.vipButton.isVisible = (ServiceLocator.findService<IUserCore>(IUserCore::class.java)?.cacheLoginUserInfo?.vipId ?: 0) <= 0
            hasLoadMore = true
        }
        // hasLoadMore only records whether the VIP strip was shown; when it wasn't, the strip is
        // hidden.
        hasLoadMore ?: run {
            mBinding.vipLayout.isGone = true
        }
    }

    /**
     * The position must be 0 to 2; the title is written to tabInfos and to the adapter's tabs, and
     * then that tab is redrawn.
     */
    fun setTabTitle(position: Int, title: String) {
        tabInfos[position].name = title
        tabAdapter?.run {
            tabs[position].name = title
            notifyTabChanged(mContext, position)
            notifyDataSetChanged()
        }
    }

    /**
     * releaseViews runs here and again on detach; the second run finds memberAdapter null and only
     * clears the RecyclerView again.
     */
    override fun onDestroyView() {
        releaseViews()
        super.onDestroyView()
    }

    override fun onDetach() {
        releaseViews()
        super.onDetach()
    }

    // Detaches listeners and the member list adapter from the views
    private fun releaseViews() {
        mBinding.refreshLayout.setOnRefreshListener(null)
        mBinding.refreshLayout.clearAnimation()
        // The adapter's rows and click listeners are dropped before the reference is cleared.
        memberAdapter?.let {
            if (!it.data.isNullOrEmpty()) {
                memberAdapter?.data?.clear()
            }
            memberAdapter?.setOnItemClickListener(null)
            memberAdapter?.setOnItemChildClickListener(null)
            memberAdapter = null
        }
        mBinding.recyclerView.adapter = null
        mBinding.recyclerView.layoutManager = null
        mBinding.recyclerView.setRecyclerListener(null)
    }

    /**
     * Page 1 is requested with the spinner on, and the result replaces the list.
     */
    override fun onRefresh() {
        currentPage = 1
        mBinding.refreshLayout.isRefreshing = true
        currentPage = 1
        requestMembers()
    }

    /**
     * The next page is requested; onDataFailed or the offline branch of onMembersLoaded can set
     * the page number back.
     */
    override fun onLoadMoreRequested() {
        currentPage++
        requestMembers()
    }

    fun dismissDialog() {
        throw NullPointerException()
    }

    // The names this dialog gives the views of dialog_singer_room_member.
    private val SingerMemberBinding.ivBack get() = backButton
    private val SingerMemberBinding.closeView get() = confirmButton
    private val SingerMemberBinding.headerView get() = titleText
    private val SingerMemberBinding.ivBackground get() = backgroundImage
    private val SingerMemberBinding.onlineUserLayout get() = indicatorLayout
    private val SingerMemberBinding.firstTab get() = onlineText
    private val SingerMemberBinding.secondTab get() = memberText
    private val SingerMemberBinding.viewPager get() = memberPager
    private val SingerMemberBinding.tvVipCount get() = vipUserTitleText
    /**
     * The button is looked up by id on each access instead of through a binding field.
     */
    private val SingerMemberBinding.vipButton: TextView get() = root.findViewById(R.id.tv_become_vip)

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (null==AvRoomDataManager.get().getCurrentRoomInfo()) return
        // The row is read only when the list has an item at the clicked position.
        if (memberAdapter?.data?.isNotEmpty() == true && !CollectionUtils.isEmpty(memberAdapter?.data)) {
            val size = memberAdapter?.data?.size ?: 0
            if (size > position) {
                memberAdapter?.data!![position].let { imRoomInfo ->
                    val imRoomMember: IMChatRoomMember = imRoomInfo.imRoomMember
                }
            }
        }
    }
}
