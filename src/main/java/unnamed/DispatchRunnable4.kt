/*
 * Runs one of thirty small jobs on whatever thread executes it, choosing the job by an integer
 * kind fixed at construction. The three untyped slots (target, extra, payload) are cast to the
 * types each branch expects only when run() executes. Kinds 0 to 28 each have their own branch,
 * and any other kind runs the zip extraction branch. Two secondary constructors fix the kind and
 * the argument order for kinds 12 and 24, so callers of those jobs cannot swap the slots. Several
 * branches only forward their slots to a helper, while others (focus and metering, surface
 * requests, zip extraction) carry real logic.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.Log
import android.util.Rational
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.camera.core.CameraControl
import androidx.camera.core.impl.Timebase
import com.facebook.appevents.iap.InAppPurchaseUtils
import com.facebook.login.LoginClient
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.messaging.EnhancedIntentService
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import com.netease.nimlib.v2.conversation.cache.V2ConversationDBHelper
import com.caltevio.mobile.room.avroom.page.RoomPageAdapter
import com.caltevio.mobile.room.avroom.widget.enter.EnterTransitionView
import com.caltevio.mobile.test.redpacketrain.RainItemView
import com.caltevio.mobile.ui.me.wallet.activity.BaseMvpBillingActivity
import com.caltevio.mobile.ui.widget.RoomPageLoadingView
import com.pelridor.xchat_core.bean.GameSeasonInfo
import com.pelridor.xchat_core.manager.AvRoomDataManager
import java.io.File
import java.io.FileOutputStream
import java.lang.reflect.Proxy
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import java.util.zip.ZipInputStream
import kotlin.jvm.internal.Ref
import okio.buffer
import okio.sink
import okio.source

/**
 * Holds the kind and three argument slots as public JVM fields with no validation, so a wrong type
 * in a slot surfaces as a ClassCastException inside run(), not at construction.
 */
class DispatchRunnable4 : Runnable {
    /**
     * Selects the branch in run(): 0 through 28 are explicit cases, and every other value,
     * negative numbers included, reaches the unzip branch.
     */
    @JvmField
    val taskKind: Int
    @JvmField
    val target: Any?
    @JvmField
    val extra: Any?
    @JvmField
    val payload: Any?

    constructor(
        target: Any?,
        kind: Int,
        extra: Any?,
        payload: Any?,
    ) {
        // Stores the slots exactly as given; each branch in run() documents by its casts which
        // slot must hold which type.
        this.taskKind = kind
        this.target = target
        this.extra = extra
        this.payload = payload
    }

    /**
     * Builds a kind 12 job with the executor in extra and the observer in payload, matching the
     * casts in branch 12, which read them the other way round from this parameter order.
     */
    constructor(
        registry: CallbackRegistry,
        observer: BufferStateObserver,
        executor: Executor,
    ) : this(registry, 12, executor, observer)

    /**
     * Builds a kind 24 job: the cover becomes target, the enter view extra and the loading view
     * payload, the three values branch 24 reads.
     */
    constructor(
        cover: ImageView,
        adapter: RoomPageAdapter,
        enterView: EnterTransitionView,
        loadingView: RoomPageLoadingView,
    ) : this(cover, 24, enterView, loadingView)

    /**
     * The cast suppression covers the generic casts in branches 6, 15 and the else branch, where
     * type arguments cannot be checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (taskKind) {
            0 -> {
                val audioEncoder = target as androidx.camera.video.internal.audio.d
                val executor = extra as Executor
                val callback = payload as AudioRecordingCallback
                // Registration happens only when the ordinal of g is 0; ordinals 1 and 2 report
                // the error message and leave j and k untouched, and any higher ordinal is ignored
                // without a report.
                val ordinal = audioEncoder.g.ordinal
                if (ordinal != 0) {
                    if (ordinal == 1 || ordinal == 2) {
                        Logger.reportError("The audio recording callback must be registered before the audio source is started.")
                    }
                } else {
                    audioEncoder.j = executor
                    audioEncoder.k = callback
                }
            }

            1 -> {
                val activity = target as BaseMvpBillingActivity<*, *>
                val type = extra as String
                val order = payload as PurchaseOrder
                val base = BaseMvpBillingActivity.DEFAULT_FLAG
                // Forwards the order and type to checkOrder, payload first; base is read but not
                // passed on.
                activity.checkOrder(order, type)
            }

            2 -> {
                val controller = target as AudioStreamController
                val callback = extra as AudioStreamCallback
                val executor = payload as androidx.camera.core.impl.utils.executor.b
                val audioRecordStream = controller.recordStream
                // Fails through checkState if the stream has already started, so the callback, the
                // executor and the effect registration below are only ever changed on a stream
                // that is not running.
                StateChecks.checkState(!audioRecordStream.started.get(), "AudioStream can not be started when setCallback.")
                audioRecordStream.prepare()
                audioRecordStream.callback = callback
                audioRecordStream.callbackExecutor = executor
                // Audio effect registration is done only on API 29 and above; on older versions
                // the branch ends after storing the callback and executor.
                if (Build.VERSION.SDK_INT >= 29) {
                    // An existing wrapper is unregistered first so the same wrapper is never
                    // registered twice on the session.
                    if (audioRecordStream.effectWrapper != null) {
                        AudioEffectUtil.unregister(
                            audioRecordStream.audioSession,
                            audioRecordStream.effectWrapper!!,
                        )
                    }
                    // The wrapper field is not cleared by the unregister above, so a wrapper is
                    // created only on the first call and reused afterwards.
                    if (audioRecordStream.effectWrapper == null) {
                        audioRecordStream.effectWrapper = AudioEffectWrapper(audioRecordStream)
                    }
                    AudioEffectUtil.register(
                        audioRecordStream.audioSession,
                        executor,
                        audioRecordStream.effectWrapper!!,
                    )
                }
            }

            3 -> {
                val holder = target as ExecutorHolder
                val executor = extra as Executor
                val listener = payload as SessionCaptureCallback
                val registry = holder.listenerRegistry
                // The listener goes into the callback set and the executor map in the same step,
                // so the two collections stay in step for that listener.
                registry.callbackSet.add(listener)
                registry.callbackExecutors.put(listener, executor)
            }

            4 -> {
                val task = target as ScreenFlashCaptureTask
                val screenFlashListener = extra as AtomicReference<*>
                val completer = payload as androidx.concurrent.futures.b
                AppLog.debug("Camera2CapturePipeline", "ScreenFlashTask#preCapture: invoking applyScreenFlashUi")
                // The deadline is wall-clock time three seconds from now, and the listener is read
                // from the AtomicReference at run time rather than when the job was created.
                task.screenFlash.applyScreenFlash(
                    System.currentTimeMillis() + 3000L,
                    screenFlashListener.get() as FlashDoneListener,
                )
                completer.b(null)
            }

            5 -> {
                val holder = target as SurfaceCallbackHolder
                val cameraCaptureSession = extra as CameraCaptureSession
                val surface = payload as Surface
                // Forwards the session and surface unchanged to the holder's callback, on whatever
                // thread runs this job.
                holder.callback.onSurfacePrepared(cameraCaptureSession, surface)
            }

            6 -> {
                val consumer = target as BiConsumer<String, ConfigContainer>
                val key = extra as String
                val config = payload as ConfigContainer
                // Passes consumer, key and config unchanged to the static helper.
                ConfigGetParameterHandler.a(consumer, key, config)
            }

            7 -> {
                val clientState = target as com.facebook.login.a
                val pendingRequest = extra as LoginClient.a
                val bundle = payload as Bundle
                // Passes the client state, pending request and bundle unchanged to the static
                // helper.
                com.facebook.login.a.a(clientState, pendingRequest, bundle)
            }

            8 -> {
                val tracker = target as DownloadRegistry
                val call = extra as ResponseCallback
                val exception = payload as Throwable
                // The stored failure is cast to CaptureFailure2 and reported together with the
                // throwable from payload.
                call.onFailure(tracker.failure as CaptureFailure2, exception)
            }

            9 -> {
                val transaction = target as androidx.fragment.app.g
                val view = extra as View
                val result = payload as androidx.fragment.app.e
                // endViewTransition on the container of a runs before the call on result, keeping
                // that order.
                transaction.a.endViewTransition(view)
                result.a()
            }

            10 -> {
                val holder = target as ClientTransactionListenerController
                val event = extra as Runnable
                val fallback = payload as Runnable
                // Exactly one of the two runnables runs, synchronously on this thread, chosen by
                // the flag's value at run time.
                if (holder.mIsPreparedForTransition) {
                    event.run()
                } else {
                    fallback.run()
                }
            }

            11 -> {
                val holder = target as PreparedStateHolder
                val event = extra as Runnable
                val fallback = payload as Runnable
                // Same choice as kind 10, but driven by the holder's prepared flag.
                if (holder.prepared) {
                    event.run()
                } else {
                    fallback.run()
                }
            }

            12 -> {
                val registry = target as CallbackRegistry
                val observer = payload as BufferStateObserver
                val executor = extra as Executor
                // The observer is registered before the current state is read, and that state is
                // handed to a kind 11 ExecutorTask on the observer's own executor.
                registry.listeners.put(observer, executor)
                val state = registry.state
                // deliver the current state to the newly registered observer
                executor.execute(ExecutorTask(11, observer, state))
            }

            13 -> {
                val service = target as EnhancedIntentService
                val intent = extra as Intent
                val source = payload as TaskCompletionSource<Void>
                // Passes the service, intent and completion source unchanged to the static helper.
                EnhancedIntentService.a(service, intent, source)
            }

            14 -> {
                val controller = target as FocusMeteringController
                val completer = extra as androidx.concurrent.futures.b
                val actionParams = payload as TimeoutItemBatch
                // An inactive camera fails the completer with OperationCanceledException and
                // leaves all earlier focus state and futures as they were.
                if (!controller.active) {
                    completer.d(CameraControl.OperationCanceledException("Camera is not active."))
                } else {
                    val baseCamera = controller.camera
                    // Regions are computed against the active sensor rectangle; without a stored
                    // aspect ratio it falls back to that rectangle, e.g. 4000x3000 gives
                    // Rational(4000, 3000).
                    val sensorRect = baseCamera.zoomControl.zoomState.activeRect()
                    val aspectRatio = controller.aspectRatio
                        ?: controller.camera.zoomControl.zoomState.activeRect().let { Rational(it.width(), it.height()) }
                    // A null region limit from the camera characteristics becomes 0; the final
                    // argument 1, 2 or 4 selects AF, AE or AWB, taking primaryItems,
                    // secondaryItems and pendingItems respectively.
                    val afMaxRegions = controller.camera.characteristics.getCharacteristic(CameraCharacteristics.CONTROL_MAX_REGIONS_AF) as Int?
                    val afRegions = controller.createMeteringRegions(actionParams.primaryItems, afMaxRegions ?: 0, aspectRatio, sensorRect, 1)
                    val aeMaxRegions = controller.camera.characteristics.getCharacteristic(CameraCharacteristics.CONTROL_MAX_REGIONS_AE) as Int?
                    val aeRegions = controller.createMeteringRegions(actionParams.secondaryItems, aeMaxRegions ?: 0, aspectRatio, sensorRect, 2)
                    val awbMaxRegions = controller.camera.characteristics.getCharacteristic(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB) as Int?
                    val awbRegions = controller.createMeteringRegions(actionParams.pendingItems, awbMaxRegions ?: 0, aspectRatio, sensorRect, 4)
                    // If no point maps to a supported region, the request fails with
                    // IllegalArgumentException before any earlier request is cancelled.
                    if (afRegions.isEmpty() && aeRegions.isEmpty() && awbRegions.isEmpty()) {
                        completer.d(IllegalArgumentException("None of the specified AF/AE/AWB MeteringPoints is supported on this camera."))
                    } else {
                        // cancel whatever the previous focus and metering run left behind
                        val baseCamera2 = controller.camera
                        // The earlier request's auto-focus callback is removed and its completer
                        // failed, so a caller waiting on a superseded request sees
                        // OperationCanceledException instead of never completing.
                        val existingAutoFocusCallback = controller.autoFocusTimeout
                        baseCamera2.focusListeners.callbackSet.remove(existingAutoFocusCallback)
                        val completer2 = controller.pendingCompleter
                        if (completer2 != null) {
                            completer2.d(CameraControl.OperationCanceledException("Cancelled by another startFocusAndMetering()"))
                            controller.pendingCompleter = null
                        }
                        // The same is done for the pending focus callback and the previous
                        // completer, and the earlier auto-cancel future is cancelled with
                        // interruption allowed.
                        val baseCamera3 = controller.camera
                        val pendingFocusCallback = controller.pendingFocusCallback
                        baseCamera3.focusListeners.callbackSet.remove(pendingFocusCallback)
                        val completer3 = controller.previousCompleter
                        if (completer3 != null) {
                            completer3.d(CameraControl.OperationCanceledException("Cancelled by another startFocusAndMetering()"))
                            controller.previousCompleter = null
                        }
                        val f2 = controller.autoCancelFuture
                        if (f2 != null) {
                            f2.cancel(true)
                            controller.autoCancelFuture = null
                        }
                        // The new completer is stored only after the old completers have been
                        // failed and cleared.
                        controller.pendingCompleter = completer
                        val afMeteringRegions = afRegions.toTypedArray()
                        val aeMeteringRegions = aeRegions.toTypedArray()
                        val awbMeteringRegions = awbRegions.toTypedArray()
                        val executor = controller.focusTimer
                        val baseCamera4 = controller.camera
                        val existingTimeoutCallback = controller.autoFocusTimeout
                        // The timeout and auto-cancel futures of the earlier request are cancelled
                        // here, so a timer left from it cannot act on the request being started.
                        baseCamera4.focusListeners.callbackSet.remove(existingTimeoutCallback)
                        val f3 = controller.autoCancelFuture
                        if (f3 != null) {
                            f3.cancel(true)
                            controller.autoCancelFuture = null
                        }
                        val f4 = controller.timeoutFuture
                        if (f4 != null) {
                            f4.cancel(true)
                            controller.timeoutFuture = null
                        }
                        controller.afRegions = afMeteringRegions
                        controller.aeRegions = aeMeteringRegions
                        controller.awbRegions = awbMeteringRegions
                        val afDurationSamplingBeginNs: Long
                        // With AF regions, AF and AE are unlocked and an AF trigger is sent;
                        // without them AF counts as already locked. The start time is sampled in
                        // both cases and handed to the timeout task.
                        if (afMeteringRegions.isNotEmpty()) {
                            controller.hasAfRegions = true
                            controller.afLocked = false
                            controller.aeLocked = false
                            afDurationSamplingBeginNs = baseCamera4.currentTimeNanos()
                            controller.triggerAf(true)
                        } else {
                            controller.hasAfRegions = false
                            controller.afLocked = true
                            controller.aeLocked = false
                            afDurationSamplingBeginNs = baseCamera4.currentTimeNanos()
                        }
                        // The state is reset to 0 before the new timeout callback is registered.
                        controller.state = 0
                        // The result of supportLevel(1) == 1 and the start time go into the
                        // AutoFocusTimeoutTask, which is stored as the current callback so the
                        // next request can remove it.
                        val isFixedFocusLens2 = baseCamera4.supportLevel(1) == 1
                        val autoFocusTimeout2 = AutoFocusTimeoutTask(controller, isFixedFocusLens2, afDurationSamplingBeginNs)
                        controller.autoFocusTimeout = autoFocusTimeout2
                        baseCamera4.registerCallback(autoFocusTimeout2)
                        // The request id is incremented, e.g. 7 to 8, and both scheduled tasks
                        // carry the new id.
                        val requestId2 = controller.requestId + 1
                        controller.requestId = requestId2
                        val timeoutTask = ScheduledFocusTask(2, requestId2, controller)
                        // A kind 2 task is scheduled on focusTimer five seconds out, and its
                        // future is kept so a later request can cancel it.
                        val timeoutFuture = executor.schedule(timeoutTask, 5000L, TimeUnit.MILLISECONDS)
                        controller.timeoutFuture = timeoutFuture
                        val afStartDelayMs = actionParams.timeoutMillis
                        // A timeoutMillis of 0 or less schedules no auto-cancel; e.g. 3000
                        // schedules a kind 3 task three seconds out.
                        if (afStartDelayMs > 0L) {
                            val autoCancelTask = ScheduledFocusTask(3, requestId2, controller)
                            val autoCancelFuture2 = executor.schedule(autoCancelTask, afStartDelayMs, TimeUnit.MILLISECONDS)
                            controller.autoCancelFuture = autoCancelFuture2
                        }
                    }
                }
            }

            15 -> {
                val processor = target as Ref.ObjectRef<ProductTypeCallback>
                val subsClientsDeps = extra as InAppPurchaseUtils.BillingClientVersion
                val currentActivity = payload as Context
                // The whole query is skipped once CrashReporter lists BillingClientTracker among
                // its reported objects, and any throwable from the query is recorded under that
                // class instead of propagating.
                if (!CrashReporter.reportedObjects.contains(BillingClientTracker::class.java)) {
                    try {
                        // Queries the SUBS product type, passing a kind 1 BillingClientInitTask
                        // built from the client version and context as the callback.
                        processor.element.queryProductType(
                            InAppPurchaseUtils.IAPProductType.SUBS,
                            BillingClientInitTask(subsClientsDeps, currentActivity, 1),
                        )
                    } catch (t: Throwable) {
                        CrashReporter.recordCrash(BillingClientTracker::class.java, t)
                    }
                }
            }

            16 -> {
                val tracker = target as BillingStateHolder
                val subsInstance = extra as InAppPurchaseUtils.IAPProductType
                val inAppPurchase = payload as Runnable
                if (!CrashReporter.reportedObjects.contains(BillingStateHolder::class.java)) {
                    try {
                        val queryMethod = tracker.listenerClass
                        // Builds a dynamic proxy for listenerClass whose handler holds the
                        // tracker, product type and runnable, then invokes the purchase query
                        // reflectively with the type string and that proxy.
                        val listenerInternallyWrappedRes = Proxy.newProxyInstance(queryMethod.classLoader, arrayOf<Class<*>>(queryMethod), ProxyInvocationHandler(tracker, subsInstance, inAppPurchase))
                        RouteUtils.invokeMethodSafely(
                            tracker.billingClientClass, tracker.getInstanceObject(), tracker.queryPurchaseMethod, subsInstance.type, listenerInternallyWrappedRes,
                        )
                    } catch (t: Throwable) {
                        CrashReporter.recordCrash(BillingStateHolder::class.java, t)
                    }
                }
            }

            17 -> {
                val factory = target as ReflectionProxyFactory
                val subsInstance = extra as InAppPurchaseUtils.IAPProductType
                val inAppPurchase = payload as Runnable
                if (!CrashReporter.reportedObjects.contains(ReflectionProxyFactory::class.java)) {
                    try {
                        val queryMethod = factory.proxyInterface
                        // Same pattern as kind 16, but the handler receives the type and runnable
                        // as an array with mode 1, and the product type is converted with mapType
                        // before the reflective call.
                        val listenerInternallyWrappedRes = Proxy.newProxyInstance(queryMethod.classLoader, arrayOf<Class<*>>(queryMethod), ProxyHandler(factory, arrayOf(subsInstance, inAppPurchase), 1))
                        RouteUtils.invokeMethodSafely(
                            factory.targetClass, factory.createInstance(), factory.method, factory.mapType(subsInstance), listenerInternallyWrappedRes,
                        )
                    } catch (t: Throwable) {
                        CrashReporter.recordCrash(ReflectionProxyFactory::class.java, t)
                    }
                }
            }

            18 -> {
                val target = target as MicroViewManager
                val old = extra as ExecutorDispatcher?
                val new = payload as ExecutorDispatcher?
                val chain = target.store as ObjectWrapperBase
                // The old dispatcher is removed only when non-null; the new one is added even when
                // it is null.
                if (old != null) {
                    chain.removeItem(old)
                }
                chain.addItem(new)
            }

            19 -> {
                val client = target as com.facebook.login.t
                val oldRequest = extra as LoginClient.a
                val result = payload as Bundle
                com.facebook.login.t.a(client, oldRequest, result)
            }

            20 -> {
                val encoder = target as androidx.camera.video.g
                val request = extra as BackgroundTaskHolder
                val callbackAction = payload as Timebase
                val previousRequest = encoder.x
                // The previous request is cancelled only when it exists and isActive() returns
                // false; then the new request and action are stored before h is called with them
                // and true.
                if (previousRequest != null && !previousRequest.isActive()) {
                    encoder.x.cancel()
                }
                encoder.x = request
                encoder.y = callbackAction
                encoder.h(request, callbackAction, true)
            }

            21 -> {
                val item = target as RainItemView
                val videoFile = extra as File
                val bombListener = payload as RedPacketBombAction
                // The icon is reset to full scale and hidden with INVISIBLE, which keeps its
                // layout space, while the animation view is shown.
                item.iconView.scaleX = 1.0f
                item.iconView.scaleY = 1.0f
                item.iconView.visibility = View.INVISIBLE
                item.animView.visibility = View.VISIBLE
                // The listener is attached before startPlay so it is in place when playback of the
                // file begins.
                item.animView.setAnimListener(RedPacketRainAnimListener(item, bombListener))
                item.animView.startPlay(videoFile)
            }

            22 -> {
                val monitor = target as CallbackHandler
                val request = extra as MonitoredRequestListener
                val requestId = payload as ListenableFuture<*>
                // Logs the finished request, then drops the future from the monitor's collection.
                Log.d("RequestMonitor", "RequestListener $request done $monitor")
                monitor.target.remove(requestId)
            }

            23 -> {
                val binding = target as ExperienceBarBinding
                val info = extra as GameSeasonInfo
                val dialog = payload as RoomGameDialog
                val barWidthMax = binding.container.width
                val targetExperience = info.targetExperience
                // Current experience is capped at the target, so the bar never exceeds full width.
                val limitedExp = minOf(info.currentExperience, targetExperience)
                val minBarWidth = DensityUtils.dpToPx(17)
                // Width is the experience ratio times the container width minus the start margin,
                // then minus the end margin, with a floor of 17 dp; e.g. 50 of 200 in an 800 px
                // container with no margins gives 200 px.
                val computedWidth = (limitedExp.toFloat() / targetExperience * barWidthMax).toInt() - ((binding.fill.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0)
                val fillTargetWidth = maxOf(minBarWidth, computedWidth - ((binding.fill.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0))
                val fillParams = binding.fill.layoutParams
                fillParams.width = fillTargetWidth
                binding.fill.setLayoutParams(fillParams)
                // The label reads as current/target, e.g. "50/200", using the uncapped current
                // value.
                val expTextSpan = SpannableStringBuilder()
                expTextSpan.append(info.currentExperience.toString())
                expTextSpan.append("/")
                expTextSpan.append(info.targetExperience.toString())
                dialog.binding.expText.text = expTextSpan
            }

            24 -> {
                val target = target as ImageView
                val authorInfo = extra as EnterTransitionView
                val overlayLayout = payload as RoomPageLoadingView
                target.alpha = 1.0f
                // Alpha is restored to 1, and the enter view is handed to hideCoverViews only when
                // the room-owner background flag is set, otherwise null.
                RoomPageAdapter.hideCoverViews(target, if (AvRoomDataManager.get().isRoomOwnerBackground) authorInfo else null, overlayLayout)
            }

            // Hands the owner and map entry to the processor for that single entry.
            25 -> (target as WorkSpecProcessor).processEntry(extra as ServiceOwner, payload as Map.Entry<*, *>)

            26 -> {
                val target = target as SurfaceViewSession
                val surfaceRequest = extra as BackgroundTaskHolder
                val completer = payload as MultiCallback
                val session = target.viewState
                // The session is reset first; a pending finish then consumes the request by
                // clearing the flag, cancelling the request and completing it.
                session.reset()
                if (session.finishPending) {
                    session.finishPending = false
                    surfaceRequest.cancel()
                    surfaceRequest.completer.b(null)
                } else {
                    // Otherwise the request, callback and resolution are stored and the surface is
                    // marked not ready until a surface of that size exists.
                    session.surfaceRequest = surfaceRequest
                    session.callback = completer
                    val resolution = surfaceRequest.resolution
                    session.size = resolution
                    session.surfaceReady = false
                    // When the current size is not valid, the holder is asked for the requested
                    // resolution and the session waits for the new surface to be created.
                    if (!session.hasValidSize()) {
                        AppLog.debug("SurfaceViewImpl", "Wait for new Surface creation.")
                        session.session.surfaceView.holder.setFixedSize(resolution.width, resolution.height)
                    }
                }
            }

            // Passes the helper, table string and values unchanged to the static helper.
            27 -> V2ConversationDBHelper.b(target as V2ConversationDBHelper, extra as String, payload as ContentValues)

            28 -> {
                val wasCancelled = target as AtomicBoolean
                val baseState = extra as SurfaceUpdateState
                val baseCallback = payload as SurfaceCallback
                // Fails through checkState off the main thread; the cancelled flag is set before
                // the callback is removed from both the base list and the map.
                StateChecks.checkState(ThreadChecks.isMainThread(), "Surface update cancellation should only occur on main thread.")
                wasCancelled.set(true)
                baseState.base.callbacks.remove(baseCallback)
                baseState.callbackMap.remove(baseCallback)
            }

            else -> {
                // Treats target as the zip path, extra as the completion callback and payload as
                // the extraction directory.
                val filePath = target as String
                val callback = extra as (Boolean, String?) -> Unit
                val extractPath = payload as String
                // Ref holders let the result and the index.html path outlive the try block and
                // reach the posted callback.
                val unzipSuc = Ref.BooleanRef()
                val indexHtmlPath = Ref.ObjectRef<String>()
                try {
                    val zipFile = File(filePath)
                    // A missing zip file leaves the success flag false, and the callback is still
                    // posted with failure.
                    if (zipFile.exists()) {
                        zipFile.source().buffer().use { source ->
                            ZipInputStream(source.inputStream()).use { zipIn ->
                                val extractRoot = File(extractPath).canonicalPath + File.separator
                                // The sequence ends when nextEntry returns null, so every entry is
                                // visited once, in archive order.
                                generateSequence { zipIn.nextEntry }.forEach { zipEntry ->
                                    val outFile = File(extractPath, zipEntry.name)
                                    // skip entries that would land outside the extract directory
                                    if (!outFile.canonicalPath.startsWith(extractRoot)) {
                                        zipIn.closeEntry()
                                        return@forEach
                                    }
                                    val parentFile = outFile.parentFile
                                    // Parent directories are created for every entry, so nested
                                    // files extract even when the archive has no directory
                                    // entries.
                                    parentFile?.mkdirs()
                                    if (zipEntry.isDirectory) {
                                        outFile.mkdirs()
                                    } else {
                                        // If several entries are named index.html, the last one
                                        // extracted wins.
                                        if ("index.html" == outFile.name) {
                                            indexHtmlPath.element = outFile.path
                                        }
                                        // Each file is overwritten, not appended, and writeAll
                                        // copies only up to the end of the current entry.
                                        FileOutputStream(outFile, false).sink().buffer().use { sink -> sink.writeAll(zipIn.source().buffer()) }
                                    }
                                    zipIn.closeEntry()
                                }
                            }
                        }
                        // Success is set only after every entry has been processed without an
                        // exception.
                        unzipSuc.element = true
                    }
                    if (unzipSuc.element) {
                        // The archive is deleted only after a successful extraction.
                        zipFile.delete()
                    }
                } catch (e: Exception) {
                    // Any exception marks the run as failed, and files already extracted are left
                    // in place.
                    unzipSuc.element = false
                    StringUtils.log("unzipWithOkio -->  isSuc exception ", e.message, "BaiShun")
                }
                // The result is always delivered on the main thread through a kind 0 ZipCallback,
                // whether extraction succeeded or failed.
                TaskExecutors.postToMain(ZipCallback(callback, 0, unzipSuc, indexHtmlPath))
            }
        }
    }
}
