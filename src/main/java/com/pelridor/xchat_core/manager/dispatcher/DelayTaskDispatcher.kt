/*
 * Queues DelayTask runnables and runs them one at a time whenever the calling thread's looper goes
 * idle. Callers add tasks, then call launch to register one IdleHandler, which stays registered
 * while tasks remain. cancel, also triggered when a bound Lifecycle is destroyed, unregisters the
 * handler and drops pending tasks.
 */
package com.pelridor.xchat_core.manager.dispatcher

import android.os.Looper
import android.os.MessageQueue
import com.qualerix.library_utils.log.LogUtil
import java.util.LinkedList
import java.util.Queue
import androidx.lifecycle.Lifecycle
import unnamed.LifecycleObserverBase
import androidx.lifecycle.LifecycleOwner

/**
 *  des:对长线程任务启动时机进行调度
 */
object DelayTaskDispatcher {

    const val TAG = "DelayTaskDispatcher"

    private val _delayTasks: Queue<DelayTask> by lazy(LazyThreadSafetyMode.NONE) {
        LinkedList<DelayTask>()
    }

    @JvmStatic
    fun addDelayTask(task: DelayTask): DelayTaskDispatcher {
        _delayTasks.add(task)
        return this
    }

    @JvmStatic
    fun bindLifeLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(object : LifecycleObserverBase() {
            override fun onDestroy(owner: LifecycleOwner) {
                cancel()
            }
        })
    }

    // 主线程空闲时每次执行一个任务，队列还有任务时保持注册
    private val _idleHandler: MessageQueue.IdleHandler by lazy {
        MessageQueue.IdleHandler {
            // With three queued tasks, three idle passes run one each. The third pass returns
            // false and the handler is removed, so tasks added later need another launch.
            if (_delayTasks.size > 0) {
                _delayTasks.poll()?.run()
            }
            (!_delayTasks.isEmpty())
                .also { LogUtil.d("DelayTaskDispatcher", "result : $it ; size : ${_delayTasks.size}") }
        }
    }

    @JvmStatic
    fun cancel() {
        // Acts on Looper.myQueue of the calling thread, so it must run on the thread that called
        // launch.
        Looper.myQueue().removeIdleHandler(_idleHandler)
        _delayTasks.clear()
    }

    @JvmStatic
    fun launch() {
        Looper.myQueue().addIdleHandler(_idleHandler)
    }
}
