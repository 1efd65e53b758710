/*
 * Turns the answer to a user-info request into work on the user profile page. The selector fixed
 * at construction routes both callbacks; only value 6 has behaviour, and any other value returns
 * without doing anything. On failure the page closes. On success the loaded user is stored and
 * compared by uid with the cached signed-in user, which decides the toolbar icon and the blacklist
 * and praise checks. One or two tabs are then built with matching fragments in the pager, and the
 * toolbar, avatar, call and message buttons are wired. Both callbacks first check that the
 * activity is not destroyed or finishing, so a late answer does not touch a page that is closing.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager

import com.caltevio.mobile.R
import com.caltevio.mobile.ui.home.dynamic.fragment.DynamicListFragment
import com.caltevio.mobile.ui.me.user.activity.UserInfoActivity
import com.caltevio.mobile.ui.me.user.fragment.UserInfoFragment
import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_core.home.TabInfo
import com.pelridor.xchat_core.praise.IPraiseCore
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.UserInfoCallBack
import com.pelridor.xchat_core.user.bean.UserInfo

import kotlinx.coroutines.launch

/**
 * One instance serves many unrelated screens. The constructor chosen and the selector value decide
 * which cast on target is valid. Selector 6 is the user page's answer to its user request
 * (UserInfoActivity); the other screens' cases are in ActivityCallbackHolderLibraryParts.kt.
 */
class ActivityCallbackHolder : UserInfoCallBack {

    // Picks which of the shared callback behaviours applies to the target.
    val selector: Int
    /**
     * Typed Any and nullable, so the cast in each selector case throws if target is null or is not
     * the type that case expects.
     */
    var target: Any?

    constructor(target: Any?, selector: Int) {
        this.selector = selector
        this.target = target
    }

    /**
     * Selector 6 serves UserInfoActivity. A failure closes the page unless it is already closing.
     */
    override fun onFail(code: Int, msg: String?) {
        // For any selector other than 6 the failure is ignored.
        when (selector) {
            6 -> {
                val activity = target as UserInfoActivity
                if (!activity.isDestroyed && !activity.isFinishing) {
                    activity.finish()
                }
                return
            }
        }
    }

    override fun onSuccess(userInfo: UserInfo) {
        val mode = selector
        // This stays null and serves only as the fallback when the pager's layout params are not
        // margin params.
        var params: ViewGroup.MarginLayoutParams? = null
        when (mode) {
            6 -> {
                val activity = target as UserInfoActivity
                if (!activity.isDestroyed && !activity.isFinishing) {
                    activity.userInfo = userInfo
                    val coreMap = CacheHolder.coreMap
                    // This is null when no signed-in user is cached; the page is then finished in
                    // the else branch, yet the toolbar and click wiring after that branch still
                    // run.
                    val cacheLoginUserInfo = (ServiceLocator.getInstance(IUserCore::class.java)).cacheLoginUserInfo
                    val currentUser = activity.userInfo
                    if (cacheLoginUserInfo != null && currentUser != null) {
                        // For example, if both uids are 42, shown is true and the edit icon
                        // appears; any other viewed uid gives the more icon.
                        activity.shown = currentUser.uid == cacheLoginUserInfo.uid
                        activity.binding.toolbar.setRightBtnImage(if (activity.shown) R.mipmap.ic_me_edit else R.mipmap.ic_user_more)
                        // The blacklist and praise state are queried only when viewing someone
                        // else; a null praise core skips the praise query.
                        if (!activity.shown) {
                            // Whether the user is on the signed-in user's blacklist (onFollowToggled).
                            activity.mvpPresenter.checkInBlacklist(activity.userId.toString())
                            val praiseCore = ServiceLocator.getInstance(IPraiseCore::class.java)
                            praiseCore?.isPraised(activity.userId.toString())
                        } else {
                            // On your own profile the pager's bottom margin is set to 0; if its
                            // layout params are not MarginLayoutParams, the fallback is null and
                            // the margin is left unchanged.
                            val layoutParams = activity.binding.viewPager.layoutParams
                            val marginParams = if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams else params
                            if (marginParams != null) {
                                marginParams.bottomMargin = 0
                            }
                        }
                        // This passes the user just stored from the callback argument.
                        activity.bindUserInfo(activity.userInfo)
                        val gril = cacheLoginUserInfo.isGril
                        val pageBinding = activity.binding
                        val list = ArrayList<TabInfo>()
                        val core = ServiceLocator.getInstance(IUserCore::class.java)
                        // A val that each branch of the run block assigns exactly once; return@l1
                        // leaves the block right after assigning 0.
                        val showMomentTab: Int
                        // The moment tab needs client config with isOpenMoment. It also needs the
                        // logged-in user or the viewed user to be gril, or the viewed user to be
                        // marked isSelf. Then showMoment must be on.
                        run l1@{
                            if (core != null) {
                                val clientConfigure = core.clientConfigure
                                if (clientConfigure != null && clientConfigure.isOpenMoment) {
                                    // Trace: isOpenMoment true, signed-in user not gril, viewed
                                    // user gril, showMoment true gives 1. If neither user is gril
                                    // and the viewed user is not isSelf, the result is 0 even when
                                    // showMoment is on.
                                    if (!gril) {
                                        val viewed = activity.userInfo
                                        if (viewed == null || !viewed.isGril) {
                                            val viewedAgain = activity.userInfo
                                            if (viewedAgain == null || !viewedAgain.isSelf) {
                                                showMomentTab = 0
                                                return@l1
                                            }
                                        }
                                    }
                                    val momentCore = ServiceLocator.getInstance(IUserCore::class.java)
                                    val momentConfigure = momentCore?.clientConfigure
                                    showMomentTab = if (momentConfigure != null && momentConfigure.showMoment) 1 else 0
                                } else {
                                    showMomentTab = 0
                                }
                            } else {
                                showMomentTab = 0
                            }
                        }
                        val infoTitle = activity.getString(R.string.info)
                        // The info tab is always first, and the moment tab is appended second, so
                        // the list holds one or two entries.
                        list.add(TabInfo(-1, infoTitle))
                        if (showMomentTab != 0) {
                            val dynamicTitle = activity.getString(R.string.dynamic)
                            list.add(TabInfo(-2, dynamicTitle))
                        }
                        // A tab's tap selects its page (the page's onPositionSelected).
                        val tabAdapter = TabNavigatorAdapter(list)
                        tabAdapter.callback = TabSwitchListener { activity.onPositionSelected(it) }
                        val navigator = TabNavigator(activity)
                        navigator.setAdapter(tabAdapter)
                        val indicator: MagicIndicator = pageBinding.magicIndicator
                        val pager: ViewPager = pageBinding.viewPager
                        indicator.setNavigator(navigator)
                        // With at most two pages, a limit of 1 keeps both pages alive while the
                        // other is shown.
                        pager.offscreenPageLimit = 1
                        val supportFragmentManager = activity.supportFragmentManager
                        val fragments = ArrayList<Fragment>()
                        val fragmentUser = activity.userInfo
                        val fragment: Fragment = UserInfoFragment()
                        val args = Bundle()
                        args.putParcelable("TAG_USER_INFO", fragmentUser)
                        fragment.arguments = args
                        // Fragment order must match tab order (info at 0, moments at 1), so the
                        // position passed to onPositionSelected points at the right page.
                        fragments.add(0, fragment)
                        if (showMomentTab != 0) {
                            val uid = activity.userId
                            val dynamicFragment: Fragment = DynamicListFragment()
                            val dynamicArgs = Bundle()
                            dynamicArgs.putInt("DYNAMIC_TYPE", 2)
                            // The moment list is queried by the viewed user's id, not the
                            // signed-in user's.
                            dynamicArgs.putLong("QUERY_UID", uid)
                            dynamicFragment.arguments = dynamicArgs
                            fragments.add(1, dynamicFragment)
                        }
                        // The adapter uses the activity's fragment manager, so the fragments
                        // belong to the activity.
                        pager.adapter = FragmentTabAdapter(supportFragmentManager, fragments)
                        ViewPagerIndicatorBinder.bind(pageBinding.magicIndicator, pager)
                        // The info page is always shown first.
                        pager.currentItem = 0
                    } else {
                        // Reached when no signed-in user is cached or the stored user is null.
                        activity.finish()
                    }
                    // This and the wiring below run in both branches, including after finish()
                    // above.
                    activity.back(activity.binding.toolbar)
                    // The toolbar's button opens the page's menu (share, blacklist, report).
                    activity.binding.toolbar.setOnRightImgBtnClickListener { UserInfoActionListener(activity, 0).showMoreMenu() }
                    // A blurred avatar is shown plainly when tapped.
                    ViewUtils.setOnClick(activity.binding.ivAvatar) { UserInfoClickHandler(activity, 3).invoke() }
                    // The call button calls the user (UserInfoClickHandler's video call).
                    ViewUtils.setOnClick(activity.binding.ivCall) { UserInfoClickHandler(activity, 5).invoke() }
                    // The message button is wired only when the presenter says the viewed id is
                    // not the signed-in user's.
                    if (!activity.mvpPresenter.isMyself(activity.userId)) {
                        // The message button opens the private chat with the user.
                        ViewUtils.setOnClick(activity.binding.tvMessageBg) { activity.lifecycleScope.launch { activity.startPersonalChatSession() } }
                    }
                    // Each emission on this key reads activity.userInfo again, so the price comes
                    // from the most recently loaded user.
                    FlowBus.with<Any?>("KEY_VIDEO_CALL_START_CONFUSE").observeForever(activity) { _: Any? ->
                        // Without loaded user info, the call button is left as it was; else the
                        // call shows its diamond price beside the icon.
                        val info = activity.userInfo
                        if (info != null) {
                            activity.binding.tvVideoCallTitle.setText(activity.getString(R.string.video_call))
                            // The title's icon drawables are cleared so that only the text and the
                            // price remain.
                            activity.binding.tvVideoCallTitle.setCompoundDrawables(null, null, null, null)
                            activity.binding.tvPrice.setVisibility(View.VISIBLE)
                            // The price shows the number from getCallDiamond as text; for example,
                            // 30 shows "30".
                            activity.binding.tvPrice.setText(info.getCallDiamond().toString())
                            activity.binding.tvPriceTitle.setVisibility(View.VISIBLE)
                        }
                    }
                }
                // Both the success path and the path where the page is already closing end here.
                return
            }
        }
    }
}
