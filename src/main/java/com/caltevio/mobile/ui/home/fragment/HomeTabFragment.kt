/*
 * Builds a three-tab home pager (tab ids 0, 1 and 2) with a custom tab navigator above it. It also
 * keeps the header icons, a safe-mode reminder and a root layout in step with user, theme and
 * country state. onFindViews creates the tabs and their pages, wires the navigator and the pager,
 * then applies the global theme. onSetListener adds click handlers, keyed observers and the first
 * fillData call. selectedTab holds the current page index: the page listener, selectTab and
 * onCurrentUserInfoUpdate write it, while refreshBannerVisibility and onHiddenChanged read it.
 */
package com.caltevio.mobile.ui.home.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpFragment
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.AppGlobalVariable
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.auth.AccountInfo
import com.pelridor.xchat_core.auth.IAuthClient
import com.pelridor.xchat_core.bean.LoginConf
import com.pelridor.xchat_core.flow.observeForever
import com.pelridor.xchat_core.home.AppThemeInfo
import com.pelridor.xchat_core.home.TabInfo
import com.pelridor.xchat_core.statistic.FirebaseUtil
import com.pelridor.xchat_core.user.IUserClient
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import storage.SpUtils
import unnamed.AttentionView
import unnamed.CollectionUtils
import unnamed.CoreEvent
import com.pelridor.erban.databinding.FragmentHomeLivePagerBinding
import unnamed.GlideImageLoader
import unnamed.HomeFragmentAdapter
import unnamed.HomeTabNavigatorAdapter
import unnamed.IconOneClickListener
import unnamed.IconThreeClickListener
import unnamed.IconTwoClickListener
import unnamed.RoomNavigator
import com.caltevio.mobile.ui.me.setting.activity.SettingActivity
import com.pelridor.xchat_core.auth.IAuthCore
import android.content.Intent
import unnamed.LazyHelperPresenter
import unnamed.TabSwitchListener
import unnamed.ServiceLocator
import unnamed.TabNavigator
import unnamed.gone
import unnamed.hide
import unnamed.show
import unnamed.singleClick
import unnamed.visible

@CreatePresenter(LazyHelperPresenter::class)
class HomeTabFragment : BaseMvpFragment<AttentionView, LazyHelperPresenter>(), AttentionView, TabSwitchListener {

    /**
     * Sets selectedTab directly instead of leaving it to the page listener, so the banner check
     * right after it sees the new tab; onCurrentUserInfoUpdate also calls this.
     */
    override fun selectTab(index: Int) {
        _binding.viewPager.currentItem = index
        selectedTab = index
        refreshBannerVisibility()
    }

    /**
     * Starts at 1 to match setCurrentItem(1) in onFindViews; onCurrentUserInfoUpdate may overwrite
     * it before the view exists.
     */
    var selectedTab: Int = 1

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_live_pager
    }

    /**
     * Assigned in createView; onHiddenChanged and onCurrentUserInfoUpdate check isInitialized
     * because they may run before it.
     */
    lateinit var _binding: FragmentHomeLivePagerBinding

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentHomeLivePagerBinding.inflate(inflater, container, false)
        return _binding.root
    }

    /**
     * Kept so updateHomeTabNavigator can reach the navigator adapter; stays null until onFindViews
     * assigns it.
     */
    var magicIndicator: TabNavigator? = null
    val tabs = arrayListOf<TabInfo>()

    /**
     * Parallel to tabs: index i holds the page for tabs[i], served to the pager by
     * HomeFragmentAdapter; NONE mode adds no locking, so use it from one thread.
     */
    val fragments by lazy(LazyThreadSafetyMode.NONE) {
        arrayListOf<Fragment>()
    }
    override fun onFindViews() {
        super.onFindViews()

        fitStatusBar(_binding.indicator)


        tabs.clear()
        tabs.add(TabInfo(0, getString(R.string.hot_room)))
        tabs.add(TabInfo(1, getString(R.string.discover)))
        tabs.add(TabInfo(2, getString(R.string.follow1)))

        // Id 1 gets the discover page; ids 0 and 2 get a live list whose TYPE argument is the tab
        // id, e.g. the tab with id 2 passes TYPE = 2.
        for (tab in tabs) {
            if (tab.id == 1) {
                val discoverFragment = HomeDiscoverFragment()
                fragments.add(discoverFragment)
                continue
            }
            val fragment = HomeLiveListFragment()
            val bundle = Bundle()
            bundle.putInt("TYPE", tab.id)
            fragment.arguments = bundle
            fragments.add(fragment)
            if (tab.id == 0) {
                fragment.onPageCallback = {
                }
            }
        }

        val navigatorAdapter = HomeTabNavigatorAdapter(mContext, tabs)
        navigatorAdapter.listener = this
        val navigator = TabNavigator(mContext)
        navigator.adapter = navigatorAdapter
        magicIndicator = navigator
        _binding.indicator.setNavigator(magicIndicator)

        val pagerAdapter = HomeFragmentAdapter(
            childFragmentManager,
            fragments
        )
        _binding.viewPager.apply {
            adapter = pagerAdapter
            // A limit equal to the tab count keeps all three pages alive, so switching tabs does
            // not recreate them.
            offscreenPageLimit = tabs.size
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    selectedTab = position
                    //0展示，其它隐藏
                    refreshBannerVisibility()
                }
            })
            setCurrentItem(1, true)
        }

        // Comes after the navigator is built because the theme update writes into its adapter.
        updateHomeTabNavigator(AppGlobalVariable.appThemeInfo)
    }

    /**
     * Shows the root layout only for a cached user with gender 2 on tab 0. Any other cached user
     * hides it, as does the absence of a cached login user.
     */
    fun refreshBannerVisibility() {
        //仅女性用户在第一个标签页时显示，其它情况隐藏
        ServiceLocator.getCore(IUserCore::class.java).cacheLoginUserInfo?.let {
            val res = when (it.gender) {
                2 -> {
                    if (selectedTab == 0) {
                        true
                    } else {
                        null
                    }
                }
                else -> {
                    null
                }
            }
            // A null result hides the layout.
            if (res == true) {
                _binding.rootLayout.visible()
            } else {
                _binding.rootLayout.gone()
            }
        } ?: run {
            _binding.rootLayout.gone()
        }
    }

    /**
     * With a non-empty titleUploadInput, loads that image into iconFour and passes the parsed
     * titleBarColor to the adapter. A null theme or an empty value makes the run block yield null,
     * so the elvis branch clears the icon and sets the adapter value to -2. Color.parseColor
     * throws on an unparseable string.
     */
    fun updateHomeTabNavigator(themeData: AppThemeInfo?) {
        themeData?.run {
            val value = titleUploadInput
            if (value.isNullOrEmpty()) {
                return@run null
            }
            GlideImageLoader.loadImageWithCurrentDrawable(_binding.iconFour, value)
            (magicIndicator?.adapter as? HomeTabNavigatorAdapter)?.selectedIndex = Color.parseColor(titleBarColor)
            magicIndicator?.adapter?.notifyDataSetChanged()
        } ?: run {
            _binding.iconFour.setImageDrawable(null)
            (magicIndicator?.adapter as? HomeTabNavigatorAdapter)?.selectedIndex = -2
            magicIndicator?.adapter?.notifyDataSetChanged()
            return
        }
    }


    /**
     * Reports the visible tab each time the fragment is shown again, using selectedTab when the
     * view is not yet created. An index outside tabs returns early, and a tab id outside 0 to 2
     * reports nothing.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            val mod = if (this::_binding.isInitialized) _binding.viewPager.currentItem else selectedTab
            val tab = tabs.getOrNull(mod) ?: return
            val value = when (tab.id) {
                0 -> "tab_home_popular"
                1 -> "tab_home_discover"
                2 -> "tab_home_follow"
                else -> null
            }
            value?.run { FirebaseUtil.reportTabSelect(value) }
        }
    }

    /**
     * Runs only while first_open (default true) is set and login configurations are stored. It
     * picks the configuration whose gender equals the user's; the loop never breaks, so the last
     * match wins. A non-null user clears the flag even if nothing matches, while a null user
     * leaves it set for a later event.
     */
    @CoreEvent(coreClientClass = IUserClient::class)
    fun onCurrentUserInfoUpdate(userInfo: UserInfo?) {
        val isFirst: Boolean = SpUtils.getBoolean("first_open", true)
        val loginConfList = DemoCache.readLoginConf()
        if (isFirst && CollectionUtils.isNotEmpty(loginConfList)) {
            if (userInfo != null) {
                SpUtils.putBoolean("first_open", false)
                var selectedLoginConf: LoginConf? = null
                for (loginConf in loginConfList) {
                    if (loginConf.gender == userInfo.gender) {
                        selectedLoginConf = loginConf
                    }
                }
                selectedLoginConf?.let {
                    // The pager is moved with the stored index once the view exists.
                    if (this::_binding.isInitialized) selectTab(it.pageCode) else selectedTab = it.pageCode
                }
            }
        }
    }

    override fun onSetListener() {

        _binding.iconOne.setOnClickListener(
            IconOneClickListener(
                _binding.iconOne,
                this
            )
        )

        _binding.iconThree.setOnClickListener(
            IconThreeClickListener(
                _binding.iconThree,
                this
            )
        )

        // Both showRank and safeMode fall back to false when the core or its config is missing,
        // which hides both views.
        val userCore = ServiceLocator.getCore(IUserCore::class.java)
        val showRank = userCore?.clientConfigure?.showRank ?: false
        if (showRank) {
            _binding.iconTwo.show()
        } else {
            _binding.iconTwo.hide()
        }

        val isSafeModel = userCore?.loginUserConfig?.userMainConfig?.safeMode ?: false
        if (isSafeModel) {
            _binding.safeModeReminder.show()
        } else {
            _binding.safeModeReminder.hide()
        }

        // Tapping the safe mode reminder opens the settings, where safe mode is switched.
        _binding.safeModeReminder.singleClick { startActivity(Intent(mContext, SettingActivity::class.java)) }

        _binding.iconTwo.setOnClickListener(
            IconTwoClickListener(
                _binding.iconTwo,
                this
            )
        )

        // The start-live entry opens the user's own room (its prepare page).
        _binding.pageContainer.entryView.singleClick {
            RoomNavigator.enterRoomSimple(6, ServiceLocator.getCore(IAuthCore::class.java).currentUid, mContext)
        }

        fillData()

        observeForever("KEY_HOME_BOTTOM_TAB_CLICK") { _: Any? ->
        }

        // Keeps the reminder in step with later safe-mode changes after the initial read above.
        observeForever("KEY_SAFE_MODE_STATE_CHANGE") { safeMode: Boolean ->
            if (safeMode) {
                _binding.safeModeReminder.show()
            } else {
                _binding.safeModeReminder.hide()
            }
        }

        observeForever("KEY_APP_THEME_CHANGE") { themeInfo: AppThemeInfo? ->
            updateHomeTabNavigator(themeInfo)
        }

        // A country change reruns fillData, which starts a new wait for the selected country and
        // reloads its icon.
        observeForever("KEY_SELECTED_COUNTRY_CHANGE") { _: Any? ->
            fillData()
        }
    }

    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onLogin(accountInfo: AccountInfo) {
        fillData()
    }

    // 刷新角标，并等待选中国家后加载国家图标
    private fun fillData() {
        // Both coroutines are tied to the view lifecycle, so the polling ends when the view is
        // destroyed. The inner loop checks selectCountryInfo once a second until it is set; e.g. a
        // value set 2.5 s in is first seen at the check 3 s in. The icon is then loaded into
        // iconOne, and each call starts its own loop.
        viewLifecycleOwner.lifecycleScope.launch {
            refreshBannerVisibility()
            viewLifecycleOwner.lifecycleScope.launch {
                var selected = ServiceLocator.getCore(IUserCore::class.java).selectCountryInfo
                while (selected == null) {
                    delay(1000)
                    selected = ServiceLocator.getCore(IUserCore::class.java).selectCountryInfo
                }
                LogUtil.d("LiveListFragment", " " + selected.countryIcon)
                GlideImageLoader.loadImageWithCurrentDrawable(_binding.iconOne, selected.countryIcon)
            }
        }
    }
}
