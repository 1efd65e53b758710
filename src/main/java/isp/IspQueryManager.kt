package isp

import android.content.Context
import com.lanvovo.domain.manager.DiagnosticLogger
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap

/**
 * Name lookups of the network diagnosis: the address a host name resolves to, kept once found so that
 * the report names the same address for a host in every stage.
 */
class IspQueryManager private constructor(private val context: Context, private val logger: DiagnosticLogger) {
    private val addresses = ConcurrentHashMap<String, String>()

    /** The address [host] resolves to, or null for a null host or when it does not resolve. */
    fun getAddrByName(host: String?): String? {
        if (host.isNullOrEmpty()) return null
        addresses[host]?.let { return it }
        return try {
            InetAddress.getByName(host).hostAddress?.also { addresses[host] = it }
        } catch (e: Exception) {
            logger.e("IspQueryManager", "Resolve $host failed", e)
            null
        }
    }

    companion object {
        @Volatile
        private var instance: IspQueryManager? = null

        /** Sets the context and logger; a later call replaces them (and forgets the found addresses). */
        @JvmStatic
        fun init(context: Context, logger: DiagnosticLogger) {
            instance = IspQueryManager(context.applicationContext ?: context, logger)
        }

        /** The manager set up by init; fails before init. */
        @JvmStatic
        fun getInstance(): IspQueryManager = checkNotNull(instance) { "IspQueryManager.init was not called" }
    }
}
