/*
 * Wraps a TuringMonitor in a process-wide singleton: init configures the monitor with a device id,
 * and fetchDeviceToken gets a token from it, posts the token to the server through TuringViewModel
 * and passes the reply to a callback. The callback and the request meet only through the view
 * model's shared flow, so the collector is launched before the request.
 */
package com.caltevio.mobile.ui.home

import android.content.Context
import android.os.Build
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.ui.login.ScopedViewModel
import com.pelridor.xchat_core.flow.send
import com.pelridor.xchat_core.tld.TuringMonitor
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.http_image.util.DeviceUuidFactory
import com.pelridor.xchat_framework.util.config.BasicConfig
import com.pelridor.xchat_framework.util.util.AppDataCache
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlin.LazyThreadSafetyMode

/**
 * <p> Turing Sdk逻辑处理类
 */
class TuringProxy private constructor() {

    /**
     * 伴生对象（单例）
     */
    companion object {
        val instance: TuringProxy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TuringProxy() }
    }

    private val monitor: TuringMonitor by lazy { TuringMonitor() }

    private val viewModel: TuringViewModel = TuringViewModel()

    /**
     * 初始化
     * @param context Context
     */
    fun init(context: Context) {
        // Runs on a fresh MainScope, so the work is tied to no screen's lifecycle.
        MainScope().launch(Dispatchers.IO) {
            val deviceId: String? = try {
                DeviceUuidFactory.getDeviceId(BasicConfig.INSTANCE.appContext)
            } catch (e: Exception) {
                e.printStackTrace()
                // Used only when reading the stored device id throws.
                DeviceUuidFactory.generatorUuid(BasicConfig.INSTANCE.appContext)
            }
            monitor.init(context, "", "", deviceId!!, Build.MODEL)
        }
    }

    /**
     * 获取设备信息
     * @param context Context
     * @param function 结果回调
     */
    fun fetchDeviceToken(context: Context, function: ((ServiceResult<TuringInfo>) -> Unit)? = null) {
        (context as? LifecycleOwner)?.lifecycleScope?.launch {
            // Collection ends after the first result or when the owner's lifecycleScope is
            // cancelled, so each callback receives at most one result.
            val value = viewModel.resultFlow.first()
            function?.invoke(value)
        }
        // A null or empty token skips the request, so pending callbacks never fire.
        MainScope().launch {
            val token: String? = withContext(Dispatchers.IO) {
                monitor.getDeviceToken(context)
            }
            if (!token.isNullOrEmpty()) {
                viewModel.getDeviceInfo(token)
            }
        }
    }

    class TuringViewModel : ScopedViewModel() {

        /**
         * With no replay, a result emitted while nobody collects is lost.
         */
        private val _resultFlow = MutableSharedFlow<ServiceResult<TuringInfo>>()
        val resultFlow get() = _resultFlow

        fun getDeviceInfo(token: String) {
            launch {
                val result = request(false) {
                    params().also {
                        it["token"] = token
                        LogUtil.i("------OkHttpManager------", "TuringViewModel --> getDeviceInfo")
                    }.let {
                        api().getDeviceInfo(it)
                    }

                }
                // A missing body or a null flag counts as false, and that false overwrites any
                // earlier cached true.
                val specialUser = result.data?.specialUser ?: false
                AppDataCache.setSpecialUser(specialUser)
                // The event is sent only for special users, and it carries the cached value.
                if (AppDataCache.getSpecialUser()) {
                    send("KEY_IS_SPECIAL_USER", AppDataCache.getSpecialUser())
                }
                // Emitted after the cache update, so callbacks see the cache already set. Every
                // pending fetchDeviceToken collector gets this same result.
                _resultFlow.emit(result)
            }
        }
    }

    /**
     * Turing Sdk API接口结果类
     */
    data class TuringInfo(var specialUser: Boolean? = false) : Serializable

}
