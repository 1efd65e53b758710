/*
 * Carries many unrelated deferred actions in one Runnable class. In run, kind selects a branch,
 * which casts first and second to the types it expects and acts on them. Callers must pair each
 * kind with matching values: a mismatch throws ClassCastException only when run executes, not at
 * construction. Kinds 0 to 28 have their own branches and any other value takes the default
 * app-check branch.
 */
package unnamed

import android.animation.ObjectAnimator
import android.graphics.SurfaceTexture
import android.hardware.camera2.TotalCaptureResult
import android.os.Bundle
import android.util.ArrayMap
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.impl.SessionConfig
import androidx.camera.video.internal.audio.AudioSourceAccessException
import androidx.fragment.app.Fragment
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.common.base.Supplier
import com.google.common.util.concurrent.Callables
import com.google.firebase.appcheck.AppCheckToken
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.crashlytics.internal.settings.SettingsProvider
import com.caltevio.mobile.room.avroom.fragment.audio.AudioRoomDetailFragment
import com.caltevio.mobile.room.avroom.fragment.base.BaseRoomDetailFragment
import com.caltevio.mobile.room.avroom.widget.gift.combo.ComboGiftView
import com.caltevio.mobile.ui.web.bs.BSGameWebDialog
import com.caltevio.mobile.ui.web.dialog.AppGameWebFragment
import com.pelridor.xchat_core.flow.FlowContext
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.zhpan.bannerview.BannerViewPager
import java.util.concurrent.ExecutionException
import kotlin.jvm.internal.Ref

/**
 * Runs one of several small tasks, selected by [kind], on the two captured values.
 */
class SwitchRunnable(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                val value = first as PendingValue
                (second as ValueConsumer).accept(value)
            }
            1 -> {
                // Runs the task, then schedules the queue's next item in finally, so a throwing
                // task does not stop the queue from advancing.
                val queue = first as SequentialTaskQueue
                val task = second as Runnable
                try {
                    task.run()
                } finally {
                    queue.scheduleNext()
                }
            }
            2 -> {
                val fragment: Fragment = first as AppGameWebFragment
                val view: View = second as ViewGroup
                // Skips a detached fragment; otherwise publishes the view's on-screen top Y,
                // location[1], under the game-list key.
                if (fragment.isAdded) {
                    val location = IntArray(2)
                    view.getLocationOnScreen(location)
                    FlowContext.send("KEY_ROOM_GAME_LIST_TOP_Y", location[1])
                }
            }
            3 -> {
                val fragment = first as AppGameWebFragment
                val position = second as Ref.IntRef
                val binding = fragment.binding
                // The binding is null when the view is gone, and then the scroll is skipped.
                if (binding != null) {
                    binding.gameListView.smoothScrollToPosition(position.element)
                }
            }
            4 -> {
                val fragment = first as AudioRoomDetailFragment
                // Shows the room info in the fragment's room info view through the base class
                // helper.
                BaseRoomDetailFragment.showRoomInfo(second as RoomInfo, fragment.roomBinding.roomInfoView)
            }
            5 -> {
                val source = first as androidx.camera.video.internal.audio.d
                val provider = second as AudioBufferProvider
                val ordinal = source.g.ordinal
                // Ordinal 0 or 1 passes the provider on only when it differs from the one held;
                // ordinal 2 fails with a released error; any other ordinal does nothing.
                if (ordinal != 0 && ordinal != 1) {
                    if (ordinal == 2) {
                        ErrorHelper.fail("AudioSource is released")
                    }
                } else if (source.l !== provider) {
                    source.b(provider)
                }
            }
            6 -> {
                val source = first as androidx.camera.video.internal.audio.d
                val callback = second as RecorderAudioCallback
                // Copies the source's gain value onto the recorder.
                val gain = source.t
                (callback.recorder as androidx.camera.video.g).d0 = gain
            }
            7 -> {
                val callback = first as RecorderAudioCallback
                val error = second as Throwable
                CameraLog.error("Recorder", "Error occurred after audio source started.", error)
                // Every error is logged, but only AudioSourceAccessException is also forwarded to
                // the callback's error consumer.
                if (error is AudioSourceAccessException) {
                    (callback.errorConsumer as androidx.camera.video.c).accept(error)
                }
            }
            8 -> {
                val dialog = first as BSGameWebDialog
                val position = second as Ref.IntRef
                val binding = dialog.binding
                // Same as kind 3 but for the dialog; a null binding skips the scroll.
                if (binding != null) {
                    binding.gameListView.smoothScrollToPosition(position.element)
                }
            }
            9 -> {
                val dialog = first as BSGameWebDialog
                val script = second as String
                val webView = dialog.webView
                if (webView != null) {
                    // Runs the script in the current page through a javascript: URL; nothing
                    // happens while the web view is null.
                    webView.loadUrl("javascript:$script")
                }
            }
            10 -> {
                val fragment: Fragment = first as BSGameWebDialog
                val view: View = second as ViewGroup
                // Same as kind 2 for the dialog: only an added fragment publishes the list's top
                // Y.
                if (fragment.isAdded) {
                    val location = IntArray(2)
                    view.getLocationOnScreen(location)
                    FlowContext.send("KEY_ROOM_GAME_LIST_TOP_Y", location[1])
                }
            }
            11 -> {
                val holder = first as WebViewHolder
                val script = second as String
                val webView = holder.webView
                if (webView != null) {
                    // Same javascript: URL call as kind 9, for the holder's web view.
                    webView.loadUrl("javascript:$script")
                }
            }
            12 -> {
                val pager = first as BannerViewPager<Any?>
                val list = second as List<Any?>
                pager.e(list)
            }
            13 -> Callables.a(first as Supplier<String>, second as Runnable)
            14 -> {
                val handler = first as CameraControlHandler
                val listener = second as CameraCaptureListener
                // Removes the listener from both the callback set and the executor map, so the two
                // stay in step.
                val registry = handler.captureCallbacks
                (registry.callbacks as HashSet<Any?>).remove(listener)
                (registry.callbackExecutors as ArrayMap<Any?, Any?>).remove(listener)
            }
            15 -> {
                val handler = first as CameraControlHandler
                val completer = second as androidx.concurrent.futures.b<Any?>
                // Starts a session config update, then builds a completer-backed future for that
                // update id and hands it to a SessionUpdateListener.
                val updateId = handler.updateSessionConfigSync()
                val updateCompleter = androidx.concurrent.futures.b<Any?>()
                updateCompleter.c = CancellationSignalFuture()
                val future = CompleterFuture(updateCompleter)
                updateCompleter.b = future
                updateCompleter.a = CompletionHelpers::class.java
                try {
                    handler.addResultListener(SessionUpdateListener(updateId, updateCompleter))
                    // Set only after the listener is registered; if registering throws, the future
                    // fails with that exception instead.
                    updateCompleter.a = "waitForSessionUpdateId:$updateId"
                } catch (e: Exception) {
                    future.setError(e)
                }
                // Whatever the future ends with is passed along with the caller's completer to
                // FutureUtils.propagate.
                FutureUtils.propagate(future, completer)
            }
            16 -> {
                val callback = first as SessionCaptureCallback
                val result = second as TotalCaptureResult
                val toRemove = HashSet<ResultListener>()
                val listeners = callback.resultListeners as HashSet<ResultListener>
                // Listeners returning true from onCaptureResult are collected and removed after
                // the loop, since removing from a HashSet during the for-each would throw
                // ConcurrentModificationException.
                for (listener in listeners) {
                    if (listener.onCaptureResult(result)) {
                        toRemove.add(listener)
                    }
                }
                if (toRemove.isNotEmpty()) {
                    listeners.removeAll(toRemove)
                }
            }
            17 -> {
                val surface = first as Surface
                val texture = second as SurfaceTexture
                // Releases the surface before the texture it draws into.
                surface.release()
                texture.release()
            }
            18 -> {
                val camera = first as androidx.camera.camera2.internal.i
                val completer = second as androidx.concurrent.futures.b<Any?>
                val session = camera.x
                // With no session the completer gets false; otherwise it gets the camera's answer
                // for that session's id.
                if (session == null) {
                    completer.b(false)
                } else {
                    val id = androidx.camera.camera2.internal.i.w(session)
                    completer.b(camera.a.k(id))
                }
            }
            19 -> {
                val camera = first as androidx.camera.camera2.internal.i
                val useCases = second as ArrayList<Any?>
                val control = camera.h
                try {
                    // decrementUseCount sits in finally so the use count drops even if the call
                    // throws.
                    camera.H(useCases)
                } finally {
                    control.decrementUseCount()
                }
            }
            20 -> {
                val camera = first as androidx.camera.camera2.internal.i
                val useCaseId = second as String
                camera.t("Use case $useCaseId INACTIVE", null)
                val attachments = camera.a.c as LinkedHashMap<String, UseCaseAttachment>
                // Marks the attachment inactive and drops its entry only when it is also detached;
                // an unknown id is ignored, and the final call runs either way.
                if (attachments.containsKey(useCaseId)) {
                    val attachment = attachments[useCaseId] as UseCaseAttachment
                    attachment.active = false
                    if (!attachment.attached) {
                        attachments.remove(useCaseId)
                    }
                }
                camera.K()
            }
            // Reports to the listener that this session config's surface needs a reset.
            21 -> (first as SessionErrorListener).onError(
                second as CameraSessionConfig,
                SessionConfig.SessionError.SESSION_ERROR_SURFACE_NEEDS_RESET
            )
            22 -> {
                val handler = first as CameraControlHandler
                val listener = second as PendingResultListener
                (handler.sessionCallback.resultListeners as HashSet<Any?>).remove(listener)
            }
            23 -> {
                val eventName = first as String
                val parameters = second as Bundle?
                if (!CrashShield.crashingObjects.contains(AppEventLogging::class.java)) {
                    try {
                        val context = FacebookSdk.a()
                        AppEventsLogger(context).a.d(eventName, parameters)
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(AppEventLogging::class.java, e)
                    }
                }
            }
            24 -> {
                val itemView = first as ComboGiftItemView
                val view: View = second as ComboGiftView
                val context = view.context
                // Slides the item off screen over 400 ms. Example on a 1080 px screen with a 300
                // px item: RTL translationX goes from 780 to 1080, out the right edge; LTR goes
                // from 0 to -300, out the left.
                val from = if (LayoutDirectionUtils.isRtl(context)) {
                    (ScreenUtils.getScreenWidth(view.context) - itemView.measuredWidth).toFloat()
                } else {
                    0.0f
                }
                val context1 = view.context
                val to = if (LayoutDirectionUtils.isRtl(context1)) {
                    ScreenUtils.getScreenWidth(view.context).toFloat()
                } else {
                    -itemView.measuredWidth.toFloat()
                }
                val animator = ObjectAnimator.ofFloat(itemView, "translationX", from, to)
                animator.addListener(GiftAnimatorListener(itemView, 1, view))
                animator.duration = 400L
                animator.start()
            }
            25 -> {
                val task = first as FutureCallbackTask
                val callback = second as ResultCallback
                try {
                    // Reading the future's value or calling onSuccess may throw;
                    // ExecutionException and InterruptedException go to onError, while any other
                    // exception escapes run.
                    callback.onSuccess(task.future.value)
                } catch (e: ExecutionException) {
                    callback.onError(e)
                } catch (e: InterruptedException) {
                    callback.onError(e)
                }
            }
            // Kinds 26 to 28 and the default branch pass the pair directly to static helpers on
            // CrashlyticsCore and DefaultFirebaseAppCheck.
            26 -> CrashlyticsCore.i(first as CrashlyticsCore, second as Map<String, String>)
            27 -> CrashlyticsCore.f(first as CrashlyticsCore, second as SettingsProvider)
            28 -> CrashlyticsCore.d(first as CrashlyticsCore, second as String)
            else -> DefaultFirebaseAppCheck.a(first as DefaultFirebaseAppCheck, second as AppCheckToken)
        }
    }
}
