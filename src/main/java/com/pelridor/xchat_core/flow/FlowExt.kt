package com.pelridor.xchat_core.flow

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.pelridor.xchat_core.ext.findActivity
import com.qualerix.library_utils.log.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import unnamed.ToastUtils

/**
 * This tag is the one LogUtil uses for errors caught in the View helpers.
 */
const val TAG = "FlowExt"

/**
 * 扩展方法：View 中判断上下文类型，调用 FlowBus 方法获取数据
 */
fun <T> View.observe(
    key: String,
    dispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
    action: (T) -> Unit
) {
    try {
        // When no FragmentActivity is found behind the context, no lifecycle owner is available,
        // so no observer is registered and a toast is shown instead.
        val activity = this.context.findActivity() as? FragmentActivity
        if (activity != null) {
            activity.lifecycleScope.launch {
                FlowBus.with<T>(key).observe(activity, dispatcher) {
                    action(it)
                }
            }
        } else {
            ToastUtils.showToast(0, "context is not a FragmentActivity")
        }
    } catch (e: Exception) {
        e.printStackTrace()
        LogUtil.e(TAG, e.message)
    }
}

/**
 * 扩展方法：View 中判断上下文类型，调用 FlowBus 方法获取数据
 */
fun <T> View.observe(
    key: String,
    action: (T) -> Unit
) {
    try {
        val activity = this.context.findActivity() as? FragmentActivity
        if (activity != null) {
            activity.lifecycleScope.launch {
                FlowBus.with<T>(key).observe(activity) {
                    action(it)
                }
            }
        } else {
            ToastUtils.showToast(0, "context is not a FragmentActivity")
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 扩展方法：View 中判断上下文类型，调用 FlowBus 方法获取数据
 */
fun <T> View.observeForever(
    key: String,
    action: (T) -> Unit
) {
    try {
        val activity = this.context.findActivity() as? FragmentActivity
        if (activity != null) {
            activity.lifecycleScope.launch {
                FlowBus.with<T>(key).observeForever(activity) {
                    action(it)
                }
            }
        } else {
            ToastUtils.showToast(0, "context is not a FragmentActivity")
        }
    } catch (e: Exception) {
        e.printStackTrace()
        LogUtil.e(TAG, e.message)
    }
}

/**
 * 扩展方法：View 中判断上下文类型，调用 FlowBus 方法发送数据
 */
fun <T> View.send(key: String, msg: T, dispatcher: CoroutineDispatcher = Dispatchers.Main.immediate) {
    try {
        val activity = this.context.findActivity() as? FragmentActivity
        if (activity != null) {
            activity.lifecycleScope.launch {
                FlowBus.with<T>(key)
                    .send(msg, dispatcher)
            }
        } else {
            ToastUtils.showToast(0, "context is not a FragmentActivity")
        }
    } catch (e: Exception) {
        e.printStackTrace()
        LogUtil.e(TAG, e.message)
    }
}

/**
 * 扩展方法：Fragment 中调用 FlowBus 方法获取数据
 */
fun <T> Fragment.observe(
    key: String,
    dispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
    action: (T) -> Unit
) {
    // The launch is tied to the fragment's lifecycleScope, and the observer is bound to the
    // view's lifecycle owner when one exists, otherwise to the fragment itself.
    lifecycleScope.launch {
        FlowBus.with<T>(key).observe(viewLifecycleOwnerLiveData.value ?: this@observe, dispatcher) {
            action(it)
        }
    }
}

/**
 * 扩展方法：Fragment 中调用 FlowBus 方法获取数据
 */
fun <T> Fragment.observe(
    key: String,
    action: (T) -> Unit
) {
    lifecycleScope.launch {
        FlowBus.with<T>(key).observe(viewLifecycleOwnerLiveData.value ?: this@observe) {
            action(it)
        }
    }
}

/**
 * 扩展方法：Fragment 中调用 FlowBus 方法获取数据
 */
fun <T> Fragment.observeForever(
    key: String,
    action: (T) -> Unit
) {
    lifecycleScope.launch {
        FlowBus.with<T>(key).observeForever(viewLifecycleOwnerLiveData.value ?: this@observeForever) {
            action(it)
        }
    }
}

/**
 * 扩展方法：Fragment 中调用 FlowBus 方法获取数据，可指定是否粘性
 */
fun <T> Fragment.observeForever(
    key: String,
    isSticky: Boolean,
    action: (T) -> Unit
) {
    lifecycleScope.launch {
        // isSticky is passed to FlowBus.with, so the choice of a sticky or non-sticky stream for
        // this key is made there.
        FlowBus.with<T>(key, isSticky).observeForever(viewLifecycleOwnerLiveData.value ?: this@observeForever) {
            action(it)
        }
    }
}

/**
 * 扩展方法：Activity FragmentActivity 中调用 FlowBus 方法获取数据
 */
fun <T> FragmentActivity.observe(
    key: String,
    dispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
    action: (T) -> Unit
) {
    lifecycleScope.launch {
        FlowBus.with<T>(key).observe(this@observe, dispatcher) {
            action(it)
        }
    }
}

/**
 * 扩展方法：Activity FragmentActivity 中调用 FlowBus 方法获取数据
 */
fun <T> FragmentActivity.observe(
    key: String,
    action: (T) -> Unit
) {
    lifecycleScope.launch {
        FlowBus.with<T>(key).observe(this@observe) {
            action(it)
        }
    }
}

/**
 * 扩展方法：Activity FragmentActivity 中调用 FlowBus 方法获取数据
 */
fun <T> FragmentActivity.observeForever(
    key: String,
    action: (T) -> Unit
) {
    lifecycleScope.launch {
        FlowBus.with<T>(key).observeForever(this@observeForever) {
            action(it)
        }
    }
}

/**
 * 扩展方法：Fragment 中调用 FlowBus 方法发送数据
 */
fun <T> Fragment.send(key: String, msg: T) {
    lifecycleScope.launch {
        FlowBus.with<T>(key)
            .send(msg)
    }
}

/**
 * 扩展方法：Fragment 中调用 FlowBus 方法发送数据
 */
fun <T> Fragment.send(key: String, msg: T, dispatcher: CoroutineDispatcher = Dispatchers.Main.immediate) {
    lifecycleScope.launch {
        FlowBus.with<T>(key)
            .send(msg, dispatcher)
    }
}

/**
 * 扩展方法：Activity FragmentActivity 中调用 FlowBus 方法发送数据
 */
fun <T> FragmentActivity.send(key: String, msg: T) {
    lifecycleScope.launch {
        FlowBus.with<T>(key)
            .send(msg)
    }
}

/**
 * 扩展方法：Activity FragmentActivity 中调用 FlowBus 方法发送数据
 */
fun <T> FragmentActivity.send(key: String, msg: T, dispatcher: CoroutineDispatcher = Dispatchers.Main.immediate) {
    lifecycleScope.launch {
        FlowBus.with<T>(key)
            .send(msg, dispatcher)
    }
}

/**
 * 扩展方法：全局 中调用 FlowBus 方法发送数据
 */
fun <T> send(key: String, msg: T) {
    // MainScope() makes a fresh scope on each call, and nothing outside this block holds it, so
    // the block's own cancel() is what closes it once the send returns.
    MainScope().launch {
        FlowBus.with<T>(key)
            .send(msg)
        // 发送完成后取消临时创建的作用域
        cancel()
    }
}

/**
 * 扩展方法：Fragment 中基于 viewLifecycleOwner 调用 FlowBus 方法获取数据
 */
fun <T> Fragment.observeByView(
    key: String,
    action: (T) -> Unit
) {
    // This launches in the view's own scope, so the coroutine is cancelled when the view is
    // destroyed, even if the fragment itself lives on.
    viewLifecycleOwner.lifecycleScope.launch {
        FlowBus.with<T>(key).observe(viewLifecycleOwner) {
            action(it)
        }
    }
}
