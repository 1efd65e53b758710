/*
 * Drives app launch: it stores incoming deep-link parts in AppJump, runs one-time app setup and
 * auto-login, and then either opens LoginActivity at once or shows a cached splash image before
 * moving on. Navigation is gated by fields shared between callbacks. onSplashDrawableLoaded sets
 * startMillis and the minimum display time, while onNeedLogin and onAccountCheckSuccess may arrive
 * before or after it and only navigate once startMillis is non-zero. Every timed navigation goes
 * through startNextActivityDelayed, which posts startActivity plus finish to the main-thread
 * handler after the remaining display time, clamped at zero. onDestroy clears those posts and the
 * countdown.
 */
package com.caltevio.mobile.ui.launch.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.qualerix.androidx.international.utils.LocaleUtils
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.MainActivity
import com.caltevio.mobile.ui.launch.AppJump
import com.caltevio.mobile.ui.login.activity.BaseCertMvpActivity
import com.caltevio.mobile.ui.login.activity.LoginActivity
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.auth.IAuthClient
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.initial.SplashComponent
import com.pelridor.xchat_core.manager.svg.SVGAParserManager
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager
import com.pelridor.xchat_framework.util.config.BasicConfig
import io.reactivex.Single
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AccountCheckView
import unnamed.CountdownListener
import unnamed.CoreEvent
import unnamed.ServiceLocator
import unnamed.CountdownTimer
import unnamed.CrashHandler
import unnamed.LaunchState
import unnamed.LazyLoginPresenter
import unnamed.CacheUtil
import unnamed.NimNotificationHelper
import unnamed.RxCallbacks
import unnamed.RxPreconditions
import unnamed.RxSchedulers
import unnamed.SplashBinding
import unnamed.SplashClickListener
import unnamed.SplashImageListener
import unnamed.SplashPictureTask
import unnamed.StartupTask
import unnamed.StringFormatUtils
import unnamed.TaskExecutors
import unnamed.ViewUtils

/**
 * @Description: 启动页，App入口
 */
@SuppressLint("IntentWithNullActionLaunch")
@CreatePresenter(LazyLoginPresenter::class)
class SplashActivity : BaseCertMvpActivity<AccountCheckView, LazyLoginPresenter>(), View.OnClickListener {

    companion object {
        const val defaultIndex = 0

        private const val TAG = "SplashActivity"
    }

    /** 闪屏开始展示的时间 */
    var startMillis = 0L
    /** 最小展示时间 */
    var minDisplayMillis = 0
    /** 启动需要初始化的标识：0：还没开始，1：初始化中，2：初始化完成 */
    var initStatus = 0
    /**是否启动时间已经结束*/
    var splashFinished = false

    /** 记录跳转的intent */
    var nextIntent: Intent? = null
    /** 是否需要重新登录 */
    var needReLogin = false
    /**
     * Set by onAccountCheckSuccess. Once it is true, onSplashDrawableLoaded no longer checks for
     * stored login info before navigating.
     */
    var userInfoChecked = false
    /**
     * Copied from onAccountCheckSuccess and only logged by buildNextIntent; it does not change
     * which intent is chosen.
     */
    var needComplete = false

    /** 闪屏时长，先是毫秒，展示时换算成秒 */
    var splashMillis: Long = 5000
    /**
     * Created only when onSplashDrawableLoaded gets true. It is cancelled and cleared in the other
     * case and in onDestroy.
     */
    var countDownTimer: CountdownTimer? = null

    /**
     * Bound to the main looper, so posted navigation runs on the main thread whichever thread
     * calls startNextActivityDelayed. It is created on first use without locking.
     */
    val handler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

    /** 闪屏广告 */
    var splashComponent: SplashComponent? = null


    /** 登录页类型 */
    override fun getLoginPageType(): Int {
        return 1
    }


    /**
     * Null until onCreate inflates it, and it stays null on the paths that finish before
     * inflation, so views are always reached through safe calls.
     */
    var binding: SplashBinding? = null

    override fun onClick(v: View) {
    }

    /**
     * 构建下一步跳转的intent
     */
    fun buildNextIntent(): Intent {
        LogUtil.i(TAG, "buildIntent --> needComplete = $needComplete  nextStepIntent = ${nextIntent?.component?.className}")
        // A preset nextIntent wins; otherwise the target is MainActivity.
        if (nextIntent != null) {
            // 有值，直接使用这个值
            return nextIntent!!
        }
        val intent: Intent
        intent = Intent(this, MainActivity::class.java)
        return intent
    }

    /**
     * 获取闪屏图片完成的结果
     */
    fun onSplashDrawableLoaded(useGif: Boolean) {
        LogUtil.i(TAG, "doLoadSplashDrawableResult --> isSuccess = $useGif")
        // splashMillis arrives in milliseconds (default 5000, or the cached entry's value) and is
        // turned into whole seconds here, with 0 treated as 5 seconds. For example, 3000 becomes 3
        // and 2500 becomes 2 by integer division. Each call divides again, so this must run once
        // per launch.
        if (splashMillis == 0L) {
            splashMillis = 5
        } else {
            splashMillis /= 1000
        }

        binding?.apply {
            tvSkip.text = if (useGif) {
                val count = splashMillis
                Html.fromHtml(String.format(Locale.US, getString(R.string.splash_skip_content), count.toString()))
            } else {
                ""
            }
        }
        // With the image shown, the minimum display equals the countdown, so 3 seconds gives 3000
        // ms. Without it the splash stays at least 500 ms.
        minDisplayMillis = if (useGif) (splashMillis * 1000).toInt() else 500

        if (useGif) {
            // The duration is rebuilt from whole seconds, so a 2500 ms entry yields a 2000 ms
            // countdown.
            countDownTimer = CountdownTimer((splashMillis.toInt()) * 1000L).apply {
                // Each second shows the seconds left on the skip button; at the end the splash
                // counts as finished (the next screen is already posted for that moment).
                updateListener = object : CountdownListener {
                    override fun onTick(millisUntilFinished: Long) {
                        // Integer division floors the label, so 2700 ms left shows 2.
                        binding?.tvSkip?.text = Html.fromHtml(String.format(Locale.US,
                            getString(R.string.splash_skip_content), (millisUntilFinished / 1000).toString()))
                    }

                    override fun onFinish() {
                        binding?.tvSkip?.text = Html.fromHtml(String.format(Locale.US,
                            getString(R.string.splash_skip_content), "0"))
                        // Once this is set, every later delay calculation gives 0, so a late login
                        // callback navigates at once.
                        splashFinished = true
                    }
                }
                start()
            }
        } else {
            // No countdown runs without an image, and any earlier timer is dropped.
            countDownTimer?.cancel(true)
            countDownTimer = null
        }

        binding?.tvSkip?.visibility = if (useGif) View.VISIBLE else View.GONE

        startMillis = System.currentTimeMillis()

        // Until user info is checked, a missing login defers navigation to onNeedLogin or
        // onAccountCheckSuccess, which act once startMillis is set below.
        if (!userInfoChecked) {
            // With stored login info the method falls through to timed navigation even before the
            // account check finishes. Without it, only an already received onNeedLogin leads
            // anywhere; otherwise the method returns and leaves navigation to a later callback.
            val authCore = ServiceLocator.getCore(IAuthCore::class.java) as IAuthCore?
            if (authCore == null || !authCore.hasLoginInfo()) {
                // 还没有检测用户信息且没有登录信息，已收到重新登录通知时直接去登录页
                if (needReLogin) {
                    navigateToLogin()
                }
                return
            }
        }
        // 正常流程，直接按时间跳下一个界面
        val delayTime = if (splashFinished) 0L else startMillis + minDisplayMillis - System.currentTimeMillis()
        startNextActivityDelayed(buildNextIntent(), delayTime)
    }

    /**
     * 初始化App
     */
    fun initApp() {
        LogUtil.i(TAG, "initiate --> initStatus = $initStatus")
        // initStatus makes this a one-shot step even though onCreate, onResume and the non-root
        // path all call it. It goes to 1 before the work and 2 after, and every later call returns
        // at once.
        if (initStatus == 0) {
            initStatus = 1

            mvpPresenter?.apply {
                val model = lazyValue.value
                val appContext = BasicConfig.INSTANCE.appContext
                if (appContext != null) {
                    // StartupTask is handed to TaskExecutors; the remaining steps run on the
                    // calling thread.
                    TaskExecutors.execute(StartupTask(model, appContext))
                    // 注册全局崩溃处理
                    val crashHandler = CrashHandler.INSTANCE
                    crashHandler.context = appContext.applicationContext
                    // The current default handler is read before it is replaced, otherwise
                    // CrashHandler would be given itself.
                    crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
                    Thread.setDefaultUncaughtExceptionHandler(crashHandler)
                    model.fetchInitConfig()
                    SVGAParserManager.init(appContext)
                }
            }
            initStatus = 2
        }
    }

    /**
     * 接收到被踢下线，重新登录的步骤
     */
    fun navigateToLogin() {
        LogUtil.i(TAG, "onNeedReLogin")
        // Uses the same remaining-time rule as onSplashDrawableLoaded, but always targets
        // LoginActivity and ignores nextIntent.
        val delayTime = if (splashFinished) 0L else startMillis + minDisplayMillis - System.currentTimeMillis()
        val intent = Intent(this,LoginActivity::class.java)
        startNextActivityDelayed(intent, delayTime)

    }

    /**
     * 得到数据后触发跳转的方法
     */
    fun startNextActivityDelayed(intent: Intent, dTime: Long) {
        LogUtil.i(TAG, "startNextActivity --> initStatus : $initStatus" +
                "  intent = ${intent.component?.className}" +
                "   dTime = $dTime")

        // A negative delay is passed as 0, so the start still goes through the handler and runs
        // after the current main-thread message.
        handler.postDelayed(Runnable {
            startActivity(intent)
            finish()
        }, if (dTime > 0) dTime else 0)
    }

    /**
     * 加载闪屏图片
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // 记下原来的模式，并在启动时置为 1
        val originMode = LaunchState.getInstance().mode
        // originMode is captured before it is overwritten so the non-root branch below can still
        // act on the earlier value -1.
        LaunchState.getInstance().mode = 1

        super.onCreate(savedInstanceState)
        // 深度链接参数保存，并检查是否需要跳转
        AppJump.instance.let { it ->
            val taskRoot = isTaskRoot

            val dataString = intent.dataString
            // A missing data string parses as an empty URI, so every AppJump field becomes an
            // empty string rather than null.
            val uri = Uri.parse(dataString ?: "")
            it.scheme = uri.scheme?: ""
            it.host = uri.host?:""
            it.path = uri.path?:""
            it.query = uri.query?:""

            LogUtil.d("AppJump->saveParam->", "dataString = ${intent.dataString}   scheme = ${it.scheme} host = ${it.host}  path = ${it.path}")

            // When the splash is not the task root, any link whose scheme matches "caltevio"
            // (case-insensitive) goes to checkJumpParam and the splash finishes.
            if (!taskRoot ) {
                if ("caltevio".equals(it.scheme, true) && it.host.equals("agency", true)) {//代理跳邀请页面
                    it.checkJumpParam(this,uri)
                    finish()
                } else if ("caltevio".equals(it.scheme, true)) {
                    it.checkJumpParam(this,uri)
                    finish()
                } else if ("caltevio".equals(it.scheme, true) && it.host.equals("enter.room", true)) {
                    //H5房号跳转
                    it.checkJumpParam(this,uri)
                    finish()
                } else if ("caltevio".equals(it.scheme, true) && "app".equals(it.host,true)){
                    it.checkJumpParam(this,uri)
                    finish()


                }
            }
        }

        // An instance that is not the task root never inflates its layout. A launcher MAIN intent
        // finishes it, and when originMode was -1 it still runs initApp before finishing. The
        // return is what stops the rest of onCreate, since finish() does not.
        if (!isTaskRoot) {
            val action = intent.action
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                finish()
            }
            if (originMode == -1) {
                initApp()
                finish()
            }
            return
        }

        FirebaseStatisticManager.init(applicationContext)
        FirebaseStatisticManager.onFirebaseEvent("start_app")

        if (savedInstanceState != null) {
            // On recreation the intent is replaced with an empty one, so later getIntent() calls
            // no longer see the launch data.
            setIntent(Intent())
        }
        LocaleUtils.updateAppLanguage(this)

        NimNotificationHelper.updateNotificationStrings(this)

        binding = SplashBinding.inflate(layoutInflater)
        setContentView(binding?.rootView)

        LogUtil.i(TAG, "onCreate")

        binding?.apply {
            ViewUtils.setOnClick(ivSplash, SplashClickListener(this@SplashActivity, 0))
        }

        binding?.apply {
            ViewUtils.setOnClick(tvSkip, SplashClickListener(this@SplashActivity, 1))
        }

        //1.1 自动登录
        val authCore = ServiceLocator.getCore(IAuthCore::class.java) as IAuthCore?
        authCore?.autoLogin()

        // 2 APP初始化
        initApp()

        // 如果 MMKV 还没初始化，先初始化
        if (MMKV.getRootDir() == null) {
            CacheUtil.init(this)
            MMKV.setLogLevel(MMKVLogLevel.LevelNone)
            CacheUtil.defaultKey = "tl_123456789"
        }

        DemoCache.saveCommentInfoRefresh(false)

        //3. 判断是否登录来进入app
        val loginCore = ServiceLocator.getCore(IAuthCore::class.java) as IAuthCore?
        if (loginCore != null && loginCore.hasLoginInfo()) {
            // The cached splash entry is read on the IO dispatcher. Touching lazyValue there
            // forces the presenter's lazy value to be created off the main thread before the read.
            lifecycleScope.launch(Dispatchers.IO) {
                mvpPresenter.lazyValue.value
                var component = DemoCache.readSplashPicture()
                if (component != null && !StringFormatUtils.isEmpty(component.path)) {
                    if (!File(component.path).exists()) {
                        // 闪屏文件不存在，后台处理后本次不展示
                        val source = Single.fromCallable(SplashPictureTask(component, 10))
                        val scheduler = RxSchedulers.background
                        RxPreconditions.requireNonNull(scheduler, "scheduler is null")
                        // The repair work is fire-and-forget: subscription and observation both
                        // use the background scheduler, and its result is not awaited here.
                        source.subscribeOn(scheduler).observeOn(scheduler).subscribe(RxCallbacks(26), RxCallbacks(27))
                        component = null
                    }
                } else {
                    component = null
                }

                val splash = component
                withContext(Dispatchers.Main) {

                    if(splash != null && StringFormatUtils.isNotEmpty(splash.path)) {
                        this@SplashActivity.splashComponent = splash

                        // Kept in milliseconds here; onSplashDrawableLoaded converts it to seconds
                        // later.
                        splashMillis = splash.millisecond
                        val path = splash.path
                        LogUtil.i(TAG, "doLoadSplashDrawable --> path = $path")

                        binding?.apply {
                            //4 显示闪屏图片
                            Glide.with(this@SplashActivity)
                                .load(File(path))
                                .dontAnimate()
                                .listener(SplashImageListener(this@SplashActivity))
                                .into(ivSplash)
                        } ?: run {
                            // Without a binding, the flow still continues without an image, so
                            // navigation is still scheduled.
                            this@SplashActivity.onSplashDrawableLoaded(false)
                        }

                    } else {
                        // With no usable cached image the splash runs without a countdown and with
                        // the 500 ms minimum, since splashMillis keeps its default.
                        this@SplashActivity.onSplashDrawableLoaded(false)
                    }
                }
            }
            // This return keeps the logged-in path from reaching the LoginActivity start below.
            return
        }

        //5 -没登录，跳到登录页
        LogUtil.i(TAG, "start LoginActivity")
        // Without stored login info the login screen opens at once, with no splash image or
        // minimum display.
        startActivity(Intent(this@SplashActivity, LoginActivity::class.java))
        finish()

    }

    override fun onDestroy() {
        // Removes every pending navigation post so a destroyed splash never starts the next
        // screen.
        handler.removeCallbacksAndMessages(null)
        countDownTimer?.cancel(false)
        countDownTimer = null
        super.onDestroy()
    }

    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onNeedLogin() {
        LogUtil.i(TAG, "onNeedLogin")
        // needReLogin is recorded first so that, if the splash image is not ready yet,
        // onSplashDrawableLoaded can still route to login later.
        needReLogin = true
        if (startMillis <= 0) {
            LogUtil.i(TAG, "onNeedLogin --> startMillis = $startMillis")
            return //不需要处理跳转到登录界面
        }
        navigateToLogin()
    }

    override fun onResume() {
        super.onResume()
        LogUtil.i(TAG, "onResume")
        // Repeated calls do nothing once initStatus has left 0.
        initApp()

    }

    /**
     * 初始化权限检查完成,直接跳转下一个界面
     */
    override fun onAccountCheckSuccess(userId: String, complete: Boolean) {
        dismissDialog()
        // userInfoChecked lets a later onSplashDrawableLoaded skip the stored-login check and
        // navigate on the timer.
        userInfoChecked = true

        needComplete = complete
        LogUtil.i(TAG, "onInitCheckUserInfoSuccess --> needComplete = $needComplete")
        if (startMillis <= 0) {
            LogUtil.d(TAG, "onInitCheckUserInfoSuccess --> needComplete = $needComplete   startMillis = $startMillis")
            return //不需要处理跳转到登录界面
        }
        // If the countdown already ended the next screen opens at once; otherwise it waits for the
        // rest of the minimum display time.
        val dTime = if (splashFinished) 0L else startMillis + minDisplayMillis - System.currentTimeMillis()
        startNextActivityDelayed(buildNextIntent(), dTime)
    }

    override fun showLoading(view: View) {}

}
