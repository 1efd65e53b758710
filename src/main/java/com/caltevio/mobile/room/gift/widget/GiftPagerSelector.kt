/*
 * Hosts a room gift panel: a tab strip over a ViewPager2 of gift-page fragments, plus a quantity
 * chooser, a wealth-level bar with a preview of the next send, activity and rank panels, lucky and
 * VIP tips, and recipient selection among mic members. The constructor inflates the binding and
 * reads sourceType, and the first layout builds the pager through initViews. initiate() wires the
 * listeners once per attach, and setupView or setMicMembers choose recipients and then call
 * refreshData, whose requests come back through the @CoreEvent methods while the view is
 * registered with ServiceLocator. selectedGiftType picks the fragment that currentFragment()
 * returns, and comboCount and leftGoldNum feed updateSecondaryProgress. A send builds a recipient
 * key, records a combo tick and hands the gift to GiftPanelListener, and detaching disposes all of
 * this and resets GiftPanelState and the initiated flag.
 */
package com.caltevio.mobile.room.gift.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.room.gift.adapter.GiftActRankAdapter
import com.caltevio.mobile.room.gift.adapter.GiftNumberAdapter
import com.caltevio.mobile.room.gift.constants.GiftType
import com.caltevio.mobile.room.gift.fragment.GiftRvPagerFragment
import com.caltevio.mobile.room.gift.fragment.GiftRvPagerFragment.Companion.refreshAfterChange
import com.caltevio.mobile.room.viewmodel.RoomGiftViewModel
import com.caltevio.mobile.ui.me.user.activity.UserInfoActivity
import com.caltevio.mobile.ui.me.wallet.activity.WalletActivity
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity
import com.caltevio.mobile.ui.web.activity.FloatWebViewActivity
import com.pelridor.erban.libcommon.utils.HtmlUtils
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.bean.RoomQueueInfo
import com.pelridor.xchat_core.constant.BaseUrl
import com.pelridor.xchat_core.flow.observe
import com.pelridor.xchat_core.gift.FameGiftProgressBean
import com.pelridor.xchat_core.gift.GiftActPanelInfo
import com.pelridor.xchat_core.gift.GiftActPanelRankInfo
import com.pelridor.xchat_core.gift.GiftInfo
import com.pelridor.xchat_core.gift.IGiftCore
import com.pelridor.xchat_core.gift.IGiftCoreClient
import com.pelridor.xchat_core.home.TabInfo
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.pay.IPayCore
import com.pelridor.xchat_core.pay.IPayCoreClient
import com.pelridor.xchat_core.pay.bean.WalletInfo
import com.pelridor.xchat_core.room.bean.WealthInfo
import com.pelridor.xchat_core.room.queue.bean.MicMemberInfo
import io.reactivex.internal.subscribers.LambdaSubscriber
import java.lang.reflect.Field
import java.util.Locale
import java.util.Random
import kotlinx.coroutines.launch
import org.jetbrains.annotations.Nullable
import unnamed.ActivityUtil
import unnamed.CollectionUtils
import unnamed.ComboPayload
import unnamed.CommonUtil
import unnamed.ServiceLocator
import unnamed.CoreEvent
import com.pelridor.erban.databinding.DialogBottomGiftRvBinding
import unnamed.GiftActionListener
import unnamed.GiftFragmentStateAdapter
import unnamed.GiftMicMembers
import unnamed.GiftNumberPopup
import unnamed.GiftPageChangeCallback
import unnamed.GiftPanelListener
import unnamed.GiftPanelState
import unnamed.GlideImageLoader
import unnamed.IndicatorPageListener
import unnamed.LifecycleUtil
import unnamed.OnTabClickListener
import unnamed.RouteUtils
import unnamed.TabIndicatorAdapter
import unnamed.TabNavigator
import unnamed.ToastUtils

class GiftPagerSelector : ConstraintLayout, View.OnClickListener, OnTabClickListener {

    companion object {
        const val STABLE: Int = 0

        /** The view's styleable: index 0 is rg_gps_sourceType. */
        private val GIFT_PAGER_ATTRS = intArrayOf(R.attr.rg_gps_sourceType)

        /**
         * Static so other code can ask the gift core for activity data; the answer arrives in
         * refreshGiftActInfo only on instances registered as clients at that time.
         */
        @JvmStatic
        fun requestGiftActInfo() {
            ServiceLocator.getCore(IGiftCore::class.java).requestGiftActInfo()
        }
    }

    /**
     * Receives send requests, jump-out notices and room-id dispatches; dropped on detach, so calls
     * after that are skipped by the safe calls.
     */
    private var giftSelectorListener: GiftPanelListener? = null
    /**
     * Passed into every combo tick and exposed through getTrackGiftPanelTrigger.
     */
    private var trackGiftPanelTrigger: String? = null
    /**
     * Handed to WalletActivity.start when the gold text or top-up button is tapped.
     */
    private var trackRechargeSource: Int = 16
    /**
     * Set by setMicMembers and consumed once by refreshData, which preselects every mic member
     * when true and then resets it to false.
     */
    private var fromMultiMember: Boolean = false
    /**
     * Read from the rg_gps_sourceType attribute with 6 as the default. The code branches on it: 3
     * shows the avatar list at start, 3 and 12 show it in refreshData, 5 takes the direct send
     * path, and 3 and 8 skip the lucky title logic.
     */
    private var sourceType: Int = 6
    /**
     * A value above zero means a single recipient; zero means the recipients come from the
     * selected avatars of the mic member list.
     */
    private var selectedUid: Long = 0L
    /**
     * Also used as the key into the pager adapter's fragments, so it must match the fragment keys
     * for currentFragment() to find a page.
     */
    private var selectedGiftType: Int = GiftType.Normal.value
    var currentTag = ""
    /**
     * Guards initiate() so listeners and requests are set up once; cleared on detach so the next
     * attach can run it again.
     */
    private var initiated = false
    /**
     * When true before initiate() runs, the gift list request there is skipped; reset to false on
     * detach.
     */
    private var requestData = false
    /**
     * Gold still needed for the next wealth level, stored by onWealthInfo and spread over the
     * unfilled part of the bar by updateSecondaryProgress.
     */
    private var leftGoldNum: Long = 0
    /**
     * Supplied from outside; while null every send uses a fixed ComboPayload instead of a recorded
     * tick.
     */
    var comboTickView: GiftComboTickView? = null
    /**
     * The chosen send quantity; the number list and handleGiftSelected keep it equal to an entry
     * of comboNumbers.
     */
    var comboCount = 1
    var numberAdapter: GiftNumberAdapter? = null
    /**
     * Adapter positions map one-to-one onto this list, so position 3 means a quantity of 77.
     */
    private val comboNumbers: ArrayList<Int> = arrayListOf(1, 7, 17, 77, 177, 777, 1777)
    /**
     * Kept so onDetachedFromWindow can dispose the chat room event subscription.
     */
    private var chatRoomEventSubscriber: LambdaSubscriber<*>? = null
    private var pageChangeCallback: GiftPageChangeCallback? = null
    private var pagerAdapter: GiftFragmentStateAdapter? = null
    private val viewModel: RoomGiftViewModel by lazy(LazyThreadSafetyMode.NONE) { RoomGiftViewModel() }
    /**
     * Latest activity data from refreshGiftActInfo; updateActPanel matches entries to the current
     * gift by gift id.
     */
    private var actPanelInfos: List<GiftActPanelInfo> = emptyList()
    /**
     * Set by updateActPanel and cleared by hideActPanel; taps on either activity panel open it
     * only when it is non-empty.
     */
    private var actPanelJumpUrl: String? = null
    /**
     * Read only in initViews, so setParentContainerSource must run before the first layout to
     * reach the pager adapter.
     */
    private var parentContainerSource = 1
    /**
     * Backs the three-column rank grid and is always fed exactly three slots by updateActPanel.
     */
    private val rankAdapter = GiftActRankAdapter(R.layout.item_gift_act_rank)
    /**
     * Marker put on the fame progress view when progress data exists, so switchGiftType can tell
     * whether to show it again.
     */
    private val exitDataTag = "exitData"
    /**
     * Set when a free gift event arrives; while true each showing of the panel reloads the package
     * page and the wallet. refreshFreeGift clears it only when the panel was already showing.
     */
    var refreshingFreeGift = false
    /**
     * Seven tabs in pager order, so a tab index is passed straight to ViewPager2 as the page
     * position.
     */
    private val tabItems by lazy(LazyThreadSafetyMode.NONE) {
        mutableListOf<TabInfo>().apply {
            add(TabInfo(GiftType.Normal.value, "Gift"))
            add(TabInfo(GiftType.Lucky.value, "Lucky"))
            add(TabInfo(GiftType.Vip.value, "VIP"))
            add(TabInfo(GiftType.Cp.value, "CP"))
            add(TabInfo(GiftType.Honor.value, "Honor"))
            add(TabInfo(GiftType.Country.value, "Country"))
            add(TabInfo(GiftType.Package.value, "Package"))
        }
    }
    /**
     * Created on the first tap of the quantity button and kept for the life of the view.
     */
    private val giftNumberPopup: GiftNumberPopup by lazy(LazyThreadSafetyMode.NONE) {
        GiftNumberPopup(context, this)
    }

    /**
     * Set to null on detach, which is why every access goes through safe calls.
     */
    var binding: DialogBottomGiftRvBinding? = null

    /**
     * Passes 0 as the style attribute to the super constructor. Setup that needs the hosting
     * activity and real sizes is deferred to the first layout.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attr: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attr, 0) {
        // Inflates with this view as the parent and attaches right away, so the children exist
        // before any method below runs.
        binding = DataBindingUtil.inflate<DialogBottomGiftRvBinding>(
            LayoutInflater.from(getContext()),
            R.layout.dialog_bottom_gift_rv, this, true
        ) as DialogBottomGiftRvBinding
        // Index 0 of the attribute array is rg_gps_sourceType; 6 applies when the attribute is
        // absent, and the typed array is recycled right after.
        context.obtainStyledAttributes(attr, GIFT_PAGER_ATTRS).run {
            sourceType = getInt(0, 6)
            recycle()
        }
        // Runs once the view is laid out. The observer is added only under a FragmentActivity and
        // reloads the grade list whenever the video mode change key fires.
        doOnLayout {
            initViews()
            if (getContext() is FragmentActivity) {
                observe<Any?>("KEY_VIDEO_MS_MODE_CHANGE") {
                    viewModel.loadUserGradeList()
                }
            }
        }
    }

    /**
     * setupView and setMicMembers both call this on every use, so later calls only log and return
     * until detach resets the flag.
     */
    fun initiate() {
        if (initiated) {
            LogUtil.d("GiftPagerSelector", "initiate")
            return
        }
        initiated = true
        // Tab taps move the pager through onTabClick; the color and size values style unselected
        // and selected labels.
        val tabAdapter = TabIndicatorAdapter(tabItems).apply {
            onTabClick = { index, _ -> this@GiftPagerSelector.onTabClick(index) }
            normalColorRes = R.color.color_7c7d7f
            selectedColorRes = R.color.mm_theme
            normalTextSize = 10.0F
            selectedTextSize = 13.0F
            tabPadding = 15
        }
        val commonNavigator = TabNavigator(context).apply {
            setAdapter(tabAdapter)
        }
        binding?.magicIndicator?.setNavigator(commonNavigator)
        binding?.ivGiftBanner?.setOnClickListener(this)
        binding?.ivActGiftLastWeekBanner?.setOnClickListener(this)
        binding?.clActGiftCommon?.setOnClickListener(this)
        binding?.clActGiftLastWeek?.setOnClickListener(this)

        // Three columns line up with the three rank slots; with no item animator, each setNewData
        // redraws the slots without animating them.
        binding?.rvActRank?.apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = rankAdapter
            itemAnimator = null
        }
        binding?.btnSend?.setOnClickListener(this)
        binding?.textGold?.setOnClickListener(this)
        binding?.tvTopUp?.setOnClickListener(this)
        binding?.layoutGiftTop?.setOnClickListener(this)
        binding?.viewEmpty?.setOnClickListener(this)
        binding?.tvBecomeVip?.setOnClickListener(this)
        binding?.groupMultiMember?.setOnClickListener(this)
        binding?.tvMultiNick?.setOnClickListener(this)
        binding?.ivMultiAvatar?.setOnClickListener(this)
        binding?.tvReward?.setOnClickListener(this)
        // Keeps the indicator in step with swipes; tab taps drive the pager the other way through
        // onTabClick.
        binding?.viewPager2!!.registerOnPageChangeCallback(IndicatorPageListener(binding?.magicIndicator))

        // Starting visibility only: refreshData later shows or hides the list by member count and
        // source.
        binding?.avatarRvList?.visibility = if (sourceType == 3) View.VISIBLE else View.GONE
        // Callers that already hold gift data call setRequestData(true) first to skip this
        // request.
        if (!requestData) {
            ServiceLocator.getCore(IGiftCore::class.java).requestGiftInfos()
        }

        // A tap on position p sets comboCount to comboNumbers[p], highlights it and redraws the
        // progress preview; positions outside the list are ignored by getOrNull.
        numberAdapter = GiftNumberAdapter(R.layout.item_gift_number).apply {
            setOnItemClickListener { _, _, position ->
                comboNumbers.getOrNull(position)?.let {
                    comboCount = it
                    numberAdapter?.selectNumber(position)
                    updateSecondaryProgress()
                }
            }
        }
        binding?.giftNumberRv?.adapter = numberAdapter
        numberAdapter?.setNewData(comboNumbers)
        // Each tap flips the CP rewards strip between shown and hidden.
        binding?.ivCpEntrance?.setOnClickListener {
            binding?.layoutCpRewards?.let { rewards ->
                rewards.visibility = if (rewards.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        }

        // Launched in the activity's scope when one is found; the result comes back through
        // refreshGiftActInfo.
        ActivityUtil.findActivity(context)?.let { activity ->
            LifecycleUtil.scopeOf(activity)?.launch {
                requestGiftActInfo()
            }
        }

        binding?.layoutGiftNumber?.setOnClickListener {
            giftNumberPopup.showAsDropDown(it)
        }
    }

    /**
     * Builds the combo key for a recipient set. For uid 42 it gives "single:42"; for uids [30, 12]
     * it gives "multi:12,30", sorted so the same people in any order share one key; a positive uid
     * wins over the list.
     */
    private fun buildGiftKey(uid: Long = 0L, uids: List<Long>? = null): String {
        if (uid > 0L) {
            return "single:$uid"
        }
        if (!uids.isNullOrEmpty()) {
            return "multi:" + (uids ?: emptyList()).sorted().joinToString(",")
        }
        return ""
    }

    /**
     * The page position is the tab index from tabItems.
     */
    override fun onTabClick(index: Int) {
        binding?.viewPager2?.setCurrentItem(index, true)
    }

    @Nullable
    fun getTrackGiftPanelTrigger() = trackGiftPanelTrigger

    /**
     * The panel is treated as hidden until initiate() has run, whatever its visibility.
     */
    fun isPanelShowing(): Boolean {
        return initiated && binding?.giftPanel?.visibility == View.VISIBLE
    }

    /**
     * Hides the panel with the slide-out animation unless it is already GONE, so an INVISIBLE
     * panel is also animated out. With a tick view it records the send and asks for a preview
     * redraw when the tick fires; without one it returns a fixed payload.
     */
    fun sendCombo(giftKey: String, giftInfo: GiftInfo, comboCount: Int): ComboPayload {
        if (binding?.giftPanel?.visibility != View.GONE) {
            hidePanel()
        }
        return if (comboTickView != null) {
            comboTickView!!.addTick(
                giftInfo.getGiftId(),
                comboCount,
                giftKey,
                trackGiftPanelTrigger,
                giftInfo.getGiftName(),
                giftInfo.getGoldPrice()
            ) {
                updateSecondaryProgress()
            }
        } else {
            ComboPayload(0L, 1L, 1L)
        }
    }

    override fun onAttachedToWindow() {
        ServiceLocator.addClient(this)
        chatRoomEventSubscriber = IMNetEaseManager.get().getChatRoomEventObservable().subscribe {
            updateSecondaryProgress()
        } as LambdaSubscriber<*>
        super.onAttachedToWindow()
    }

    /**
     * With animation, the panel turns VISIBLE when sliding in starts and GONE only when sliding
     * out ends, so the out animation stays visible. The empty area becomes clickable only after
     * the animation, so a tap outside closes the panel only while it is open.
     */
    fun setPanelVisible(visible: Boolean, ani: Boolean) {
        // Lucky and VIP pages show a title image above the panel, which must slide with it.
        fun isLucky(type: Int): Boolean {
            return type == GiftType.Lucky.value || type == GiftType.Vip.value
        }

        if (ani) {
            val roomListItemIn =
                AnimationUtils.loadAnimation(context, if (visible) R.anim.anim_bottom_in else R.anim.anim_bottom_out)
            roomListItemIn.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    if (visible) {
                        binding?.giftPanel?.visibility = View.VISIBLE
                    }
                }

                override fun onAnimationEnd(animation: Animation) {
                    if (!visible) {
                        binding?.giftPanel?.visibility = View.GONE
                    }
                    binding?.viewEmpty?.isClickable = visible
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            binding?.giftPanel?.startAnimation(roomListItemIn)

            // Reuses the same animation and listener, so the visibility changes in the listener
            // can fire for both views.
            if (isLucky(selectedGiftType)) {
                binding?.ivLuckyTitle?.startAnimation(roomListItemIn)
            }
        } else {
            binding?.giftPanel?.visibility = if (visible) View.VISIBLE else View.GONE
            binding?.viewEmpty?.isClickable = visible
        }
        // Catches up on a free gift refresh that arrived while the panel was hidden.
        if (visible) {
            if (refreshingFreeGift) {
                refreshPackageFragment(refreshingFreeGift)
                // 刷新金币
                ServiceLocator.getCore(IPayCore::class.java)
                    .getWalletInfo(ServiceLocator.getCore(IAuthCore::class.java).getCurrentUid())
            }
        }
    }

    /**
     * Restores the normal title and drops the jump link so panel taps do nothing.
     */
    fun hideActPanel() {
        binding?.clActGiftCommon?.visibility = View.GONE
        binding?.clActGiftLastWeek?.visibility = View.GONE
        binding?.layoutGiftTitle?.visibility = View.VISIBLE
        actPanelJumpUrl = null
    }

    fun hidePanel() {
        setPanelVisible(false, true)
    }

    /**
     * Called from the first layout; the context must resolve to a FragmentActivity, since the
     * adapter is built with a non-null cast of it.
     */
    fun initViews() {
        pageChangeCallback = GiftPageChangeCallback(this)
        pagerAdapter = GiftFragmentStateAdapter(
            parentContainerSource,
            ActivityUtil.findActivity(context)!! as FragmentActivity
        )
        binding?.viewPager2?.apply {
            // Kept in a field so onDetachedFromWindow can unregister it.
            pageChangeCallback?.let { registerOnPageChangeCallback(it) }
            adapter = pagerAdapter
            // Keeps one page on each side alive, so neighbor fragments keep their state while
            // swiping.
            offscreenPageLimit = 1
        }

        // 给 ViewPager2 内部的 RecyclerView 设置随机 id
        try {
            // Reads the private mRecyclerView field of ViewPager2. nextInt(189542) gives 0 to
            // 189541, so the id falls between 9527 and 199068; any reflection failure is printed
            // and leaves the id unchanged.
            val field: Field? =
                if (binding?.viewPager2 != null) ViewPager2::class.java.getDeclaredField("mRecyclerView") else null
            field?.isAccessible = true
            val recyclerView = (if (field != null) field.get(binding?.viewPager2) else null) as? RecyclerView
            val i = Random().nextInt(189542) + 9527
            recyclerView?.id = i
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Dispatches on view id; ids not listed here do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.view_empty -> {
                hidePanel()
            }
            // Opens the wallet with trackRechargeSource and tells the listener the user left the
            // panel.
            R.id.text_gold, R.id.tv_top_up -> {
                //跳转充值页面
                WalletActivity.start(context, trackRechargeSource)
                giftSelectorListener?.run {
                    onJumpOut()
                }
            }
            R.id.btn_send -> {
                sendGift(false)
            }
            R.id.tv_become_vip -> {
                CommonWebViewActivity.start(context, BaseUrl.VIP_PRIVILEGE)
                // Hides without animation because a new screen opens over it.
                setPanelVisible(false, false)
            }
            R.id.ivGiftBanner -> {
                // The gift is kept only when it allows a jump: jump type 1 opens its URL in a web
                // page and 2 opens its user's profile. The listener hears onJumpOut in every case,
                // even when nothing opens.
                var giftInfo: GiftInfo? = currentFragment()?.currentGiftInfo
                if (giftInfo != null && !giftInfo.isCanJump()) {
                    giftInfo = null
                }
                if (giftInfo?.getJumpType() == 1) {
                    CommonWebViewActivity.start(context, giftInfo.getJumpUrl())
                } else if (giftInfo?.getJumpType() == 2) {
                    //user
                    UserInfoActivity.start(context, giftInfo.getJumpUid())
                }
                giftSelectorListener?.run {
                    onJumpOut()
                }
            }
            // Passes the single recipient's uid to the listener as a room id, then hides the
            // panel.
            R.id.iv_multi_avatar, R.id.tv_multi_nick -> {
                giftSelectorListener?.dispatchRoomId(selectedUid)
                hidePanel()
            }
            // An empty or null link is dropped by the first let, so the tap does nothing.
            R.id.cl_act_gift_common, R.id.cl_act_gift_last_week, R.id.iv_act_gift_last_week_banner -> {
                actPanelJumpUrl?.let {
                    if (it.isNotEmpty()) it else null
                }?.let {
                    // An app route opens its screen; any other link opens in the web page.
                    if (!RouteUtils.routeUrl(context, it)) {
                        CommonWebViewActivity.start(context, it)
                    }
                }
            }
            // Opens the upgrade reward page in a floating web view.
            R.id.tv_reward -> {
                FloatWebViewActivity.start(context, UriProvider.upgradeReward())
            }
        }
    }

    /**
     * Undoes attach and initiate: disposes the event subscription, unregisters the page callback,
     * drops listener and tick view, and leaves ServiceLocator so no core event reaches a detached
     * view.
     */
    override fun onDetachedFromWindow() {
        chatRoomEventSubscriber?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        chatRoomEventSubscriber = null
        pageChangeCallback?.let {
            binding?.viewPager2?.unregisterOnPageChangeCallback(it)
        }
        pageChangeCallback = null
        giftSelectorListener = null
        actPanelInfos = emptyList()
        actPanelJumpUrl = null
        comboTickView = null
        ServiceLocator.removeClient(this)
        // Pager caches are cleared only when initiate() ran in this attach cycle.
        if (initiated) {
            LogUtil.d("GiftPagerSelector", "initiated, so do clear.")
            pagerAdapter?.let {
                LogUtil.d("GiftFragmentStateAdapter", "onDetachFromWindow --> final clear.")
                it.recycledViewPool?.clear()
                it.recycledViewPool = null
                it.fragmentCache?.clear()
                it.fragmentCache = null
            }
            pagerAdapter = null
        } else {
            LogUtil.d("GiftPagerSelector", "not initiate, so don't do clear.")
        }
        // After unbind the binding is null and every binding call above becomes a no-op. The reset
        // flags and GiftPanelState let the next panel start on the Normal type at page 1.
        binding?.unbind()
        binding = null
        initiated = false
        requestData = false
        GiftPanelState.giftType = GiftType.Normal
        GiftPanelState.typeFlag = GiftType.Normal.value
        GiftPanelState.pageIndex = 1
        super.onDetachedFromWindow()
    }

    /**
     * Reloads the package page, then asks for the wallet and wealth info whose answers arrive in
     * onGetWalletInfo and onWealthInfo. It rebuilds the avatar list from GiftMicMembers, clears
     * the one-shot multi-member flag, and requests the grade list and fame progress.
     */
    fun refreshData() {
        refreshPackageFragment(false)

        ServiceLocator.getCore(IPayCore::class.java)
            .getWalletInfo(ServiceLocator.getCore(IAuthCore::class.java).getCurrentUid())
        ServiceLocator.getCore(IPayCore::class.java)
            .getWealthInfo(ServiceLocator.getCore(IAuthCore::class.java).getCurrentUid())

        binding?.avatarRvList?.run {
            // Local copy because the field is reset to false at the end of this method.
            val fromMultiMember = fromMultiMember
            binding?.nameText?.isSelected = false
            binding?.nameText?.text =
                context.getString(if (isSelected) R.string.clear_watch_live_history else R.string.all_micro_select)
            // Works on a copy, so selection flags and the adapter data do not change
            // GiftMicMembers' list structure.
            val list = ArrayList(GiftMicMembers.micMembers())
            // With no members the list hides; for sources other than 3 and 12 outside link mode, a
            // non-empty list keeps its current visibility and data.
            if (list.isEmpty()) {
                visibility = View.GONE
            } else if (sourceType == 3 ||
                sourceType == 12 ||
                AvRoomDataManager.get().isVideoRoomLinkMSMode()
            ) {
                visibility = View.VISIBLE
                // Coming from a multi-member entry selects every member and sets the adapter
                // position to the list size, with the label switched to the clear text.
                if (fromMultiMember) {
                    list.onEach {
                        it.isSelect = true
                    }
                    avatarAdapter?.selectedPosition = list.size

                    binding?.nameText?.isSelected = true
                    binding?.nameText?.text = context.getString(R.string.clear_watch_live_history)
                } else {
                    // A default member found in the list is selected with adapter position 1; one
                    // not in the list is only logged, leaving nothing selected. Without a default
                    // the first member is selected.
                    GiftMicMembers.defaultMember?.let {
                        val index = list.indexOf(it)
                        if (index >= 0) {
                            avatarAdapter?.selectedPosition = 1
                            list[index].isSelect = true
                        } else {
                            LogUtil.d("GiftRvSelector", "init: default mic member info not in mic member info list")
                        }
                    } ?: kotlin.run {
                        list[0].isSelect = true
                        avatarAdapter?.selectedPosition = 1
                    }
                }
                val size = list.size
                // A single member needs no group controls, so the avatar group hides.
                if (size == 1) {
                    binding?.avatarGroup?.visibility = View.GONE
                } else {
                    binding?.avatarGroup?.visibility = View.VISIBLE
                }
                avatarAdapter?.setNewData(list)
            }
        }
        this.fromMultiMember = false

        viewModel.loadUserGradeList()
        ServiceLocator.getCore(IGiftCore::class.java).getFameGiftProgress()
    }

    /**
     * Returns early when no fragment pages exist. On the package tab it sets typeFlag to 0 first.
     * A non-package page without a forced refresh reloads through refreshAfterChange(false);
     * otherwise the page reloads from page 1.
     */
    fun refreshPackageFragment(isRefreshing: Boolean = false) {
        pagerAdapter?.run pagerFragmentAdapter@{
            val giftRvSelectorPagers = this@pagerFragmentAdapter.fragments()
            if (giftRvSelectorPagers == null || giftRvSelectorPagers.size() == 0)
                return@pagerFragmentAdapter
            if (selectedGiftType == GiftType.Package.value) {
                GiftPanelState.typeFlag = 0
            }
            currentFragment()?.run fragment@{
                if (giftType != GiftType.Package.value && !isRefreshing) {
                    refreshAfterChange(false)
                } else {
                    loadGifts(1)
                }
            }
        }
    }

    /**
     * Inflates the stub on the first call only, so the click handler holds the first call's data.
     * The text reads "current/target" with the current count colored, for example "3/10", with
     * zero standing in for missing values.
     */
    @CoreEvent(coreClientClass = IGiftCoreClient::class)
    fun refreshFameGiftProgress(progressBean: FameGiftProgressBean?) {
        binding?.viewStubFameGiftProgress?.let {
            var target = it.root
            if (target == null) {
                target = it.viewStub?.inflate()
                target?.let { view ->
                    CommonUtil.setOnClick(view) {
                        if (progressBean != null) {
                            giftSelectorListener?.onJumpOut()
                        }
                    }
                }
            }
            val builder = SpannableStringBuilder()
            val current = progressBean?.current ?: 0
            builder.append(
                current.toString(),
                ForegroundColorSpan(Color.parseColor("#FFC03A")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.append("/${progressBean?.target ?: 0}")
            val tvProgress = target?.findViewById<TextView>(R.id.tvProgress)
            tvProgress?.text = builder
            // The tag records whether data exists, so switchGiftType can show the view again on
            // the Custom page.
            if (progressBean != null) {
                target?.tag = exitDataTag
            } else {
                target?.tag = ""
            }
            // Compares the pager position with the Custom type value; on any other page the view
            // stays hidden.
            val currentItem = binding?.viewPager2?.currentItem ?: 0
            if (currentItem == GiftType.Custom.value) {
                target?.visibility = if (progressBean != null) View.VISIBLE else View.GONE
            } else {
                target?.visibility = View.GONE
            }
        }
    }

    /**
     * Refreshes right away when the panel is showing and clears the flag; otherwise the flag waits
     * for setPanelVisible(true).
     */
    @CoreEvent(coreClientClass = IGiftCoreClient::class)
    fun refreshFreeGift(showAnimator: Boolean, count: Int) {
        refreshingFreeGift = true
        if (isPanelShowing()) {
            refreshPackageFragment(refreshingFreeGift)
            // 刷新金币
            ServiceLocator.getCore(IPayCore::class.java)
                .getWalletInfo(ServiceLocator.getCore(IAuthCore::class.java).getCurrentUid())
            refreshingFreeGift = false
        }
    }

    /**
     * A null list becomes empty, so no gift finds activity data; the panel is then redrawn for the
     * current gift.
     */
    @CoreEvent(coreClientClass = IGiftCoreClient::class)
    fun refreshGiftActInfo(actInfo: List<GiftActPanelInfo>?) {
        actPanelInfos = actInfo ?: emptyList()
        updateActPanel(currentFragment()?.currentGiftInfo)
    }

    /**
     * Reloads the current page through refreshPackageFragment without a forced reload.
     */
    @CoreEvent(coreClientClass = IGiftCoreClient::class)
    fun refreshGiftPackage(packages: List<GiftInfo>?) {
        refreshPackageFragment(false)
    }

    /**
     * Posted so it runs after pending pager work. The id is applied only when the CP tab is
     * selected, the current page really holds CP gifts and the id is above zero.
     */
    fun setCPSelectGiftId(id: Int) {
        binding?.viewPager2?.post {
            if (selectedGiftType == GiftType.Cp.value && id > 0) {
                currentFragment()?.let {
                    if (it.giftType == GiftType.Cp.value) it else null
                }?.selectGiftById(id)
            }
        }
    }

    /**
     * Same rules as setCPSelectGiftId, for the Normal tab.
     */
    fun setDefaultNormalSelectGiftId(id: Int) {
        binding?.viewPager2?.post {
            if (selectedGiftType == GiftType.Normal.value && id > 0) {
                currentFragment()?.let {
                    if (it.giftType == GiftType.Normal.value) it else null
                }?.selectGiftById(id)
            }
        }
    }

    fun setGiftPanelListener(n: GiftPanelListener?) {
        giftSelectorListener = n
    }

    fun setParentContainerSource(parentSource: Int) {
        parentContainerSource = parentSource
    }

    /**
     * Must be called before initiate() to affect the gift list request there.
     */
    fun setRequestData(request: Boolean) {
        requestData = request
    }

    fun setTrackGiftPanelTrigger(trackEvent: String?) {
        trackGiftPanelTrigger = trackEvent
    }

    fun setTrackRechargeSource(rechargeSource: Int) {
        trackRechargeSource = rechargeSource
    }

    /**
     * Sets up a single recipient. Without a binding or pager it does nothing; mic members are
     * cleared so the avatar list is empty and sends go to uid.
     */
    fun setupView(uid: Long) {
        if (binding == null || binding?.viewPager2 == null) return

        initiate()
        fromMultiMember = false
        binding?.groupMultiMember?.visibility = View.GONE

        GiftMicMembers.micMembers().clear()
        GiftMicMembers.defaultMember = null

        selectedUid = uid
        refreshData()
    }

    /**
     * Sets up a single recipient from a chat room member. The tip text is formatted with the nick,
     * and the HTML result reaches tvMultiNick through a callback in the context's scope. The
     * account string is parsed as the recipient uid.
     */
    fun setupView(member: IMChatRoomMember) {
        initiate()
        fromMultiMember = false
        var string = context.getString(R.string.multi_room_gift_tips)
        string = String.format(Locale.US, string, member.getNick())
        HtmlUtils.fromHtml(
            string,
            LifecycleUtil.scopeOf(context)
        ) { text ->
            binding?.tvMultiNick?.text = text
        }
        binding?.ivMultiAvatar?.let {
            GlideImageLoader.loadCircleAvatar(it, member.getAvatar())
        }

        selectedUid = member.getAccount().toLong()
        GiftMicMembers.micMembers().clear()
        GiftMicMembers.defaultMember = null
        refreshData()
    }

    /**
     * Rebuilds the shared mic member list from the queue, keyed by mic position, and clears
     * selectedUid so sends go to the avatar selection.
     */
    fun setMicMembers(mMicMap: SparseArray<RoomQueueInfo>, defaultUid: Long, fromMultiMember: Boolean) {
        initiate()
        binding?.groupMultiMember?.visibility = View.GONE
        this.fromMultiMember = fromMultiMember
        selectedUid = 0L

        GiftMicMembers.micMembers().clear()
        GiftMicMembers.defaultMember = null

        // Members missing an account, nick or avatar are skipped. A default uid of 0 never
        // matches, and the owner flag comes from the link room uid in link mode or from
        // isRoomOwner otherwise.
        for (i in 0 until mMicMap.size()) {
            val queueInfo = mMicMap[mMicMap.keyAt(i)]
            queueInfo.mChatRoomMember?.let {
                if (!TextUtils.isEmpty(it.getAccount()) && !TextUtils.isEmpty(
                        it.getNick()
                    ) && !TextUtils.isEmpty(it.getAvatar())
                ) {
                    LogUtil.d("checkHasOwner", "account : ${it.getAccount()}")
                    val info = MicMemberInfo()
                    if (defaultUid != 0L && defaultUid.toString() == it.getAccount()) {
                        // The same info object is filled in below, so the default member ends up
                        // complete.
                        GiftMicMembers.defaultMember = info
                    }

                    if (AvRoomDataManager.get().isVideoRoomLinkMSMode()) {
                        if (it.getAccount() == AvRoomDataManager.get().getLinkMSRoomInfo()?.msRoomUid.toString()) {
                            info.setRoomOwner(true)
                        }
                    } else {
                        if (AvRoomDataManager.get().isRoomOwner(it.getAccount())) {
                            info.setRoomOwner(true)
                        }
                    }
                    info.setNick(it.getNick())
                    info.setAvatar(it.getAvatar())
                    info.setMicPosition(mMicMap.keyAt(i))
                    info.setUid(it.getAccount().toLong())
                    GiftMicMembers.micMembers().add(info)
                }
            }
        }

        // In an audio room with no owner on a mic, the owner is inserted first with mic position
        // -1. Its details come from the owner user info, or else from the default member info with
        // uid 0 unless an account is present.
        if (AvRoomDataManager.get().isAudioRoom()) {
            val hasOwner = GiftMicMembers.micMembers().any {
                it.isRoomOwner
            }
            if (!hasOwner) {
                val roomOwnerUserInfo = AvRoomDataManager.get().getRoomOwnerUserInfo()
                val info = MicMemberInfo()
                info.setRoomOwner(true)
                info.setMicPosition(-1)
                if (roomOwnerUserInfo != null) {
                    info.setUid(roomOwnerUserInfo.getUid())
                    info.setNick(roomOwnerUserInfo.getNick())
                    info.setAvatar(roomOwnerUserInfo.getAvatar())
                } else {
                    val roomOwnerDefaultMemberInfo = AvRoomDataManager.get().getRoomOwnerDefaultMemberInfo()
                    info.setUid(0)
                    info.setNick(roomOwnerDefaultMemberInfo?.getNick() ?: "")
                    info.setAvatar(roomOwnerDefaultMemberInfo?.getAvatar() ?: "")
                    roomOwnerDefaultMemberInfo?.getAccount()?.let { account ->
                        info.setUid(account.toLong())
                    }
                }
                GiftMicMembers.micMembers().add(0, info)
            }
        }
        ArrayList(GiftMicMembers.micMembers())
        refreshData()
    }

    /**
     * Needs a gift selected on the current page, or else the please-select toast shows. Source 5
     * always sends to selectedUid with a single-recipient key and returns before the mystery gift
     * and recipient checks.
     */
    fun sendGift(byBackpack: Boolean) {
        val giftInfo = currentFragment()?.currentGiftInfo
        if (giftInfo != null) {
            if (sourceType == 5) {
                val socialCombo = if (comboTickView != null) {
                    comboTickView!!.addTick(
                        giftInfo.getGiftId(),
                        comboCount,
                        buildGiftKey(selectedUid),
                        trackGiftPanelTrigger,
                        giftInfo.getGiftName(),
                        giftInfo.getGoldPrice()
                    ) {
                        updateSecondaryProgress()
                    }
                } else {
                    ComboPayload(0L, 1L, 1L)
                }
                giftSelectorListener?.sendGift(
                    giftInfo,
                    null,
                    selectedUid,
                    comboCount,
                    socialCombo.comboId,
                    socialCombo.comboCount,
                    socialCombo.comboFrequencyCount,
                    object : GiftActionListener {
                        // The send went through: a gift from the backpack reloads it.
                        override fun onGiftSelected(pos: Int, info: GiftInfo?) {
                            // A successful send of a backpack gift forces the package page to
                            // reload from page 1.
                            if (byBackpack) {
                                refreshPackageFragment(true)
                            }
                        }

                        // A failed send leaves the backpack as it was.
                        override fun onClose() {}
                    }
                )
                return
            }
            // Gift type 3 checks the purse count: with 2 held and comboCount 7 it shows the count
            // toast and sends nothing.
            if (giftInfo.getGiftType() == 3 && giftInfo.getUserGiftPurseNum() < comboCount) {
                ToastUtils.show(0, context.resources.getString(R.string.mystery_gift_count))
                return
            }
            val listener = giftSelectorListener
            if (listener != null) {
                // A positive selectedUid sends to one person, and sendCombo hides the panel before
                // the listener is called.
                if (selectedUid > 0) {
                    val combo = sendCombo(buildGiftKey(selectedUid), giftInfo, comboCount)
                    listener.sendGift(
                        giftInfo, null, selectedUid, comboCount,
                        combo.comboId, combo.comboCount, combo.comboFrequencyCount,
                        object : GiftActionListener {
                            // The send went through: a gift from the backpack reloads it.
                            override fun onGiftSelected(pos: Int, info: GiftInfo?) {
                                if (byBackpack) {
                                    refreshPackageFragment(true)
                                }
                            }

                            // A failed send leaves the backpack as it was.
                            override fun onClose() {}
                        }
                    )
                } else {
                    // The multi-recipient path runs only when the avatar adapter holds data.
                    val hasMembers = binding?.avatarRvList?.avatarAdapter?.data?.isNotEmpty() ?: false
                    if (hasMembers) {
                        // 多人赠送
                        val selectedUids = GiftMicMembers.selectedUids
                        // The selected uids are rebuilt from each member's isSelect flag. With no
                        // mic members the list stays as just cleared, so it is empty and the toast
                        // below shows.
                        selectedUids.value.clear()
                        val targetList: List<Long> = if (!GiftMicMembers.micMembers().isNullOrEmpty()) {
                            GiftMicMembers.micMembers().forEach { member ->
                                if (member.isSelect) {
                                    GiftMicMembers.selectedUids.value.add(member.uid)
                                }
                            }
                            GiftMicMembers.selectedUids.value
                        } else {
                            selectedUids.value
                        }
                        if (targetList.isNullOrEmpty()) {
                            ToastUtils.show(1, context.getString(R.string.room_gift_send_no_member_selected))
                            return
                        }
                        // The sorted multi key lets repeated sends to the same set share one
                        // combo.
                        val combo = sendCombo(buildGiftKey(uids = targetList), giftInfo, comboCount)
                        listener.sendGift(
                            giftInfo, targetList, 0L, comboCount,
                            combo.comboId, combo.comboCount, combo.comboFrequencyCount,
                            object : GiftActionListener {
                                // The send went through: a gift from the backpack reloads it.
                                override fun onGiftSelected(pos: Int, info: GiftInfo?) {
                                    if (byBackpack) {
                                        refreshPackageFragment(true)
                                    }
                                }

                                // A failed send leaves the backpack as it was.
                                override fun onClose() {}
                            }
                        )
                    } else {
                        ToastUtils.show(0, context.resources.getString(R.string.no_people_on_mic))
                    }
                }
                return
            }
        }
        ToastUtils.show(0, context.resources.getString(R.string.please_select_gift))
    }

    /**
     * Called by the page when its gift selection reports a count. A count not in comboNumbers
     * snaps to 1; for 77 the list selects and scrolls to position 3. It then updates the banner,
     * the activity panel and the progress preview for the new gift.
     */
    private fun handleGiftSelected(count: Int) {
        var selectCount = count
        if (comboCount != selectCount) {
            if (!comboNumbers.contains(selectCount)) {
                selectCount = comboNumbers[0]
            }
            if (comboCount != selectCount) {
                comboCount = selectCount
                val index = comboNumbers.indexOf(selectCount)
                numberAdapter?.selectNumber(index)
                binding?.giftNumberRv?.scrollToPosition(index)
            }
        }
        // The banner shows only when the gift has a banner and a non-empty image; otherwise it
        // hides.
        currentFragment()?.currentGiftInfo?.let {
            if (it.isHasBanner() && !it.getBannerImg().isNullOrEmpty()) it else null
        }?.let {
            binding?.ivGiftBanner?.visibility = if (it.isHasBanner()) View.VISIBLE else View.GONE
            binding?.ivGiftBanner?.let { banner -> GlideImageLoader.loadImage(banner, it.getBannerImg()) }
        } ?: run {
            binding?.ivGiftBanner?.visibility = View.GONE
        }
        updateActPanel(currentFragment()?.currentGiftInfo)
        updateSecondaryProgress()
    }

    /**
     * The fame progress view shows only on Custom and only when its tag says data exists.
     * GiftPanelState's typeFlag is 1 for Custom and 0 otherwise.
     */
    fun switchGiftType(giftType: GiftType) {
        binding?.run {
            if (giftType == GiftType.Custom) {
                val fameGiftProgressView: View? = viewStubFameGiftProgress?.root
                val isShow = fameGiftProgressView?.tag == exitDataTag
                fameGiftProgressView?.visibility = if (isShow) View.VISIBLE else View.GONE
            } else {
                viewStubFameGiftProgress?.root?.visibility = View.GONE
            }
        }
        GiftPanelState.giftType = giftType
        GiftPanelState.typeFlag = if (giftType == GiftType.Custom) 1 else 0

        // Runs before selectedGiftType changes, so this refresh reaches the page being left.
        currentFragment()?.refreshAfterChange(false)

        selectedGiftType = giftType.value
        // A page not yet created gets 300 ms before the count callback is hooked and the new page
        // is refreshed.
        val postDelay: Long = if (currentFragment() == null) 300L else 0L
        getHandler().postDelayed({
            currentFragment()?.onGiftNumCallback = { count -> handleGiftSelected(count) }
            currentFragment()?.refreshAfterChange(true)
        }, postDelay)

        // CP hides the activity panel and title in favor of the CP entrance and rewards strip;
        // other types redraw the activity panel for the new page's gift.
        if (giftType == GiftType.Cp) {
            hideActPanel()
            CollectionUtils.hide(binding?.layoutGiftTitle)
            CollectionUtils.show(binding?.ivCpEntrance)
            CollectionUtils.show(binding?.layoutCpRewards)
            initCpRewardsData()
        } else {
            updateActPanel(currentFragment()?.currentGiftInfo)
            CollectionUtils.hide(binding?.ivCpEntrance)
            CollectionUtils.hide(binding?.layoutCpRewards)
        }

        // Sources 3 and 8 leave the lucky title as it is. A lucky gift or gift type 10 shows the
        // title and tips, with the VIP button only for the non-lucky case; any other gift hides
        // them and cancels a pending title load.
        if (sourceType != 3 && sourceType != 8) {
            currentFragment()?.let {
                val gift = it.currentGiftInfo
                var luckyGift: GiftInfo? = null
                if (gift != null && (gift.isLuckyGift() || gift.getGiftType() == 10)) {
                    luckyGift = gift
                }
                if (luckyGift != null) {
                    binding?.ivLuckyTitle?.let { title ->
                        GlideImageLoader.loadDrawableResource(
                            title,
                            if (luckyGift.isLuckyGift()) R.mipmap.ic_gift_title_lucky_gift else R.mipmap.ic_gift_title_become_vip
                        )
                    }
                    binding?.ivLuckyTitle?.visibility = View.VISIBLE
                    binding?.groupLuckyTips?.visibility = View.VISIBLE
                    binding?.tvBecomeVip?.visibility = if (luckyGift.isLuckyGift()) View.GONE else View.VISIBLE
                    binding?.tvGiftTip?.text = if (luckyGift.isLuckyGift()) {
                        luckyGift.getLuckyGiftTips()
                    } else {
                        it.getString(R.string.gift_title_become_vip)
                    }
                    return
                }

                binding?.ivLuckyTitle?.apply {
                    visibility = View.GONE
                    GlideImageLoader.cancelLoad(this)
                }
                binding?.tvBecomeVip?.visibility = View.GONE
                binding?.groupLuckyTips?.visibility = View.GONE
                binding?.tvGiftTip?.text = ""
            }
        }
    }

    /**
     * Builds the CP rewards strip once, as a set adapter stops later calls. It needs a cached CP
     * config with reward URLs; each item after the first gets a dp_14 gap on its left.
     */
    private fun initCpRewardsData() {
        if (binding?.rvCpRewards?.adapter == null) {
            val cpConfig = DemoCache.readCpConfig()
            if (cpConfig != null) {
                if (!cpConfig.cpRewardURLList.isNullOrEmpty()) {
                    binding?.rvCpRewards?.layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)
                    var space = resources.getDimension(R.dimen.dp_14)
                    val decoration = object : RecyclerView.ItemDecoration() {
                        override fun getItemOffsets(
                            outRect: Rect,
                            view: View,
                            parent: RecyclerView,
                            state: RecyclerView.State
                        ) {
                            if (parent.getChildPosition(view) != 0) {
                                outRect.left = space.toInt()
                            }
                        }
                    }
                    binding?.rvCpRewards?.addItemDecoration(decoration)
                    binding?.rvCpRewards?.let { rewardsView ->
                        val rewardsAdapter: BaseQuickAdapter<String, BaseViewHolder> =
                            object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_gift_tab_reward) {
                                // Each item root is expected to be an ImageView that loads its
                                // URL; other roots are left blank.
                                override fun convert(helper: BaseViewHolder, item: String?) {
                                    (helper.itemView as? ImageView)?.let { GlideImageLoader.loadImage(it, item) }
                                }
                            }
                        rewardsAdapter.setNewData(cpConfig.cpRewardURLList)
                        rewardsView.adapter = rewardsAdapter
                    }
                }
            }
        }
    }

    /**
     * Chooses the activity panel from the gift's panel type. No gift, the CP tab or type 0 hide
     * it; types 1 and 2 show the common panel with a rank grid, type 3 shows last week's top
     * holder, and other types hide it.
     */
    fun updateActPanel(gift: GiftInfo?) {
        when {
            gift == null
                    || selectedGiftType == GiftType.Cp.value
                    || gift.getPanelActType() == 0 ->
                hideActPanel()
            gift.getPanelActType() == 1 ||
                    gift.getPanelActType() == 2 -> {
                val actInfo = actPanelInfos.firstOrNull { it.getGiftId() == gift.getGiftId() }
                val panel = gift.getPanelActType()
                binding?.run {
                    layoutGiftTitle.visibility = View.GONE
                    clActGiftLastWeek.visibility = View.GONE
                    clActGiftCommon.visibility = View.VISIBLE
                    ivActGiftTitle.setImageResource(
                        if (panel == 2)
                            R.drawable.ic_week_gift_title
                        else
                            R.drawable.ic_activity_gift_title
                    )
                    actPanelJumpUrl = actInfo?.getJumpUrl()
                    val rankList = actInfo?.getRank()
                    // Always three slots, padded with nulls: a rank list of one entry gives
                    // [first, null, null].
                    val ranks = ArrayList<GiftActPanelRankInfo?>(3)
                    for (i in 0..2) {
                        ranks.add(if (rankList == null) null else rankList.getOrNull(i))
                    }
                    rankAdapter.run {
                        setNewData(ranks)
                    }
                }
            }
            gift.getPanelActType() == 3 -> {
                val actInfo = actPanelInfos.firstOrNull { it.getGiftId() == gift.getGiftId() }
                binding?.run {
                    layoutGiftTitle.visibility = View.GONE
                    clActGiftCommon.visibility = View.GONE
                    clActGiftLastWeek.visibility = View.VISIBLE
                    actPanelJumpUrl = actInfo?.getJumpUrl()
                    val banner = actInfo?.getBannerUrl()
                    // An empty or missing banner falls back to the built-in image.
                    if (banner == null || banner.isEmpty()) {
                        ivActGiftLastWeekBanner.setImageResource(R.drawable.ic_activity_gift_banner)
                    } else {
                        GlideImageLoader.loadImageWithErrorPlaceholder(
                            ivActGiftLastWeekBanner,
                            actInfo.getBannerUrl(),
                            R.drawable.avatar_default,
                            R.drawable.avatar_default
                        )
                    }
                    val holders = actInfo?.getRank()
                    // Only the first rank entry is shown; with no entry or no nick the name reads
                    // as coming soon.
                    val top = if (holders == null) null else holders.getOrNull(0)
                    GlideImageLoader.loadCircleAvatar(ivActRankAvatar, top?.getAvatar())
                    val nick = top?.getNick()
                    tvActRankNick.text = if (nick == null || nick.isEmpty()) {
                        CommonUtil.getString(R.string.coming_soon)
                    } else {
                        nick
                    }
                    ivActRankIcon.setImageResource(R.drawable.ic_activity_gift_rank_first)
                }
            }
            else -> hideActPanel()
        }
    }

    /**
     * Uses selectedGiftType as the key into the adapter's fragments. Types not listed, or an empty
     * fragment set, give null, so callers skip their work.
     */
    private fun currentFragment(): GiftRvPagerFragment? =
        pagerAdapter?.run pagerFragmentAdapter@{
            val category = selectedGiftType
            val fragmentContainer = this@pagerFragmentAdapter.fragments()
            if (fragmentContainer == null || fragmentContainer.size() == 0) {
                return null
            }
            when (category) {
                GiftType.Normal.value, GiftType.Lucky.value, GiftType.Vip.value
                    , GiftType.Custom.value, GiftType.Cp.value, GiftType.Honor.value
                    , GiftType.Country.value, GiftType.Package.value-> {
                        this@pagerFragmentAdapter.fragments()?.get(category)
                }
                else -> {
                    null
                }
            }
        }

    /**
     * Previews where the bar would land after sending the current gift comboCount times; with a
     * full bar or no selected gift nothing changes.
     */
    fun updateSecondaryProgress() {
        val progress = binding?.levelProgressBar?.getProgress() ?: 0
        if (progress == 100) {
            return
        }

        val gift = currentFragment()?.currentGiftInfo ?: return

        // leftGoldNum is spread over the remaining percent of the bar, so this is gold per
        // percentage point. Example: 5000 gold left at 60% gives 5000 / 40 = 125 gold per point.
        // The early return above keeps progress at 100 from dividing by zero. This is Float
        // division, so a small amount of gold left still gives a nonzero rate; with no gold left
        // known, the preview simply matches the current progress.
        val diamondNumFraction = leftGoldNum.toFloat() / (100 - progress)
        if (diamondNumFraction <= 0f) {
            binding?.levelProgressBar?.setSecondaryProgress(progress)
            return
        }
        // Gift type 1 counts a tenth of its price. At 125 gold per point, a 1000 gold type 1 gift
        // adds 0.8 points, and 7 of them at 60% give 65; another type adds 8 points each, and 7
        // give 116.
        val diamond = when (gift.getGiftType()) {
            1 -> {
                (gift.getGoldPrice() * 0.1).toFloat() / diamondNumFraction
            }
            else -> {
                gift.getGoldPrice().toFloat() / diamondNumFraction
            }
        }

        binding?.levelProgressBar?.setSecondaryProgress((progress + diamond * comboCount).toInt())
    }

    /**
     * Shows the gold balance from a wallet request; a null wallet leaves the text as it was.
     */
    @CoreEvent(coreClientClass = IPayCoreClient::class)
    fun onGetWalletInfo(walletInfo: WalletInfo?) {
        walletInfo?.run {
            binding?.textGold?.text = String.format(
                Locale.US,
                context.resources.getString(R.string.gold_num_text_mantissa_0),
                walletInfo.goldNum
            )
        }
    }

    @CoreEvent(coreClientClass = IGiftCoreClient::class)
    fun onGiftMysteryNotEnough() {
        ToastUtils.show(1, context.resources.getString(R.string.mystery_gift_count))
    }

    @CoreEvent(coreClientClass = IGiftCoreClient::class)
    fun onGiftPastDue() {
        ToastUtils.show(1, context.resources.getString(R.string.gift_expired))
    }

    @CoreEvent(coreClientClass = IGiftCoreClient::class)
    fun onSendGiftFail(code: Int, error: String) {
        ToastUtils.show(0, error)
    }

    /**
     * Same display as onGetWalletInfo, for pushed balance changes.
     */
    @CoreEvent(coreClientClass = IPayCoreClient::class)
    fun onWalletInfoUpdate(walletInfo: WalletInfo?) {
        walletInfo?.run {
            binding?.textGold?.text = String.format(
                Locale.US,
                context.resources.getString(R.string.gold_num_text_mantissa_0),
                walletInfo.goldNum
            )
        }
    }

    /**
     * Shows the level image when there is one and stores the gold still needed. Level 150 fills
     * the bar and hides the needed text; otherwise the percent is scaled, so 0.375 becomes 37.
     */
    @CoreEvent(coreClientClass = IPayCoreClient::class)
    fun onWealthInfo(wealthInfo: WealthInfo?) {
        wealthInfo?.run {
            if (wealthInfo.getLevelPic().isNotEmpty()) {
                binding?.ivExperLevel?.visibility = View.VISIBLE
                GlideImageLoader.loadImage(binding?.ivExperLevel, wealthInfo.getLevelPic())
            } else {
                binding?.ivExperLevel?.visibility = View.GONE
            }
            leftGoldNum = wealthInfo.getLeftGoldNum()
            binding?.tvReward?.visibility = if (wealthInfo.isLevelRewardActSwitch) View.VISIBLE else View.GONE
            if (wealthInfo.getLevelSeq() == 150) {
                binding?.tvNeedExperience?.visibility = View.GONE
                binding?.levelProgressBar?.progress = 100
            } else {
                binding?.tvNeedExperience?.visibility = View.VISIBLE
                binding?.tvNeedExperience?.text = String.format(
                    CommonUtil.getString(R.string.need_experience_to_upgrade),
                    wealthInfo.getLeftGoldNum().toString(),
                    (wealthInfo.getLevelSeq() + 1).toString()
                )
                binding?.levelProgressBar?.progress = (wealthInfo.getLevelPercent() * 100.0).toInt()
            }
            // Redraws the preview 200 ms later with the new leftGoldNum and progress.
            getHandler().postDelayed({ updateSecondaryProgress() }, 200L)
        }
    }

    /**
     * Clears the bar to 0 and hides the level text and image, so no stale level shows.
     */
    @CoreEvent(coreClientClass = IPayCoreClient::class)
    fun onWealthInfoFail(errorMessage: String?) {
        LogUtil.d("GiftPagerSelector", "onWealthInfoGetFail$errorMessage")
        binding?.levelProgressBar?.progress = 0
        binding?.tvNeedExperience?.visibility = View.GONE
        binding?.ivExperLevel?.visibility = View.GONE
    }
}
