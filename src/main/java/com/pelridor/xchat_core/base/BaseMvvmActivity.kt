/*
 * Base activity that subclasses extend by supplying a root view and an initiate step. onCreate
 * sets the orientation, the content view and the status bar style, registers with ServiceLocator
 * and chat-room events, and then calls initiate. A CompositeDisposable and a DialogManager are
 * each created on first use and released in onDestroy, along with the ServiceLocator registration.
 * checkPermission stores a pending listener. It runs at once when every permission is held, or
 * after a system result grants some and denies none. attachBaseContext and
 * applyOverrideConfiguration write the stored app locale and theme into the configuration.
 */
package com.pelridor.xchat_core.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.qualerix.androidx.international.utils.LocaleUtils
import com.qualerix.androidx.widget.AppToolBar
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.R
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.util.BackPressDispatcher
import unnamed.AppUtils
import unnamed.PermissionGrantedListener
import unnamed.ServiceLocator
import unnamed.ChildFragmentStackListener
import io.reactivex.disposables.CompositeDisposable
import unnamed.DialogManager
import io.reactivex.disposables.Disposable
import unnamed.DisposableHost
import unnamed.StatusBarUtil
import unnamed.ToastUtils
import unnamed.ViewUtils
import unnamed.checkContext

abstract class BaseMvvmActivity : AppCompatActivity(), DisposableHost, ChildFragmentStackListener {

    //content 容器
    private var frameLayout: FrameLayout? = null

    //view 是否已经添加
    private var isAdd = false

    private var mDialogManager: DialogManager? = null
    /**
     * Stored by checkPermission and run by onPermissionsAllGranted; each checkPermission call
     * replaces it, and it stays set after running.
     */
    private var mListener: PermissionGrantedListener? = null

    /**
     * Created on the first addDisposable; onDestroy disposes it, so every subscription added here
     * ends with the activity.
     */
    private var mCompositeDisposable: CompositeDisposable? = null

    /**
     * Null disposables are ignored rather than creating the composite.
     */
    override fun addDisposable(disposable: Disposable?) {
        if (disposable != null) {
            var compositeDisposable = mCompositeDisposable
            if (compositeDisposable == null) {
                compositeDisposable = CompositeDisposable()
                mCompositeDisposable = compositeDisposable
            }
            compositeDisposable.add(disposable)
        }
    }

    /**
     * 是否是手机屏幕。true为是，false为否。
     */
    open fun isPhoneScreen(): Boolean {
        // The 600dp smallest width is the common tablet threshold: a 411dp-wide phone returns
        // true, an 800dp tablet false.
        return resources.configuration.smallestScreenWidthDp < 600
    }

    /**
     * 如果强制指定了某个orientation，返回true。
     */
    open fun isPortraitOrientation(): Boolean {
        // Returning false lets onCreate skip the portrait lock.
        return true
    }

    fun back(appToolBar: AppToolBar) {
        appToolBar.setOnLeftImgBtnClickListener {
            // Goes through onBackPressedDispatcher rather than finishing directly, so registered
            // back callbacks get their turn.
            onBackPressedDispatcher.onBackPressed()
        }
    }

    @SuppressLint("SourceLockedOrientationActivity", "PrivateResource")
    override fun onCreate(savedInstanceState: Bundle?) {
        val os = Build.VERSION.SDK_INT
        // Android 8.0 throws when a translucent or floating activity requests a fixed orientation.
        // On that version the manifest orientation is reset instead; otherwise phones are locked
        // to portrait.
        if (os == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            fixOrientation()
        } else if (isPortraitOrientation() && isPhoneScreen()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        // Calls the abstract no-argument setContentView, so the subclass builds its root view
        // before initiate runs.
        setContentView(setContentView())
        if (needSteepStateBar()) {
            setStatusBar()
        }
        // Android's content container; addView later inflates the system-bar layout into it.
        frameLayout = window.decorView.findViewById(android.R.id.content) as FrameLayout
        ServiceLocator.register(this)
        IMNetEaseManager.get().subscribeChatRoomEventObservable({ event ->
            if (event != null && event.getEvent() != 0) {
                onReceiveChatRoomEvent(event)
            }
        }, this)
        // Runs only after the view, status bar, ServiceLocator registration and event subscription
        // are in place.
        initiate()
        // 返回时先收起软键盘
        BackPressDispatcher.register(this, {
            // With nothing focused there is no keyboard to hide, so the callback returns early.
            val view = currentFocus ?: return@register
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }, true)
    }

    abstract fun setContentView(): View

    abstract fun initiate()

    /****************************** Permission  */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The answer is split into the granted and the denied permissions for the hooks below;
        // when some were granted and none denied the pending listener runs.
        val granted = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED }
        // Filtering by name means a permission listed twice with mixed results counts as granted.
        // A missing grantResults entry counts as denied.
        val denied = permissions.filter { it !in granted }
        if (granted.isNotEmpty()) onPermissionsGranted(requestCode, granted)
        // Example: granted [CAMERA] and denied [RECORD_AUDIO] call onPermissionsGranted, then
        // onPermissionsDenied, and the pending listener does not run. An empty permissions array
        // fires none of the hooks.
        if (denied.isNotEmpty()) onPermissionsDenied(requestCode, denied) else if (granted.isNotEmpty()) onPermissionsAllGranted()
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Runs the listener from the latest checkPermission; because it stays stored, a later
     * all-granted result runs it again.
     */
    open fun onPermissionsAllGranted() {
        if (mListener != null) {
            mListener!!.run()
        }
    }

    open fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // Shows a dialog with settings and cancel buttons that lists the denied permissions.
        ViewUtils.showPermissionDeniedDialog(this, getString(R.string.perm_tip),
                R.string.setting, R.string.cancel, perms)
    }

    open fun onPermissionsGranted(requestCode: Int, perms: List<String>) {

    }

    /**
     * With an empty mPerms, all() is true and the listener runs at once. Otherwise every listed
     * permission is requested under RC_PERM, and the answer arrives in onRequestPermissionsResult.
     */
    open fun checkPermission(listener: PermissionGrantedListener, resString: Int, vararg mPerms: String) {
        mListener = listener
        if (mPerms.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }) {
            if (mListener != null) {
                mListener!!.run()
            }
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(*mPerms), RC_PERM)
        }
    }

    /****************************** content 顶部添加view  */
    private fun addView(state: Int) {
        // Only a status-bar state of 0 inflates the overlay; any other value from StatusBarUtil
        // does nothing.
        if (state != 0) {
            return
        }
        // isAdd keeps the layout from being added twice, since onStart runs each time the activity
        // returns to view.
        if (!isAdd) { //已经添加过了直接返回
            isAdd = true
            // attachToRoot is false so the frame's layout params apply. The explicit addView then
            // puts the bar on top of the content as its last child.
            val v = LayoutInflater.from(this).inflate(R.layout.layout_system_bar, frameLayout, false)
            frameLayout?.addView(v)
        }
    }

    /**
     * Passed to StatusBarUtil.getStatusBarState in every onStart.
     */
    open fun blackStatusBar(): Boolean {
        return true
    }

    /**
     * Returning false skips setStatusBar in onCreate.
     */
    open fun needSteepStateBar(): Boolean {
        return true
    }

    /***************** 弹窗*/
    open fun toast(resId: Int) {
        toast(resId, Toast.LENGTH_SHORT)
    }

    open fun toast(toast: String) {
        toast(toast, Toast.LENGTH_SHORT)
    }

    open fun toast(resId: Int, length: Int) {
        ToastUtils.showToastRes(resId, length)
    }

    open fun toast(toast: String, length: Int) {
        ToastUtils.showToast(length, toast)
    }

    fun dismissDialog() {
        mDialogManager?.dismiss()
    }

    /**
     * Created once per activity and not cancelable; onDestroy releases it, and a later call builds
     * a new one.
     */
    open fun getDialogManager(): DialogManager {
        var dialogManager = this.mDialogManager
        if (dialogManager == null) {
            dialogManager = DialogManager(this)
            dialogManager.cancelable = false
            this.mDialogManager = dialogManager
        }
        return dialogManager
    }

    override fun onStart() {
        super.onStart()
        // Checked on every start; the bar overlay is still added only once.
        var statusBarStuff = StatusBarUtil.getStatusBarState(this, blackStatusBar())
        addView(statusBarStuff)
    }

    override fun onResume() {
        super.onResume()
        // Glide requests tied to this activity resume here and pause in onPause, so loads stop
        // while it is not in the foreground.
        Glide.with(this).resumeRequests()
    }

    override fun onPause() {
        super.onPause()
        Glide.with(this).pauseRequests()
    }

    override fun onDestroy() {
        // A composite that is already disposed is just dropped. Otherwise it is disposed and
        // cleared, ending every subscription added through addDisposable.
        if (mCompositeDisposable != null) {
            if (mCompositeDisposable!!.isDisposed) {
                mCompositeDisposable = null
            }
            if (mCompositeDisposable != null) {
                mCompositeDisposable?.dispose()
                mCompositeDisposable?.clear()
            }
        }
        mDialogManager?.release()
        mDialogManager = null
        // Matches the register call in onCreate.
        ServiceLocator.unregister(this)
        LogUtil.i(javaClass.getName(), "onDestroy")
        super.onDestroy()

    }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        val os = Build.VERSION.SDK_INT
        // On Android 8.0 a translucent or floating activity ignores every orientation request,
        // whether from a subclass or the framework.
        if (os == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            return
        }
        super.setRequestedOrientation(requestedOrientation)
    }

    /**
     * Reads the hidden Window styleable array and calls ActivityInfo.isTranslucentOrFloating by
     * reflection. Any reflection failure is printed and reported as false, so the normal
     * orientation path is taken.
     */
    private fun isTranslucentOrFloating(): Boolean {
        var result = false
        try {
            val styleableRes = Class.forName("com.android.internal.R\$styleable").getField("Window").get(null) as IntArray
            val ta = obtainStyledAttributes(styleableRes)
            try {
                val m = ActivityInfo::class.java.getMethod("isTranslucentOrFloating", TypedArray::class.java)
                m.isAccessible = true
                result = m.invoke(null, ta) as Boolean
                m.isAccessible = false
            } finally {
                // The TypedArray is recycled even when the reflective call throws.
                ta.recycle()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Sets the orientation in the activity's private ActivityInfo to unspecified, so the
     * manifest's fixed orientation is not enforced; failures are only printed.
     */
    private fun fixOrientation() {
        try {
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            val o = field.get(this) as ActivityInfo
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            field.isAccessible = false
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    open fun setStatusBar() {
        StatusBarUtil.setStatusBarStyle(this)
    }

    /**
     * Receives each non-null chat-room event with a nonzero code; empty by default.
     */
    open fun onReceiveChatRoomEvent(roomEvent: RoomEvent) {

    }

    /**
     * 兼容系统语言切换
     */
    override fun attachBaseContext(newBase: Context) {
        // Copies the incoming configuration, sets its locale list to the one LocaleUtils keeps for
        // the app and applies the app theme. The override must be installed before the base
        // context is attached.
        val srcConfig = newBase.resources.configuration
        val configuration = Configuration(srcConfig)
        val appContext = newBase.applicationContext
        configuration.setLocales(LocaleList(LocaleUtils.getLocale(appContext.checkContext())))
        AppUtils.applyConfigurationTheme(configuration, newBase)
        // super is called directly, so this class's own applyOverrideConfiguration does not run on
        // the same configuration again.
        super.applyOverrideConfiguration(configuration)
        super.attachBaseContext(newBase)
    }

    /**
     * 兼容非系统Activity初始化语言
     */
    @RequiresApi(Build.VERSION_CODES.N)
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        // Applies the app theme to whatever configuration the caller passes and fills in the app
        // locale only when it carries none.
        val appContext = applicationContext
        val configuration = updateConfigurationIfSupported(overrideConfiguration, appContext)
        super.applyOverrideConfiguration(configuration)
    }

    private fun updateConfigurationIfSupported(config: Configuration, context: Context): Configuration {
        AppUtils.applyConfigurationTheme(config, context)
        // Example: a configuration already holding [fr] keeps it, while one with an empty locale
        // list gets the stored app locale.
        if (!config.locales.isEmpty) {
            return config
        }
        val appContext = context.applicationContext
        config.setLocales(LocaleList(LocaleUtils.getLocale(appContext.checkContext())))
        return config
    }
}
