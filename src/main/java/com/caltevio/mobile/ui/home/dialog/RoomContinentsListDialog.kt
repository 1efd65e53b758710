/*
 * Shows a bottom-sheet picker of countries grouped by continent, with one tab and one
 * ContinentsDetailInfoFragment page per continent, plus a search box that looks up a user by
 * numeric id. onInitData takes the continent list from the SpUtils cache or fetches it through the
 * presenter's helper, and both paths end in onContinentsLoaded. That method rebuilds tabList and
 * fragmentList in step and wires them to the MagicIndicator and RtlViewPager. It moves the user's
 * own continent toward the front and their country up its page. Search results come back through
 * the activity-shared SearchViewModel's userInfoFlow, and a KEY_SELECTED_COUNTRY_CHANGE event
 * closes the dialog.
 */
package com.caltevio.mobile.ui.home.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.qualerix.androidx.international.widget.viewpager.RtlViewPager
import com.noober.background.view.BLLinearLayout
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpStatusDialogFragment
import com.caltevio.mobile.ui.home.fragment.ContinentsDetailInfoFragment
import com.caltevio.mobile.ui.home.viewmodel.SearchViewModel
import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.flow.observe
import com.pelridor.xchat_core.home.ContinentsInfo
import com.pelridor.xchat_core.home.TabInfo
import com.pelridor.xchat_core.user.IUserCore
import kotlinx.coroutines.launch
import unnamed.AttentionView
import unnamed.CollectionUtils
import unnamed.HomeFragmentAdapter
import com.pelridor.xchat_core.home.CountryInfo
import unnamed.IntCallback
import unnamed.LazyHelperPresenter
import unnamed.ServiceLocator
import storage.SpUtils
import unnamed.TabIndicatorAdapter
import unnamed.TabNavigator
import unnamed.ToastUtils
import unnamed.ViewPagerIndicatorBinder

/**
 * 选择国家地区Dialog
 */
@CreatePresenter(LazyHelperPresenter::class)
class RoomContinentsListDialog : BaseMvpStatusDialogFragment<AttentionView, LazyHelperPresenter>(), AttentionView,
    IntCallback {

    /** 控件列表 */
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var magicIndicator: MagicIndicator? = null
    private var viewPager: RtlViewPager? = null
    var tvSearch: TextView? = null
    private var etContent: EditText? = null

    /** 頁面類型 */
    private var dialogType = 0

    /** 数据列表 */
    private val tabList: MutableList<TabInfo> by lazy(LazyThreadSafetyMode.NONE) { mutableListOf() }
    /**
     * tabList and fragmentList stay index-aligned, so tab i shows fragmentList[i]. Both are
     * emptied at the start of each load and when the view is destroyed.
     */
    private val fragmentList: MutableList<Fragment> by lazy(LazyThreadSafetyMode.NONE) { mutableListOf() }

    /** ViewModel */
    val viewModel: SearchViewModel by activityViewModels()

    // 大洲数字映射表
    private val continentNames = mapOf(
        1 to "ASIA",
        2 to "MIDDLE EAST",
        3 to "AFRICA",
        4 to "AMERICAS",
        5 to "EUROPE",
        6 to "OCEANIA",
        7 to "EUROPE & AMERICAS"
    )

    /**
     * Pager position to preselect, where -1 means none. onContinentsLoaded never resets it, so a
     * value from an earlier load carries over into a reload.
     */
    private var selectedTabIndex = -1

    /**
     * Receives an index from the TabIndicatorAdapter, whose callback is this dialog, and scrolls
     * the pager to that page with animation.
     */
    override fun onIndexChanged(index: Int) {
        viewPager?.setCurrentItem(index, true)
    }

    override fun initView(view: View) {
        magicIndicator = view.findViewById(R.id.magic_indicator)
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh)
        viewPager = view.findViewById(R.id.viewpager)

        tvSearch = view.findViewById(R.id.tv_search)
        etContent = view.findViewById(R.id.et_content)
        val llSearch = view.findViewById<BLLinearLayout>(R.id.ll_search)

        // 注册事件：国家选择
        // A country picked (here or elsewhere) closes the picker.
        observe("KEY_SELECTED_COUNTRY_CHANGE") { _: CountryInfo -> dismissAllowingStateLoss() }

        // 注册监听
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs in the view's lifecycle scope, so it stops when the view is
            // destroyed. Each emission is cast to ServiceResult and its data to UserInfo, and a
            // cast throws if the flow carries another type.
            viewModel.userInfoFlow.collect { value ->
                val it = value as com.pelridor.xchat_framework.http_image.result.ServiceResult<*>
                swipeRefreshLayout?.isRefreshing = false
                // Null data means no user has that id: a toast shows and the dialog stays open.
                // Otherwise the profile opens for the uid and the picker closes.
                val userInfo = it.data as com.pelridor.xchat_core.user.bean.UserInfo?
                userInfo?.let { u ->
                    unnamed.UserInfoNavigator.start(requireContext(), u.uid)
                    dismiss()
                } ?: ToastUtils.showToast(1, getString(R.string.no_this_guy))
            }
        }
    }

    override fun onInitData() {
        // The spinner stays on until onContinentsLoaded runs, which happens on both the cache path
        // and the network path.
        swipeRefreshLayout?.isRefreshing = true
        val presenter = mvpPresenter
        val cacheList = SpUtils.get("KEY_CONTINENT_CACHE", ContinentsInfo::class.java)
        // A cached list skips the network entirely. Only a missing or empty cache triggers the
        // fetch.
        if (cacheList.isNullOrEmpty()) {
            // The continents as HomePresenter loads them: a result is cached under the same key,
            // a failure caches nothing and closes the picker through onContinentsLoaded(null).
            presenter.getHelper().getVideoRoomContinents(object : HttpRequestCallBack<List<ContinentsInfo>?>() {
                override fun onSuccess(message: String?, continents: List<ContinentsInfo>?) {
                    continents?.let { SpUtils.put("KEY_CONTINENT_CACHE", it.toMutableList()) }
                    onContinentsLoaded(continents)
                }

                override fun onFailure(code: Int, msg: String?) {
                    onContinentsLoaded(null)
                }
            })
        }
        else onContinentsLoaded(cacheList)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_room_continents
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    /**
     * 视图已准备完成
     */
    override fun onViewReady() {
        // Pulling down loads the continents again.
        swipeRefreshLayout?.setOnRefreshListener { onInitData() }
        // While the trimmed text is empty, search stays disabled and faded to 0.2 alpha, so input
        // of only spaces counts as empty.
        etContent?.addTextChangedListener(afterTextChanged = { s ->
            val keyword = s?.toString()?.trim().orEmpty()
            tvSearch?.isEnabled = keyword.isNotEmpty()
            tvSearch?.alpha = if (keyword.isEmpty()) 0.2f else 1f
        })
        tvSearch?.let { searchView ->
            // The keyword is a user's id: the found user's profile opens through userInfoFlow
            // above. A keyword that is no number sends nothing.
            searchView.setOnClickListener {
                val id = etContent?.text?.toString()?.trim()?.toLongOrNull() ?: return@setOnClickListener
                // The spinner doubles as the search's busy sign, and the userInfoFlow collector
                // turns it off.
                swipeRefreshLayout?.isRefreshing = true
                viewModel.getUserInfo(id)
            }
        }
    }

    override fun isCancelableDialog() = true

    /**
     * 设置对话框的Layout参数
     */
    override fun setDialogLayout(window: Window) {
        // The dialog dims what is behind it to 0.3, spans the full width and wraps its height.
        window.attributes?.dimAmount = 0.3f
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDestroyView() {
        viewPager?.clearOnPageChangeListeners()
        swipeRefreshLayout?.isRefreshing = false
        // Each page fragment is removed in its own transaction, committed allowing state loss so
        // that teardown after state is saved does not throw. Any exception is printed, and
        // fragmentList is still cleared in finally.
        try {
            if (CollectionUtils.isNotEmpty(fragmentList) && mContext is FragmentActivity) {
                val fragmentManager: FragmentManager = childFragmentManager
                for (fragment in fragmentList) fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            fragmentList.clear()
        }
        tabList.clear()
        super.onDestroyView()
    }

    /**
     * 获取大洲列表
     */
    fun onContinentsLoaded(data: List<ContinentsInfo>?) {
        // The logged-in user's cached country decides which continent and which country are
        // promoted. With no user or no country, the continentNames lookup gives null, no continent
        // matches, and the tabs follow the data order.
        val userInfo = ServiceLocator.get(IUserCore::class.java).cacheLoginUserInfo
        val currentCountry = userInfo?.countryInfo

        // Cleared first so that a reload replaces the previous tabs instead of appending to them.
        tabList.clear()
        fragmentList.clear()

        swipeRefreshLayout?.isRefreshing = false
        // Page type comes from the TYPE argument, or 0 when it is absent, and is passed to every
        // page fragment.
        dialogType = arguments?.getInt("TYPE") ?: 0

        // A null or empty list, including the null sent on a failed fetch, ends the picker with an
        // error toast.
        if (data.isNullOrEmpty()) {
            ToastUtils.show(1, getString(R.string.return_data_error))
            dismiss()
            return
        }

        // Once the tabs are built, pull-to-refresh is switched off.
        swipeRefreshLayout?.isEnabled = false
        // 找到当前国家所在的大洲
        data.forEachIndexed { index, continentInfo ->
            if (continentInfo.continentName.uppercase() == continentNames[currentCountry?.continent]) {
                val targetIndex = continentInfo.countryList.indexOfFirst { countryInfo ->
                    countryInfo.countryShortCode == currentCountry?.countryShortCode
                }
                // Moves the user's country to position 2 of its page, but only when it is found
                // past index 0 and the list has more than two entries. Example: with [A, B, C, D]
                // and the user in D (index 3), the removal gives [A, B, C] and the insert gives
                // [A, B, D, C]. A country at index 1 moves to 2. One at index 0, or not found
                // (-1), stays where it is.
                if (targetIndex > 0 && targetIndex < continentInfo.countryList.size && continentInfo.countryList.size > 2) {
                    val selectCountry = continentInfo.countryList[targetIndex]
                    continentInfo.countryList.removeAt(targetIndex)
                    continentInfo.countryList.add(2, selectCountry)
                    selectedTabIndex = index
                }
                // When two or more tabs already exist, the user's continent becomes the second
                // tab, with its page at the same index, and later ones shift right. Example: data
                // [Asia, Middle East, Africa, Europe] with the user in Europe gives the tabs
                // [Asia, Europe, Middle East, Africa], and the preselection becomes 1. A continent
                // found earlier is appended, so its tab position equals its data index.
                if (tabList.size >= 2) {
                    tabList.add(1, TabInfo(index, continentInfo.continentName))
                    val continentsDetailInfoFragment = ContinentsDetailInfoFragment.newInstance(continentInfo.countryList, dialogType)
                    fragmentList.add(1, continentsDetailInfoFragment)
                    if (selectedTabIndex > -1) selectedTabIndex = 1
                } else {
                    tabList.add(TabInfo(index, continentInfo.continentName))
                    val continentsDetailInfoFragment = ContinentsDetailInfoFragment.newInstance(continentInfo.countryList, dialogType)
                    fragmentList.add(continentsDetailInfoFragment)
                }
            } else {
                // TabInfo keeps the position in data, which differs from the tab position once a
                // continent has been inserted at 1.
                tabList.add(TabInfo(index, continentInfo.continentName))
                val continentsDetailInfoFragment = ContinentsDetailInfoFragment.newInstance(continentInfo.countryList, dialogType)
                fragmentList.add(continentsDetailInfoFragment)
            }
        }
        magicIndicator?.run {
            val commonNavigator = TabNavigator(this@RoomContinentsListDialog.context)
            val tabIndicatorAdapter = TabIndicatorAdapter(tabList)
            tabIndicatorAdapter.callback = this@RoomContinentsListDialog

            // 自定义颜色
            tabIndicatorAdapter.normalColorRes = R.color.dialog_room_continents_indicator_normal
            tabIndicatorAdapter.selectedColorRes = R.color.dialog_room_continents_indicator_select
            tabIndicatorAdapter.indicatorColorRes = R.color.dialog_room_continents_indicator_line_color
            tabIndicatorAdapter.lineHeight = 20f
            tabIndicatorAdapter.textSize = 13f
            commonNavigator.adapter = tabIndicatorAdapter
            navigator = commonNavigator
        }
        viewPager?.run {
            adapter = HomeFragmentAdapter(childFragmentManager, fragmentList)
            // The pager shares fragmentList with its adapter, and a page limit equal to the tab
            // count keeps every page alive once it has been created.
            offscreenPageLimit = tabList.size
        }
        ViewPagerIndicatorBinder.bind(magicIndicator, viewPager)

        val size = tabList.size
        // When selectedTabIndex is -1 (no country was promoted), preselection is skipped and the
        // pager stays on its first page.
        if (selectedTabIndex in 0..size) {
            viewPager?.currentItem = selectedTabIndex
        }
    }
}
