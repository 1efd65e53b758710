/*
 * Stand-in for the Turing device-risk SDK (the device-token "TD" SDK whose internals
 * com.pelridor.xchat_core.tld.TuringImpl calls under these names). The SDK's engine and its
 * fraud server are not rebuilt: init records the options and starts, and a token fetch has no
 * server to ask, so it ends in the SDK's fetch-failure code and no token is handed out.
 * Only the members TuringImpl calls.
 */
package unnamed

import android.content.Context
import android.util.Log
import java.util.concurrent.Callable
import java.util.concurrent.FutureTask
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/** The identifiers the host app hands to the SDK. */
interface DeviceInfoProvider {
    fun getImei(): String
    fun getImsi(): String
    fun getAndroidId(): String
}

/** The result of a token request: an error code, or the token with its cache data. */
class TuringResult @JvmOverloads constructor(
    val errorCode: Int,
    val flags: Int = 0,
    val fetchTime: Long = 0L,
    val validDuration: Long = 0L,
    val token: String? = null,
    val extra: String? = null,
)

/** A token request; the default one may answer from the cache. */
class TokenRequest(builder: Builder) {
    val useCache: Boolean = builder.useCache

    class Builder {
        var useCache = true
    }
}

/** The environment check of the SDK: the host must be able to run it. */
class TuringEnvironment(private val ready: Boolean) {
    fun isReady(): Boolean = ready
}

/** The options given at init. */
class TuringOptions(builder: Builder) {
    val context: Context = builder.context
    val permissionCheck: () -> Boolean = builder.permissionCheck
    val errCodeProvider: DeviceInfoProvider? = builder.errCodeProvider
    val channel: Int = builder.channel
    val hosts: Array<String> = builder.hosts
    val environment: TuringEnvironment? = null
    val timeoutMillis: Long = 5000L

    class Builder(val context: Context, val permissionCheck: () -> Boolean) {
        var errCodeProvider: DeviceInfoProvider? = null
        var channel = 0
        var hosts: Array<String> = emptyArray()
    }
}

object TuringGlobals {
    @JvmField
    var channel = 0
}

object TuringConfig {
    /** Set by init before anything reads it. */
    lateinit var current: TuringOptions

    @JvmField
    val defaultEnvironment = TuringEnvironment(true)
}

object TuringContext {
    @JvmField
    var appContext: Context? = null
}

object TuringIdHolder {
    @JvmField
    val reference = AtomicReference<String?>()
}

object TokenCache {
    @JvmField
    val cachedResult = AtomicReference<TuringResult?>()
}

/** Values the SDK keeps on the device between runs, by key. */
object TuringLocalCache {
    fun read(context: Context?, key: String): String =
        context?.getSharedPreferences("turing_sdk", Context.MODE_PRIVATE)?.getString(key, "") ?: ""
}

object TuringPreInit {
    fun run() {}
}

/** The SDK's start-up state. */
object TuringState {
    @JvmField
    val initialized = AtomicBoolean(false)

    @JvmField
    val started = AtomicBoolean(false)

    fun describe(): String = "turing sdk stand-in, channel ${TuringGlobals.channel}"

    /** 0 when the options carry a context and at least one host. */
    fun prepare(options: TuringOptions): Int = if (options.hosts.isEmpty()) -10018 else 0

    /** 0 when the host app grants the device-info check. */
    fun validate(options: TuringOptions): Int = if (options.permissionCheck()) 0 else -10019

    fun setup(options: TuringOptions) {
        TuringContext.appContext = options.context.applicationContext ?: options.context
    }

    fun start(options: TuringOptions) {
        started.set(true)
    }
}

/** Fetches a token from the SDK's server: there is none here, so it fails with -10015. */
class TokenFetchTask(private val background: Boolean) {
    fun start(): FutureTask<TuringResult> {
        val task = FutureTask(Callable {
            Log.i("TuringDebug", "no token server (background=$background)")
            TuringResult(-10015)
        })
        Thread(task, "turing-fetch").start()
        return task
    }
}

/** Hands the fetched result back as the request's answer. */
class TokenRequestTask(
    private val request: TokenRequest,
    private val fetched: TuringResult,
    private val failed: Boolean,
) : Callable<TuringResult> {
    override fun call(): TuringResult = fetched
}

/** A marker object of the SDK's reporting module. */
class ModuleParams(val id: Int)
