/*
 * Shows the overlay-permission prompt and requests overlay and record-audio permissions for the
 * top activity, and keeps the user's overlay choice in SpUtils. checkIsSecondTimeEnterApp waits
 * two seconds and reads a per-user entry count. From the second entry on, a user with isGril set
 * who lacks the overlay permission sees a confirm dialog. Confirming requests SYSTEM_ALERT_WINDOW
 * through PermissionRequester, whose callback reports true or false and writes the stored flag.
 * isFloatPermissionEnabled then combines that flag with the live system check.
 */
package com.caltevio.mobile.global

import android.Manifest
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.caltevio.mobile.R
import com.pelridor.xchat_core.ext.toast
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.user.IUserCore
import unnamed.ServiceLocator
import com.pelridor.xchat_framework.util.config.BasicConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import permissions.PermissionCallback
import permissions.PermissionRequester
import storage.SpUtils
import unnamed.ActivityStack
import unnamed.DialogUtil

class Permission {

    /**
     * 浮窗权限存储管理
     */
    companion object {

        /**
         * 检查浮窗权限是否已启用（双重检查：存储+系统实际权限）
         */
        fun isFloatPermissionEnabled(): Boolean {
            // Only the float-permission callbacks in this class write this key here; it defaults
            // to false, so a grant made outside these flows reads as disabled.
            val stored = SpUtils.getBoolean("WINDOW_FLOAT_PERMISSION", false)
            // 同时检查存储状态和系统实际权限
            return Settings.canDrawOverlays(BasicConfig.INSTANCE.appContext) && stored
        }

        /**
         * 设置浮窗权限状态
         */
        fun setFloatPermissionEnabled(enabled: Boolean) {
            SpUtils.putBoolean("WINDOW_FLOAT_PERMISSION", enabled)
        }
    }

    // -------------------- 公开方法 --------------------

    /**
     * 显示浮窗权限请求对话框
     * @param activity 当前Activity
     * @param callback 权限检查回调 true-有权限 false-无权限
     */
    fun showFloatPermissionDialog(activity: FragmentActivity, callback: ((Boolean) -> Unit)? = null) {
        // The title is empty. Confirming starts the request, and cancelling reports false without
        // touching the stored flag.
        DialogUtil.showConfirmDialog(
            activity,
            "",
            getString(R.string.grand_float_permission),
            { requestFloatPermissionFromDialog(callback) },
            { onFloatPermissionDenied(callback) }
        )
    }

    /**
     * 检查并请求录音权限
     * @param onGranted 权限已授予时的回调
     */
    fun requestRecordAudio(onGranted: () -> Unit) {
        // Precondition: the top activity must be a FragmentActivity, because the unchecked cast
        // throws otherwise.
        val activity = ActivityStack.getInstance().currentActivity() as FragmentActivity
        PermissionRequester.with(activity)
            .permission(Manifest.permission.RECORD_AUDIO)
            .request(RecordAudioCallback(onGranted))
    }

    /**
     * 检查用户是否是第二次进入应用
     * 如果是第二次及以上且是女性用户，检查浮窗权限，未授予则显示弹窗；否则累加进入次数
     */
    fun checkIsSecondTimeEnterApp() {
        // Uses as?, so when the top activity is not a FragmentActivity or no user is cached, the
        // method returns without doing anything.
        val activity = ActivityStack.getInstance().currentActivity() as? FragmentActivity
        val userInfo = ServiceLocator.getCore(IUserCore::class.java).cacheLoginUserInfo ?: return
        if (activity == null) return

        // Runs in the activity's lifecycleScope, so the coroutine is cancelled if the activity is
        // destroyed during the delay.
        activity.lifecycleScope.launch {
            delay(2000) // 延迟2秒执行

            // The key includes the uid, so each account keeps its own count.
            val enterTimeKey = "TAG_ENTER_TIME_${userInfo.uid}"
            var enterCount = SpUtils.getInt(enterTimeKey, 0)

            // 第二次及以上进入且是女性用户，检查浮窗权限
            if (enterCount >= 1 && userInfo.isGril) {
                if (!Companion.isFloatPermissionEnabled()) {
                    // No callback is passed here, so the result only updates the stored flag
                    // through FloatPermissionResultCallback.
                    showFloatPermissionDialog(activity)
                }
            } else {
                enterCount++
                SpUtils.putInt(enterTimeKey, enterCount)
            }
        }
    }

    /**
     * 主动请求浮窗权限
     * @param callback 权限结果回调
     */
    fun requestFloatPermission(callback: ((Boolean) -> Unit)?) {
        // Ends the same way as the dialog path: the caller's callback gets the result and the
        // stored flag is updated.
        val activity = ActivityStack.getInstance().currentActivity() as FragmentActivity
        PermissionRequester.with(activity)
            .permission(Manifest.permission.SYSTEM_ALERT_WINDOW)
            .request(FloatPermissionGrantCallback(callback))
    }

    // -------------------- 私有方法 --------------------

    private fun requestFloatPermissionFromDialog(callback: ((Boolean) -> Unit)?) {
        val activity = ActivityStack.getInstance().currentActivity() as FragmentActivity
        PermissionRequester.with(activity)
            .permission(Manifest.permission.SYSTEM_ALERT_WINDOW)
            .request(FloatPermissionResultCallback(callback))
    }

    private fun onFloatPermissionDenied(callback: ((Boolean) -> Unit)?) {
        callback?.invoke(false)
    }

    // -------------------- 内部类 --------------------

    /**
     * 录音权限回调处理类
     */
    internal class RecordAudioCallback(
        private val onGranted: () -> Unit
    ) : PermissionCallback {

        /**
         * The same hint toast is shown whether or not doNotAskAgain is set.
         */
        override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
            toast(getString(R.string.grand_audio_permission))
        }

        override fun onGranted(permissions: List<String>, allGranted: Boolean) {
            when {
                // A partial grant is treated like a denial, so onGranted runs only when every
                // requested permission was granted.
                !allGranted -> toast(getString(R.string.grand_audio_permission))
                else -> onGranted.invoke()
            }
        }
    }

    /**
     * 浮窗权限结果回调（用于权限请求结果处理）
     */
    internal class FloatPermissionResultCallback(
        private val callback: ((Boolean) -> Unit)?
    ) : PermissionCallback {

        override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
            // The caller is notified before the flag is written, so a callback that calls
            // isFloatPermissionEnabled still sees the old stored value.
            callback?.invoke(false)
            Companion.setFloatPermissionEnabled(false)
            // The hint toast appears only when the system will not ask again.
            if (doNotAskAgain) {
                toast(getString(R.string.grand_float_permission))
            }
        }

        /**
         * allGranted is ignored, so any grant stores true.
         */
        override fun onGranted(permissions: List<String>, allGranted: Boolean) {
            callback?.invoke(true)
            Companion.setFloatPermissionEnabled(true)
        }
    }

    /**
     * 浮窗权限授予回调（用于权限申请流程）
     */
    internal class FloatPermissionGrantCallback(
        private val callback: ((Boolean) -> Unit)?
    ) : PermissionCallback {

        /**
         * Same order as FloatPermissionResultCallback: notify the caller first, then store the
         * flag.
         */
        override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
            callback?.invoke(false)
            Companion.setFloatPermissionEnabled(false)
            if (doNotAskAgain) {
                toast(getString(R.string.grand_float_permission))
            }
        }

        override fun onGranted(permissions: List<String>, allGranted: Boolean) {
            callback?.invoke(true)
            Companion.setFloatPermissionEnabled(true)
        }
    }
}
