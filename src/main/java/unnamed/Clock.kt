/*
 * Holds one object in target, chosen by the constructor and the kind value, and plays a different
 * role depending on what that object is. Each method casts target to the type its role expects. A
 * method only works on an instance whose constructor stored that type; any other call fails the
 * cast. The roles are a protobuf field writer over CodedOutputStream, splash countdown callbacks,
 * stream rewinding and job factories for Glide, profile-install result logging, a logging-behavior
 * set, and parsing of account feature responses. The CodedOutputStream constructor also links the
 * stream back to this instance, and writeGroup depends on that link.
 */
package unnamed

import android.content.res.Resources
import android.graphics.Canvas
import android.os.Looper
import android.text.Html
import android.util.Log
import android.widget.TextView

import androidx.datastore.preferences.protobuf.ByteString
import androidx.datastore.preferences.protobuf.CodedOutputStream
import androidx.profileinstaller.ProfileInstallReceiver

import com.bumptech.glide.load.engine.DecodeJob
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import com.facebook.FacebookSdk
import com.facebook.accountkit.LoggingBehavior
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.launch.activity.SplashActivity
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_framework.util.config.BasicConfig

import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import java.util.Collections
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference

import org.json.JSONException

class Clock : CountdownListener, CanvasDrawer, InstanceBuilder, StreamRewinder, PooledFactory,
    InstallDiagnostics, ResourceConverter, ResponseCallback, TickListener {
    // Selects which of the roles below this instance plays.
    @JvmField
    val kind: Int

    /**
     * The only shared state: constructors set it, and selectDelegate and getInstance replace it.
     * Its runtime type decides which methods can be called without a ClassCastException.
     */
    @JvmField
    var target: Any? = null

    /**
     * Builds target from kind alone. Kind 2 gets an empty AtomicReference, 6 a handler for the
     * main looper, 14 null, and 19 a mutable set holding DEVELOPER_ERRORS that isEnabled reads.
     * Every other kind gets a composite message-info source.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            2 -> target = AtomicReference<Any?>(null)
            6 -> target = MainThreadHandlers.forLooper(Looper.getMainLooper())
            14 -> target = null
            19 -> {
                val behaviors: Set<LoggingBehavior> = Collections.singleton(LoggingBehavior.DEVELOPER_ERRORS)
                target = HashSet(behaviors)
            }
            else -> {
                // Uses the descriptor based factory when it is on the class path.
                var descriptorFactory: MessageInfoSource?
                try {
                    // Loads the descriptor factory by reflection. If the class is missing or the
                    // call throws, the catch substitutes the shared fallbackInfoFactory. A null
                    // result from invoke is kept as null.
                    descriptorFactory = Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory")
                        .getDeclaredMethod("getInstance").invoke(null) as MessageInfoSource?
                } catch (e: Exception) {
                    descriptorFactory = fallbackInfoFactory
                }
                // The array puts the generated factory first and the descriptor-based or fallback
                // factory second.
                val factories = arrayOf<MessageInfoSource?>(BasicInfoFactory.generated, descriptorFactory)
                val composite = CompositeInfoSource()
                composite.factories = factories
                val charset: Charset = ProtoChecks.UTF_8
                target = composite
            }
        }
    }

    // Zigzag-encodes the value before writing it as an unsigned varint.
    @Throws(IOException::class)
    fun writeSInt32(fieldNumber: Int, value: Int) {
        (target as CodedOutputStream).D(fieldNumber, (value shr 31) xor (value shl 1))
    }

    // Zigzag-encodes the value before writing it as an unsigned varint.
    @Throws(IOException::class)
    fun writeSInt64(fieldNumber: Int, value: Long) {
        (target as CodedOutputStream).F(fieldNumber, (value shr 63) xor (value shl 1))
    }

    /**
     * Passes the value unchanged, so -1 reaches D as -1. writeSInt32 would first zigzag it to 1.
     */
    @Throws(IOException::class)
    fun writeUInt32(fieldNumber: Int, value: Int) {
        (target as CodedOutputStream).D(fieldNumber, value)
    }

    /**
     * Shares F with writeInt64, so the unsigned and signed 64-bit paths write identical output for
     * the same value.
     */
    @Throws(IOException::class)
    fun writeUInt64(fieldNumber: Int, value: Long) {
        (target as CodedOutputStream).F(fieldNumber, value)
    }

    /**
     * Shows zero seconds left, then calls goNext only when both isLeaving and isHandled are false.
     * This keeps the countdown end from navigating a second time.
     */
    override fun onFinish() {
        val activity = target as SplashActivity
        val binding = activity.binding
        if (binding != null) {
            val skipView = binding.skipText
            val locale = Locale.US
            val format = activity.getString(R.string.splash_skip_content)
            // Locale.US fixes how the number is formatted whatever the device locale. A null
            // binding skips the text update but not the navigation check below.
            skipView.text = Html.fromHtml(String.format(locale, format, TimeTexts.withUnit(0L, "s")))
        }
        LogUtil.d("SplashActivity", "onFinish -- ")
        if (!activity.isLeaving && !activity.isHandled) {
            activity.goNext()
        }
    }

    /**
     * A null target raises the same exception type and message that a Kotlin lateinit access
     * would.
     */
    override fun draw(canvas: Canvas) {
        val drawer = target as ViewDrawer?
        if (drawer == null) {
            throw UninitializedPropertyAccessException("lateinit property mIDrawer has not been initialized")
        }
        drawer.draw(canvas)
    }

    /**
     * Returns the stored object when present. Otherwise it builds a fresh BuildTarget on every
     * call without storing it, so repeated calls get distinct objects.
     */
    override fun build(): BuildTarget {
        val built = target as BuildTarget?
        if (built != null) {
            return built
        }
        return BuildTarget()
    }

    /**
     * Resets to the mark placed by the stream constructor and returns the same stream, so its
     * bytes can be read again from the start.
     */
    override fun rewindAndGet(): Any {
        val stream = target as RecyclableBufferedInputStream
        stream.reset()
        return stream
    }

    /**
     * Releases the buffered stream's resources; rewindAndGet should not be called after this.
     */
    override fun cleanup() {
        (target as RecyclableBufferedInputStream).release()
    }

    /**
     * Kind 10 treats target as a DecodeJobCreator and builds a DecodeJob. Every other kind assumes
     * an EngineJobCreator and passes its executors, listeners and pool in constructor order.
     */
    override fun create(): Any {
        when (kind) {
            10 -> {
                val factory = target as DecodeJobCreator
                return DecodeJob<Any>(factory.diskCacheProvider as DiskCacheSupplier?, factory.pool as InstancePool?)
            }
            else -> {
                val factory = target as EngineJobCreator
                return LoadJob(
                    factory.diskCacheExecutor as TaskExecutor?,
                    factory.sourceExecutor as TaskExecutor?,
                    factory.sourceUnlimitedExecutor as TaskExecutor?,
                    factory.animationExecutor as TaskExecutor?,
                    factory.engineJobListener as com.bumptech.glide.load.engine.c?,
                    factory.resourceListener as com.bumptech.glide.load.engine.c?,
                    factory.pool as InstancePool?
                )
            }
        }
    }

    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Turns the result code into its constant name. Codes not listed, such as 9, yield an empty
     * message.
     */
    override fun onResultReceived(code: Int, data: Any?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 are logged at error level with data cast to Throwable, which may be
        // null. Other codes are logged at debug level. The receiver gets the code in every case.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
        (target as ProfileInstallReceiver).setResultCode(code)
    }

    override fun onTick(remaining: Long) {
        val activity = target as SplashActivity
        val binding = activity.binding
        if (binding != null) {
            val skipView = binding.skipText
            val locale = Locale.US
            val format = activity.getString(R.string.splash_skip_content)
            skipView.text = Html.fromHtml(String.format(locale, format, TimeTexts.withUnit(remaining, "s")))
        }
    }

    override fun transcode(resource: ResourceHandle?, options: TranscodeOptions?): ResourceHandle? {
        val resources = target as Resources
        if (resource == null) {
            return null
        }
        return LazyDrawableResource(resources, resource)
    }

    /**
     * Mode 2 gives IndexedDelegate with index 0, mode 4 gives index 1, and any other mode gives
     * FallbackDelegate. For example, mode 3 gives the fallback.
     */
    fun selectDelegate(source: DelegateSource) {
        val mode = source.mode
        target = if (mode != 2) {
            if (mode != 4) FallbackDelegate(source) else IndexedDelegate(source, 1)
        } else {
            IndexedDelegate(source, 0)
        }
    }

    /**
     * Locks the set itself, so the check cannot overlap any other code that also synchronizes on
     * that set.
     */
    fun isEnabled(behavior: LoggingBehavior): Boolean {
        synchronized(target as HashSet<LoggingBehavior>) {
            return (target as HashSet<LoggingBehavior>).contains(behavior)
        }
    }

    /**
     * Does nothing for a null response, a missing json or a present error. Only the first element
     * of data is read.
     */
    override fun onCompleted(response: AccountResponse?) {
        if (response != null) {
            val json = response.json
            if (json != null && response.error == null) {
                try {
                    val data = json.getJSONArray("data")
                    val first = data.getJSONObject(0)
                    // create_time, unit_id and ttl are optional and stay null when absent.
                    // feature_set is required: without it a JSONException is thrown and the whole
                    // update is dropped.
                    val createTime: Long? = if (first.has("create_time")) first.getLong("create_time") else null
                    val unitId: String? = if (first.has("unit_id")) first.getString("unit_id") else null
                    var ttl: Long? = null
                    if (first.has("ttl")) {
                        ttl = first.getLong("ttl")
                    }
                    val features = first.getJSONArray("feature_set")
                    // Sized to the array length. A repeated key overwrites the earlier value, so
                    // the last entry wins.
                    val featureMap = HashMap<Int, Int>(features.length())
                    var index = 0
                    while (index < features.length()) {
                        val feature = features.getJSONObject(index)
                        featureMap[feature.getInt("key")] = feature.getInt("value")
                        index++
                    }
                    // Runs only after every field parsed, so a malformed feature entry leaves the
                    // cache untouched.
                    FeatureCache.update((target as com.facebook.accountkit.internal.e).b.a, unitId, createTime, ttl, featureMap)
                } catch (ignored: JSONException) {
                }
            }
        }
    }

    /**
     * True only when target is null. An instance holding a model provider is not ModelExtras, so
     * the cast fails rather than returning false.
     */
    fun hasNoExtras(): Boolean {
        return (target as ModelExtras?) == null
    }

    @Throws(IOException::class)
    fun writeBool(fieldNumber: Int, value: Boolean) {
        (target as CodedOutputStream).o(fieldNumber, value)
    }

    @Throws(IOException::class)
    fun writeBytes(fieldNumber: Int, value: ByteString) {
        (target as CodedOutputStream).q(fieldNumber, value)
    }

    /**
     * Writes the raw IEEE bits through u, the same call as writeFixed64, so a double is encoded as
     * a 64-bit fixed field.
     */
    @Throws(IOException::class)
    fun writeDouble(fieldNumber: Int, value: Double) {
        val output = target as CodedOutputStream
        output.u(fieldNumber, value.toRawBits())
    }

    @Throws(IOException::class)
    fun writeEnum(fieldNumber: Int, value: Int) {
        (target as CodedOutputStream).w(fieldNumber, value)
    }

    @Throws(IOException::class)
    fun writeFixed32(fieldNumber: Int, value: Int) {
        (target as CodedOutputStream).s(fieldNumber, value)
    }

    @Throws(IOException::class)
    fun writeFixed64(fieldNumber: Int, value: Long) {
        (target as CodedOutputStream).u(fieldNumber, value)
    }

    /**
     * Takes the value before the field number, unlike every other writer here. The raw float bits
     * go through s like writeFixed32.
     */
    @Throws(IOException::class)
    fun writeFloat(value: Float, fieldNumber: Int) {
        val output = target as CodedOutputStream
        output.s(fieldNumber, value.toRawBits())
    }

    /**
     * Surrounds the body with wire-type 3 and wire-type 4 tags for the same field number. The
     * schema writes into output.a, which the CodedOutputStream constructor points back at this
     * instance.
     */
    @Throws(IOException::class)
    fun writeGroup(fieldNumber: Int, message: Any?, schema: MessageWriterSchema) {
        val output = target as CodedOutputStream
        val group = message as ProtoMessage?
        output.C(fieldNumber, 3) // start group tag
        schema.writeTo(group, output.a)
        output.C(fieldNumber, 4) // end group tag
    }

    /**
     * Uses w, the same call as writeEnum, so enums and int32 values share one encoding.
     */
    @Throws(IOException::class)
    fun writeInt32(fieldNumber: Int, value: Int) {
        (target as CodedOutputStream).w(fieldNumber, value)
    }

    @Throws(IOException::class)
    fun writeInt64(fieldNumber: Int, value: Long) {
        (target as CodedOutputStream).F(fieldNumber, value)
    }

    @Throws(IOException::class)
    fun writeMessage(fieldNumber: Int, message: Any?, schema: MessageWriterSchema) {
        (target as CodedOutputStream).y(fieldNumber, message as ProtoMessage?, schema)
    }

    @Throws(IOException::class)
    fun writeSFixed32(fieldNumber: Int, value: Int) {
        (target as CodedOutputStream).s(fieldNumber, value)
    }

    @Throws(IOException::class)
    fun writeSFixed64(fieldNumber: Int, value: Long) {
        (target as CodedOutputStream).u(fieldNumber, value)
    }

    /**
     * Stores the value as given with the caller's kind. fromAnnotation uses this with kind 23 to
     * hold a presenter class.
     */
    constructor(value: Any?, kind: Int) {
        this.kind = kind
        target = value
    }

    /**
     * Sets kind 8 before selectDelegate assigns target from the source's mode.
     */
    constructor(source: DelegateSource) {
        kind = 8
        selectDelegate(source)
    }

    /**
     * Marks at 5242880 bytes right after wrapping, so rewindAndGet can return to the start while
     * reads stay within that limit.
     */
    constructor(stream: InputStream, pool: ByteArrayPool) {
        kind = 18
        val buffered = RecyclableBufferedInputStream(stream, pool)
        target = buffered
        buffered.mark(5242880) // 5 MB read limit
    }

    /**
     * Copies the map before wrapping it, so later changes to source.map do not show through.
     */
    constructor(source: MapSource) {
        kind = 16
        target = Collections.unmodifiableMap(HashMap(source.map))
    }

    constructor(callback: Function1<*, *>) {
        kind = 27
        target = callback
    }

    constructor(store: ModelStore, factory: ModelFactory, extras: ModelExtras) {
        kind = 1
        val provider = ModelProviderImpl(store, factory, extras)
        target = provider
    }

    /**
     * Checks for null before storing. It then sets output.a to this so that writeGroup's schema
     * writes route back through these methods.
     */
    constructor(output: CodedOutputStream) {
        kind = 5
        ProtoChecks.checkNotNull(output, "output")
        target = output
        output.a = this
    }

    constructor(view: TextView) {
        kind = 9
        target = TextViewHelper(view)
    }

    /**
     * Stores only kind and leaves target null. getInstance fills target itself.
     */
    constructor(kind: Int, noInit: Boolean) {
        this.kind = kind
    }

    companion object {
        @JvmField
        var INSTANCE: Clock? = null

        @JvmField
        val fallbackInfoFactory = BasicInfoFactory(1)

        @JvmField
        val sharedEntry = SharedEntry(23)

        /**
         * Returns null when the class has no CreatePresenter annotation or its value is null.
         * Otherwise it returns a kind 23 instance holding the presenter class.
         */
        @JvmStatic
        fun fromAnnotation(viewClass: Class<*>): Clock? {
            val annotation = viewClass.getAnnotation(CreatePresenter::class.java)
            val presenterClass: Class<*>? = annotation?.value?.java
            if (presenterClass == null) {
                return null
            }
            return Clock(presenterClass, 23)
        }

        /**
         * The first call creates a kind 13 instance with a new RequestRegistry and configures the
         * SDK from the app context. Later calls return that same instance.
         */
        @JvmStatic
        fun getInstance(): Clock? {
            if (INSTANCE == null) {
                val clock = Clock(13, false)
                clock.target = RequestRegistry()
                // Stored before the SDK setup, so if setup throws, later calls return the instance
                // without retrying it.
                INSTANCE = clock
                val config = BasicConfig.INSTANCE
                FacebookSdk.f = config.appContext.getString(R.string.facebook_app_id)
                FacebookSdk.k(config.appContext)
            }
            return INSTANCE
        }
    }

}
