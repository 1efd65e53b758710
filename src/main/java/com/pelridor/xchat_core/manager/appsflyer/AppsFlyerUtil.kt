/*
 * Reports attribution, user identity, purchases and game-start events to the AppsFlyer SDK. initAF
 * must succeed once before anything reaches the SDK. Every other SDK-calling method first checks
 * canUseSdk, which needs isInitialized set and initFailed clear, and otherwise returns silently.
 * Purchase entry points turn a price into a Double in major currency units. They then pass through
 * trackCharge and trackChargeEvent into trackEvent, with a map started by commonDefaultMap.
 * openGameReport keeps per-game daily counts in DemoCache and only calls trackEvent while that
 * day's count is below five.
 */
package com.pelridor.xchat_core.manager.appsflyer

import android.app.Application
import android.content.Context
import android.util.Log

import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.GameReportBean
import com.pelridor.xchat_core.manager.adjust.CurrencyType
import com.pelridor.xchat_core.pay.bean.ChargeItemInfo
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager
import com.pelridor.xchat_framework.util.config.BasicConfig

import java.util.Calendar

import unnamed.PayDetails
import unnamed.LogHelper
import unnamed.ServiceLocator
import unnamed.StringUtils
import unnamed.TaskExecutors
import unnamed.TimeUtils

object AppsFlyerUtil {

    const val TAG = "AppsFlyerUtil"
    /**
     * USD is the fixed currency for completePurchase2 and purchaseEvent. SETTLEMENT_CURRENCY is
     * completePurchase's default when ChargeItemInfo supplies the price.
     */
    private const val USD = "USD"
    private const val SETTLEMENT_CURRENCY = "USD" // 结算币种

    // 初始化标记
    @Volatile
    private var isInitialized = false
    /**
     * Once set, it stays true and initAF returns at once, so a failed init is not retried in this
     * process.
     */
    @Volatile
    private var initFailed = false

    private fun canUseSdk(): Boolean {
        return isInitialized && !initFailed
    }

    @JvmStatic
    fun initAF(application: Application, afKey: String) {
        // Later calls after a success or a failure are ignored, so the key from the first call is
        // the one used.
        if (isInitialized || initFailed) return
        try {
            val listener = object : AppsFlyerConversionListener {
                override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
                    Log.d(TAG, "onConversionDataSuccess --> $conversionData")
                }

                override fun onConversionDataFail(errorMessage: String?) {
                    Log.d(TAG, "onConversionDataFail --> $errorMessage")
                }

                override fun onAttributionFailure(errorMessage: String?) {
                    Log.d(TAG, "onAttributionFailure --> $errorMessage")
                }

                override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {
                    Log.d(TAG, "onAppOpenAttribution --> $attributionData")
                }
            }
            AppsFlyerLib.getInstance().init(afKey, listener, application.applicationContext)
            AppsFlyerLib.getInstance().start(application.applicationContext)
            AppsFlyerLib.getInstance().setDebugLog(false)
            // Set only after init, start and setDebugLog all return without throwing.
            isInitialized = true
        } catch (t: Throwable) {
            // Any Throwable, Errors included, is caught, leaving isInitialized false so every
            // gated call becomes a no-op.
            initFailed = true
            LogUtil.e(TAG, "initAF failed: ${t.message}", t)
        }
    }

    @JvmStatic
    fun initAF(application: Application) {
        // Delegates to the two-argument overload with a built-in key string.
        initAF(application, "YOUR_APPSFLYER_DEV_KEY")
    }


    @JvmStatic
    fun setCustomerUserId(userId: String?) {
        if (!canUseSdk()) return
        // A null, empty or "0" id is dropped, so a uid of 0 converted to "0" never reaches the
        // SDK.
        if (userId.isNullOrEmpty() || userId == "0") return
        AppsFlyerLib.getInstance().setCustomerUserId(userId)
    }

    fun removeCustomerUserId() {
        if (!canUseSdk()) return
        AppsFlyerLib.getInstance().setCustomerUserId(null)
    }

    @JvmStatic
    fun getConversionData(context: Context, appsFlyerConversionListener: AppsFlyerConversionListener) {
        if (!canUseSdk()) return
        AppsFlyerLib.getInstance().registerConversionListener(context, appsFlyerConversionListener)
    }


    fun onResume() {
    }

    fun onPause() {

    }

    @JvmStatic
    fun trackUnload(application: Application, refreshedToken: String) {
        if (!canUseSdk()) return
        AppsFlyerLib.getInstance().updateServerUninstallToken(application, refreshedToken)
    }

    @JvmStatic
    fun trackEvent(eventName: String, map: Map<String, Any?>) {
        if (!canUseSdk()) return
        // Sends with the app context from BasicConfig rather than one from the caller, and map
        // values go through as given, nulls included.
        AppsFlyerLib.getInstance().logEvent(BasicConfig.INSTANCE.appContext, eventName, map)
    }

    @JvmStatic
    fun trackEvent(eventName: String) {
        // Only the uid and date keys are sent with this event.
        val eventValue = commonDefaultMap()
        trackEvent(eventName, eventValue)
    }

    private fun commonDefaultMap(): MutableMap<String, Any?> {
        val map = mutableMapOf<String, Any?>()
        // The uid is stored as a string; if ServiceLocator yields no auth core, it falls back to
        // 0, giving "0".
        map[AppsFlyerParam.AF_UID] = (ServiceLocator.get(IAuthCore::class.java)?.currentUid ?: 0L).toString()
        map[AppsFlyerParam.AF_DATE] =
            TimeUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
        return map
    }

    /////////////////////////////// purchase  ///////////////////////////////////////////////////
    fun completePurchase(
        isFirstPurchase: Boolean,
        payDetails: PayDetails?,
        chargeItemInfo: ChargeItemInfo?,
        orderId: String?
    ) {
        var originPrice = 0.0
        var currency = SETTLEMENT_CURRENCY
        var hasData = false
        // ChargeItemInfo takes priority: originalMoney is treated as hundredths (e.g. 499 becomes
        // 4.99), and the currency stays SETTLEMENT_CURRENCY.
        chargeItemInfo?.let {
            originPrice = it.originalMoney / 100.0
            hasData = true
        }

        if (!hasData) {
            LogUtil.i(TAG, "Android ---> completePurchase (orderId = $orderId) chargeItemInfo is null")
            // Consulted only when chargeItemInfo is null. price is divided by one million (e.g.
            // 4990000 becomes 4.99), and the currency is the name CurrencyType returns for
            // priceCurrencyCode.
            payDetails?.let {
                originPrice = it.price / 1000000.0
                currency = CurrencyType.getValue(it.priceCurrencyCode).name
                hasData = true
            }
            if (!hasData) {
                LogUtil.i(TAG, "Android ---> completePurchase (orderId = $orderId) payDetails is null")
            }
        }

        // A zero or negative price is logged and not tracked. This covers both inputs being null
        // and an originalMoney of 0.
        if (originPrice > 0) {
            LogUtil.i(TAG, "Android ---> completePurchase (orderId = $orderId)  originPrice = $originPrice")
            trackCharge(isFirstPurchase, currency, originPrice, orderId, false)
        } else {
            LogUtil.i(TAG, "Android ---> completePurchase (orderId = $orderId) chargeItemInfo and payDetails all is null")
        }

    }

    // 购买完成
    fun completePurchase2(isFirstPurchase: Boolean, originalMoney: Long, orderId: String?) {
        // Always reported in USD, with originalMoney in hundredths (e.g. 1999 gives 19.99); 0 or
        // less is only logged.
        val originPrice = originalMoney / 100.0
        if (originPrice > 0) {
            LogUtil.i(TAG, "Android ---> completePurchase (orderId = $orderId)  originPrice = $originPrice")
            trackCharge(isFirstPurchase, USD, originPrice, orderId, false)
        } else {
            LogUtil.i(TAG, "Android ---> completePurchase (orderId = $orderId) chargeItemInfo and payDetails all is null")
        }
    }

    // 针对购买的统计
    private fun trackCharge(
        isFirstPurchase: Boolean,
        format: String?,
        originPrice: Double,
        orderId: String?,
        isH5: Boolean
    ) {
        // All three purchase entry points funnel through here, so this log line appears once per
        // tracked purchase.
        LogUtil.i(TAG, "trackCharge ---> orderPrice = $originPrice format = $format isFirstPurchase = $isFirstPurchase isH5 = $isH5")
        trackChargeEvent(isFirstPurchase, format, originPrice, orderId, isH5)
    }

    //======================================针对购买===============================================
    private fun trackChargeEvent(
        isFirstPurchase: Boolean,
        format: String?,
        originPrice: Double,
        orderId: String?,
        isH5: Boolean
    ) {
        // Starting from commonDefaultMap means each purchase event also carries the uid and date
        // keys.
        val map = commonDefaultMap()
        // af_revenue holds the major-unit amount and af_content_id the order id, which may be
        // null.
        map["af_revenue"] = originPrice
        map["af_currency"] = format
        map["af_content_id"] = orderId
        map[AppsFlyerParam.AF_EVENT] = "purchase"
        map[AppsFlyerParam.AF_IS_FIRST] = isFirstPurchase
        // Subject to the canUseSdk gate inside trackEvent, whereas the Firebase event below is
        // sent for H5 purchases regardless of that gate.
        trackEvent("af_purchase", map)
        if (isH5) {
            FirebaseStatisticManager.onFirebaseEvent("h5_charge_event")
        }
    }

    /**
     * 购买事件的添加  仅限h5使用(price为原始数值)
     */
    fun purchaseEvent(isFirstPurchase: Boolean, price: Float, format: String? = USD, orderId: String?) {
        // Any Exception from the tracking chain is caught and turned into a Firebase failure event
        // plus an error log.
        try {
            LogUtil.i(TAG, "fromH5 ---> purchaseEvent   price = $price")
            // price is widened to Double and divided by one million, e.g. 2990000f gives 2.99.
            trackCharge(isFirstPurchase, format, price.div(1000000.0), orderId, true)
        } catch (e: Exception) {
            FirebaseStatisticManager.onFirebaseEvent("h5_charge_event_fail")
            LogHelper.logError("fromH5 ---> purchaseEvent  error->", e.message, TAG)
        }
    }

    /**
     * 游戏开播上报：同一游戏类型每天最多上报5次
     */
    fun openGameReport(gameType: Int, eventType: String) {
        TaskExecutors.execute {
            // The day key is in seconds (local midnight millis divided by 1000), and stored bean
            // times are compared against it exactly.
            val todayTimeStart = todayTime / 1000L
            try {
                // Copied into a new ArrayList so entries can be added and removed before the whole
                // list is saved back.
                val gameReportData = ArrayList(DemoCache.readGameCollection())
                var hasGame = -1
                // Finds the first entry for this game type; hasGame stays -1 if there is none.
                for (i in gameReportData.indices) {
                    if (gameReportData[i].type == gameType) {
                        hasGame = i
                        break
                    }
                }
                // First report for this type: the entry is stored with count 1 and today's key,
                // then the event is sent.
                if (hasGame < 0) {
                    //今天以前的数据
                    val bean = GameReportBean()
                    bean.type = gameType
                    bean.count = 1
                    bean.time = todayTimeStart
                    gameReportData.add(bean)
                    DemoCache.saveGameCollection(gameReportData)
                    trackEvent(eventType)
                } else {
                    val gameReportBean = gameReportData[hasGame]
                    // A stored day that differs from today, earlier or later, restarts the count
                    // at 1 and sends the event.
                    if (gameReportBean.time != todayTimeStart) {
                        // 非当天
                        gameReportBean.count = 1
                        gameReportBean.time = todayTimeStart
                        // Removing and re-adding moves the updated entry to the end of the saved
                        // list.
                        gameReportData.removeAt(hasGame)
                        gameReportData.add(gameReportBean)
                        DemoCache.saveGameCollection(gameReportData)
                        trackEvent(eventType)
                    } else {
                        // Same day: counts 1 to 4 are raised and reported, so at most five events
                        // go out per type per day. At a count of 5 nothing is saved or sent.
                        if (gameReportBean.count < 5) {
                            gameReportBean.count = gameReportBean.count + 1
                            gameReportBean.time = todayTimeStart
                            gameReportData.removeAt(hasGame)
                            gameReportData.add(gameReportBean)
                            DemoCache.saveGameCollection(gameReportData)
                            trackEvent(eventType)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Epoch millis of local midnight in the default time zone; every moment of one date maps to
     * the same value, which is what groups openGameReport's counts by day.
     */
    private val todayTime: Long
        get() {
            val todayStart = Calendar.getInstance()
            todayStart[Calendar.HOUR_OF_DAY] = 0
            todayStart[Calendar.MINUTE] = 0
            todayStart[Calendar.SECOND] = 0
            todayStart[Calendar.MILLISECOND] = 0
            return todayStart.timeInMillis
        }
}
