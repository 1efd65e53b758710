/*
 * Packs several kinds of deferred task into one Runnable, chosen by kind, with four untyped
 * payload slots that run casts back to concrete types. Kinds 0–2 forward a capture completion,
 * progress or failure to a RequestListener's camera CaptureCallback. Kinds 3 and 4 process a
 * RecordQuery through a runner's delegate and report the outcome to a completer. Kind 5 starts a
 * preview, kinds 6 and 7 call a target method by reflection with a dynamic proxy as an argument,
 * kind 8 releases a preview surface, kind 9 passes its payloads to UserMetadata.c, and any other
 * kind runs event-type prediction on a JSON event. Callers must pair kind with payloads of the
 * matching types, or run throws ClassCastException.
 */
package unnamed

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.view.Surface
import com.facebook.FacebookSdk
import com.facebook.appevents.iap.InAppPurchaseUtils
import com.facebook.appevents.ml.ModelManager
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import java.lang.reflect.Proxy
import java.util.Collections
import java.util.Locale
import java.util.concurrent.Executor
import org.json.JSONObject

class TaskRunnable : Runnable {
    /**
     * Picks the branch in run and so fixes which type each of target, session, extra1 and extra2
     * must hold.
     */
    val kind: Int
    val target: Any?
    val session: Any?
    val extra1: Any?
    val extra2: Any?

    constructor(kind: Int, target: Any?, session: Any?, extra1: Any?, extra2: Any?) {
        this.kind = kind
        this.target = target
        this.session = session
        this.extra1 = extra1
        this.extra2 = extra2
    }

    /**
     * Builds a kind-3 task; extra1 is set to an empty map that the kind-3 branch does not read.
     */
    constructor(runner: ConditionalRunner, request: RecordQuery, completer: androidx.concurrent.futures.b) {
        kind = 3
        target = runner
        session = request
        extra1 = Collections.EMPTY_MAP
        extra2 = completer
    }

    /**
     * Same layout as the ConditionalRunner constructor, but with kind 4, so run casts target to
     * ConditionalRunnerAlt.
     */
    constructor(runner: ConditionalRunnerAlt, request: RecordQuery, completer: androidx.concurrent.futures.b) {
        kind = 4
        target = runner
        session = request
        extra1 = Collections.EMPTY_MAP
        extra2 = completer
    }

    override fun run() {
        when (kind) {
            0 -> ((target as RequestListener).callback as CameraCaptureSession.CaptureCallback).onCaptureCompleted(session as CameraCaptureSession, extra1 as CaptureRequest, extra2 as TotalCaptureResult)
            1 -> ((target as RequestListener).callback as CameraCaptureSession.CaptureCallback).onCaptureProgressed(session as CameraCaptureSession, extra1 as CaptureRequest, extra2 as CaptureResult)
            2 -> ((target as RequestListener).callback as CameraCaptureSession.CaptureCallback).onCaptureFailed(session as CameraCaptureSession, extra1 as CaptureRequest, extra2 as CaptureFailure)
            3 -> {
                val runner = target as ConditionalRunner
                val request = session as RecordQuery
                val completer = extra2 as androidx.concurrent.futures.b
                // On success completer.b is called with null; a RuntimeException from process goes
                // to completer.d instead of escaping run, while other Throwables such as Errors
                // propagate.
                try {
                    runner.delegate.process(request)
                    completer.b(null)
                } catch (e: RuntimeException) {
                    completer.d(e)
                }
            }
            4 -> {
                val runner = target as ConditionalRunnerAlt
                val request = session as RecordQuery
                val completer = extra2 as androidx.concurrent.futures.b
                try {
                    runner.delegate.process(request)
                    completer.b(null)
                } catch (e: RuntimeException) {
                    completer.d(e)
                }
            }
            5 -> (target as PreviewUseCase).startPreview(session as MicroViewManager, extra1 as Executor, extra2 as ImageSaveCallback)
            6 -> {
                val holder = target as BillingStateHolder
                val runnable = session as Runnable
                val productType = extra1 as InAppPurchaseUtils.IAPProductType
                val purchases = extra2 as ArrayList<*>
                // The branch is skipped while BillingStateHolder is in reportedObjects; a
                // Throwable from building the proxy or from the reflective call is passed to
                // recordCrash instead of escaping run.
                if (!CrashReporter.reportedObjects.contains(BillingStateHolder::class.java)) {
                    try {
                        // The proxy implements holder.proxyInterface, using that interface's class
                        // loader, and routes its calls to a ProxyHandler built from the holder,
                        // the runnable and 0.
                        val dummyProxy = Proxy.newProxyInstance(
                            holder.proxyInterface.classLoader,
                            arrayOf<Class<*>>(holder.proxyInterface),
                            ProxyHandler(holder, runnable, 0),
                        )
                        RouteUtils.invokeMethodSafely(
                            holder.targetClass,
                            holder.createTarget(),
                            holder.targetMethod,
                            *arrayOf<Any>(
                                holder.argumentBuilder.build(productType, purchases),
                                dummyProxy,
                            ),
                        )
                    } catch (t: Throwable) {
                        CrashReporter.recordCrash(BillingStateHolder::class.java, t)
                    }
                }
            }
            7 -> {
                val factory = target as ReflectionProxyFactory
                val runnable = session as Runnable
                val productType = extra1 as InAppPurchaseUtils.IAPProductType
                val labels = extra2 as ArrayList<*>
                if (!CrashReporter.reportedObjects.contains(ReflectionProxyFactory::class.java)) {
                    try {
                        val dummyProxy = Proxy.newProxyInstance(
                            factory.proxyInterface.classLoader,
                            arrayOf<Class<*>>(factory.proxyInterface),
                            ProxyHandler(factory, arrayOf<Any?>(runnable), 1),
                        )
                        // Unlike kind 6, the argument is built before the call and a null result
                        // skips the reflective call; the handler gets the runnable wrapped in a
                        // one-element array and 1.
                        val obj = factory.buildResult(productType, labels)
                        if (obj != null) {
                            RouteUtils.invokeMethodSafely(factory.targetClass, factory.createTarget(), factory.targetMethod, obj, dummyProxy)
                        }
                    } catch (t: Throwable) {
                        CrashReporter.recordCrash(ReflectionProxyFactory::class.java, t)
                    }
                }
            }
            8 -> {
                val impl = target as TextureViewImpl
                val surface = session as Surface
                val requestCallbacks = extra1 as LoadTask
                val surfaceTextureState = extra2 as BackgroundTaskHolder
                // Cancels any pending preview callback and releases the surface; loadTask and
                // backgroundHolder are cleared only if they are still these same instances (===),
                // so newer ones set in the meantime are kept.
                AppLog.debug("TextureViewImpl", "Safe to release surface.")
                impl.pendingCallback?.let { it.cancelPendingPreview(); impl.pendingCallback = null }
                surface.release()
                if (impl.loadTask === requestCallbacks) impl.loadTask = null
                if (impl.backgroundHolder === surfaceTextureState) impl.backgroundHolder = null
            }
            9 -> UserMetadata.c(target as UserMetadata, session as String, extra1 as Map<String, Int>, extra2 as List<List<String>>)
            else -> {
                val event = target as JSONObject
                val activity = session as String
                val predictionModel = extra1 as EventPredictionModel
                val loginType = extra2 as String
                if (!CrashReporter.reportedObjects.contains(EventPredictionModel::class.java)) {
                    try {
                        // The inner catch drops any Exception silently, so the outer catch reaches
                        // recordCrash only for Throwables that are not Exceptions, such as Errors.
                        try {
                            // The name from DeepLinkBuilder.nameOf(FacebookSdk.a()), lowercased
                            // with the default locale, feeds both feature builders.
                            val locale = DeepLinkBuilder.nameOf(FacebookSdk.a()).lowercase(Locale.getDefault())
                            val normalizedEvent = TaskNavigator.denseFeatures(locale, event)
                            val predictValue = TaskNavigator.textFeature(activity, predictionModel.params, locale)
                            if (normalizedEvent != null) {
                                val predictResult = ModelPredictor.predict(
                                    ModelManager.Task.MTML_APP_EVENT_PREDICTION,
                                    arrayOf(normalizedEvent),
                                    arrayOf(predictValue),
                                )
                                if (predictResult != null) {
                                    // The first predicted label is recorded against loginType;
                                    // only a label other than "other" is passed on, so a result of
                                    // "other" is recorded and nothing more happens.
                                    val eventType = predictResult[0]
                                    PredictionRecorder.record(loginType, eventType)
                                    if (eventType != "other") {
                                        MeFragmentFactory.onEventPredicted(eventType, activity, normalizedEvent)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // ignore
                        }
                    } catch (t: Throwable) {
                        CrashReporter.recordCrash(EventPredictionModel::class.java, t)
                    }
                }
            }
        }
    }
}
