/*
 * Hosts the home audio screen: a ViewPager2 of list pages kept in step with a tab navigator in the
 * magic indicator, plus a country picker, a ranks entry, a safe-mode entry and a live-room entry.
 * onFindViews builds the tab list from the client configuration and wires navigator and pager both
 * ways: navigator clicks arrive through selectTab, and page changes update currentTab and the
 * navigator. It then subscribes to bus keys for bottom-tab clicks, country changes, safe-mode
 * changes and theme changes. Most paths end in refreshLiveEntry, which reads currentTab and
 * lastTabIndex, so those fields must be current before it runs.
 */
package com.caltevio.mobile.ui.home.fragment

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseFragment
import com.caltevio.mobile.ui.home.viewmodel.AudioHomeViewModel
import com.pelridor.xchat_core.AppGlobalVariable
import com.pelridor.xchat_core.auth.AccountInfo
import com.pelridor.xchat_core.auth.IAuthClient
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.flow.observeForever
import com.pelridor.xchat_core.home.AppThemeInfo
import com.pelridor.xchat_core.home.CountryInfo
import com.pelridor.xchat_core.home.TabInfo
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.statistic.FirebaseUtil
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.utils.datamanager.GlobalDataManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.content.Intent
import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.caltevio.mobile.ui.home.dialog.RoomContinentsListDialog
import com.caltevio.mobile.ui.me.setting.activity.SettingActivity
import unnamed.ActivityUtils
import unnamed.CoreEvent
import unnamed.FragmentHomeAudioListBinding
import unnamed.HomeTabNavigatorAdapter
import unnamed.TabSwitchListener
import com.caltevio.mobile.ui.home.activity.RankContributeListActivity
import unnamed.RoomNavigator
import unnamed.ScreenMetricsUtil
import unnamed.ServiceLocator
import unnamed.TabFragmentList
import unnamed.TabNavigator
import unnamed.clickNoFast
import unnamed.hide
import unnamed.loadImageWithCurrentDrawable
import unnamed.show

/**
 * The tab navigator adapter calls back into selectTab through TabSwitchListener, because
 * onFindViews sets this fragment as its listener.
 */
class AudioTabFragment : BaseFragment(), TabSwitchListener {

    /**
     * Both are created in onFindViews; until then they are null, and the methods using them do
     * nothing because of safe calls or early returns.
     */
    var tabNavigator: TabNavigator? = null
    var pagerAdapter: TabFragmentList? = null
    /**
     * Index of the selected page, written only by onPageSelected; it starts at 0, the party tab.
     */
    var currentTab = 0
    /**
     * Index of the follow tab, which is always added last: 2 when the family tab is shown, 1
     * otherwise. The default of 1 matches the two-tab layout until onFindViews sets it.
     */
    var lastTabIndex = 1
    /**
     * When false, the next onLogin only resets it to true and skips fillData; onFindViews clears
     * it when the auth core is requesting a ticket.
     */
    var skipLoginRefresh = true

    /**
     * Filled in onFindViews in page order; each TabInfo id, one of the three ids below, picks the
     * analytics event name in onHiddenChanged.
     */
    val tabs = arrayListOf<TabInfo>()
    val viewModel = AudioHomeViewModel()

    val partyTabId = 1
    val familyTabId = 2
    val followTabId = 3

    /**
     * Bound lazily from the fragment's view, so the first access must come after the view exists,
     * or requireView throws.
     */
    val binding: FragmentHomeAudioListBinding by lazy { FragmentHomeAudioListBinding.bind(requireView()) }

    /**
     * Reached from navigator tab clicks; moving the pager also fires the registered
     * onPageSelected, which records the new currentTab.
     */
    override fun selectTab(pos: Int) {
        binding.viewPager.currentItem = pos
        refreshLiveEntry()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_audio_list
    }

    /**
     * Applies the global theme, then polls the user core once a second until a selected country
     * exists, and shows its icon. The loop runs in the view lifecycle scope, so it stops when the
     * view is destroyed.
     */
    fun fillData() {
        val themeInfo = AppGlobalVariable.appThemeInfo
        applyTheme(themeInfo)
        
        viewLifecycleOwner.lifecycleScope.launch {
            var info = ServiceLocator.get(IUserCore::class.java).selectCountryInfo
            while (info == null) {
                delay(1000L)
                info = ServiceLocator.get(IUserCore::class.java).selectCountryInfo
            }
            LogUtil.d("LiveListFragment", " ${info.countryIcon}")
            binding.ivCountry.loadImageWithCurrentDrawable(info.countryIcon)
        }
    }

    /**
     * Called from selectTab, page selection, refreshCurrentTab, the first page's task callback,
     * safe-mode changes, identity readiness and video-list emissions, so it must only read state
     * that is already current.
     */
    fun refreshLiveEntry() {
        val myInfo = ServiceLocator.get(IUserCore::class.java).cacheLoginUserInfo
        // The live entry is hidden on the last tab and for users without any live permission
        val showLiveEntry = myInfo != null
            && currentTab != lastTabIndex && (myInfo.isVoiceLiveEnable || myInfo.isLiveEnable)
        // With tabs party and follow, lastTabIndex is 1: a user with isLiveEnable sees the entry
        // on page 0, and it hides on page 1.
        if (showLiveEntry) {
            binding.layoutLiveEntry.root.show()
        } else {
            binding.layoutLiveEntry.root.hide()
        }
    }

    /**
     * Runs on a repeated bottom-tab click: scrolls the current page to the top and reloads it.
     * Only AudioListFragment and AudioAttentionListFragment pages react; the safe casts leave any
     * other page alone.
     */
    fun refreshCurrentTab() {
        val adapter = pagerAdapter ?: return
        if (adapter.fragmentArray().size() <= 0 || currentTab < 0) {
            return
        }
        (adapter.fragmentArray()[currentTab] as? AudioListFragment)?.scrollToTopAndRefresh()
        (adapter.fragmentArray()[currentTab] as? AudioAttentionListFragment)?.scrollToTopAndRefresh()

        if (currentTab != lastTabIndex) {
            refreshLiveEntry()
        }
    }

    /**
     * When the current room is an audio live room, the user must confirm in a dialog before
     * entering; otherwise the room opens at once. Both paths enter with the same type and the
     * current uid.
     */
    fun openLiveRoom() {
        val roomInfo = AvRoomDataManager.get().currentRoomInfo
        if (roomInfo?.isAudioLiveRoom == true) {
            getDialogManager().showOkCancelDialog(getString(R.string.audio_minimize_open_live_preview_tips), true) {
                RoomNavigator.enterRoomSimple(6, ServiceLocator.get(IAuthCore::class.java).currentUid, requireContext())
            }
            return
        }

        RoomNavigator.enterRoomSimple(6, ServiceLocator.get(IAuthCore::class.java).currentUid, requireContext())
    }

    /**
     * A theme counts only when titleUploadInput is non-empty; the title image then loads, and if
     * titleBarColor parses, the parsed value is handed to the navigator adapter's selectedIndex.
     */
    fun applyTheme(themeInfo: AppThemeInfo?) {
        themeInfo?.titleUploadInput?.takeIf { it.isNotEmpty() }?.let {
            binding.ivTitleBg.loadImageWithCurrentDrawable(it)
            if (!themeInfo.titleBarColor.isNullOrEmpty()) {
                var color: Int? = null
                // An unparseable colour string leaves color null, so the adapter keeps its
                // previous selectedIndex while the image still changes.
                try {
                    color = Color.parseColor(themeInfo.titleBarColor)
                } catch (e: Exception) {
                }
                if (color != null) {
                    (tabNavigator?.adapter as? HomeTabNavigatorAdapter)?.selectedIndex = color
                }
            }
            // The navigator is redrawn in both branches so its tab titles pick up the new
            // selectedIndex.
            tabNavigator?.adapter?.notifyDataSetChanged()
        } ?: run {
            binding.ivTitleBg.setImageDrawable(null)
            (tabNavigator?.adapter as? HomeTabNavigatorAdapter)?.selectedIndex = -2
            tabNavigator?.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Builds the screen for each new view. All wiring runs before fillData, so tabNavigator
     * already exists when applyTheme touches it.
     */
    override fun onFindViews() {
        if (ServiceLocator.get(IAuthCore::class.java).isRequestTicket) {
            skipLoginRefresh = false
        }

        with(binding) {
            magicIndicator.layoutParams?.apply {
                if (this is ViewGroup.MarginLayoutParams) {
                    // Pushes the indicator below the status bar.
                    topMargin = ScreenMetricsUtil.getStatusBarHeight(requireContext())
                }
            }
            
            // Cleared first so a re-created view does not append duplicate tabs.
            tabs.clear()
            tabs.add(TabInfo(partyTabId, getString(R.string.make_friend)))
            
            val userAuthCore = ServiceLocator.get(IUserCore::class.java)
            val configureInfo = userAuthCore?.clientConfigure
            // The family tab needs a client configuration with isShowFamily set; without it, the
            // tabs are party and follow only.
            if (userAuthCore != null && configureInfo != null && configureInfo.isShowFamily) {
                tabs.add(TabInfo(familyTabId, getString(R.string.my_family)))
                tabs.add(TabInfo(followTabId, getString(R.string.follow1)))
            } else {
                tabs.add(TabInfo(followTabId, getString(R.string.follow1)))
            }
            
            // True unless safeMode is true, and a missing config also yields true. So safeMode
            // true shows the entry, while false or unknown hides it.
            val safeModeAllowed = ServiceLocator.get(IUserCore::class.java)
                ?.loginUserConfig?.userMainConfig?.safeMode?.not()
                ?: true
                
            if (safeModeAllowed.not()) {
                binding.safeModeEntry.visibility = View.VISIBLE
            } else {
                binding.safeModeEntry.visibility = View.GONE
            }
            
            binding.safeModeEntry.clickNoFast {
                // Safe mode is switched in the settings.
                startActivity(Intent(requireContext(), SettingActivity::class.java))
            }
            
            // Taken after all tabs are added, so it points to the follow tab.
            lastTabIndex = tabs.lastIndex

            val navigatorAdapter = HomeTabNavigatorAdapter(mContext, tabs)
            navigatorAdapter.listener = this@AudioTabFragment
            tabNavigator = TabNavigator(requireContext()).apply {
                adapter = navigatorAdapter
            }
            magicIndicator.setNavigator(tabNavigator)

            tabNavigator?.titleContainer?.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            
            // The adapter is built from the same tabs list, so pages line up with navigator titles
            // by index.
            val fragmentListArr = TabFragmentList(requireActivity(), tabs, 0)
                .also { pagerAdapter = it }.fragmentArray()
                
            (fragmentListArr?.get(0) as? AudioListFragment)?.attachTaskCallback {
                refreshLiveEntry()
            }

            viewPager.adapter = pagerAdapter
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    tabNavigator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageSelected(position: Int) {
                    // Stored before refreshLiveEntry runs, because that method reads it.
                    currentTab = position
                    tabNavigator?.onPageSelected(position)
                    refreshLiveEntry()
                }
            })
            // Keeps every tab page alive on either side, so switching tabs does not recreate
            // pages.
            viewPager.offscreenPageLimit = tabs.size

            fillData()

            ivCountry.clickNoFast {
                // The continent list (TYPE 3: the audio tab's) picks the country.
                val dialog = RoomContinentsListDialog()
                dialog.arguments = Bundle().apply { putInt("TYPE", 3) }
                if (ActivityUtils.isActivityAlive(activity)) {
                    dialog.show(childFragmentManager, "RoomContinentsListDialog")
                }
                FirebaseUtil.reportMainFunctionClick("home_country_click")
            }
            binding.rankEntry.setOnClickListener { rankView ->
                // Disabled for 500 ms so a double tap cannot open the ranks twice.
                rankView.isEnabled = false
                startActivity(Intent(requireContext(), RankContributeListActivity::class.java))
                FirebaseUtil.reportMainFunctionClick("home_rank_click")
                rankView.postDelayed({ rankView.isEnabled = true }, 500L)
            }
            layoutLiveEntry.root.clickNoFast {
                openLiveRoom()
            }
            
            // A repeated bottom-tab click refreshes the visible page, and a country change swaps
            // the icon without polling again.
            observeForever("KEY_HOME_BOTTOM_TAB_CLICK") { _: Any? ->
                refreshCurrentTab()
            }
            
            observeForever("KEY_SELECTED_COUNTRY_CHANGE") { countryInfo: CountryInfo ->
                binding.ivCountry.loadImageWithCurrentDrawable(countryInfo.countryIcon)
            }
            
            // The event carries the visibility directly, unlike onFindViews, which derives it from
            // the stored safeMode.
            observeForever("KEY_SAFE_MODE_STATE_CHANGE") { showTab: Boolean ->
                if (showTab) {
                    binding.safeModeEntry.visibility = View.VISIBLE
                } else {
                    binding.safeModeEntry.visibility = View.GONE
                }
                refreshLiveEntry()
            }
            
            observeForever("KEY_APP_THEME_CHANGE") { appThemeInfo: AppThemeInfo? ->
                applyTheme(appThemeInfo)
            }
            
            // Live permissions come from cached login info, so the entry is recomputed once
            // identity is ready and on each video-list emission.
            GlobalDataManager.observeIdentityReady(viewLifecycleOwner) {
                refreshLiveEntry()
            }
            
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.videoListFlow.collect {
                    refreshLiveEntry()
                }
            }
        }
    }

    /**
     * On each visibility change, the first page's banner loop follows visibility, but only while
     * page 0 is current. Returning to the foreground on page 0 may show an activity popup, and any
     * return to the foreground reports the current tab's analytics event.
     */
    override fun onHiddenChanged(isHidden: Boolean) {
        super.onHiddenChanged(isHidden)

        pagerAdapter?.takeIf { it.fragmentArray().size() > 0 && currentTab == 0 }?.let {
            (it.fragmentArray()[currentTab] as? AudioListFragment)?.setBannerLooping(isHidden.not())
        }
        
        val isForeground = isHidden.not()
        if (isForeground && currentTab == 0) {
            viewModel.showActivityPopIfNeeded()
        }        
        if (isForeground && isAdded && view != null) {
            val tab = tabs.getOrNull(binding.viewPager.currentItem)
            // Looks up by tab id, not by index, because index 1 is family or follow depending on
            // configuration; an out-of-range index gives null and nothing is reported.
            val eventName = when (tab?.id) {
                partyTabId -> "tab_audio_party"
                familyTabId -> "tab_audio_family"
                followTabId -> "tab_audio_follow"
                else -> null
            }
            if (eventName != null) {
                FirebaseUtil.reportTabSelect(eventName)
            }
        }
    }

    /**
     * Auth callback: right after a ticket request, the first login is skipped once and the flag
     * goes back to true; other logins repaint the theme and the country.
     */
    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onLogin(accountInfo: AccountInfo?) {
        if (skipLoginRefresh.not()) {
            skipLoginRefresh = true
            return
        }
        fillData()
    }
}
