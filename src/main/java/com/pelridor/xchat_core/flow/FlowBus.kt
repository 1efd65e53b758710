/*
 * Provides a process-wide event bus: callers get a named Event from the singleton's with(), then
 * send values into its shared flow and observe them from a lifecycle owner's coroutine scope.
 * Sticky and non-sticky Events live in separate maps, so one key can exist once in each. A sticky
 * Event replays its last value to new collectors, while a non-sticky one delivers only to
 * collectors present when the value is sent. When an observing owner is destroyed and no collector
 * is left, the Event is removed from its map under the singleton's lock, the same lock with()
 * holds.
 */
package com.pelridor.xchat_core.flow

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.qualerix.library_utils.log.LogUtil
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class FlowBus private constructor() : ViewModel() {

    private val events: MutableMap<String, Event<*>> = mutableMapOf()//无须 黏性事件事件
    private val stickyEvents: MutableMap<String, Event<*>> = mutableMapOf()//粘性事件

    /**
     * 注册&获取Event事件
     * @param isSticky 是否开启黏性事件，默认不开启
     * @return 对应key的Event实例
     */
    @Synchronized
    fun <T> with(key: String, isSticky: Boolean): Event<T> {
        // Choosing the map by isSticky means with(k, true) and with(k, false) return different
        // Events that never share values.
        val eventsMap = if (isSticky) stickyEvents else events
        // Creates the Event only on the first call for a key; later calls return that same
        // instance until onDestroy removes it.
        if (!eventsMap.contains(key)) eventsMap[key] = Event<T>(key, isSticky)
        return eventsMap[key] as Event<T>
    }

    /**
     * 注册&获取Event事件
     * @param key： 事件的key值
     */
    fun <T> with(key: String) = with<T>(key, false)



    companion object {
        private const val TAG = "FlowBus"

        // Built once on first access; every static with() and both onDestroy locks use this
        // instance.
        @JvmStatic
        val instance: FlowBus by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            FlowBus()
        }

        /**
         * 静态方法
         * @param key 事件的key值
         * @return 对应key的Event实例
         */
        fun <T> with(key: String): Event<T> {
            // Delegates to the one-argument member with(), which asks for a non-sticky Event.
            return instance.with(key)
        }

        /**
         * 静态方法
         * @param isSticky 是否开启黏性事件，默认不开启
         * @return 对应key的Event实例
         */
        fun <T> with(key: String, isSticky: Boolean = false): Event<T> {
            return instance.with(key, isSticky)
        }
    }

    /**
     * Wraps one shared flow per key; the key is used only to find this Event in FlowBus's maps and
     * in error logs.
     */
    class Event<T>(private val key: String, isSticky: Boolean) {

        /**
         * Replay of 1 keeps the last sent value for a sticky Event so a new collector gets it at
         * once; with 0, a value sent while nobody collects is dropped.
         */
        private val _events = MutableSharedFlow<T>(if (isSticky) 1 else 0)

        val events = _events.asSharedFlow()

        /**
         * 在主线程中接收消息
         */
        fun observe(
            owner: LifecycleOwner,
            action: (t: T) -> Unit,
        ) = observe(owner, Dispatchers.Main.immediate, Lifecycle.State.STARTED, action)


        /**
         * 在主线程中接收消息
         */
        fun observe(
            owner: LifecycleOwner,
            dispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
            minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
            action: (t: T) -> Unit,
        ) = owner.run {
            // Cleanup runs at the owner's ON_DESTROY; if any collector from any owner is still
            // counted, the Event stays in its map.
            lifecycle.addObserver(object : DefaultLifecycleObserver {

                override fun onDestroy(owner: LifecycleOwner) {
                    // Locks the same monitor as the synchronized with(), so with() cannot return
                    // this Event while it is being removed.
                    synchronized(instance) {
                        if (_events.subscriptionCount.value <= 0) {//当前没有订阅者
                            // Runs when the owner is destroyed; the key is dropped only from the map
                            // holding this Event and only if no collector is left, so a later with()
                            // for this key returns a new Event.
                            if (instance.events[key] === this@Event) instance.events.remove(key)
                            if (instance.stickyEvents[key] === this@Event) instance.stickyEvents.remove(key)
                        }
                    }
                }
            })
            owner.lifecycleScope.launch(dispatcher) {
                // Collection stops when the owner drops below minActiveState and restarts when it
                // returns; with STARTED, values sent while stopped are missed unless the Event is
                // sticky, and then only the last is replayed.
                owner.repeatOnLifecycle(minActiveState) {
                    events.collect {
                        try {
                            // An Exception from action is logged and swallowed, so collection
                            // continues for later values.
                            action(it)
                        } catch (e: Exception) {
                            LogUtil.e(TAG,"ker=" + key + " , error=" + e.message)
                        }
                    }
                }
            }
        }

        /**
         * 持续接收消息，不随生命周期状态暂停收集
         */
        fun observeForever(
            owner: LifecycleOwner,
            dispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
            action: (t: T) -> Unit,
        ) = owner.run {
            lifecycle.addObserver(object : DefaultLifecycleObserver {

                override fun onDestroy(owner: LifecycleOwner) {
                    synchronized(instance) {
                        // Same removal rule as in observe.
                        if (_events.subscriptionCount.value <= 0) {//当前没有订阅者
                            if (instance.events[key] === this@Event) instance.events.remove(key)
                            if (instance.stickyEvents[key] === this@Event) instance.stickyEvents.remove(key)
                        }
                    }
                }
            })
            owner.lifecycleScope.launch(dispatcher) {
                // Unlike observe, collection stays active in every lifecycle state and ends only
                // when the owner's lifecycleScope is cancelled.
                events.collect {
                    try {
                        action(it)
                    } catch (e: Exception) {
                        LogUtil.e(TAG,"ker=" + key + " , error=" + e.message)
                    }
                }
            }
        }

        /**
         * 发送消息
         */
        suspend fun send(
            event: T,
            dispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
        ) {
            // Suspends the caller until emit returns; for a non-sticky Event with collectors, that
            // is after each of them has received the value.
            withContext(dispatcher) {
                _events.emit(event)
            }
        }

        /**
         * 发送消息
         */
        fun send(
            event: T, lifecycleCoroutineScope: LifecycleCoroutineScope,
        ) {
            // The caller does not wait; the emit runs in the given scope and is cancelled along
            // with it.
            lifecycleCoroutineScope.launch {
                _events.emit(event)
            }
        }

        /**
         * 发送消息
         */
        fun send(event: T, owner: LifecycleOwner) {
            // Same as the scope overload but uses the owner's lifecycleScope, so a pending emit is
            // cancelled when the owner is destroyed.
            owner.lifecycleScope.launch {
                _events.emit(event)
            }
        }
    }
}
