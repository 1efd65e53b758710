/*
 * Builds the messages-and-moments tab of the home screen: a pager holding a messages page and,
 * when moments are on, a feed page and a followed-users page, with a title indicator above it.
 * onFindViews looks up the views, reads whether the login user is a girl account, builds the pager
 * and subscribes to app-wide keyed events; onSetListener then wires clicks and the theme. isGirl,
 * visible and the current page together decide whether the send button and red point show, and
 * these are recomputed on page changes, bottom-tab taps and user info updates. The presenter is
 * asked for the voice message count on resume and whenever the page is unhidden.
 */
package com.caltevio.mobile.ui.home.dynamic.fragment

import android.graphics.Color
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.qualerix.androidx.widget.DrawableTextView
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpFragment
import com.caltevio.mobile.ui.home.dynamic.widget.DynamicMessageTipsView
import com.caltevio.mobile.ui.message.fragment.RecentListFragment
import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.AppGlobalVariable
import com.pelridor.xchat_framework.util.util.AppDataCache
import com.pelridor.xchat_core.dynamic.DynamicInfo
import com.pelridor.xchat_core.flow.observeForever
import com.pelridor.xchat_core.gift.GiftInfo
import com.pelridor.xchat_core.home.AppThemeInfo
import com.pelridor.xchat_core.home.HomeTabClickInfo
import com.caltevio.mobile.ui.home.dynamic.activity.DynamicPublishActivity
import com.caltevio.mobile.ui.home.dynamic.activity.FindVoiceMessageActivity
import com.caltevio.mobile.ui.home.dynamic.activity.paid.SendPaidMessageActivity
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.pelridor.xchat_core.home.TabInfo
import com.pelridor.xchat_core.statistic.FirebaseUtil
import com.pelridor.xchat_core.user.IUserClient
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo

import unnamed.ClickHandler
import unnamed.MeFragmentFactory
import unnamed.TabNavigator
import unnamed.HomeFragmentAdapter
import unnamed.HomeTabNavigatorAdapter
import unnamed.ViewPagerIndicatorBinder
import unnamed.ToastUtils
import unnamed.CoreEvent
import unnamed.ServiceLocator
import com.netease.nim.uikit.NimUIKit
import unnamed.ViewUtils
import unnamed.DynamicPresenter
import unnamed.GlideImageLoader
import unnamed.IDynamicView
import unnamed.TabSwitchListener

@CreatePresenter(DynamicPresenter::class)
class DynamicFragment : BaseMvpFragment<IDynamicView, DynamicPresenter>(), IDynamicView, TabSwitchListener {

    /**
     * Set in onFindViews; reading one of these three before then throws, which is why
     * onHiddenChanged checks viewPager first.
     */
    lateinit var ivTabBg: AppCompatImageView
    lateinit var indicator: MagicIndicator
    lateinit var viewPager: ViewPager
    var messageTipsView: DynamicMessageTipsView? = null
    var ivAddMoment: ImageView? = null
    var navigator: TabNavigator? = null
    var momentBtn: FrameLayout? = null
    var ivMsgClear: AppCompatImageView? = null
    var ivMsgSend: AppCompatImageView? = null
    /**
     * Sent on as SEND_PAID_GIFT_INFO by showRecentDialog, and stays null until a gift event
     * arrives.
     */
    var giftInfo: GiftInfo? = null
    /**
     * Comes from the cached login user in onFindViews and is refreshed by user info events; it
     * gates the send button, the red point and the paid auto-list check.
     */
    var isGirl: Boolean = false
    var redPointView: DrawableTextView? = null

    /**
     * The negative ids set the feed tabs apart from the messages tab, whose id is 0;
     * onHiddenChanged matches dynamicTabId for its analytics report.
     */
    val dynamicTabId = -1
    val followTabId = -2

    /**
     * Refilled in place by setupViewPager in the same order as the pager's pages, so page n has
     * the title tabs[n].
     */
    val tabs = ArrayList<TabInfo>()
    /**
     * Starts false, so the red point stays hidden until the first bottom-tab event picks this
     * page.
     */
    var visible = false

    override fun getLayoutId(): Int = R.layout.fragment_dynamic

    /**
     * Reached through TabSwitchListener, since setupViewPager gives this fragment to the navigator
     * adapter as its listener.
     */
    override fun selectTab(page: Int) {
        viewPager.currentItem = page
    }

    /**
     * Page 0 is the messages page, so the red point needs all three conditions: a girl account
     * with the tab chosen but page 1 selected keeps it hidden.
     */
    fun onVisibilityChanged(visible: Boolean) {
        this.visible = visible
        redPointView?.isVisible = isGirl && visible && viewPager.currentItem == 0
    }

    /**
     * Here the page is taken from the argument rather than read from the pager. Page 0 shows the
     * clear button to everyone and the send button only to girls, while any feed page hides all
     * three controls.
     */
    fun updateTabVisibility(position: Int) {
        if (position == 0) {
            ivMsgClear?.isVisible = true
            ivMsgSend?.isVisible = isGirl
            redPointView?.isVisible = isGirl && visible
        } else {
            ivMsgClear?.isVisible = false
            ivMsgSend?.isVisible = false
            redPointView?.isVisible = false
        }
    }

    fun setupViewPager() {
        val configure = ServiceLocator.getCore(IUserCore::class.java)?.clientConfigure
        // A missing configuration makes this false, and a missing showMoment flag counts as shown.
        // With isOpenMoment true and showMoment null, the tabs are offered unless the user is
        // special.
        val isOpenMoment = (configure?.isOpenMoment ?: false) && (configure?.showMoment ?: true) && !AppDataCache.getSpecialUser()

        // Cleared first because this runs again on special-user events and detail loads; without
        // it the titles would repeat.
        tabs.clear()
        tabs.addAll(mutableListOf<TabInfo>().apply {
            add(TabInfo(0, getString(R.string.message)))
            if (isOpenMoment) {
                add(TabInfo(dynamicTabId, getString(R.string.dynamic)))
                add(TabInfo(followTabId, getString(R.string.follow1)))
            }
        })

        // A new navigator on each call keeps the indicator in step with the rebuilt tab list.
        navigator = TabNavigator(requireContext()).apply {
            adapter = HomeTabNavigatorAdapter(mContext, tabs).apply {
                this.listener = this@DynamicFragment
            }
        }
        indicator.setNavigator(navigator)
        // Keeps every page alive: from page 0, a limit of 2 holds both feed pages and a limit of 1
        // covers the single page.
        viewPager.offscreenPageLimit = if (isOpenMoment) 2 else 1
        // The pages follow the order of tabs: messages, then dynamic type 1 for the feed and type
        // 4 for followed users.
        viewPager.adapter = HomeFragmentAdapter(childFragmentManager, mutableListOf<Fragment>().apply {
            add(RecentListFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("room_private_chat", false)
                }
            })
            if (isOpenMoment) {
                val uid = mvpPresenter.getCurrentUserId()
                add(createDynamicFragment(1, uid))
                add(createDynamicFragment(4, uid))
            }
        })
        // After each rebuild the pager is bound to the indicator and returns to the messages page
        // with its clear button shown.
        ViewPagerIndicatorBinder.bind(indicator, viewPager)
        viewPager.currentItem = 0
        ivMsgClear?.isVisible = true
    }

    /** A feed page of the dynamic type (1 the feed, 4 the followed users) for the user [uid]. */
    private fun createDynamicFragment(dynamicType: Int, uid: Long) = DynamicListFragment().apply {
        arguments = Bundle().apply {
            putInt("DYNAMIC_TYPE", dynamicType)
            putLong("QUERY_UID", uid)
        }
    }

    fun showPublishDialog() {
        // Publishing a moment is its own screen.
        activity?.let { it.startActivity(Intent(it, DynamicPublishActivity::class.java)) }
    }

    override fun onFindViews() {
        ivTabBg = mView.findViewById(R.id.ivTopTabBg)
        indicator = mView.findViewById(R.id.magic_indicator)
        viewPager = mView.findViewById(R.id.vp_home_content)
        messageTipsView = mView.findViewById(R.id.dynamic_message_tips_view)
        ivAddMoment = mView.findViewById(R.id.iv_add_moment)
        momentBtn = mView.findViewById(R.id.fl_moment_btn)
        ivMsgClear = mView.findViewById(R.id.iv_msg_clear)
        ivMsgSend = mView.findViewById(R.id.iv_msg_send)
        redPointView = mView.findViewById(R.id.dtvRedPoint)

        // A missing core or cached user counts as not a girl account.
        isGirl = ServiceLocator.getCore(IUserCore::class.java)?.cacheLoginUserInfo?.isGril ?: false
        ivMsgSend?.isVisible = isGirl

        fitStatusBar(indicator)
        setupViewPager()
        // The bottom bar reports each tap; this page counts as visible while its tab is the one
        // chosen.
        observeForever("KEY_HOME_BOTTOM_TAB_CLICK") { info: HomeTabClickInfo ->
            onVisibilityChanged(info.currentClickPosition == HomeTabClickInfo.HOME_TAB_DYNAMIC_INDEX)
        }
        // The message page's controls follow the selected page.
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = updateTabVisibility(position)
        })
        observeForever("KEY_APP_THEME_CHANGE") { themeInfo: AppThemeInfo? -> applyThemeInfo(themeInfo) }
        // The special-user answer changes which tabs setupViewPager offers, so they are rebuilt.
        observeForever("KEY_IS_SPECIAL_USER") { _: Any? -> setupViewPager() }
        // The gift chosen for paid messages is kept; SendPaidMessageActivity clears it with null.
        observeForever("KEY_ADD_PAID_MSG_GIFT_INFO") { info: GiftInfo? -> giftInfo = info }
        // Passes the switch straight on to the chat UI kit's default for masking sensitive
        // content.
        observeForever("KEY_SENSITIVE_MSG_MASK_SWITCH") { on: Boolean -> NimUIKit.setSensitiveContentMaskDefaultSwitch(on) }
        // The auto paid message list reports whether an entry needs attention; the red point shows
        // it on the message page of a girl account.
        observeForever("KEY_AUTO_SEND_PAID_MSG_RED_POINT_STATE") { on: Boolean ->
            redPointView?.isVisible = on && isGirl && viewPager.currentItem == 0
        }
        // The auto paid message list is only checked for girl accounts.
        if (isGirl) {
            mvpPresenter?.checkPaidMsgAutoList()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the tips count is refreshed each time the page comes back.
        mvpPresenter?.getFindVoiceMessageNum()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Acts only when the fragment is shown again and has a view; the isInitialized check
        // covers an unhide that happens before onFindViews ran.
        if (!hidden && isAdded && view != null) {
            if (::viewPager.isInitialized) {
                // Track tab selection when switching to dynamic fragment
                val currentPage = viewPager.currentItem
                val tabInfo = tabs?.getOrNull(currentPage)
                // Only the feed tab is reported; messages (id 0) and follow (-2) map to null, so
                // nothing is sent for them.
                val tabName = when (tabInfo?.id) {
                    dynamicTabId -> "tab_dynamic"
                    else -> null
                }
                tabName?.let { FirebaseUtil.reportTabSelect(it) }

                // Refresh message count when switching back to dynamic page
                mvpPresenter?.getFindVoiceMessageNum()
            }
        }
    }

    override fun onSetListener() {
        // The current theme is applied once here, and later changes arrive through
        // KEY_APP_THEME_CHANGE.
        applyThemeInfo(AppGlobalVariable.appThemeInfo)
        // The publish button belongs to the feed pages; the message page has its own controls.
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                momentBtn?.isVisible = position != 0
            }
        })
        // The tips view counts the new interactions on moments; a tap opens them.
        ViewUtils.setClickListener(messageTipsView) {
            startActivity(Intent(mContext, FindVoiceMessageActivity::class.java))
        }
        // The add button publishes a moment; the send button (girls only) picks a recent contact.
        ViewUtils.setClickListener(ivAddMoment) { showPublishDialog() }
        ivMsgClear?.let { view ->
            // Marks every conversation of the message page as read.
            view.setOnClickListener { NIMClient.getService(MsgService::class.java).clearAllUnreadCount() }
        }
        ViewUtils.setClickListener(ivMsgSend) { showRecentDialog() }
    }

    fun showRecentDialog() {
        // The paid message's video is picked first, its gift on the picker's bar (CustomBottomNavBar2, which hands it
        // to giftInfo); the recent contacts it goes to are then picked on their own screen.
        activity?.let { host ->
            ClickHandler.openVideoSelector(host, { _, source -> if (source == 1) R.layout.fragment_paid_video_selector else 0 }, { media ->
                val path = media.availablePath.let { if (it.startsWith("content://")) media.realPath else it }
                // Sends type 2 with the kept giftInfo, which may still be null, and the chosen
                // video path.
                host.startActivity(Intent(host, SendPaidMessageActivity::class.java).putExtra("SEND_PAID_MSG_TYPE", 2)
                    .putExtra("SEND_PAID_GIFT_INFO", giftInfo).putExtra("SEND_PAID_MSG_VIDEO", path))
            }, {})
        }
    }

    /**
     * A non-empty titleUploadInput loads the header background, and if titleBarColor also parses,
     * that color is put into the adapter's selectedIndex. Otherwise the background is cleared and
     * selectedIndex becomes -2. Either way the adapter is told its data changed so the titles
     * redraw. For example, "#FF0000" parses to 0xFFFF0000 and is applied.
     */
    fun applyThemeInfo(themeInfo: AppThemeInfo?) {
        themeInfo?.titleUploadInput?.takeIf { it.isNotEmpty() }?.let { bgUrl ->
            GlideImageLoader.loadImageWithCurrentDrawable(ivTabBg, bgUrl)
            var selectedColor: Int? = null
            themeInfo.titleBarColor?.takeIf { it.isNotEmpty() }?.let {
                // A value that fails to parse is caught here and leaves selectedIndex as it was.
                selectedColor = try {
                    Color.parseColor(themeInfo.titleBarColor)
                } catch (ignored: Exception) {
                    null
                }
                if (selectedColor != null) {
                    (navigator?.adapter as? HomeTabNavigatorAdapter)?.selectedIndex = Color.parseColor(themeInfo.titleBarColor)
                }
            }
            navigator?.let { indicator ->
                indicator.adapter?.let {
                    indicator.adapter.notifyDataSetChanged()
                }
            }
        } ?: run {
            // Reached when there is no theme or the background value is empty.
            ivTabBg.setImageDrawable(null)
            (navigator?.adapter as? HomeTabNavigatorAdapter)?.selectedIndex = -2
            navigator?.let { indicator ->
                indicator.adapter?.let {
                    indicator.adapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onPageSelected(position: Int) {
        // The value received is shown as the number in the tips view.
        messageTipsView?.setNumber(position)
    }

    override fun onDynamicDetailLoaded(dynamicInfo: DynamicInfo) {
        // A loaded dynamic detail rebuilds the tabs and returns to page 0.
        setupViewPager()
    }

    override fun onLoadError() {
        // Any open progress dialog is closed before the prompt appears, and visible is passed to
        // the prompt.
        getDialogManager()?.dismissDialog()
        // The paid-message prompt: paying opens the recent contacts to send to; closing or
        // declining it leaves the page as it is.
        MeFragmentFactory.showPopupDialog(mContext, visible, {}, { showRecentDialog() }, {})
    }

    override fun toast(msg: String?) {
        getDialogManager()?.dismissDialog()
        // Closes any progress dialog before showing the message.
        ToastUtils.showToast(0, msg)
    }

    @CoreEvent(coreClientClass = IUserClient::class)
    fun onCurrentUserInfoUpdate(userInfo: UserInfo?) {
        // Another user's info is ignored; for the logged-in user the message-page controls are
        // recomputed for the current page, and the paid list is checked again for a girl account.
        if (userInfo != null && mvpPresenter?.isMyself(userInfo.uid) == true) {
            this.isGirl = userInfo.isGril
            updateTabVisibility(viewPager.currentItem)
            if (isGirl) {
                mvpPresenter?.checkPaidMsgAutoList()
            }
        }
    }

    @CoreEvent(coreClientClass = IUserClient::class)
    fun onRequestUserInfo(userInfo: UserInfo?) {
        // Handles a requested user info answer the same way as onCurrentUserInfoUpdate.
        if (userInfo != null && mvpPresenter?.isMyself(userInfo.uid) == true) {
            this.isGirl = userInfo.isGril
            updateTabVisibility(viewPager.currentItem)
            if (isGirl) {
                mvpPresenter?.checkPaidMsgAutoList()
            }
        }
    }
}
