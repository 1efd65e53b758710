/*
 * Sets up process-wide services when the app process starts. attachBaseContext gives each non-main
 * process its own WebView data directory. onCreate configures the IM SDK in every process, then
 * only in the main process wires analytics, caches, locale codes, the HTTP stack with its TLS
 * parameters, business cores, downloads and remote config, setting initialized just before the IM
 * SDK starts. onLowMemory and onTrimMemory both route into trimCaches, which empties the animation
 * caches and Glide's memory caches. The companion holds a static Activity stack shared across the
 * process.
 */
package com.caltevio.mobile

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.graphics.Color
import android.net.http.HttpResponseCache
import android.os.Build
import android.webkit.WebView
import com.bumptech.glide.Glide
import com.downloader.PRDownloader
import com.downloader.PRDownloaderConfig
import com.google.firebase.FirebaseApp
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.qualerix.androidx.international.utils.LocaleUtils
import com.qualerix.library_utils.log.LogLevel
import com.qualerix.library_utils.log.LogUtil
import com.qualerix.library_utils.storage.StorageType
import com.qualerix.library_utils.storage.StorageUtil
import com.netease.nim.uikit.NimUIKit
import com.netease.nim.uikit.custom.DefaultUserInfoProvider
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.SDKOptions
import com.netease.nimlib.sdk.StatusBarNotificationConfig
import com.netease.nimlib.sdk.mixpush.MixPushConfig
import com.caltevio.mobile.ui.home.TuringProxy
import com.caltevio.mobile.ui.launch.activity.NimMiddleProcessActivity
import com.caltevio.mobile.ui.launch.activity.SplashActivity
import com.caltevio.mobile.view.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel
import com.pelridor.erban.libcommon.glide.GlideModule
import com.pelridor.erban.libcommon.utils.AdvertisingIdUtil
import com.pelridor.xchat_core.CoreRegisterCenter
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.constant.Env
import com.pelridor.xchat_core.faceunity.utils.nama.utils.FuDeviceUtils
import com.pelridor.xchat_core.gift.IGiftCore
import com.pelridor.xchat_core.im.friend.IIMFriendCore
import com.pelridor.xchat_core.im.login.IIMLoginCore
import com.pelridor.xchat_core.im.message.IIMMessageCore
import com.pelridor.xchat_core.im.notification.INotificationCore
import com.pelridor.xchat_core.im.sysmsg.ISysMsgCore
import com.pelridor.xchat_core.manager.appsflyer.AppsFlyerUtil
import com.pelridor.xchat_core.pay.IPayCore
import com.pelridor.xchat_core.room.face.IFaceCore
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager
import com.pelridor.xchat_framework.util.config.BasicConfig
import java.io.File
import java.io.InputStream
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.Stack
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import unnamed.ActivityStack
import unnamed.AppConfig
import unnamed.AppHolder
import unnamed.AppUtils
import unnamed.CacheUtil
import unnamed.Clock
import unnamed.ConfigHolder
import unnamed.ServiceLocator
import unnamed.DnsFallbackState
import unnamed.FallbackTrustManager
import unnamed.GiftDialogProvider
import unnamed.GlobalHandlers
import unnamed.HandlerAction
import unnamed.HandlerAdapter
import unnamed.HostnameVerifierImpl
import unnamed.HuaweiFix
import unnamed.ExtendedListener
import unnamed.ImageViewTarget
import unnamed.LanguageConfig
import unnamed.LogHelper
import com.qualerix.library_utils.log.XLogProxy
import unnamed.LoggerSetup
import unnamed.NestedMap
import unnamed.NetClient
import unnamed.ServerTimeSync
import unnamed.NimSetup
import unnamed.FailureUtils
import unnamed.ResumableDownloader
import unnamed.Router
import unnamed.ScreenUtil
import unnamed.SslParams
import unnamed.StatusBarUtil
import unnamed.SvgaCache
import unnamed.TaskCompleteListener
import unnamed.ThresholdConfig
import unnamed.TrustManagerUtils
import unnamed.WrappingTrustManager

class CaltevioApplication : Hilt_CaltevioApplication() {

    var lastTrimTime = 0L
    var trimLevel = 0
    var isBackground = false

    // 主进程初始化是否已完成
    var initialized = false

    // Activity 生命周期回调
    val onActivityLifecycleCallbacks = ActivityLifecycleTracker(this)

    /**
     * Runs at construction, before attachBaseContext and onCreate, so every SmartRefreshLayout
     * inflated later gets a MaterialHeader by default.
     */
    init {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> MaterialHeader(context) }
    }

    // region 内存/缓存管理

    /**
     * 清理资源
     * @param level 系统内存级别
     * @param force
     * true 来自 [onLowMemory]，忽略内存级别直接清理
     * false 来自 [onTrimMemory]，仅在系统内存级别 >= [ComponentCallbacks2.TRIM_MEMORY_BACKGROUND] 时清理
     */
    private fun trimCaches(level: Int, force: Boolean) {
        // TRIM_MEMORY_BACKGROUND is 40, so onTrimMemory levels such as RUNNING_LOW (10) or
        // UI_HIDDEN (20) return here, while BACKGROUND (40), MODERATE (60) or COMPLETE (80) clear
        // the caches; onLowMemory passes force = true and skips this check.
        if (!force && level < ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            return
        }
        // 释放动画缓存
        com.opensource.svgaplayer.cache.b.c.value.b.value.evictAll()
        com.opensource.svgaplayer.cache.a.c.value.b.value.evictAll()
        SvgaCache.clearCache()
        // 释放图片内存缓存、位图池和字节数组池（需在主线程调用）
        Glide.get(this).clearMemory()
    }
    // endregion

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Application.getProcessName and WebView.setDataDirectorySuffix both exist only from
        // Android P, so older versions leave WebView on its shared default directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                var processName: String? = null
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    processName = Application.getProcessName()
                }
                // The name is resolved through a fallback chain: the framework call first, then
                // ActivityStack.currentProcessName, then a lookup by pid using the base context.
                if (processName.isNullOrEmpty()) {
                    processName = ActivityStack.currentProcessName()
                    if (processName.isNullOrEmpty()) {
                        processName = ActivityStack.processNameFromPid(base)
                    }
                }
                // The main process is named after the package and keeps the default directory;
                // since Android P a WebView data directory can't be shared by two processes, so
                // each other process needs its own suffix, set before it first uses WebView.
                if (base.packageName != processName) {
                    // A null name here throws, and the catch below swallows it, leaving the suffix
                    // unset. For "com.caltevio.mobile:push" the suffix becomes "push".
                    val p = processName!!.indexOf(':')
                    // With no ':' in the name, the whole process name becomes the suffix.
                    if (p != -1) {
                        processName = processName.substring(p + 1, processName.length)
                    }
                    WebView.setDataDirectorySuffix(processName)
                }
            } catch (e: Exception) {
                // Any failure is only printed, so that process keeps the default WebView
                // directory.
                e.printStackTrace()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Set before every other initializer in this method runs.
        AppHolder.application = this
        // getExternalFilesDir returns null when shared storage is unavailable, in which case a
        // null path is passed on.
        StorageUtil.init(this, getExternalFilesDir(null)?.absolutePath)

        // 初始化 LogUtil
        LogUtil.init(this)
        LogUtil.setStackTraceLogLevel(LogLevel.LEVEL_ERROR) // Error 以上级别层级显示更多行堆栈
        LogUtil.setLevelForConsole(LogLevel.LEVEL_NONE)

        GlideModule.provider = FailureUtils()
        Router.getInstance().launchActivity = SplashActivity::class.java
        BasicConfig.INSTANCE.setAppContext(this)
        // The tracker was built in its field initializer with this application, and is registered
        // before any main-process work.
        registerActivityLifecycleCallbacks(onActivityLifecycleCallbacks)

        // 云信 SDK 配置
        val options = SDKOptions()
        options.sessionReadAck = true
        // With asynchronous init, config below only stores these options; the SDK itself starts
        // later through NIMClient.initSDK, in the main process only.
        options.asyncInitSDK = true
        options.userInfoProvider = DefaultUserInfoProvider()
        options.enableFcs = false
        val mixPushConfig = MixPushConfig()
        mixPushConfig.fcmCertificateName = "caltevio_google"
        options.mixPushConfig = mixPushConfig
        val notificationConfig = StatusBarNotificationConfig()
        notificationConfig.notificationEntrance = NimMiddleProcessActivity::class.java
        notificationConfig.ledARGB = Color.GREEN
        notificationConfig.notificationSmallIconId = R.drawable.app_notify_icon
        // With the next line, the notification LED blinks 1000 ms on and 1500 ms off.
        notificationConfig.ledOnMs = 1000
        notificationConfig.ledOffMs = 1500
        // Resolves to the raw resource named msg inside this app's own package.
        notificationConfig.notificationSound = "android.resource://$packageName/raw/msg"
        // Awake is disabled on Android 8.1 (O_MR1) and lower, or when the device level check
        // returns below 1; e.g. an API 30 device rated 1 keeps it enabled.
        options.disableAwake = Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1 || FuDeviceUtils.judgeDeviceLevel(this) < 1
        options.statusBarNotificationConfig = notificationConfig
        options.messageNotifierCustomization = NimSetup.messageNotifierCustomization
        options.appKey = "YOUR_NIM_APP_KEY"
        // Only an ArrayIndexOutOfBoundsException from the directory lookup is caught: it is logged
        // and the root path left null, while any other exception escapes onCreate.
        options.sdkStorageRootPath = try {
            StorageUtil.getDirectoryByDirType(StorageType.TYPE_FILE) + "/nim"
        } catch (e: ArrayIndexOutOfBoundsException) {
            LogHelper.logError("NIMClient init options exception : ", e.message, "NimSDKUtil")
            null
        }
        options.preloadAttach = true
        // Shifting right by one halves the screen width: a 1080 px wide screen gives 540 px
        // thumbnails.
        options.thumbnailSize = ScreenUtil.getScreenWidth(this) shr 1
        // Runs in every process, before the main-process check, unlike initSDK further down.
        NIMClient.config(this, null, options)

        // 获取当前进程名，区分不同进程，仅在主进程初始化 SDK
        val currentProcessName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()
        } else {
            null
        }
        // Same fallback chain as attachBaseContext, but here also used below Android P, where the
        // framework name is always null.
        val isMainProcess = if (!currentProcessName.isNullOrEmpty()) {
            packageName == currentProcessName
        } else {
            val name = ActivityStack.currentProcessName()
            if (!name.isNullOrEmpty()) {
                packageName == name
            } else {
                packageName == ActivityStack.processNameFromPid(this)
            }
        }

        // 以下为仅主进程初始化的内容
        if (isMainProcess) {
            AppsFlyerUtil.initAF(this)
            Clock.start()

            // firebase
            FirebaseApp.initializeApp(this)?.let {
                FirebaseAppCheck.getInstance().installAppCheckProviderFactory(
                    PlayIntegrityAppCheckProviderFactory.getInstance()
                )
            }
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
            AdvertisingIdUtil.initAAID(this)
            FirebaseStatisticManager.init(this)
            // 缓存
            CacheUtil.init(this)
            MMKV.setLogLevel(MMKVLogLevel.LevelNone)
            CacheUtil.defaultKey = "tl_123456789"
            // 存app渠道
            AppUtils.setChannel(AppUtils.getChannel())
            // 渠道
            CacheUtil.registKey("CHARGE_CHANNEL")
            // 添加俄语、印地语
            LocaleUtils.getLocaleMap()["ru"] = Locale("ru", "RU")
            LocaleUtils.getLocaleMap()["hi"] = Locale("hi", "IN")
            val locale = resources.configuration.locale

            LanguageConfig.countryCode = locale.country
            // Chinese locales map by country: zh-CN gives "zh", zh-TW gives "tw", and any other
            // country, e.g. zh-HK or zh-SG, gives "hk"; en-US gives "en".
            LanguageConfig.languageCode = if (locale.language == Locale.CHINESE.language) {
                if(locale.country == Locale.CHINA.country) {
                    Locale.CHINESE.language
                } else if(locale.country == Locale.TAIWAN.country){
                    "tw"
                } else {
                    "hk"
                }
            } else {
                locale.language
            }

            // Set before initSDK, so it reads true even if SDK start-up throws afterwards.
            initialized = true
            // The order initSDK, afterInitSDK, then NimUIKit.init makes the UIKit start on an SDK
            // that is already running.
            NIMClient.initSDK()
            NimSetup.afterInitSDK(this)

            // 初始化UIKit模块
            NimUIKit.init()

            // 设置全局回调
            GlobalHandlers.handler = HandlerAdapter(HandlerAction(0), 11)

            // 网络相关初始化
            BasicConfig.INSTANCE.setDebuggable(false)
            BasicConfig.INSTANCE.setChannel("google_play")

            Env.instance().init()
            // 缓存目录
            try {
                val cacheDir = File(cacheDir, "http")
                // 1024 * 1024 * 1024 is 1,073,741,824 bytes (1 GiB), which still fits in an Int
                // before toLong; a failed install is only printed and leaves no response cache.
                HttpResponseCache.install(cacheDir, (1024 * 1024 * 1024).toLong())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val password = "YOUR_PASSWORD"
            // A blank password or version aborts onCreate with IllegalArgumentException.
            if (password.isNullOrBlank()) throw IllegalArgumentException("Password cannot be empty")
            val version = "1"
            if (version.isNullOrBlank()) throw IllegalArgumentException("Version cannot be empty")
            val httpClient = OkHttpClient.Builder().build()
            val logProxy = XLogProxy()
            val appConfig = AppConfig.getInstance()
            appConfig.appId = packageName
            appConfig.password = password
            appConfig.version = version
            appConfig.httpClient = httpClient
            appConfig.logProxy = logProxy
            // The same XLogProxy instance stored in appConfig is handed to the logger setup.
            LoggerSetup.init(this, logProxy)
            // Each field is read back after assignment; a null one throws IllegalArgumentException
            // with its message.
            requireNotNull(appConfig.httpClient) { "httpClient must be set" }
            requireNotNull(appConfig.appId) { "appId must be set" }
            requireNotNull(appConfig.password) { "Password must be set" }
            requireNotNull(appConfig.version) { "Version must be set" }
            requireNotNull(appConfig.logProxy) { "LogProxy must be set" }

            val baseUrl = UriProvider.JAVA_WEB_URL
            val params = NestedMap()
            val rxNet = RxNet.init()
            // NetClient below reads baseUrl and params back from rxNet, so they must be set first.
            rxNet.baseUrl = baseUrl
            rxNet.params = params

            // HTTPS 配置（未指定证书）
            val certificates = arrayOf<InputStream>()
            val sslParams = SslParams(19, false)
            try {
                val trustManagers = TrustManagerUtils.prepareTrustManagers(*certificates)
                val sslContext = SSLContext.getInstance("TLS")
                // A non-null result is wrapped around its first X509TrustManager, or around null
                // if it holds none; a null result falls back to FallbackTrustManager.
                val trustManager: X509TrustManager = if (trustManagers != null) {
                    WrappingTrustManager(trustManagers.firstOrNull { it is X509TrustManager } as X509TrustManager?)
                } else {
                    FallbackTrustManager()
                }
                // Null key managers mean no client certificate is offered, and a null SecureRandom
                // lets the context pick its default.
                sslContext.init(null, arrayOf<TrustManager>(trustManager), null)
                sslParams.sslSocketFactory = sslContext.socketFactory
                sslParams.trustManager = trustManager
            } catch (e: NoSuchAlgorithmException) {
                // Each checked TLS set-up exception is rethrown as AssertionError, which ends
                // onCreate.
                throw AssertionError(e)
            } catch (e: KeyManagementException) {
                throw AssertionError(e)
            } catch (e: KeyStoreException) {
                throw AssertionError(e)
            }
            val hostnameVerifier = HostnameVerifierImpl()
            rxNet.netClient = NetClient(rxNet.baseUrl, rxNet.params, sslParams, hostnameVerifier)

            // 注册业务 Core
            CoreRegisterCenter.registerCore()

            // registerCore must run first; the returned cores are not kept, these lookups are made
            // only for their effect.
            ServiceLocator.getCore(ExtendedListener::class.java)
            ServiceLocator.getCore(IUserCore::class.java)
            ServiceLocator.getCore(IAuthCore::class.java)
            ServiceLocator.getCore(IIMLoginCore::class.java)
            ServiceLocator.getCore(IIMFriendCore::class.java)
            ServiceLocator.getCore(IGiftCore::class.java)
            ServiceLocator.getCore(IFaceCore::class.java)
            ServiceLocator.getCore(IPayCore::class.java)
            ServiceLocator.getCore(IIMMessageCore::class.java)

            // 监听（收到未读系统消息）
            ServiceLocator.getCore(ISysMsgCore::class.java).registSystemMessageObserver(
                true
            )
            // 监听（登录认证状态）
            ServiceLocator.getCore(IIMLoginCore::class.java).registAuthServiceObserver(
                true
            )
            // 监听（收到自定义通知）
            ServiceLocator.getCore(INotificationCore::class.java).observeCustomNotification(
                true
            )
            DnsFallbackState.hosts.add(UriProvider.host2())
            DnsFallbackState.hosts.add(UriProvider.host3())

            // Glide 的图片 View 防复用问题修复
            ImageViewTarget.setTagId(R.id.tag_glide)

            // 华为 Android 5.1 / 5.1.1 兼容处理
            if (Build.MANUFACTURER == "HUAWEI") {
                val release = Build.VERSION.RELEASE
                // Only these exact release strings match, so a device reporting "5.1.0" or "5.0"
                // is left alone.
                if (release == "5.1" || release == "5.1.1") {
                    HuaweiFix.install(this)
                }
            }

            TuringProxy.instance.init(this)

            StatusBarUtil.init(this)

            ServerTimeSync.INSTANCE.initNetworkListener()

            // region 管理下载任务
            val downloader = ResumableDownloader()
            // Read and connect timeouts are 30000 ms (30 s) each, and ResumableDownloader serves
            // as PRDownloader's HTTP client.
            val downloaderConfig = PRDownloaderConfig.newBuilder()
                .setReadTimeout(30000)
                .setConnectTimeout(30000)
                .setHttpClient(downloader)
                .build()
            PRDownloader.initialize(applicationContext, downloaderConfig)
            // endregion

            // 远程配置，仅初始化一次
            if (!ConfigHolder.initialized) {
                // Double-checked under ConfigHolder.lock: the inner check lets one thread apply
                // settings and defaults, and only that thread, outside the lock, starts
                // fetchAndActivate.
                var shouldFetch = false
                synchronized(ConfigHolder.lock) {
                    if (!ConfigHolder.initialized) {
                        val settings = FirebaseRemoteConfigSettings.Builder()
                            .setMinimumFetchIntervalInSeconds(3600L)
                            .build()
                        ConfigHolder.lazyValue.value.setConfigSettingsAsync(settings)
                        ConfigHolder.lazyValue.value.setDefaultsAsync(R.xml.remote_config_defaults)
                        ConfigHolder.initialized = true
                        shouldFetch = true
                    }
                }
                if (shouldFetch) {
                    ConfigHolder.lazyValue.value.fetchAndActivate().addOnCompleteListener(TaskCompleteListener(20))
                }
            }
        }

        // This threshold and the gift dialog provider below are set in every process, outside the
        // main-process block.
        ThresholdConfig.threshold = 350

        // 礼物弹窗
        NimUIKit.setP2PGiftDialogProvider(GiftDialogProvider())
    }

    override fun onLowMemory() {
        super.onLowMemory()
        LogUtil.i(CaltevioApplication::class.java.simpleName, "onLowMemory")
        // Int.MAX_VALUE with force = true clears everything regardless of level; like onTrimMemory
        // it is called on the main thread, which Glide's clearMemory requires.
        trimCaches(Int.MAX_VALUE, true)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Forwards the raw level, so only levels of 40 and above clear caches.
        trimCaches(level, false)
    }

    companion object {
        /**
         * 目前应用中的活动堆栈。
         */
        @JvmField
        val activityStack = Stack<Activity>()
    }
}
