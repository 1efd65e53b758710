/*
 * Implements activity lifecycle callbacks in four modes chosen by the constructor, and every
 * callback branches on mode. Modes 1 and 2 forward most callbacks to a proxy built on a shared
 * invocation handler. Mode 1 instead hands destroyed activities to the holder's notifier, and mode
 * 2 instead runs the holder's callbacks on create. Mode 3 hooks each resumed activity's window
 * once, adds the secure flag on resume and clears it on stop; target holds an AtomicBoolean that
 * is set on pause. Mode 0 watches one activity held in target and hides or releases a
 * FloatingWindow held in source.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.view.Window
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy
import java.util.concurrent.atomic.AtomicBoolean

class LifecycleCallbackAdapter : Application.ActivityLifecycleCallbacks {
    /**
     * Between 0 and 3, fixed by the constructor. A value outside that range would make every
     * callback do nothing, since none of the when blocks has an else branch.
     */
    val mode: Int
    /**
     * Depends on mode: the watched Activity in mode 0, which no constructor sets; the proxy in
     * modes 1 and 2; an AtomicBoolean in mode 3.
     */
    var target: Any? = null
    /**
     * The CallbackHolder in modes 1 and 2 and the MultiTypeHandler in mode 3. In mode 0 it is read
     * as a FloatingWindow, which is released when the watched activity is destroyed.
     */
    var source: Any? = null

    constructor(callbackHolder: CallbackHolder) {
        mode = 1
        source = callbackHolder
        this.target = createProxy()
    }

    // Proxy that hands every callback to the shared invocation handler
    private fun createProxy(): Application.ActivityLifecycleCallbacks {
        // Every method called on the proxy, whatever its name, goes to
        // BillingClientFactory.handler, so modes 1 and 2 forward through one shared handler.
        return Proxy.newProxyInstance(
            Application.ActivityLifecycleCallbacks::class.java.classLoader,
            arrayOf<Class<*>>(Application.ActivityLifecycleCallbacks::class.java),
            BillingClientFactory.handler
        ) as Application.ActivityLifecycleCallbacks
    }

    /**
     * The Byte parameter only selects this overload, and its value is never read.
     */
    constructor(callbackHolder: CallbackHolder, flag: Byte) {
        mode = 2
        source = callbackHolder
        this.target = createProxy()
    }

    /**
     * Mode 3 builds no proxy, and its pause flag starts out false.
     */
    constructor(multiTypeHandler: MultiTypeHandler) {
        mode = 3
        target = AtomicBoolean(false)
        source = multiTypeHandler
    }

    /**
     * Does nothing when target is null. On API 29 and up the callbacks are registered on the
     * activity itself, so only that activity's events arrive. Below API 29 they are registered on
     * the Application, so every activity's events arrive, which is why mode 0 checks the
     * activity's identity.
     */
    fun register() {
        val app = target as Activity? ?: return
        if (Build.VERSION.SDK_INT >= 29) {
            app.registerActivityLifecycleCallbacks(this)
        } else {
            app.application.registerActivityLifecycleCallbacks(this)
        }
    }

    /**
     * Must take the same API branch as register, so the object is removed from the same owner it
     * was added to.
     */
    fun unregister() {
        val activity = this.target as Activity? ?: return
        if (Build.VERSION.SDK_INT >= 29) {
            activity.unregisterActivityLifecycleCallbacks(this)
        } else {
            activity.application.unregisterActivityLifecycleCallbacks(this)
        }
    }

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
        when (this.mode) {
            0 -> return
            // In modes 1 and 2, a null activity throws on !! before the proxy is reached.
            1 -> {
                val target = this.target as Application.ActivityLifecycleCallbacks
                target.onActivityCreated(activity!!, savedInstanceState)
            }
            // Mode 2 does not forward create. It runs each holder callback with the activity, and
            // a null activity throws before any callback runs.
            2 -> {
                activity!!
                val callbacks = (this.source as CallbackHolder).callbacks
                for (callback in callbacks) {
                    callback.invoke(activity)
                }
            }
            3 -> return
        }
    }

    override fun onActivityDestroyed(activity: Activity?) {
        when (this.mode) {
            // Acts only for the watched activity. After target and source are cleared, a second
            // destroy returns at the identity check, so the window is released only once.
            0 -> {
                if (this.target !== activity) return
                // Has to run before target is cleared, because unregister finds the activity
                // through target.
                unregister()
                this.target = null
                (this.source as FloatingWindow?)?.let {
                    it.release()
                    this.source = null
                }
            }
            // Mode 1 does not forward destroy. It passes the activity to the notifier, with a
            // message that starts with the activity's class name.
            1 -> {
                activity!!
                (this.source as CallbackHolder).notifier.watch(
                    activity, activity.javaClass.name + " received Activity#onDestroy() callback"
                )
            }
            2 -> {
                val target = this.target as Application.ActivityLifecycleCallbacks
                target.onActivityDestroyed(activity!!)
            }
            3 -> return
        }
    }

    override fun onActivityPaused(activity: Activity?) {
        when (this.mode) {
            0 -> {
                if (this.target !== activity) return
                // The window is hidden only when the activity is finishing, not on an ordinary
                // pause, and only if it is visible.
                if (activity != null && activity.isFinishing) {
                    (this.source as FloatingWindow?)?.let {
                        if (it.isVisible) {
                            it.hide()
                        }
                    }
                }
            }
            1 -> {
                val target = this.target as Application.ActivityLifecycleCallbacks
                target.onActivityPaused(activity!!)
            }
            2 -> {
                val target = this.target as Application.ActivityLifecycleCallbacks
                target.onActivityPaused(activity!!)
            }
            // Stays true until the next onActivityResumed finishes. Every way out of that method,
            // including a failed addFlags, sets it back to false.
            3 -> {
                (this.target as AtomicBoolean).set(true)
            }
        }
    }

    override fun onActivityResumed(activity: Activity?) {
        when (this.mode) {
            0 -> return
            1 -> {
                val target = this.target as Application.ActivityLifecycleCallbacks
                target.onActivityResumed(activity!!)
            }
            2 -> {
                val target = this.target as Application.ActivityLifecycleCallbacks
                target.onActivityResumed(activity!!)
            }
            3 -> {
                if (activity != null) {
                    val window = activity.window
                    if (window != null) {
                        val localClassName = activity.javaClass.getName()
                        try {
                            // The activity is marked before it is hooked. If hooking throws part
                            // way, the activity stays marked and is never hooked again.
                            if (!WindowCallbackRegistry.map.containsKey(activity)) {
                                WindowCallbackRegistry.map.put(activity, null)
                                val originalCallback = window.callback
                                // A callback that is already wrapped is not wrapped again, and a
                                // window with no callback gets no wrapper.
                                if (originalCallback != null && originalCallback !is WindowCallbackWrapper) {
                                    window.callback = WindowCallbackWrapper(
                                        originalCallback, localClassName, this
                                    )
                                }
                                val decorView = window.decorView
                                val viewTreeObserver = decorView.viewTreeObserver
                                viewTreeObserver?.addOnPreDrawListener(
                                    DecorViewPreDrawHook(
                                        window, this, localClassName
                                    )
                                )
                            }
                        } catch (e: Throwable) {
                            // Failures while hooking the window are ignored
                        }
                    }
                }
                val map = ObserverRegistry.listeners
                if (activity != null) {
                    val window = activity.window
                    if (window != null) {
                        WeakReference<Window>(window)
                        // The flag is added only once the registry is initialized, and only to
                        // windows that lack it. Windows that already had it are not recorded, so
                        // onActivityStopped never clears their flag.
                        if (ObserverRegistry.initialized.get()) {
                            val attributes = window.attributes
                            // 8192 is WindowManager.LayoutParams.FLAG_SECURE
                            if (attributes != null && (attributes.flags and 8192) == 0) {
                                try {
                                    window.addFlags(8192)
                                } catch (throwable: Throwable) {
                                    (this.target as AtomicBoolean).set(false)
                                    // A window whose flag could not be added is not recorded, so
                                    // onActivityStopped leaves it alone.
                                    return
                                }
                                // Each use of listeners is locked on the map itself, the same lock
                                // that onActivityStopped takes.
                                synchronized(ObserverRegistry.listeners) {
                                    ObserverRegistry.listeners.put(window, null)
                                }
                            }
                        }
                    }
                }
                (this.target as AtomicBoolean).set(false)
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
        when (this.mode) {
            0 -> return
            // Modes 1 and 2 need a non-null activity and a non-null outState; either one being
            // null throws before anything is forwarded.
            1 -> {
                val target = this.target as Application.ActivityLifecycleCallbacks
                target.onActivitySaveInstanceState(activity!!, outState!!)
            }
            2 -> {
                val target = this.target as Application.ActivityLifecycleCallbacks
                target.onActivitySaveInstanceState(activity!!, outState!!)
            }
            3 -> return
        }
    }

    override fun onActivityStarted(activity: Activity?) {
        when (this.mode) {
            0 -> return
            1 -> {
                val target = this.target as Application.ActivityLifecycleCallbacks
                target.onActivityStarted(activity!!)
            }
            2 -> {
                val target = this.target as Application.ActivityLifecycleCallbacks
                target.onActivityStarted(activity!!)
            }
            3 -> return
        }
    }

    override fun onActivityStopped(activity: Activity?) {
        when (this.mode) {
            0 -> return
            1 -> {
                val target = this.target as Application.ActivityLifecycleCallbacks
                target.onActivityStopped(activity!!)
            }
            2 -> {
                val target = this.target as Application.ActivityLifecycleCallbacks
                target.onActivityStopped(activity!!)
            }
            // Clears the flag only on windows recorded on resume. If clearFlags throws, the entry
            // is kept, so a later stop tries again.
            3 -> {
                if (activity != null) {
                    val window = activity.window
                    if (window != null) {
                        synchronized(ObserverRegistry.listeners) {
                            if (!ObserverRegistry.listeners.containsKey(window)) {
                                return
                            }
                        }
                        try {
                            window.clearFlags(8192)
                        } catch (th: Throwable) {
                            return
                        }
                        // The entry is removed only after clearFlags has succeeded.
                        synchronized(ObserverRegistry.listeners) {
                            ObserverRegistry.listeners.remove(window)
                        }
                    }
                }
            }
        }
    }

    /**
     * Mode 0 starts with target and source null, so its callbacks do nothing until both are set
     * from outside.
     */
    constructor() {
        mode = 0
    }
}
