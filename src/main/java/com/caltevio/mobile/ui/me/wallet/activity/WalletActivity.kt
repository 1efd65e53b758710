/*
 * Runs the wallet's recharge screen: a charge-item list with a first-recharge header and a weekly
 * header, the diamond balance, an optional recommended web payment page in a WebView, and banner,
 * assistant, top-up helper and PayerMax dialogs. onCreate reads the tracking extras, builds the
 * headers and asks the presenter for the recharge list. The presenter's answer arrives in
 * onGetChargeInfo, which fills the headers, list, balance and web page and may request banner
 * info, handled in updateActivityBanner. Tapping an item sets chargeItem and calls startGooglePay.
 * createOrder submits the server order while the charging flag is clear, and onPurchaseCompleted
 * reloads the list and notifies the web page. The flags payerMaxShown and assistantShown, and the
 * single timerJob, limit how often each dialog can appear.
 */
package com.caltevio.mobile.ui.me.wallet.activity

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import unnamed.ActivityUtils
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.Purchase
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qualerix.library_utils.log.LogUtil
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration
import com.noober.background.drawable.DrawableCreator
import com.caltevio.mobile.R
import com.pelridor.erban.databinding.ActivityWalletNormalBinding
import com.caltevio.mobile.ui.me.wallet.adapter.ChargeListAdapter
import com.caltevio.mobile.ui.me.wallet.adapter.WeeklyRechargeAdapter
import com.caltevio.mobile.ui.web.activity.BaseWebViewActivity
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity
import com.caltevio.mobile.ui.web.js.JSInterface
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_core.flow.observe
import com.pelridor.xchat_core.flow.send
import com.pelridor.xchat_core.home.LuckyChargeInfo
import com.pelridor.xchat_core.pay.IPayCore
import com.pelridor.xchat_core.pay.bean.AgentInfo
import com.pelridor.xchat_core.pay.bean.ChargeInfo
import com.pelridor.xchat_core.pay.bean.ChargeItemInfo
import com.pelridor.xchat_core.pay.bean.RechargeActivityInfo
import com.pelridor.xchat_core.pay.bean.RechargeAssistantInfo
import com.pelridor.xchat_core.room.IRoomCoreClient
import com.pelridor.xchat_core.bean.RouterInfo
import com.pelridor.xchat_core.user.IUserCore
import com.caltevio.mobile.ui.me.bills.activity.BillActivity
import com.caltevio.mobile.ui.me.wallet.fragment.TopUpHelperFragment
import com.caltevio.mobile.utils.SocialChatLauncher
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.LazyThreadSafetyMode
import unnamed.JsCallback
import unnamed.BannerPageTransformer
import unnamed.CacheHolder
import unnamed.ChargeBillsPresenter
import unnamed.ChargeItemDecoration
import unnamed.ChargeView
import unnamed.DataBinderUtil
import unnamed.FirstRechargeHeadView
import unnamed.LifecycleBindingDelegate
import unnamed.PayerMaxActivityDialog
import unnamed.PopupInfo
import unnamed.RechargeAssistantDialog
import unnamed.RechargeBannerDialog
import unnamed.RouteUtils
import unnamed.ServiceLocator
import unnamed.WeeklyRechargeLayout
import unnamed.colorOf
import unnamed.dp
import unnamed.makeDraggable
import unnamed.onClick
import unnamed.setOnClick

/**
 * The presenter class comes from the annotation; its results return through the ChargeView
 * overrides below, and the activity is also the charge list's item-click listener.
 */
@CreatePresenter(ChargeBillsPresenter::class)
open class WalletActivity : BaseMvpBillingActivity<ChargeView, ChargeBillsPresenter>(),
    BaseQuickAdapter.OnItemClickListener {

    /**
     * Set from the charge info's targetUrl whenever a user purse arrives. A non-empty value adds
     * the extra web charge items to the list, and onItemClick opens this URL in
     * CommonWebViewActivity.
     */
    private var webUrl: String? = null
    /**
     * Set when a web charge page is opened; the next onResume clears it and calls
     * onPurchaseCompleted, so the list reloads after the user returns.
     */
    private var pendingRefresh = false
    /**
     * agentList and agentChatText are filled in onGetChargeInfo only while agents are shown and
     * cleared otherwise; showTopUpHelper passes them as fragment arguments.
     */
    var agentList: ArrayList<AgentInfo>? = null
    var agentChatText: String? = null
    /**
     * Last upTopStr seen. While it is null or empty, each recommended charge info loads the web
     * page again; once it is non-empty, later refreshes skip the reload.
     */
    private var upTopText: String? = null
    /**
     * Set once an assistant dialog has been shown; after that, back() leaves through super.back
     * instead of asking for an assistant.
     */
    private var assistantShown = false

    val _binding: ActivityWalletNormalBinding by LifecycleBindingDelegate(this, R.layout.activity_wallet_normal)
    /**
     * Both headers start GONE; onGetChargeInfo decides their content and visibility.
     */
    private var weekHeader: WeeklyRechargeLayout? = null
    private var firstRechargeHeader: FirstRechargeHeadView? = null
    /**
     * Built lazily without locking, so it must first be reached from a single thread; here that
     * happens in onCreate.
     */
    val chargeAdapter: ChargeListAdapter by lazy(LazyThreadSafetyMode.NONE) { ChargeListAdapter(R.layout.item_charge_list) }
    /**
     * The one decoration currently on the list, kept so updateHeaderDecoration can remove it
     * before adding its replacement.
     */
    private var headerDecoration: ChargeItemDecoration? = null
    /**
     * Bridge exposed to the page as androidJsObj. onPurchaseCompleted uses its activity and
     * webView to call the page's onGooglePaySuccess().
     */
    private var jsInterface: JSInterface? = null
    /**
     * At most one pending banner-dialog timer; startTimerForDialog replaces it and onDestroy
     * cancels it.
     */
    private var timerJob: Job? = null
    /**
     * Set only when the PayerMax dialog actually opens, so that dialog appears at most once per
     * activity instance.
     */
    private var payerMaxShown = false
    /**
     * Banner info from the last updateActivityBanner that had awards; showPayerMaxDialog does
     * nothing while it is null.
     */
    private var rechargeActivityInfo: RechargeActivityInfo? = null
    /**
     * Non-null only while first-recharge info is bound; createOrder uses its canShowDiscount() as
     * the discount flag.
     */
    private var luckyChargeInfo: LuckyChargeInfo? = null

    private val bannerTransformer by lazy(LazyThreadSafetyMode.NONE) { BannerPageTransformer() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 如果有传入 链路信息
        val trackEntranceType = intent?.getIntExtra("TRACK_RECHARGE_ENTRANCE_TYPE", -1) ?: -1
        // productCategory takes the passed entrance type only when it is still -1 and an entrance
        // type was supplied; in every other case it becomes 0. For example, extra 3 with
        // productCategory -1 gives 3, and a missing extra gives 0.
        if (productCategory == -1 && trackEntranceType != -1) {
            productCategory = trackEntranceType
        } else {
            productCategory = 0
        }
        // Defaults to 0. It is later sent as tgUid in the web page URL and passed to
        // submitRechargeOrder.
        chargeTime = intent?.getLongExtra("RECHARGE_TARGET_ID", 0L) ?: 0L
        val trackRechargeSource =
            intent?.getIntExtra("TRACK_RECHARGE_SOURCE", -1) ?: -1 //充值来源
        // Without a source extra, productSubtype keeps whatever value it already had.
        if (trackRechargeSource != -1) {
            productSubtype = trackRechargeSource
        }

        _binding.listView.adapter = chargeAdapter

        // 设置首充赠送和周充值的头部
        firstRechargeHeader = FirstRechargeHeadView(this).apply {
            // The header inflates its own layout into itself (attach true), so the view itself is
            // the header added to the list.
            binding = DataBinderUtil.inflateBinding(
                LayoutInflater.from(context),
                R.layout.view_first_recharge_head,
                this,
                true
            )
            visibility = View.GONE
        }
        weekHeader = WeeklyRechargeLayout(this).apply {
            binding = DataBinderUtil.inflateBinding(
                LayoutInflater.from(context),
                R.layout.view_weekly_recharge_head,
                this,
                true
            )
            // The weekly adapter is created only when the inflated binding has a recyclerView.
            // Item animations are turned off and spacing is built from 8.dp and 14.dp.
            binding?.recyclerView?.let { recyclerView ->
                adapter = WeeklyRechargeAdapter(R.layout.item_rv_weekly_recharge)
                recyclerView.itemAnimator = null
                recyclerView.addItemDecoration(SpacingDecoration(8.dp, 14.dp, false))
                recyclerView.adapter = adapter
            }
            visibility = View.GONE
        }
        // Both headers go into the adapter's header area, first-recharge above weekly, before any
        // decoration reads headerLayoutCount.
        chargeAdapter.addHeaderView(firstRechargeHeader)
        chargeAdapter.addHeaderView(weekHeader)
        // Must come after the headers are added, because the decoration captures headerLayoutCount
        // when it is built.
        updateHeaderDecoration(false)

        _binding.listView.setHasFixedSize(true)
        // The banner view receives this activity's lifecycle events.
        lifecycle.addObserver(_binding.activityBanner)
        chargeAdapter.onItemClickListener = this
        // A weekly offer is bought like a list item, as the week's special (weekSpecial 1).
        weekHeader?.adapter?.setOnItemClickListener { adapter, _, position ->
            (adapter.data.getOrNull(position) as? ChargeItemInfo)?.let {
                chargeItem = it
                startGooglePay(1, "inapp")
            }
        }
        // Type 0 requests the list; the result comes back through onGetChargeInfo.
        getMvpPresenter().loadRechargeList(0)
        initView()
        initWebView()
        // The agent-charge route (caltevio://agentCharge, routerType 1) opens the top-up helper; other routes
        // are the main screen's (MainActivity.handleRouterInfo).
        observe("KEY_ROUTER_DIALOG_OR_OTHER") { info: RouterInfo -> if (info.routerType == 1) showTopUpHelper() }
    }

    companion object {
        /** Opens the wallet on the recharge page; [source] is where the recharge came from, for tracking. */
        @JvmStatic
        fun start(context: Context, source: Int) {
            // The RECHARGE_TYPE extra is always 0. onCreate reads the source extra into
            // productSubtype.
            val intent = Intent(context, WalletActivity::class.java)
            intent.putExtra("RECHARGE_TYPE", 0)
            intent.putExtra("TRACK_RECHARGE_SOURCE", source)
            context.startActivity(intent)
        }

        /**
         * Builds a solid rounded rectangle. In right-to-left layouts the left and right radii
         * swap: (0, 16, 16, 0) becomes (16, 0, 0, 16).
         */
        private fun Context.makeCornerDrawable(
            topLeft: Float,
            topRight: Float,
            bottomLeft: Float,
            bottomRight: Float,
            color: Int
        ): Drawable {
            // 从右到左布局时交换左右两侧的圆角
            val cornerRadii =
                if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                    floatArrayOf(topRight, topLeft, bottomRight, bottomLeft)
                } else {
                    floatArrayOf(topLeft, topRight, bottomLeft, bottomRight)
                }
            return DrawableCreator.Builder()
                .setCornersRadius(
                    cornerRadii[0],
                    cornerRadii[1],
                    cornerRadii[2],
                    cornerRadii[3] /* corner radius */
                ).setSolidColor(
                    color
                ).build()
        }
    }

    /**
     * An official or agent assistant is shown in a dialog whose theme matches night mode. With no
     * info, or info that is neither official nor agent, the activity finishes instead.
     */
    final override fun showAssistantDialog(assistantInfo: RechargeAssistantInfo?) {
        if (assistantInfo != null && (assistantInfo.isOfficial || assistantInfo.isAgent)) {
            RechargeAssistantDialog(this, assistantInfo).apply {
                popupInfo = PopupInfo().apply {
                    // Only the night bits of uiMode are compared, so the dialog follows the system
                    // dark setting.
                    isDarkTheme = (this@WalletActivity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                            Configuration.UI_MODE_NIGHT_YES
                }
                show()
            }
            // After this, the next back press leaves the screen through super.back.
            assistantShown = true
            return
        }
        finish()
    }

    /**
     * The top-up helper needs the logged-in user's uid; without a cached user nothing opens. The
     * agent list and chat text are the ones loaded at that time.
     */
    private fun showTopUpHelper() {
        val userInfo = (ServiceLocator.getCore(IUserCore::class.java) as IUserCore).cacheLoginUserInfo
        if (userInfo != null) {
            val fragment = TopUpHelperFragment()
            fragment.arguments = Bundle().apply {
                putLong("uid", userInfo.uid)
                putParcelableArrayList("agents", agentList)
                putString("agentChatText", agentChatText)
            }
            showDialogFragment(fragment)
        }
    }

    /**
     * Sets up the toolbar, bill, service and helper buttons, and two payment-option tabs built
     * from corner drawables, then selects the first tab.
     */
    private fun initView() {
        back(_binding.toolBar)

        _binding.rightTitleText.onClick { startActivity(Intent(this, BillActivity::class.java)) }

        _binding.customerServiceImage.makeDraggable(5, true)
        _binding.customerServiceImage.onClick { SocialChatLauncher.openCustomerService(this, 1) }
        _binding.helperImage.onClick { showTopUpHelper() }

        FirebaseStatisticManager.onFirebaseEvent("open_charge_page")


        // Runs 200 ms after setup: the list loads a second time (onCreate already asked), and the
        // page's onGooglePaySuccess is called.
        _binding.root.postDelayed({ onPurchaseCompleted() }, 200L)

        // Both radii are 16dp but kept as separate values; each drawable below combines them with
        // either the default coin colour or white.
        val radius = 16.dp.toFloat()
        val sideRadius = 16.dp.toFloat()

        val mDefaultCoinColor = colorOf(R.color.color_d9acff)
        val mSelectedCoinColor = colorOf(R.color.color_white)

        val mPaySelectedSide = makeCornerDrawable(
            0f,
            sideRadius,
            radius,
            0f,
            mDefaultCoinColor
        )
        val mPaySelectedWhole = makeCornerDrawable(
            0f,
            0f,
            0f,
            radius,
            mDefaultCoinColor
        )
        val mPaySelectedBottom = makeCornerDrawable(
            0f,
            0f,
            sideRadius,
            radius,
            mSelectedCoinColor
        )
        val mCoinSelectedWhole = makeCornerDrawable(
            0f,
            0f,
            radius,
            sideRadius,
            mSelectedCoinColor
        )
        val mCoinSelectedTop = makeCornerDrawable(
            0f,
            0f,
            radius,
            0f,
            mDefaultCoinColor,
        )
        val mCoinSelectedSide = makeCornerDrawable(
            sideRadius,
            0f,
            0f,
            radius,
            mDefaultCoinColor,
        )
        val mCoinSelectedBottom = makeCornerDrawable(
            0f,
            0f,
            0f,
            radius,
            mSelectedCoinColor,
        )

        // Selecting the first option: its title becomes fully opaque, the second title drops to
        // 60%, and the web page is hidden.
        _binding.googleText.setOnClick {
            _binding.googleBgText.background = mCoinSelectedWhole
            _binding.googleText.background = mCoinSelectedTop
            _binding.payMaxBgText.background = mCoinSelectedBottom
            _binding.payMaxText.background = mCoinSelectedSide
            _binding.googleTitleText.alpha = 1.0f
            _binding.payMaxTitleText.alpha = 0.6f
            // INVISIBLE, so the switch card keeps its layout space while hidden.
            _binding.webView.visibility = View.INVISIBLE
        }
        _binding.payMaxText.setOnClick {
            // The same four drawables in mirrored order.
            _binding.payMaxBgText.background = mPaySelectedWhole
            _binding.payMaxText.background = mPaySelectedBottom
            _binding.googleText.background = mCoinSelectedWhole
            _binding.googleBgText.background = mPaySelectedSide
            _binding.googleTitleText.alpha = 0.6f
            _binding.payMaxTitleText.alpha = 1.0f
            _binding.webView.visibility = View.VISIBLE
            // Choosing the second option also opens the payment dialog.
            showPayerMaxDialog()
        }
        // Starts with the first option selected, so the web page stays invisible until the second
        // option is chosen.
        _binding.googleText.performClick()
    }

    /**
     * While no assistant has been shown and a user is cached, back asks the presenter for a
     * recharge assistant instead of leaving; showAssistantDialog then either shows the dialog or
     * finishes. Without a cached user the screen leaves at once.
     */
    final override fun back(view: View) {
        val userInfo = ServiceLocator.getCore(IUserCore::class.java).cacheLoginUserInfo
        if (!assistantShown && userInfo != null) {
            getMvpPresenter().getRechargeAssistant(userInfo.uid)
        } else {
            super.back(view)
        }
    }

    private fun initWebView() = _binding.webView.run {
        // JavaScript, DOM storage and database are enabled for the recharge page, and text zoom is
        // fixed at 100 so the system font size does not scale the page.
        settings.apply {
            databaseEnabled = true
            domStorageEnabled = true
            javaScriptEnabled = true
            useWideViewPort = true
            textZoom = 100
        }
        // The interface gets both the WebView and the activity, which onPurchaseCompleted relies
        // on.
        jsInterface = JSInterface(this, this@WalletActivity)
        addJavascriptInterface(jsInterface, "androidJsObj")
        webViewClient = object : WebViewClient() {
            // A certificate error asks the user whether to go on anyway; with the screen gone the load is cancelled.
            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                val dialogBuilder = AlertDialog.Builder(this@WalletActivity)
                dialogBuilder.setMessage(R.string.notification_error_ssl_cert_invalid)
                dialogBuilder.setPositiveButton(view.context.resources.getString(R.string.continue_to)) { _, _ -> handler.proceed() }
                dialogBuilder.setNegativeButton(view.context.resources.getString(R.string.cancel)) { _, _ -> handler.cancel() }
                val create = dialogBuilder.create()
                if (ActivityUtils.isActivityAlive(this@WalletActivity)) {
                    create.show()
                } else {
                    handler.cancel()
                }
            }

            // Both overloads go through handleUrlLoading; a null request is passed as an empty
            // URL, which handleUrlLoading returns false for, leaving the load to the WebView.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return if (!handleUrlLoading(view, url)) super.shouldOverrideUrlLoading(view, url) else true
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
                return if (!handleUrlLoading(view, request?.url?.toString() ?: "")) super.shouldOverrideUrlLoading(view, request) else true
            }
        }
        webChromeClient = WebChromeClient()
        val webSetting = getSettings()
        // The text is appended directly to the existing user agent, with no separator.
        webSetting.userAgentString += "yumengAppAndroid"
    }

    /**
     * An item with a non-empty chargeUrl marks pendingRefresh and opens webUrl in
     * CommonWebViewActivity. Any other item becomes chargeItem, and startGooglePay is called with
     * -1, where weekly offers pass 1.
     */
    final override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        val info = adapter?.data?.get(position) as? ChargeItemInfo

        val chargeUrl = info?.chargeUrl
        if (chargeUrl?.isNotEmpty() == true) {
            pendingRefresh = true
            CommonWebViewActivity.start(this, webUrl)
            return
        }

        // An empty list or an out-of-range position does nothing.
        chargeAdapter.data.let { if(it.isEmpty()||position<0||position>=it.size) null else it }?.let {
            (it[position] as? ChargeItemInfo)?.let{
                chargeItem = it
                startGooglePay(-1, "inapp")
            }
        }
    }

    final override fun onResume() {
        super.onResume()
        if (pendingRefresh) {
            pendingRefresh = false
            onPurchaseCompleted()
        }
    }

    /**
     * Reloads the recharge list, then tells the web page. The script call is posted to the UI
     * thread, so it can be made from any calling thread.
     */
    final override fun onPurchaseCompleted() {
        getMvpPresenter().loadRechargeList(0)
        jsInterface?.let {
            it.activity.runOnUiThread { it.webView.evaluateJavascript("onGooglePaySuccess()", JsCallback(0)) }
        }
    }

    /**
     * Waits 1 s, then sends 0 on KEY_RECHARGE_RESULT. The coroutine belongs to lifecycleScope, so
     * it is dropped if the activity is destroyed first.
     */
    final override fun onPurchaseFailed() {
        lifecycleScope.launch {
            delay(1000L)
            FlowBus.with<Int>("KEY_RECHARGE_RESULT").send(0)
        }
    }

    @Synchronized
    final override fun createOrder(productId: String?, isWeek: Boolean) {
        LogUtil.i(
            TAG, "开始创建后台订单：" +
                    "chargeIng = $charging " +
                    " productId = $productId " +
                    " skuType = inapp " +
                    " isWeek = $isWeek"
        )
        if (!charging) {
            charging = true
            getDialogManager().showProgressDialog(getString(R.string.waiting_text), false)
            getMvpPresenter().submitRechargeOrder(
                productId.orEmpty(),
                rechargeType,
                luckyChargeInfo?.let { it.canShowDiscount() } ?: false,
                isWeek,
                productCategory,
                productSubtype,
                chargeTime
            )
        }
    }

    /**
     * After the base consumption, the web page side is told the wallet changed, with value 0.
     */
    final override fun onPurchaseConsumed(purchaseToken: String, purchase: Purchase) {
        super.onPurchaseConsumed(purchaseToken, purchase)
        send("KEY_NOTIFY_H5_USER_WALLET_CHANGE", 0)
    }

    final override fun onGetChargeInfo(channelInfo: ChargeInfo?) {
        // The banner is requested only when the info asks for it, with the recommend flags passed
        // on; otherwise, including for null info, the banner area is hidden.
        if (channelInfo != null && channelInfo.isShowChargeEventBanner) {
            getMvpPresenter()?.getRechargeActivityInfo(channelInfo.isShowRecommend, channelInfo.isCheckRecommend)
        } else {
            _binding.rechargeLayout.visibility = View.GONE
        }

        val extraInfo = channelInfo?.extraInfo
        val firstRecharge = extraInfo?.isFirstRecharge ?: false
        val head = firstRechargeHeader
        // First-recharge state decides luckyChargeInfo, the header's bound data, the list
        // background and the item spacing together. Null info counts as not first recharge.
        if (firstRecharge && extraInfo != null && head != null) {
            luckyChargeInfo = extraInfo
            head.bindChargeInfo(extraInfo)
        } else {
            luckyChargeInfo = null
            head?.bindChargeInfo(null)
        }
        _binding.listView.setBackgroundResource(if (firstRecharge) R.drawable.shape_first_recharge_head_view_bg else 0)
        updateHeaderDecoration(firstRecharge)
        // Agents are shown only when the agent list is non-empty, the user core is available and
        // the client configuration's showAgent is true.
        val hasAgent = extraInfo?.agentList.isNullOrEmpty().not()
        val userCore = if (hasAgent) ServiceLocator.getCore(IUserCore::class.java) else null
        val showAgent = hasAgent && userCore != null && userCore.clientConfigure?.showAgent == true
        // showedAgent holds the requestFocus result when agents are shown and null otherwise, so
        // the check below resets the helper group and agent fields exactly when agents are not
        // shown.
        val showedAgent = if (showAgent) {
            _binding.helperGroup.visibility = View.VISIBLE
            agentList = extraInfo?.agentList as ArrayList<AgentInfo>?
            agentChatText = extraInfo?.agentChatText
            _binding.helperText.requestFocus()
        } else null
        if (showedAgent == null) {
            _binding.helperGroup.visibility = View.GONE
            agentList = null
            agentChatText = null
        }
        // The weekly header changes only when extraInfo exists and is not a first recharge; a null
        // extraInfo leaves it as it was.
        if (channelInfo?.extraInfo?.isFirstRecharge == false) {
            weekHeader?.apply {
                channelInfo.weekList.let {
                    visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
                    adapter?.setNewData(it)
                }
            }
        }
        // A purse updates the pay core's wallet and purchaseFlag. goldNum is turned into a whole
        // number with toLong before it is shown.
        channelInfo?.userPurse?.let {
            ServiceLocator.getCore(IPayCore::class.java).setWalletInfo(it)
            purchaseFlag = true
            val wealthStr = it.goldNum.toLong().toString()
            _binding.diamondTitleText.text = SpannableStringBuilder(
                getString(R.string.diamond_balance) + " " + wealthStr
            ).apply {
                // The amount is found with indexOf and gets 1.4x size and white colour; if it is
                // not found, the text stays unstyled.
                val index = indexOf(wealthStr)
                if (index >= 0) {
                    setSpan(
                        RelativeSizeSpan(1.4f), index,
                        index + wealthStr.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        ForegroundColorSpan(colorOf(R.color.white)),
                        index,
                        index + wealthStr.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            // The web recharge page comes with the charge info (its targetUrl).
            webUrl = channelInfo.targetUrl
        }
        // Replacing the data resets the list. When webUrl is set and the server list is non-empty,
        // the generated web items are appended after the server items.
        chargeAdapter.setNewData(channelInfo?.list as MutableList<Any>?)
        if (!webUrl.isNullOrEmpty()){
            channelInfo?.list?.let {
                if (it.isNotEmpty()){
                    val otherWebChargeList = ChargeItemInfo.generateOtherItem(webUrl, this@WalletActivity)
                    chargeAdapter.addData(otherWebChargeList)
                    chargeAdapter.notifyDataSetChanged()
                }
            }
        }

        channelInfo?.takeIf { it.isShowRecommend }?.let {
            if (upTopText.isNullOrEmpty()) {
                var url = it.targetUrl
                if (!url.isNullOrEmpty()) {
                    val list = mutableListOf<String>()
                    // For example, a targetUrl ending in ?a=1 with productCategory 0,
                    // productSubtype 5 and chargeTime 0 becomes
                    // ...?a=1&rechargeEntranceType=0&rechargeSource=5&tgUid=0. Without a ? the
                    // joiner is ?.
                    list.add("rechargeEntranceType=$productCategory")
                    list.add("rechargeSource=$productSubtype")
                    list.add("tgUid=${chargeTime}")
                    val parameter = list.joinToString("&")
                    val connect = if (url.contains("?")) {
                        "&"
                    } else {
                        "?"
                    }
                    url += connect + parameter
                } else if (url == null) {
                    url = ""
                }
                _binding.webView.loadUrl(url)
            }
            _binding.navigationLayout.visibility = View.VISIBLE
            upTopText = it.upTopStr
            // The rate label is visible only when upTopStr is non-empty, but its text is formatted
            // with upTopStr in either case.
            if (!upTopText.isNullOrEmpty()) {
                _binding.payMaxRateText.visibility = View.VISIBLE
            } else {
                _binding.payMaxRateText.visibility = View.GONE
            }
            _binding.payMaxRateText.setText(getString(R.string.up_to_30, it.upTopStr))
            _binding.googleLayout.setBackgroundColor(getColor(R.color.color_f8f8f8))
            // Clicking the second option also calls showPayerMaxDialog, which does nothing until
            // banner info with a PayerMax config has arrived, so the one allowed showing is not
            // used up early.
            if (it.isCheckRecommend) {
                //立即获取
                _binding.payMaxText.performClick()
            }
        }

    }

    /**
     * Removes the previous decoration before adding the new one, so the spacing never stacks.
     * headerLayoutCount is read at call time, and invalidateItemDecorations makes the list lay out
     * again. First recharge uses 18/26/16 dp; otherwise 8/23/8 dp.
     */
    fun updateHeaderDecoration(isFirstRecharge: Boolean) {
        headerDecoration?.let(_binding.listView::removeItemDecoration)
        headerDecoration = if (isFirstRecharge) {
            ChargeItemDecoration(
                18.dp, 26.dp, 16.dp,
                chargeAdapter.headerLayoutCount
            )
        } else {
            ChargeItemDecoration(
                8.dp,
                23.dp,
                8.dp,
                chargeAdapter.headerLayoutCount
            )

        }
        headerDecoration?.let(_binding.listView::addItemDecoration)
        _binding.listView.invalidateItemDecorations()
    }

     /**
      * No loading indicator is shown on this screen.
      */
     override fun showLoading(str: View) {

     }

    /**
     * When rechargeRefresh is set, room clients get feeRoomRecharged with purchaseFlag, which
     * onGetChargeInfo sets to true once a purse arrives. The banner timer is cancelled before
     * super runs.
     */
    final override fun onDestroy() {
        if (rechargeRefresh) {
            CacheHolder.notifyClients(
                IRoomCoreClient::class.java,
                "feeRoomRecharged",
                arrayOf(purchaseFlag)
            )
        }
        timerJob?.cancel()
        super.onDestroy()
    }

    /**
     * Returns true when the URL was handled outside the WebView and false for null, empty or other
     * scheme URLs, which the WebView then loads itself.
     */
    fun handleUrlLoading(webView: WebView, url: String?): Boolean {
        if (!TextUtils.isEmpty(url)) {
            val unknownUri = Uri.parse(url)
            if (unknownUri != null) {
                if ("intent" == unknownUri.scheme) {
                    try {
                        val intent = Intent.parseUri(unknownUri.toString(), Intent.URI_INTENT_SCHEME)
                        if (intent != null) {
                            // The parsed intent is made browsable and loses its component,
                            // selector and URI-grant flags, so it resolves only through browsable
                            // intent filters and carries no URI permission grants.
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            intent.component = null
                            intent.selector = null
                            intent.flags = intent.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                                    Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                                    Intent.FLAG_GRANT_PREFIX_URI_PERMISSION).inv()
                            val info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
                            if (info != null) {
                                startActivity(intent)
                                return true
                            }
                            val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                            if (!TextUtils.isEmpty(fallbackUrl)) {
                                if (fallbackUrl!!.startsWith("market://")) {
                                    BaseWebViewActivity.openInAppStore(this, fallbackUrl)
                                    return true
                                }
                                webView.loadUrl(fallbackUrl)
                                return true
                            }
                        }
                    } catch (e: Exception) {
                        // A malformed intent URI is only logged, and control falls through to the
                        // scheme check below.
                        e.printStackTrace()
                    }
                }
                // Also reached by intent URLs that neither resolved nor had a fallback. Any scheme
                // not in HTTP_SCHEMES is handed to openInBrowser.
                if (!BaseWebViewActivity.HTTP_SCHEMES.contains(unknownUri.scheme)) {
                    BaseWebViewActivity.openInBrowser(this, url)
                    return true
                }
            }
        }
        return false
    }

    /**
     * Null info or an empty award list hides the banner area. Otherwise the title and the
     * more-image both route to a non-empty skipUrl, and the banner shows the awards.
     */
    final override fun updateActivityBanner(
        bannerInfo: RechargeActivityInfo?,
        isShowRecommend: Boolean,
        isCheckRecommend: Boolean,
    ) {
        if (bannerInfo == null || bannerInfo.awardList.isNullOrEmpty()) {
            _binding.rechargeLayout.visibility = View.GONE
            return
        }
        _binding.rechargeLayout.visibility = View.VISIBLE
        _binding.activityMoreImage.onClick {
            bannerInfo.skipUrl?.takeIf { it.isNotEmpty() }?.let { RouteUtils.routeUrl(this, it) }
        }
        _binding.activityTitleText.onClick {
            bannerInfo.skipUrl?.takeIf { it.isNotEmpty() }?.let { RouteUtils.routeUrl(this, it) }
        }
        _binding.activityBanner.apply {
            setAdapter(bannerTransformer)
            create(bannerInfo.awardList!!)
        }
        rechargeActivityInfo = bannerInfo

        // With a PayerMax config and recommend shown, the PayerMax dialog opens only when
        // isCheckRecommend is set, and its confirmation starts the timer; with recommend but no
        // check, neither opens here. Without the config or without recommend, the 15 s banner
        // timer starts directly.
        if (bannerInfo.payerMaxChargeActConf != null && isShowRecommend) {
            if(isCheckRecommend){
                showPayerMaxDialog()
            }
        } else {
            startTimerForDialog(bannerInfo)
        }

    }

    /** After 15 s on this screen, the recharge activity's banner dialog. */
    private fun startTimerForDialog(bannerInfo: RechargeActivityInfo) {
        // Cancels any earlier timer, so only one banner dialog is ever pending. The wait runs on
        // IO and the dialog is built on Main, and lifecycleScope cancels the job with the
        // activity.
        timerJob?.cancel()
        timerJob = lifecycleScope.launch(Dispatchers.IO) {
            delay(DateUtils.SECOND_IN_MILLIS * 15)
            withContext(Dispatchers.Main) {
                RechargeBannerDialog(
                    this@WalletActivity,
                    bannerInfo.bannerUrl,
                    bannerInfo.skipUrl
                ).apply {
                    popupInfo = PopupInfo().apply {
                        isDarkTheme = (this@WalletActivity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                                Configuration.UI_MODE_NIGHT_YES
                    }
                    show()
                }
            }
        }
    }

    fun showPayerMaxDialog(){
        if(payerMaxShown) return
        if(rechargeActivityInfo==null) return
        val payerMaxConf = rechargeActivityInfo?.payerMaxChargeActConf ?: return
        // The flag is set only after both the banner info and its PayerMax config are found, so
        // earlier calls do not use up the one showing.
        payerMaxShown = true
        // Closing the PayerMax offer (it reports confirmed) starts the banner dialog's timer.
        PayerMaxActivityDialog(this, payerMaxConf) { confirmed: Boolean ->
            if (confirmed) rechargeActivityInfo?.let { startTimerForDialog(it) }
        }.apply {
            popupInfo = PopupInfo().apply {
                isDarkTheme = (this@WalletActivity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                        Configuration.UI_MODE_NIGHT_YES
            }
            show()
        }
    }

}
