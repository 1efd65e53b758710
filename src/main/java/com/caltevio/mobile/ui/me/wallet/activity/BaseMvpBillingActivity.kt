/*
 * Runs a Google Play purchase from a wallet screen and verifies it with the server. startGooglePay
 * checks that Play is available and asks BillingManager for existing purchases.
 * handlePurchaseResult either queues the purchases it is given or has the presenter create a
 * server order for chargeItem. onOrderCreated then opens the Play panel with the order number as
 * account id, and onBillingFlowLaunched saves that number in the "order_queue" preferences. Queued
 * purchases in pendingOrders are checked one by one through checkOrderAsync; consumePurchase
 * settles a verified one, and purchaseConsumed clears its keys, moves to the next order and
 * reports the result to subclass hooks.
 */
package com.caltevio.mobile.ui.me.wallet.activity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.lanvovo.core.billing.manager.BillingManager
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpActivity
import com.caltevio.mobile.utils.EvaluateHelper
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.manager.adjust.AdjustTrackManager
import com.pelridor.xchat_core.manager.appsflyer.AppsFlyerUtil
import com.pelridor.xchat_core.pay.IPayCore
import com.pelridor.xchat_core.pay.bean.ChargeItemInfo
import com.pelridor.xchat_core.statistic.FirebaseUtil
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager
import unnamed.CacheHolder
import unnamed.ChargeView
import unnamed.CollectionUtils
import unnamed.MvpView
import unnamed.NetworkUtils
import unnamed.PayDetails
import unnamed.PurchaseOrder
import unnamed.RechargeOrderPresenter
import unnamed.ServiceLocator
import unnamed.StringFormatUtils
import unnamed.ToastUtils
import java.lang.ref.WeakReference

/**
 * Google 支付基类
 */
abstract class BaseMvpBillingActivity<V : MvpView, P : RechargeOrderPresenter<V>?> :
        BaseMvpActivity<V, P>(), ChargeView {

    /**
     * 是否正在创建订单
     */
    protected var charging = false


    /**
     * Editor for prefs, created once in onCreate and then shared by onBillingFlowLaunched and
     * purchaseConsumed. It stays null before onCreate, and every use goes through a null check, so
     * writes made earlier are dropped.
     */
    private var prefsEditor: SharedPreferences.Editor? = null

    /**
     * 充值方式
     */
    protected var rechargeType = 0


    /**
     * The private "order_queue" store maps "<userId>_<orderNum>" to the order number.
     * getSavedOrderNum uses it to pair a Play purchase with the server order it was bought for,
     * and the pairing survives the activity being recreated.
     */
    private var prefs: SharedPreferences? = null

    /**
     * 当前本地所选中商品
     */
    var chargeItem: ChargeItemInfo? = null

    /**
     * Set at the end of onCreate. If startGooglePay, onOrderCreated or consumePurchase run before
     * that, Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var billingManager: BillingManager

    /**
     * 支付商品信息
     */
    private var skuDetails: PayDetails? = null

    /**
     * Passed unchanged to submitRechargeOrder in createOrder; nothing in this class assigns it.
     */
    var chargeTime: Long = 0

    /** Set from the RECHARGE_REFRESH extra: the screen reports the recharge to the room when it closes. */
    var rechargeRefresh = false

    /** Set once a wallet (purse) answer arrived; reported to the room with rechargeRefresh. */
    var purchaseFlag = false

    /**
     * 周卡商品标识
     */
    private var weekSpecial = DEFAULT_FLAG

    /**
     * 待验证订单
     */
    private val pendingOrders = ArrayList<PurchaseOrder>()

    /**
     * 商品类别
     */
    var productCategory = -1

    /**
     * 商品子类别
     */
    var productSubtype = -1

    /**
     * Lets checkOrderAsync move verification onto the main thread, because checkOrder shows a
     * progress dialog.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    //------------------------操作 start ------------------------

    /**
     * 掉支付弹窗
     */
    fun startGooglePay(weekSpecial: Int, skuType: String) {
        // Kept so that handlePurchaseResult can read it as isWeek, where only 1 counts as a week
        // card. After a result, a cancel or an error it is reset to -1.
        this.weekSpecial = weekSpecial
        // Points at this app's own Play Store page. It is only used to test whether the store can
        // resolve the link; it is never started.
        val intent = Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$packageName")).setPackage("com.android.vending")
        // A missing store only produces a toast here; the Play services check below still runs.
        if (!isGooglePlayInstalled(this, intent)) {
            LogUtil.i(TAG, "开始调起支付：Google Play Store 没有安装或不可达 ")
            ToastUtils.showToast(0, getString(R.string.google_play_service_not_available))
        }

        LogUtil.i(TAG, "开始调起支付：skuType = $skuType weekSpecial = $weekSpecial ")

        val googleApi = GoogleApiAvailability.getInstance()
        val isAvailable = googleApi.isGooglePlayServicesAvailable(this@BaseMvpBillingActivity)
        // Play services must report SUCCESS and a chargeItem must be selected before purchases are
        // queried. With SUCCESS but chargeItem null, the method returns without any message or
        // callback.
        if (isAvailable == ConnectionResult.SUCCESS) {
            if (chargeItem != null) {
                billingManager.queryPurchases(skuType, false)
            }
        } else {
            // SERVICE_INVALID gets a "not available" toast. Every other code, such as
            // SERVICE_MISSING, gets the generic pay-exception toast. Both paths send a failure
            // JSON to onPurchaseJsResult.
            if (isAvailable == ConnectionResult.SERVICE_INVALID) {
                LogUtil.i(TAG, "startGooglePay error ConnectionResult.SERVICE_INVALID")
                FirebaseStatisticManager.onFirebaseEvent("wallet_start_pay_error")
                onPurchaseJsResult(
                        "{success:false, error:'Google Play Service is not available'}")
                ToastUtils.showToast(0, getString(R.string.google_play_service_not_available))
            } else {
                LogUtil.i(TAG, "startGooglePay error code = $isAvailable")
                FirebaseStatisticManager.onFirebaseEvent("wallet_start_pay_error")
                onPurchaseJsResult(
                        "{success:false, error:'start google play error, isGooglePlayServicesAvailable error'}")
                ToastUtils.showToast(0, resources.getString(R.string.pay_exception))
            }
        }
    }

    /**
     * 创建充值订单
     * @param productId 谷歌商品名字
     */
    @Synchronized
    open fun createOrder(productId: String?, isWeek: Boolean) {
        LogUtil.i(TAG,
                "开始创建订单：chargeIng = $charging  productId = $productId  skuType = inapp  isWeek = $isWeek")
        // @Synchronized together with the flag means a second call made while an order request is
        // still open is ignored. The flag is cleared only in onCreateOrderFailed or
        // onOrderCreated, so if neither callback arrives, every later order is blocked.
        if (!charging) {
            charging = true
            dialogManager.showProgressDialog(
                    getString(R.string.waiting_text), false)
            // A null productId is sent as "". The !! throws if no presenter is attached.
            mvpPresenter!!.submitRechargeOrder(productId.orEmpty(), rechargeType, false, isWeek,
                    productCategory, productSubtype, chargeTime)
        }
    }

    /**
     * 读取本地待验证订单
     */
    fun readLocalOrder() {
        // Stored orders are appended without the duplicate check that addPendingPurchase performs.
        // Verification then starts with the first pending order, if there is one.
        val temp = DemoCache.readWalletOrderRecord()
        if (!temp.isNullOrEmpty()) {
            pendingOrders.addAll(temp)
            LogUtil.i(TAG, "checkHadOrderNotConsume --> orders = $pendingOrders")
        }
        processNextPendingOrder()
    }

    /**
     * 调起 google billing 支付面板
     */
    fun onBillingFlowLaunched(orderNum: String?, info: PayDetails?) {
        LogUtil.i(TAG, "调起支付面板：orderId = $orderNum  mSkuDetails = $skuDetails")
        // This replaces skuDetails with info. onOrderCreated passes null, so the analytics calls
        // in purchaseConsumed get a null skuDetails unless another caller supplies one.
        skuDetails = info

        // Example: user 42 with order "A1" stores key "42_A1" with value "A1". With no presenter
        // attached, the userId part becomes the text "null".
        if (StringFormatUtils.isNotEmpty(orderNum)) {
            val userId = mvpPresenter?.getCurrentUserId().toString()
            prefsEditor?.putString("${userId}_${orderNum}", orderNum)
            prefsEditor?.apply()
        }
    }

    //------------------------操作 end ------------------------


    //------------------------网络请求回调 start ------------------------

    override fun onCreateOrderFailed(targetResult: String?) {
        LogUtil.i(TAG, "创建订单失败：message = $targetResult")
        // Clearing the flag lets the user start a new order right away.
        charging = false
        dialogManager.dismissDialog()
        FirebaseStatisticManager.onFirebaseEvent("wallet_generate_order_error")
        ToastUtils.showToast(0, targetResult)
    }

    final override fun onOrderCreated(orderNum: String?,
                                      productName: String?,
                                      productId: String,
                                      skuType: String) {
        // charging and the dialog are reset before the launch is tried, so a later launch failure
        // does not leave new orders blocked.
        charging = false
        dialogManager.dismissDialog()
        LogUtil.i(TAG,
                "后台订单创建成功：orderId = $orderNum  productId = $productId  skuType = $skuType  rechargeType = $rechargeType")
        if (StringFormatUtils.isNotEmpty(orderNum)) {
            // A disconnected client counts as a launch failure with code -1, so subclasses still
            // get onPurchaseFailed.
            if (!billingManager.isConnected) {
                onLaunchBillingFailed(-1,
                        "Google Play Billing service is not connected.")
                return
            }

            val activity = billingManager.activityRef.get()

            // If the weak activity reference has been cleared, this only logs and returns;
            // onPurchaseFailed is not called.
            if (activity == null) {
                BillingManager.logUnavailable("launchBillingFlow")
                return
            }

            // The billing flow must start on the UI thread. Play is asked for the order's product
            // (one id and type); the purchase panel opens for it with the order number as the
            // account id, and a product Play does not know fails the launch.
            activity.runOnUiThread {
                // With no billing client the flow stops here without any failure report.
                val client = billingManager.billingClient ?: return@runOnUiThread
                val product = QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId).setProductType(skuType).build()
                val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
                client.queryProductDetailsAsync(params) { result, productDetailsList ->
                    val productDetails = productDetailsList.firstOrNull()
                    if (result.responseCode != BillingClient.BillingResponseCode.OK || productDetails == null) {
                        onLaunchBillingFailed(result.responseCode, result.debugMessage)
                        return@queryProductDetailsAsync
                    }
                    val flowParams = BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(listOf(BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(productDetails).build()))
                            .setObfuscatedAccountId(orderNum ?: "")
                            .build()
                    val launch = client.launchBillingFlow(activity, flowParams)
                    if (launch.responseCode == BillingClient.BillingResponseCode.OK) {
                        // Passing null clears skuDetails, and the order number is stored under
                        // "<userId>_<orderNum>" for later verification.
                        onBillingFlowLaunched(orderNum, null)
                    } else {
                        onLaunchBillingFailed(launch.responseCode, launch.debugMessage)
                    }
                }
            }
        } else {
            // The server answered without an order number; the purchase panel is not opened.
            FirebaseStatisticManager.onFirebaseEvent("wallet_generate_order_error")
            onPurchaseJsResult(
                    "{success:false, error:'generator order error, orderNum is empty'}")
            ToastUtils.showToast(0, getString(R.string.pay_exception))
        }
    }

    fun onLaunchBillingFailed(errorCode: Int, errorMsg: String?) {
        LogUtil.i(TAG, "调起支付面板失败 --> errorCode = $errorCode  errorMsg = $errorMsg")
        FirebaseStatisticManager.onFirebaseEvent("wallet_on_purchases_error")
        // charging has already been cleared by onOrderCreated before this runs.
        onPurchaseFailed()
        ToastUtils.showToast(0, getString(R.string.pay_exception))
    }

    final override fun onPurchaseVerifyFailed(order: PurchaseOrder, target: String?) {
        LogUtil.i(TAG, "效验失败：msg = $target")
        if (NetworkUtils.isAvailable(this)) {
            ToastUtils.showToast(0, target)
        }
        // Each failure lowers retryCount by one. Example: 3 becomes 2 and the order is appended to
        // the end of the queue again; 1 becomes 0, the order is removed, and the next one is
        // tried.
        val retryCount = order.retryCount
        order.retryCount = retryCount - 1
        if (order.retryCount > 0) {
            pendingOrders.add(order)
        } else {
            pendingOrders.remove(order)
        }
        // The head order is taken out of the list before it is checked again. The dialog is
        // dismissed only when the queue is empty; otherwise checkOrder shows it again.
        if (CollectionUtils.isEmpty(pendingOrders).not()) {
            val removeAt = pendingOrders[0]
            pendingOrders.remove(removeAt)
            checkOrderAsync(removeAt)
        } else {
            dialogManager.dismissDialog()
        }
    }

    final override fun consumePurchase(order: PurchaseOrder) {
        // The verified order leaves the queue before it is settled. Orders added through
        // addPendingPurchase are tagged INAPP and take the true branch; any other type takes
        // false.
        pendingOrders.remove(order)
        LogUtil.i(TAG, "效验成功，开始消耗商品")
        val skuType = order.productType
        val purchase = order.purcase
        when (skuType) {
            BillingClient.SkuType.INAPP -> billingManager.settlePurchase(purchase, true)
            else -> billingManager.settlePurchase(purchase, false)
        }
    }

    //------------------------网络请求回调 end ------------------------


    //------------------------商品支付结果回调 start ------------------------

    fun onBillingClientSetupFinished(billingResponse: BillingResult) {
        LogUtil.i(TAG, "onBillingClientSetupFinished")
    }

    /**
     * 用户取消支付
     */
    fun handlePurchaseCancel() {
        // The reset keeps a week-card flag from carrying into the next purchase. Both -1 and
        // DEFAULT_FLAG differ from 1, so isWeek becomes false.
        weekSpecial = -1
        LogUtil.i(TAG, "支付已取消")
        FirebaseStatisticManager.onFirebaseEvent("wallet_on_purchases_user_cancel")
    }

    /**
     * 支付异常回调
     */
    fun handlePurchaseError(errorMsg: String?) {
        weekSpecial = -1
        LogUtil.i(TAG, "支付异常：$errorMsg")
        FirebaseStatisticManager.onFirebaseEvent("wallet_on_purchases_error")
    }

    /**
     * 商品订阅开通回调
     */
    fun onAcknowledgeFinished(token: String?, billingResponse: BillingResult, purchase: Purchase) {
        // The response code is only logged. purchaseConsumed decides success from the token alone.
        LogUtil.i(TAG,
                "消耗(VIP)商品完成：responseCode = ${billingResponse.responseCode}  token =$token  purchase = $purchase")
        purchaseConsumed(token, purchase)
    }

    /**
     * 商品消耗成功回调
     */
    fun onConsumeFinished(token: String?, billingResponse: BillingResult, purchase: Purchase) {
        // Takes the same path as onAcknowledgeFinished: the code is logged and the token decides
        // the outcome.
        LogUtil.i(TAG,
                "消耗(Diamond)商品完成：responseCode = ${billingResponse.responseCode} token = $token purchase = $purchase")
        purchaseConsumed(token, purchase)
    }

    /**
     * 商品消耗成功
     * @param token 效验码
     * @param purchase google 订单
     */
    open fun purchaseConsumed(token: String?, purchase: Purchase) {
        // Removes the key purchase.b() and the key "<userId>_<accountId>". The account id is the
        // order number set at launch, so user 42 with account id "A1" removes the "42_A1" entry
        // written by onBillingFlowLaunched.
        if (prefsEditor != null && StringFormatUtils.isNotEmpty(purchase.b())) {
            prefsEditor?.remove(purchase.b())
            val userId = mvpPresenter?.getCurrentUserId().toString()
            val accountId = purchase.a()?.obfuscatedAccountId
            if (!TextUtils.isEmpty(accountId)) {
                prefsEditor?.remove("${userId}_${accountId}")
            }
            prefsEditor?.apply()
        }

        // The queue moves forward before the token is checked, so the next order is verified even
        // when this one reports failure.
        if (CollectionUtils.isEmpty(pendingOrders).not()) {
            val removeAt = pendingOrders[0]
            pendingOrders.remove(removeAt)
            checkOrderAsync(removeAt)
        } else {
            dialogManager.dismissDialog()
        }

        //token 为空验证失败
        if (StringFormatUtils.isEmpty(token)) {
            //Google Play 支付异常
            FirebaseStatisticManager.onFirebaseEvent("wallet_on_purchases_error")
            // An empty token sends a failure JSON and returns before the analytics, the
            // first-charge check and onPurchaseCompleted.
            onPurchaseJsResult(
                    "{success:false, error:'purchases error, onAcknowledge token is empty'}")
            ToastUtils.showToast(0, getString(R.string.pay_exception))
            LogUtil.i(TAG, "onConsumeOrAcknowledgeFinished --> token = null")
            return
        }

        //支付成功
        ToastUtils.showToast(0, getString(R.string.pay_success))

        val cache = CacheHolder.cache

        //是否首充
        val payCore = ServiceLocator.get<IPayCore>(IPayCore::class.java)
        // With no pay core or no wallet info, isFirstCharge is false.
        val walletInfo = payCore?.currentWalletInfo
        val isFirstCharge = walletInfo?.isFirstCharge ?: false

        FirebaseUtil.onFirebaseWalletPurchases(isFirstCharge, skuDetails, chargeItem,
                purchase.b())

        LogUtil.i(TAG, "onConsumeOrAcknowledgeFinished")

        AdjustTrackManager.completePurchase(isFirstCharge, skuDetails, chargeItem,
                purchase.b())

        // appsflyer event
        AppsFlyerUtil.completePurchase(isFirstCharge, skuDetails, chargeItem, purchase.b())

        // Only a first charge calls EvaluateHelper.tryShowOnUidChange.
        if (isFirstCharge) {
            EvaluateHelper.tryShowOnUidChange()
        }

        // Subclasses get the success JSON first, then onPurchaseCompleted.
        onPurchaseJsResult("{success:true,error:null}")
        this.onPurchaseCompleted()

    }

    //------------------------商品支付结果回调 end ------------------------


    //------------------------商品订单验证 start ------------------------

    /**
     * 在主线程中验证订单
     * @param purchase google 订单
     */
    fun checkOrderAsync(purchase: PurchaseOrder) {
        // The order number is read on the calling thread; only checkOrder itself is moved to the
        // main looper when needed.
        val orderNum = getSavedOrderNum(purchase)
        if (Looper.getMainLooper() != Looper.myLooper()) {
            mainHandler.post {
                    checkOrder(purchase, orderNum) }
        } else {
            checkOrder(purchase, orderNum)
        }
    }

    /**
     * 开始验单流程
     */
    fun checkOrder(purchase: PurchaseOrder, orderNum: String) {
        var orderNumActual = orderNum
        if (StringFormatUtils.isEmpty(orderNum)) {
            orderNumActual = ""
        }
        LogUtil.i(TAG, "订单校验中：rechargeType = $rechargeType orderNum = $orderNumActual googleOrderId = ${purchase.purcase.b()} purchaseState${purchase.purcase.purchaseState}")
        // State 1 is Purchase.PurchaseState.PURCHASED. Any other state, such as pending, only
        // shows a wait toast, and the queue does not move on from here.
        if (purchase.purcase.purchaseState == 1) {
            dialogManager.showProgressDialog(
                    getString(R.string.order_check), false)
            mvpPresenter!!.checkOrder(orderNumActual, purchase, rechargeType)
        } else {
            ToastUtils.showToast(0, getString(R.string.pending_wait))
        }
    }

    /**
     * The head order is checked without being removed. consumePurchase or the retry handling in
     * onPurchaseVerifyFailed removes it later.
     */
    fun processNextPendingOrder() {
        if (CollectionUtils.isNotEmpty(pendingOrders)) {
            checkOrderAsync(pendingOrders[0])
        }
    }

    /**
     * 从本地缓存中读取服务器传回的订单号
     * @param purchase google 订单
     */
    fun getSavedOrderNum(purchase: PurchaseOrder): String {
        // Example: user 42 and account id "A1" read key "42_A1", which gives "" if the key is
        // absent. A purchase with no account id returns "" as well.
        if (purchase.purcase != null && purchase.purcase.a() != null && !TextUtils.isEmpty(
                        purchase.purcase.a().obfuscatedAccountId)) {
            val accountId = purchase.purcase.a().obfuscatedAccountId
            val result =
                    if (prefs != null) prefs?.getString(
                            "${mvpPresenter?.getCurrentUserId().toString()}_$accountId",
                            "") else null
            return result.toString()
        }
        return ""
    }

    /**
     * 支付流程完成
     */
    open fun onPurchaseCompleted() {

    }

    /**
     * 支付结果(JSON)
     */
    open fun onPurchaseJsResult(message: String) {

    }

    /**
     * 支付失败
     */
    open fun onPurchaseFailed() {

    }

    //------------------------商品订单验证 end ------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = intent
        intent.getStringExtra("CHARGE_ID")
        intent.getStringExtra("REQ_TYPE")
        intent.getStringExtra("STATISTICS_TYPE")

        // Defaults to 0. The value is sent both with new orders and with verification requests.
        rechargeType = intent.getIntExtra("RECHARGE_TYPE", 0)
        rechargeRefresh = intent.getBooleanExtra("RECHARGE_REFRESH", false)
        // Must exist before any launch or consume callback, because order numbers are written to
        // it and removed from it there.
        prefs = getSharedPreferences("order_queue", Context.MODE_PRIVATE)
        if (prefs != null) {
            prefsEditor = prefs?.edit()
        }

        // Created last and given a weak reference to this activity; onOrderCreated reads it back
        // through activityRef.
        billingManager = BillingManager(WeakReference(this), lifecycle, this)
    }

    companion object {
        const val TAG = "BaseMvpBillingActivity"

        /** 周卡标识默认值 */
        const val DEFAULT_FLAG = 0

        /**
         * 判断 Google Play Store 是否存在
         */
        fun isGooglePlayInstalled(context: Context, intent: Intent): Boolean {
            // Returns true only if the Play Store package is installed and enabled and the intent
            // resolves to an activity. Any exception, such as a missing package, gives false.
            return try {
                val applicationInfo = context.packageManager
                        .getApplicationInfo("com.android.vending", 0)
                applicationInfo != null && applicationInfo.enabled
                        && intent.resolveActivity(context.packageManager) != null
            } catch (e: Exception) {
                false
            }
        }

        /**
         * 开始购买
         */
        @JvmStatic
        fun startPurchaseFlow(activity: BaseMvpBillingActivity<out MvpView,
                out RechargeOrderPresenter<out MvpView>?>) {
            // -1 as the week flag makes isWeek false in handlePurchaseResult.
            activity.startGooglePay(-1, BillingClient.SkuType.INAPP)
        }

        /**
         * 购买处理结果
         */

        @JvmStatic
        fun handlePurchaseResult(activity: BaseMvpBillingActivity<out MvpView,
                out RechargeOrderPresenter<out MvpView>?>,
                                 purcaseResult: MutableList<Purchase>,
                                 isSuccess: Boolean) {
            val isInApp = BillingClient.SkuType.INAPP == BillingClient.SkuType.INAPP
            // isWeek is true only when startGooglePay received 1.
            val isWeek = activity.weekSpecial == 1

            if (isInApp) {
                // On success, each returned purchase is queued and verification starts. An empty
                // list queues nothing, so only older pending orders are checked.
                if (isSuccess) {
                    LogUtil.i(BaseMvpBillingActivity.TAG,
                            "谷歌支付(Diamond)：支付" +
                                    (if (purcaseResult.isNotEmpty()) "成功 订单：$purcaseResult" else "检查 无订单") +
                                    "  isWeek = $isWeek")
                    //支付成功
                    for (purchase in purcaseResult) {
                        activity.addPendingPurchase(purchase)
                    }
                    activity.processNextPendingOrder()
                } else {
                    //调起支付
                    LogUtil.i(BaseMvpBillingActivity.TAG,
                            "谷歌支付(Diamond)：调起支付 purchases = $purcaseResult  isWeek = $isWeek")
                    // A server order is created only for a selected item with a non-empty
                    // chargeProdId; otherwise a failure JSON and a toast are shown.
                    val chargeItem = activity.chargeItem
                    if (chargeItem != null &&
                            StringFormatUtils.isNotEmpty(chargeItem.chargeProdId)) {
                        activity.createOrder(activity.chargeItem?.chargeProdId ?: null,
                                isWeek)
                    } else {
                        //Google Play 支付异常
                        FirebaseStatisticManager.onFirebaseEvent("wallet_on_purchases_error")
                        activity.onPurchaseJsResult(
                                "{success:false, error:'purchases error, product info error!'}")
                        ToastUtils.showToast(0, activity.getString(R.string.pay_exception))
                    }
                }
                // Reset after both branches, so the week flag lasts for one result only.
                activity.weekSpecial = -1
            } else {
                if (isSuccess) {
                    LogUtil.i(BaseMvpBillingActivity.TAG,
                            "谷歌支付(VIP)：支付" +
                                    (if (purcaseResult.isNotEmpty()) "成功 订单：$purcaseResult" else "检查 无订单") +
                                    "  isWeek = $isWeek")
                    //支付成功
                    for (purchase in purcaseResult) {
                        activity.addPendingPurchase(purchase)
                    }
                    activity.processNextPendingOrder()
                } else {
                    //调起支付
                    LogUtil.i(BaseMvpBillingActivity.TAG,
                            "谷歌支付(VIP)：调起支付 purchases = $purcaseResult  isWeek = $isWeek")
                    val chargeItem = activity.chargeItem
                    if (chargeItem != null &&
                            StringFormatUtils.isNotEmpty(chargeItem.chargeProdId)) {
                        activity.createOrder(activity.chargeItem?.chargeProdId, isWeek)
                    } else {
                        //Google Play 支付异常
                        FirebaseStatisticManager.onFirebaseEvent("wallet_on_purchases_error")
                        activity.onPurchaseFailed()
                        ToastUtils.showToast(0, activity.getString(R.string.pay_exception))
                    }
                }

                activity.weekSpecial = -1
            }
        }
    }

    override fun showLoading(view: View) {
    }


    /**
     * 增加待验证订单
     * @param purchase google 订单
     */
    fun addPendingPurchase(purchase: Purchase) {
        // A purchase is skipped when a queued order has the same non-null purchase.b(); a queued
        // order whose b() is null never matches.
        for (po in pendingOrders) {
            // 若已存在待验证列表中，则丢弃
            if (po.purcase.b() != null && po.purcase.b() == purchase.b()) {
                return
            }
        }
        val isSubs = BillingClient.SkuType.SUBS == BillingClient.SkuType.INAPP
        val pPurchase = PurchaseOrder(purchase)
        if (isSubs && StringFormatUtils.isEmpty(getSavedOrderNum(pPurchase))) {
            //不是本次充值过程，不处理
        } else {
            // The INAPP tag makes consumePurchase take the true settle branch for this order.
            pPurchase.productType = BillingClient.SkuType.INAPP
            pendingOrders.add(pPurchase)
        }
    }

}
