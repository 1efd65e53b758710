/*
 * Gathers many unrelated callbacks in one open class that implements ten interfaces, along with
 * companion helpers. The companion routes risk reports into two synchronized queues and converts
 * preferences in both directions between the stored proto map and MutablePreferences. Instance
 * methods create and recycle bitmaps, hand Glide request managers and transitions, point media
 * readers at a slice of an asset file, and track the billing connection through
 * GoogleOrderManager.connectionState. Shared objects held in other classes' static fields are
 * created lazily under a lock on the receiver. isIntegrityFlagged runs a text model behind
 * CrashShield, so any error yields false.
 */
package unnamed

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.PreferencesProto.Value.ValueCase
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.facebook.FacebookSdk
import com.facebook.appevents.ml.ModelManager
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.room.avroom.fragment.video.call.multi.MultiCallController
import java.io.FileInputStream
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.util.Collections
import java.util.LinkedHashMap
import java.util.logging.Logger
import okhttp3.ResponseBody
import okhttp3.`ResponseBody$Companion$asResponseBody$1`

open class EventBus : BitmapAllocator, ListResetter, ActivityAttachable, MediaSourceInitializer,
    RequestManagerBuilder, BillingConnectionListener, TransitionProvider, ResponseBodyConverter,
    ReferenceFactory, MemoryTrimmable {

    companion object {
        @JvmField
        var enabled: Boolean = false

        @JvmField
        var initialized: Boolean = false

        @JvmField
        val instance: EventBus = EventBus()

        @JvmField
        val sharedInstance: EventBus = EventBus()

        /**
         * Events of type 2 and 3 go straight to the priority queue. Other events are queued
         * only when their timestamp lies at least a second away from the previous report.
         */
        @JvmStatic
        fun enqueue(event: RiskReport) {
            // Types 2 and 3 bypass the throttle and always go to priorityQueue; every other type
            // goes through the one-second check below.
            val type = event.type
            if (type != 2 && type != 3) {
                val result = event.result
                // A report of another type with a null result is dropped, and lastReportTime is
                // left unchanged.
                if (result != null) {
                    // The gap is the absolute difference between result.a and the time stored by
                    // the previous throttled call. For example, a gap of 1500 passes the 1000
                    // check and the event is queued, while a gap of 400 drops it.
                    val elapsed = Math.abs(result.a - RiskReportQueues.lastReportTime)
                    // The stored time is reset to the wall clock on every non-null call, even when
                    // the event is then dropped. The next comparison is therefore against this
                    // call, not against the last queued event.
                    RiskReportQueues.lastReportTime = System.currentTimeMillis()
                    if (elapsed >= 1000L) {
                        val queue = RiskReportQueues.throttledQueue
                        // Each queue is locked on itself while adding, so concurrent producers
                        // cannot add to it at the same time.
                        synchronized(queue) {
                            queue.add(event)
                            return
                        }
                    }
                }
                return
            }
            val queue = RiskReportQueues.priorityQueue
            synchronized(queue) {
                queue.add(event)
                return
            }
        }

        /**
         * Parses the stored preferences proto into a frozen [MutablePreferences] snapshot.
         */
        @JvmStatic
        fun readPreferences(stream: FileInputStream): MutablePreferences {
            // A malformed stream surfaces as CorruptionException wrapping the parse error, so
            // callers only need to handle DataStore's corruption type.
            val preferencesProto = try {
                PreferenceMapProto.parseFrom(stream)
            } catch (e: InvalidProtocolBufferException) {
                throw CorruptionException("Unable to parse preferences proto.", e)
            }
            val pairs = arrayOf<PreferencePair>()
            val mutablePreferences = MutablePreferences(false)
            val pairsCopy = pairs.copyOf(0)
            mutablePreferences.b()
            if (pairsCopy.isNotEmpty()) {
                throw NullPointerException()
            }
            // Each proto entry is re-added under a PreferenceKey built from its name, and the
            // value case selects the Kotlin type that is stored.
            val preferencesMap = preferencesProto.getPreferencesMap()
            for (entry in preferencesMap.entries) {
                val name = entry.key as String
                val value = entry.value as PreferenceValueProto
                when (value.getValueCase()) {
                    // A missing or unset value case aborts the whole read with
                    // CorruptionException, and entries already copied are discarded with the
                    // unfinished object.
                    null -> throw CorruptionException("Value case is null.")
                    ValueCase.BOOLEAN -> mutablePreferences.c(PreferenceKey(name), value.getBoolean())
                    ValueCase.FLOAT -> mutablePreferences.c(PreferenceKey(name), value.getFloat())
                    ValueCase.DOUBLE -> mutablePreferences.c(PreferenceKey(name), value.getDouble())
                    ValueCase.INTEGER -> mutablePreferences.c(PreferenceKey(name), value.getInteger())
                    ValueCase.LONG -> mutablePreferences.c(PreferenceKey(name), value.getLong())
                    ValueCase.STRING -> {
                        val key = PreferenceKey(name)
                        val string = value.getString()
                        mutablePreferences.c(key, string)
                    }
                    ValueCase.STRING_SET -> {
                        val key = PreferenceKey(name)
                        val strings = value.getStringSet().getStringsList()
                        // The string list becomes a Set, so duplicate strings in the proto
                        // collapse to one entry.
                        mutablePreferences.c(key, strings.toSet())
                    }
                    ValueCase.VALUE_NOT_SET -> throw CorruptionException("Value not set.")
                }
            }
            // The returned object wraps a LinkedHashMap copy of the entries, which keeps their
            // iteration order; later changes to mutablePreferences do not reach the copy.
            val frozenMap = Collections.unmodifiableMap(mutablePreferences.a)
            val copiedMap = LinkedHashMap(frozenMap)
            return MutablePreferences(copiedMap, true)
        }

        /**
         * Serializes the preferences into the proto format and writes it to [output].
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writePreferences(preferences: Any, output: NonClosingOutputStream): Unit? {
            // Only MutablePreferences is accepted; any other argument fails this cast with
            // ClassCastException.
            val map = Collections.unmodifiableMap((preferences as MutablePreferences).a)
            val mapBuilder = PreferenceMapProto.newBuilder()
            for (entry in map.entries) {
                val key = entry.key as PreferenceKey
                val value = entry.value
                val name = key.name
                val protoValue: PreferenceValueProto
                // Value types are checked in a fixed order, and each branch wraps the value in a
                // fresh PreferenceValueProto through its builder. copyOnWrite runs before
                // builder.instance is touched, so each setter acts on the builder's own message.
                if (value is Boolean) {
                    val valueBuilder = PreferenceValueProto.newBuilder()
                    val booleanValue: Boolean = value
                    valueBuilder.copyOnWrite()
                    (valueBuilder.instance as PreferenceValueProto).setBoolean(booleanValue)
                    protoValue = valueBuilder.build() as PreferenceValueProto
                } else if (value is Float) {
                    val valueBuilder = PreferenceValueProto.newBuilder()
                    val floatValue = (value as Number).toFloat()
                    valueBuilder.copyOnWrite()
                    (valueBuilder.instance as PreferenceValueProto).setFloat(floatValue)
                    protoValue = valueBuilder.build() as PreferenceValueProto
                } else if (value is Double) {
                    val valueBuilder = PreferenceValueProto.newBuilder()
                    val doubleValue = (value as Number).toDouble()
                    valueBuilder.copyOnWrite()
                    (valueBuilder.instance as PreferenceValueProto).setDouble(doubleValue)
                    protoValue = valueBuilder.build() as PreferenceValueProto
                } else if (value is Int) {
                    val valueBuilder = PreferenceValueProto.newBuilder()
                    val intValue = (value as Number).toInt()
                    valueBuilder.copyOnWrite()
                    (valueBuilder.instance as PreferenceValueProto).setInteger(intValue)
                    protoValue = valueBuilder.build() as PreferenceValueProto
                } else if (value is Long) {
                    val valueBuilder = PreferenceValueProto.newBuilder()
                    val longValue = (value as Number).toLong()
                    valueBuilder.copyOnWrite()
                    (valueBuilder.instance as PreferenceValueProto).setLong(longValue)
                    protoValue = valueBuilder.build() as PreferenceValueProto
                } else if (value is String) {
                    val valueBuilder = PreferenceValueProto.newBuilder()
                    val stringValue: String = value
                    valueBuilder.copyOnWrite()
                    (valueBuilder.instance as PreferenceValueProto).setString(stringValue)
                    protoValue = valueBuilder.build() as PreferenceValueProto
                } else {
                    // A value of any unhandled type, such as a ByteArray, is passed to
                    // Failures.illegalState, and the method returns null before anything is
                    // written to output.
                    if (value !is Set<*>) {
                        Failures.illegalState("PreferencesSerializer does not support type: " + value.javaClass.name)
                        return null
                    }
                    val valueBuilder = PreferenceValueProto.newBuilder()
                    val stringSetBuilder = StringSetProto.newBuilder()
                    // The set is stored as a string list, which readPreferences later turns back
                    // into a Set.
                    stringSetBuilder.addAllStrings(value)
                    valueBuilder.copyOnWrite()
                    (valueBuilder.instance as PreferenceValueProto).setStringSet(stringSetBuilder)
                    protoValue = valueBuilder.build() as PreferenceValueProto
                }
                mapBuilder.copyOnWrite()
                (mapBuilder.instance as PreferenceMapProto).getMutablePreferencesMap().put(name, protoValue)
            }
            val message: androidx.datastore.preferences.protobuf.l = mapBuilder.build() as PreferenceMapProto
            val serializedSize = message.d()
            val logger: Logger = androidx.datastore.preferences.protobuf.j.b
            // The output buffer is capped at 4096 bytes.
            val bufferSize = if (serializedSize > 4096) 4096 else serializedSize
            // With the cap above, a message.d() of 10000 gives a 4096-byte buffer, while 120 gives
            // a 120-byte buffer.
            val codedOutput = androidx.datastore.preferences.protobuf.i(output, bufferSize)
            message.h(codedOutput)
            if (codedOutput.f > 0) {
                codedOutput.M()
            }
            // Returning Unit rather than null tells the caller that the write path ran to
            // completion.
            return Unit
        }
    }

    /**
     * Each call allocates a new bitmap, with no pooling; releaseBitmap recycles it, after which
     * its pixels can no longer be used.
     */
    override fun getBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun releaseBitmap(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun createRequestManager(
        glide: Glide,
        lifecycle: RequestLifecycle,
        treeNode: RequestManagerNode,
        context: Context,
    ): ImageRequestManager {
        // A new AppRequestManager is built on every call, and nothing here caches it.
        return AppRequestManager(glide, lifecycle, treeNode, context)
    }

    override fun createTransition(dataSource: DataSource): ImageTransition {
        // The data source is ignored: every call returns the same shared NoOpTransition.INSTANCE.
        return NoOpTransition.INSTANCE
    }

    override fun onBillingSetupFinished(result: BillingResponse) {
        LogUtil.i(
            "GoogleOrderManager",
            "onBillingSetupFinished --> currentState = " + GoogleOrderManager.connectionState + "  responseCode = " + result.responseCode,
        )
        // With a zero response code, state 1 moves to 2 and starts an in-app purchase query, while
        // any other state simply becomes 2. A nonzero code sets the state to -1.
        if (result.responseCode == 0) {
            if (GoogleOrderManager.connectionState == 1) {
                GoogleOrderManager.connectionState = 2
                val client = GoogleOrderManager.billingClient
                // If billingClient is null, the state still becomes 2 but no query is sent.
                if (client != null) {
                    val params = QueryPurchasesParamsBuilder()
                    params.productType = "inapp"
                    client.queryPurchasesAsync(params.build(), CallbackDispatcher(26))
                }
                return
            }
            GoogleOrderManager.connectionState = 2
            return
        }
        GoogleOrderManager.connectionState = -1
    }

    /**
     * attach, trimMemory and clearMemory have empty bodies, so those interface calls do nothing
     * here.
     */
    override fun attach(activity: FragmentActivity) {}

    /**
     * Throws ClassCastException unless the value is a MutableList.
     */
    override fun reset(value: Any) {
        (value as MutableList<*>).clear()
    }

    override fun trimMemory(level: Int) {}

    override fun onBillingServiceDisconnected() {
        LogUtil.i("GoogleOrderManager", "onBillingServiceDisconnected")
        // A disconnect sets the state to -1, the same as a failed setup, whatever the state was
        // before.
        GoogleOrderManager.connectionState = -1
    }

    override fun clearMemory() {}

    override fun createReference(key: ReferenceKey, index: Int, queue: ReferenceQueue<*>): ManagedReference {
        return ReferenceBuilder(key, index, queue).build()
    }

    @Throws(IOException::class)
    override fun initializeExtractor(extractor: MediaExtractor, source: Any) {
        // Only AssetFileDescriptor sources are accepted, and the offset and length limit reading
        // to that descriptor's region of the underlying file.
        val descriptor = source as AssetFileDescriptor
        extractor.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
    }

    /**
     * Reads the whole body into memory and returns a detached copy of it.
     */
    override fun convert(value: Any): Any {
        // The whole body is read into memory before returning, so a large body costs its full size
        // in RAM.
        val body = value as ResponseBody
        try {
            val buffer = ResponseBuffer()
            body.o0().readAll(buffer)
            val type = body.A()
            val length = body.f()
            // The new body is backed by the filled buffer and carries the values from A() and f(),
            // so it stays readable after the original is closed.
            return `ResponseBody$Companion$asResponseBody$1`(type, length, buffer)
        } finally {
            // The original body is closed whether reading succeeds or throws.
            body.close()
        }
    }

    /**
     * Allocates exactly as getBitmap does: a new bitmap on each call.
     */
    override fun getDirtyBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    /**
     * Uses the same offset-and-length slice as initializeExtractor, here for metadata retrieval.
     */
    override fun initializeRetriever(retriever: MediaMetadataRetriever, source: Any) {
        val descriptor = source as AssetFileDescriptor
        retriever.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
    }

    fun getMultiCallController(): MultiCallController {
        // This is double-checked creation. The unlocked read serves later calls, and the second
        // read under the lock stops two threads from both creating a controller.
        val current = MultiCallController.instance
        if (current == null) {
            synchronized(this) {
                var created = MultiCallController.instance
                if (created == null) {
                    created = MultiCallController()
                    MultiCallController.instance = created
                }
                return created
            }
        }
        return current
    }

    fun getTokenManager(): TokenManager {
        val current = TokenManager.instance
        if (current == null) {
            synchronized(this) {
                var created = TokenManager.instance
                if (created == null) {
                    // Runs only on the first call, building the manager from the context given by
                    // FacebookSdk.a() and a new TokenCache(0).
                    val base = TokenManager.fromContext(FacebookSdk.a())
                    val cache = TokenCache(0)
                    created = TokenManager(base, cache)
                    TokenManager.instance = created
                }
                return created
            }
        }
        return current
    }

    fun getFaceUnityKit(): com.faceunity.core.faceunity.a {
        // Uses the same double-checked pattern for a.f. The final !! holds because the locked
        // block assigns a.f whenever it is still null.
        if (com.faceunity.core.faceunity.a.f == null) {
            synchronized(this) {
                if (com.faceunity.core.faceunity.a.f == null) {
                    com.faceunity.core.faceunity.a.f = com.faceunity.core.faceunity.a()
                }
            }
        }
        return com.faceunity.core.faceunity.a.f!!
    }

    /**
     * Registers [handler] under [id] unless a handler is already registered for it.
     */
    @Synchronized
    fun registerHandler(id: Int, handler: CallbackHandler) {
        // Because the method is @Synchronized on the receiver, the check and the put are atomic
        // among callers on the same EventBus. The first handler registered for an id wins, and
        // later ones are ignored.
        val handlers = HandlerRegistry.handlers
        if (handlers.containsKey(id)) {
            return
        }
        handlers.put(id, handler)
    }

    /**
     * Returns true when the integrity model classifies [text] as anything other than "none".
     */
    fun isIntegrityFlagged(text: String): Boolean {
        // While CrashShield lists this object among its crashing objects, the method returns false
        // without running the model.
        val crashingObjects = CrashShield.crashingObjects
        if (crashingObjects.contains(this)) {
            return false
        }
        val contains: Boolean
        try {
            // Any throw from this repeated check is passed to CrashShield.handleThrowable and
            // yields false.
            contains = crashingObjects.contains(this)
        } catch (e: Throwable) {
            CrashShield.handleThrowable(this, e)
            return false
        }
        var prediction: String? = null
        if (!contains) {
            try {
                // The dense input is 30 zeros, and the text is passed separately as the model's
                // second input.
                val features = FloatArray(30)
                for (index in 0 until 30) {
                    features[index] = 0.0f
                }
                val results = ModelPredictor.predict(
                    ModelManager.Task.MTML_INTEGRITY_DETECT,
                    arrayOf(features),
                    arrayOf(text),
                )
                // A null result array, or a null first entry, counts as "none", which means not
                // flagged.
                if (results != null) {
                    prediction = results[0]
                    if (prediction == null) {
                        prediction = "none"
                    }
                } else {
                    prediction = "none"
                }
            } catch (e: Throwable) {
                try {
                    CrashShield.handleThrowable(this, e)
                    return false
                } catch (inner: Throwable) {
                    CrashShield.handleThrowable(this, inner)
                    return false
                }
            }
        }
        try {
            // For example, a prediction of "none" gives false, and any other label gives true.
            return "none" != prediction
        } catch (e: Throwable) {
            CrashShield.handleThrowable(this, e)
        }
        return false
    }
}
