/*
 * Static helpers with little in common, gathered in one companion object: an activity focus
 * tracker guarded by CrashShield, a coroutine block runner, two RxJava-style queue drain loops, a
 * navigation controller lookup, display-language checks, a long-to-byte-pair encoder, coroutine
 * exception routing, screen factories and locale entry cleanup. The shared state lives elsewhere:
 * FocusObserver.observers keyed by activity hash code, CrashShield.crashingObjects, and the
 * LanguageCache fields cleared under its lock. fixDisplayLanguage ends in resetLanguage when any
 * language disagrees. drainQueueLoop asks checkDrainTerminated before and after each poll whether
 * to stop.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.LocaleList
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.qualerix.androidx.international.utils.LocaleUtils
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.room.call.guide.CallEndGuideDiamondDialog
import com.caltevio.mobile.ui.home.fragment.AudioTabFragment
import com.pelridor.xchat_framework.util.config.BasicConfig
import java.io.File
import java.lang.reflect.Field
import java.util.Locale
import java.util.Queue
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.CoroutineContext
import kotlin.text.StringsKt


// Moved unchanged from ToastUtils.kt (classes that stood under that name: an AbstractFuture copy,
// RxJava and coroutine internals, navigation, CrashShield, language and screen factories). Stays in build-excludes.txt.
public abstract class ToastUtilsInternals {

    public abstract fun canMergeItems(a: FutureBase, l: ListenerNode, r: ListenerNode): Boolean

    public abstract fun canMergeObjects(a: FutureBase, l: Any?, r: Any?): Boolean

    public abstract fun canMergeNodes(a: FutureBase, l: WaiterNode, r: WaiterNode): Boolean

    public abstract fun mergeNodes(l: WaiterNode, r: WaiterNode)

    public abstract fun cancelNode(a: WaiterNode, t: Thread)

    public companion object {
        // A single shared ProductSpec named "REHASH"; @JvmField makes it a plain static field for
        // Java callers.
        @JvmField
        public val REHASH_SPEC: ProductSpec = ProductSpec("REHASH")


        // Finds or creates one FocusObserver per activity hash code, then adds it once as a global
        // focus-change listener on the activity's root view tree. Two activities with equal hash
        // codes share one observer. Any throwable goes to CrashShield.handleThrowable, naming
        // either the class or the single observer.
        @JvmStatic
        public fun trackActivityFocus(activity: Activity) {
            val hashCode = activity.hashCode()
            // The observer map is read only while the class has no recorded crash. If that read is
            // skipped or fails, observers stays null and tracking is skipped.
            val classCrashing = CrashShield.crashingObjects.contains(FocusObserver::class.java)
            var observers: MutableMap<Int, FocusObserver>? = null
            if (!classCrashing) {
                try {
                    observers = FocusObserver.observers
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(FocusObserver::class.java, e)
                }
            }
            if (observers == null) {
                return
            }
            val key: Int = hashCode
            var found = observers!![key]
            // Storing the new observer lets later calls for the same activity reuse it, so its
            // isTracking flag stops a second registration.
            if (found == null) {
                found = FocusObserver(activity)
                observers[key] = found
            }
            val observer: FocusObserver = found
            val crashing = CrashShield.crashingObjects
            // Registration is skipped silently when either the class or this observer instance is
            // in the crash set.
            if (!crashing.contains(FocusObserver::class.java)) {
                try {
                    if (!crashing.contains(observer)) {
                        try {
                            // Register the focus listener only once per observer
                            if (!observer.isTracking.getAndSet(true)) {
                                // isTracking is already true here, so if the activity is gone, the
                                // root view is null or the tree is dead, later calls for this
                                // observer do not try again.
                                val rootView = ActivityViews.getRootView(observer.activityRef.get() as Activity?)
                                if (rootView != null) {
                                    val treeObserver = rootView.viewTreeObserver
                                    // A ViewTreeObserver that is no longer alive throws
                                    // IllegalStateException when a listener is added, so the check
                                    // comes first.
                                    if (treeObserver.isAlive) {
                                        treeObserver.addOnGlobalFocusChangeListener(observer)
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            CrashShield.handleThrowable(observer, e)
                        }
                    }
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(FocusObserver::class.java, e)
                }
            }
        }

        // Calls block(value, FrameContinuation(continuation, context)) and returns its result
        // unchanged. The value from the first kotlinx.coroutines.internal.b call is handed back to
        // the second one in finally, so that second call runs whether the block returns or throws.
        @JvmStatic
        public fun withCoroutineContext(
            context: CoroutineContext,
            value: Any?,
            countOrElement: Any?,
            block: Function2<*, *, *>,
            continuation: pp0,
        ): Any? {
            val oldState = kotlinx.coroutines.internal.b.c(context, countOrElement)
            return try {
                val frame = FrameContinuation(continuation, context)
                @Suppress("UNCHECKED_CAST")
                (block as (Any?, Any?) -> Any?).invoke(value, frame)
            } finally {
                kotlinx.coroutines.internal.b.a(context, oldState)
            }
        }

        // Returns true when the drain must stop. Cancellation wins over everything: the queue is
        // cleared and dispose is called, which then must be non-null. Done with an empty queue
        // disposes if it can and completes. For example, done=true with empty=false returns false,
        // so the items still queued are delivered before completion.
        @JvmStatic
        public fun checkDrainTerminated(
            d: Boolean,
            empty: Boolean,
            a: DrainObserver,
            q: io.reactivex.internal.queue.a<Any?>,
            dispose: o81?,
            s: QueueDrainState<Any?, Any?>,
        ): Boolean {
            if (s.cancelled) {
                q.clear()
                dispose!!.dispose()
                return true
            }
            if (d && empty) {
                if (dispose != null) {
                    dispose.dispose()
                }
                a.onComplete()
                return true
            }
            return false
        }

        // A work-in-progress drain: missed starts at 1 for the caller's own claim. When the queue
        // runs dry, missed is taken off workInProgress. Zero means no other pass was asked for, so
        // the drain returns; otherwise it loops again. For example, wip=3 and missed=1 give 2 and
        // one more pass, and a later empty poll subtracts 2, reaching 0.
        @JvmStatic
        public fun drainQueueLoop(
            q: io.reactivex.internal.queue.a<Any?>,
            a: DrainObserver,
            dispose: o81?,
            s: QueueDrainState<Any?, Any?>,
        ) {
            var missed = 1
            while (true) {
                // Checks before polling, so a cancel, or a completion with nothing queued, ends
                // the pass without a poll.
                if (checkDrainTerminated(s.done, q.isEmpty(), a, q, dispose, s)) {
                    return
                }
                while (true) {
                    // done is read before poll. If it were read after an empty poll, an item
                    // offered just before done was set could be left in the queue when onComplete
                    // fires.
                    val done = s.done
                    val value = q.poll()
                    val empty = value == null
                    if (checkDrainTerminated(done, empty, a, q, dispose, s)) {
                        return
                    }
                    if (empty) {
                        missed = s.workInProgress.addAndGet(-missed)
                        if (missed == 0) {
                            return
                        }
                        break
                    }
                    s.accept(a, value)
                }
            }
        }

        // Walks up from owner through its parent fragments. At each level the fragment itself, or
        // its parent manager's y, is used when it is a NavHostFragment. Failing that, it tries
        // owner's view, then a DialogFragment's window decor view. The final return is reached
        // only if Errors.throwIllegalState returns.
        @JvmStatic
        public fun findNavController(owner: Fragment): NavigationController? {
            var current: Fragment? = owner
            while (current != null) {
                if (current is NavHostFragment) {
                    return current.Z3()
                }
                val primary = current.parentFragmentManager.y
                if (primary is NavHostFragment) {
                    return primary.Z3()
                }
                current = current.parentFragment
            }
            val view = owner.view
            if (view != null) {
                return NavigationViews.findController(view)
            }
            val dialogFragment = if (owner is DialogFragment) owner else null
            val decorView = dialogFragment?.dialog?.window?.decorView
            if (decorView != null) {
                return NavigationViews.findController(decorView)
            }
            Errors.throwIllegalState(StringConcat.wrap(owner, "Fragment ", " does not have a NavController set"))
            return null
        }

        // The expected language is the saved one, or LocaleUtils' default when nothing is saved.
        // The locale is reset when the JVM default, the activity or the application context
        // reports any other language. Example: saved "", default "en", activity "en", app "zh"
        // gives a reset. Throwables are logged and swallowed.
        @JvmStatic
        public fun fixDisplayLanguage(activity: Activity) {
            try {
                val saved = LanguagePrefs.getSavedLanguage(activity)
                val expected = LocaleUtils.toLocale(
                    if (saved.length == 0) LocaleUtils.getDefaultLanguage() else saved
                ).language
                val defaultLanguage = Locale.getDefault().language
                val contextLanguage = getLanguageCode(activity)
                val appLanguage = getLanguageCode(activity.applicationContext)
                if (expected == defaultLanguage && expected == contextLanguage && expected == appLanguage) {
                    return
                }
                LogUtil.d(
                    "DisplayLanguageConfig",
                    "fixLanguageIfResetByWebView expected=" + expected + " default=" + defaultLanguage +
                        " context=" + contextLanguage + " app=" + appLanguage
                )
                resetLanguage(activity)
                return
            } catch (e: Throwable) {
                LogHelper.logConcat("fixLanguageIfResetByWebView failed:", e.message, "DisplayLanguageConfig")
                return
            }
        }

        // Writes bytes start until end (exclusive) of value, most significant first, as two output
        // bytes each starting at dst. shift counts byte positions from the least significant end,
        // and last is where it stops. Example: start=6, end=8 gives shift 1 then 0, four output
        // bytes. start=0, end=8 writes all eight bytes, sixteen outputs. With end <= start nothing
        // is written.
        @JvmStatic
        public fun encodeLongChunks(dst: Int, start: Int, end: Int, value: Long, dstArray: ByteArray) {
            var index = dst
            var shift = 7 - start
            val last = 8 - end
            if (last <= shift) {
                while (true) {
                    // shl 3 turns a byte position into a bit shift, so shift 7 takes bits 56 to
                    // 63.
                    val byteValue = (value shr (shift shl 3) and 0xffL).toInt()
                    // Each table entry holds two output bytes
                    val pair = HexDigits.pairs[byteValue]
                    val next = index + 1
                    // The high byte of the pair goes first, the low byte second.
                    dstArray[index] = (pair shr 8).toByte()
                    index += 2
                    dstArray[next] = pair.toByte()
                    if (shift == last) {
                        return
                    }
                    shift--
                }
            }
        }

        // A handler found in the context handles the exception and ends the call. If the lookup or
        // the handler throws something new, that throwable is wrapped in a RuntimeException that
        // carries the original as suppressed. If it rethrows the same exception, it passes on
        // unchanged. Either way, and when there is no handler, CoroutineErrors.handleUncaught gets
        // it.
        @JvmStatic
        public fun handleCoroutineException(originalException: Throwable, context: CoroutineContext) {
            var exception = originalException
            try {
                val handler = context.get(CoroutineErrorHandlerKey.INSTANCE) as CoroutineErrorHandler?
                if (handler != null) {
                    handler.handleException(context, exception)
                    return
                }
            } catch (e: Throwable) {
                if (exception !== e) {
                    val wrapped = RuntimeException("Exception while trying to handle coroutine exception", e)
                    ThrowableUtils.addSuppressed(wrapped, exception)
                    exception = wrapped
                }
                CoroutineErrors.handleUncaught(exception, context)
                return
            }
            CoroutineErrors.handleUncaught(exception, context)
        }

        @JvmStatic
        public fun newAudioTabFragment(): AudioTabFragment {
            return AudioTabFragment()
        }

        // count and callback are set before the dialog is returned, so they are in place before
        // any show.
        @JvmStatic
        public fun newCallEndGuideDialog(count: Int, callback: PermissionGrantedListener?): CallEndGuideDiamondDialog {
            val dialog = CallEndGuideDiamondDialog()
            dialog.count = count
            dialog.callback = callback
            return dialog
        }

        // state's sign bit is a flag and its lower bits are the requested count; emitted keeps
        // that same sign bit and counts emitted items. Non-fatal throwables from parent count as
        // stop. The result is true when finished (completed or stopped) and false when waiting for
        // more demand. Example: missed=3, nothing more requested: three items go out, then
        // requested drops by 3 to 0, giving false. Had requested grown to 5 meanwhile, two more
        // would go out.
        @JvmStatic
        public fun drainScheduled(
            missed: Long,
            child: TaskBase,
            queue: Queue<Any?>,
            requested: AtomicLong,
            parent: StopCondition,
        ): Boolean {
            var state = missed
            // The sign bit is kept, the remaining bits count emitted items
            var emitted = state and Long.MIN_VALUE
            while (true) {
                if (emitted != state) {
                    val stop = try {
                        parent.getAsBoolean()
                    } catch (e: Throwable) {
                        FatalErrors.throwIfFatal(e)
                        true
                    }
                    if (!stop) {
                        val item = queue.poll()
                        if (item == null) {
                            child.onComplete()
                            return true
                        }
                        child.onNext(item)
                        emitted += 1L
                        continue
                    }
                } else {
                    val stop = try {
                        parent.getAsBoolean()
                    } catch (e: Throwable) {
                        FatalErrors.throwIfFatal(e)
                        true
                    }
                    if (!stop) {
                        // Once demand is met, an empty queue still completes the child, even with
                        // no outstanding request.
                        if (queue.isEmpty()) {
                            child.onComplete()
                            return true
                        }
                        state = requested.get()
                        if (state == emitted) {
                            // Only the count bits are subtracted, so the flag bit in requested is
                            // untouched.
                            state = requested.addAndGet(-(emitted and Long.MAX_VALUE))
                            if ((Long.MAX_VALUE and state) == 0L) {
                                return false
                            }
                            emitted = state and Long.MIN_VALUE
                        }
                        continue
                    }
                }
                return true
            }
        }

        // Stores value under key in cache, replacing any earlier entry, after rewriting it for
        // three keys; any other key is stored as given. For "r3", "f" is stored only when all
        // three kotlin.text.e.m checks, against "m", "b" and "ge", are false; otherwise "m".
        @JvmStatic
        public fun normalizeLocaleEntry(cache: HashMap<String, String>, key: String, value: String) {
            var normalized = value
            when (key) {
                "r3" -> {
                    normalized = if (!kotlin.text.e.m(value, "m", false) && !kotlin.text.e.m(value, "b", false)
                        && !kotlin.text.e.m(value, "ge", false)
                    ) {
                        "f"
                    } else {
                        "m"
                    }
                }
                "r4", "r5" -> {
                    // Removes everything outside lowercase a to z, uppercase included: "Fr-CA"
                    // becomes "r".
                    normalized = Regex("[^a-z]+").replace(value, "")
                }
                "r6" -> {
                    if (StringsKt.w(value, "-", false)) {
                        // Keeps the text before the first "-": "en-US" gives "en". A value that
                        // starts with "-" gives "".
                        normalized = Regex("-").split(value, 0).toTypedArray()[0]
                    }
                }
            }
            cache.put(key, normalized)
        }

        // Applies the language to context, and to the application context when that is a different
        // object. It then clears all four LanguageCache fields in one block under its lock, so a
        // reader holding that lock never sees some cleared and others not.
        @JvmStatic
        public fun resetLanguage(context: Context) {
            LocaleUtils.applyLanguage(context)
            val applicationContext = context.applicationContext
            if (applicationContext !== context) {
                LocaleUtils.applyLanguage(applicationContext)
            }
            synchronized(LanguageCache.lock) {
                LanguageCache.cachedLanguage = null
                LanguageCache.cachedLocale = null
                LanguageCache.cachedRegion = null
                LanguageCache.cachedTag = null
            }
        }
    }
}
