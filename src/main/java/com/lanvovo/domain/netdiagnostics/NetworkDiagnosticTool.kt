/*
 * Runs a staged network diagnosis on an Android device and reports it through progress and
 * completion callbacks. getOrCreate builds one shared instance. performDiagnosisAsync launches a
 * coroutine on that instance's IO scope and collects the cold flow from collectDiagnosticInfo. The
 * flow emits stages 0 to 6: app and carrier details, device and network state, public IP with ISP
 * or CDN trace, local IP version and link addresses, and ping results. Each stage carries display
 * text and a key/value map, which the collector appends and merges on the main thread before
 * onComplete gets the totals. Each new run cancels the previous run's children, and release
 * cancels the scope and clears the singleton.
 */
package com.lanvovo.domain.netdiagnostics

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import com.lanvovo.domain.manager.DiagnosticLogger
import ip.IpValidator
import isp.IspQueryManager
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import unnamed.NetworkUtils

/**
 * The constructor is private, so getOrCreate is the only way to build one. The trace URL, ping
 * hosts and device ID are fixed when the instance is first created.
 */
class NetworkDiagnosticTool private constructor(
    private val context: Context,
    private val logger: DiagnosticLogger,
    private val cdnTraceUrl: URL,
    private val defaultPingHosts: List<String>,
    private val deviceId: String
) {
    companion object {
        @Volatile private var instance: NetworkDiagnosticTool? = null
        
        // IP 查询服务URL列表，按优先级排序
        private val ipServiceUrls = listOf(
            "https://checkip.amazonaws.com",
            "https://ifconfig.me/ip", 
            "https://ipinfo.io/ip"
        )
        fun getOrCreate(
            context: Context,
            deviceId: String,
            logProxy: DiagnosticLogger,
            defaultPingHosts: List<URL>,
            privateCdnTraceUrl: URL
        ): NetworkDiagnosticTool {
            require(deviceId.isNotEmpty()) { "Device ID cannot be null or empty" }
            
            val pingHosts = defaultPingHosts.map { it.host }
            IspQueryManager.init(context, logProxy)
            
            // Double-checked locking: the second null check inside synchronized stops two threads
            // that both saw null from creating two instances.
            return instance ?: synchronized(this) {
                instance ?: NetworkDiagnosticTool(
                    context.applicationContext,
                    logProxy,
                    privateCdnTraceUrl,
                    pingHosts,
                    deviceId
                ).also { instance = it }
            }
        }
    }

    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    // 使用SupervisorJob，避免子协程异常影响其他子协程
    private var scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    // ISP 查询服务列表
    val ispQueryServices: List<RemoteDataService> = listOf(
        IpapicoIspQueryService(),
        GeojsIspQueryService(),
        IpwhoisIspQueryService(),
        IpinfoIspQueryService(),
        IpsbIspQueryService()
    )

    // 诊断阶段结果
    data class DiagnosticStage(
        val stage: Int,
        val result: String,
        val map: Map<String, String>
    ) {
        // This empty companion only gives extension functions a DiagnosticStage.Companion receiver
        // to attach to.
        companion object
    }

    // 协程安全的应用信息获取
    private suspend fun getAppInfo(): Pair<String, String> = withContext(Dispatchers.IO) {
        // Any failure falls back to the placeholder pair. A null versionName alone gives "Unknown"
        // while keeping the real label.
        runCatching {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val appLabel = context.packageManager.getApplicationLabel(context.applicationInfo).toString()
            appLabel to (packageInfo.versionName ?: "Unknown")
        }.getOrElse {
            "Unknown App" to "Unknown Version"
        }
    }

    // 协程安全的运营商信息获取
    private suspend fun getCarrierInfo(): String? = withContext(Dispatchers.IO) {
        try {
            // Without the permission, the message itself is returned and shows up as the "Carrier"
            // value. An empty operator name returns null, so stage 1 leaves out the Carrier key.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                telephonyManager.networkOperatorName.takeIf { it.isNotEmpty() }
            } else {
                logger.e("NetworkDiagnosticTool", "READ_PHONE_STATE permission not granted")
                "READ_PHONE_STATE permission not granted"
            }
        } catch (e: Exception) {
            logger.e("NetworkDiagnosticTool", "Get carrier info failed", e)
            "Get carrier info failed"
        }
    }

    // 协程安全的网络ISP信息获取
    private suspend fun getIspInfo(ip: String): IspInfo? = withContext(Dispatchers.IO) {
        // Services are tried in list order, and the first non-null result wins. An exception
        // counts as null, so the next service is tried. The result is null only when every service
        // fails.
        ispQueryServices.firstNotNullOfOrNull { service ->
            runCatching { service.fetchIspInfo(ip) }.getOrNull()
        }
    }

    fun performDiagnosisAsync(
        pingHosts: List<String> = defaultPingHosts,
        onProgress: (DiagnosticStage) -> Unit,
        onComplete: (String, Map<String, String>) -> Unit
    ) {
        // 取消之前的任务
        scope.coroutineContext.cancelChildren()

        scope.launch {
            try {
                // The builder and map are only changed inside withContext(Dispatchers.Main), so
                // all accumulation happens on one thread.
                val resultBuilder = StringBuilder()
                val diagnosticResult = LinkedHashMap<String, String>()

                // 分阶段执行诊断
                flow { emitAll(collectDiagnosticInfo(pingHosts)) }
                    .flowOn(Dispatchers.IO)
                    .collect { stage ->
                        withContext(Dispatchers.Main) {
                            // 通知进度
                            onProgress(stage)

                            // 更新结果
                            resultBuilder.append(stage.result)
                            // A key repeated in a later stage overwrites the earlier value but
                            // keeps its first position in the LinkedHashMap.
                            diagnosticResult.putAll(stage.map)
                        }
                    }

                // 完成回调（在主线程）
                withContext(Dispatchers.Main) {
                    onComplete(resultBuilder.toString(), diagnosticResult)
                }

            } catch (e: Exception) {
                // On any caught exception the caller still gets onComplete, with the error message
                // as text and an empty map in place of the partial results.
                logger.println(android.util.Log.ERROR, "NetworkDiagnosticTool", "Diagnostics failed: ${e.message}", e)
                withContext(Dispatchers.Main) {
                    onComplete("Diagnostics failed: ${e.message}", emptyMap())
                }
            }
        }
    }
    
    /**
     * Stages are emitted strictly in order; each block starts only after the previous stage has
     * been emitted and handled downstream.
     */
    private fun collectDiagnosticInfo(pingHosts: List<String>): Flow<DiagnosticStage> = flow {
        // 发送初始状态
        emit(DiagnosticStage(0, "Collection Information", emptyMap()))
        
        // 并行收集基础信息
        coroutineScope {
            // App and carrier lookups run in parallel. The carrier result is awaited after the app
            // fields are inserted, so "Carrier" always comes last in stage 1.
            val appInfo = async { getAppInfo() }
            val carrierInfo = async { getCarrierInfo() }
            val (appName, appVersion) = appInfo.await()

            val basicInfo = LinkedHashMap<String, String>()
            basicInfo["App Name"] = appName
            basicInfo["App Version"] = appVersion
            basicInfo["Device ID"] = deviceId
            carrierInfo.await()?.let { basicInfo["Carrier"] = it }

            val basicText = basicInfo.entries.joinToString(separator = "\n", postfix = "\n") { (key, value) ->
                "$key : $value"
            }
            emit(DiagnosticStage(1, basicText, basicInfo))
        }
        
        // 收集系统信息
        val systemInfo = LinkedHashMap<String, String>()
        systemInfo["Device Model"] = "${Build.MANUFACTURER} ${Build.MODEL}"
        systemInfo["System Version"] = "${Build.VERSION.RELEASE}(${Build.VERSION.SDK_INT})"
        systemInfo["System Language"] = Locale.getDefault().toString()
        // The value joins the local timestamp, the long display name of the calendar's zone and
        // the short standard-time name of the default zone, separated by slashes.
        systemInfo["Time"] = "${currentTimestamp()}/${Calendar.getInstance()
            .timeZone.displayName}/${TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)}"
        systemInfo["Network Type"] = NetworkUtils.getNetworkType(context).toString()
        systemInfo["Network Behind Proxy"] = NetworkUtils.isBehindProxy().toString()
        systemInfo["Network Using VPN"] = NetworkUtils.isVpnActive(context).toString()
        // Availability is recorded as "1" or "0" rather than as a boolean string like the entries
        // above.
        systemInfo["Network Status"] = if (NetworkUtils.isNetworkAvailable(context)) "1" else "0"
        val stage2 = systemInfo.entries.joinToString(separator = "\n", postfix = "\n") { (key, value) ->
            "$key : $value"
        }
        emit(DiagnosticStage(2, stage2, systemInfo))

        // 收集公网IP与ISP信息
        coroutineScope {
            // When every IP service fails, the placeholder text becomes the IP value and is also
            // passed as the address to getIspInfo.
            val publicIp = fetchPublicIp() ?: "Failed to fetch"
            val pIp = LinkedHashMap<String, String>()
            pIp["IP"] = publicIp

            // 获取网络ISP信息
            val ispInfo = getIspInfo(publicIp)
            if (ispInfo != null) {
                pIp["ISP"] = ispInfo.toString()
            } else {
                // When no ISP service answers, the key becomes the resolved CDN address plus host,
                // for example "<addr>/<host>", and the value is the raw trace body or the
                // placeholder.
                val cdnIp = IspQueryManager.getInstance().getAddrByName(cdnTraceUrl.host)
                pIp["$cdnIp/${cdnTraceUrl.host}"] = fetchCdnTrace(cdnTraceUrl) ?: "Failed to fetch"
            }

            val pips = pIp.entries.joinToString(separator = "\n", postfix = "\n") { (key, value) ->
                "$key : $value"
            }
            emit(DiagnosticStage(3, pips, pIp))
        }

        // 收集本机IP信息
        coroutineScope {
            val ipInfo = LinkedHashMap<String, String>()

            val ipVersion = getIpVersion()
            ipInfo["System IP Version (default dns 8.8.8.8:53)"] = ipVersion

            val activeNetwork = connectivityManager.activeNetwork
            if (activeNetwork == null) {
                ipInfo["No active network found"] = "No active network found"
            } else {
                // Every link address is appended to the shared "Link Address" entry; the fallback
                // runs only when link properties or their address list are null, not when the
                // list is empty.
                connectivityManager.getLinkProperties(activeNetwork)?.linkAddresses?.forEach { linkAddress ->
                    ipInfo["Link Address"] = ipInfo["Link Address"]?.let { "$it, $linkAddress" } ?: linkAddress.toString()
                } ?: run {
                    ipInfo["Failed to get link address"] = "Failed to get link address"
                }
            }

            val ipText = ipInfo.entries.joinToString(separator = "\n", postfix = "\n") { (key, value) ->
                "$key : $value"
            }
            emit(DiagnosticStage(4, ipText, ipInfo))
        }

        // Ping测试
        val pingResults = performPingTestsConcurrent(pingHosts)
        val pingInfo = LinkedHashMap<String, String>()
        val pingInfoStrings = StringBuilder()
        // Results line up with pingHosts by index because awaitAll returns values in the same
        // order as the hosts list.
        pingResults.forEachIndexed {
            index, s ->
            val host = pingHosts.getOrNull(index)
            // The map key uses the index, so duplicate hosts keep separate entries, while the
            // display text uses the host name. For example, host "example.com" at index 0 gives
            // key "PING 0[<resolved address>]".
            val key = "PING ${index}[${IspQueryManager.getInstance().getAddrByName(host)}]"
            pingInfoStrings.append("PING ${pingHosts.getOrNull(index)}[${IspQueryManager.getInstance().getAddrByName(host)}]\n$s\n")
            pingInfo[key] = s
        }
        emit(DiagnosticStage(5, pingInfoStrings.toString(), pingInfo))

        // 结束状态
        emit(DiagnosticStage(6, "Diagnosis Complete", emptyMap()))
    }.flowOn(Dispatchers.IO)

    private fun currentTimestamp(): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        return dateFormat.format(Date())
    }

    private suspend fun getIpVersion(): String = withContext(Dispatchers.IO) {
        var ipVersion = "Unknown"
        try {
            Socket().use { socket ->
                socket.connect(InetSocketAddress("8.8.8.8", 53), 3000)
                ipVersion = when (socket.localAddress) {
                    is Inet4Address -> "IPv4"
                    is Inet6Address -> "IPv6"
                    else -> "Unknown"
                }
            }
        } catch (e: Exception) {
            logger.e("NetworkDiagnosticTool", "connect DNS:8.8.8.8 Get IP version failed", e)
        }
        ipVersion
    }


    /**
     * Services are tried in order, and the first body that IpValidator accepts as IPv4 or IPv6 is
     * returned. A non-200 response, a non-IP body or an exception moves on to the next service.
     * Returns null after all of them fail.
     */
    private suspend fun fetchPublicIp(): String? = withContext(Dispatchers.IO) {
        for (serviceUrl in ipServiceUrls) {
            var urlConnection: HttpsURLConnection? = null
            try {
                val url = URL(serviceUrl)
                urlConnection = url.openConnection() as HttpsURLConnection
                urlConnection.apply {
                    requestMethod = "GET"
                    connectTimeout = 5000
                    readTimeout = 5000
                    setRequestProperty("User-Agent", "AndroidApp/1.0")
                }

                // 检查响应码
                val responseCode = urlConnection.responseCode
                if (responseCode == HttpsURLConnection.HTTP_OK) {
                    val response = urlConnection.inputStream.use { inputStream ->
                        BufferedReader(InputStreamReader(inputStream)).use { reader ->
                            reader.readText().trim()
                        }
                    }

                    // 验证 IP 格式（IPv4 或 IPv6）
                    when {
                        IpValidator.isIpv4(response) || IpValidator.isIpv6(response) -> {
                            logger.i("NetworkDiagnosticTool", "Public IP fetched from $serviceUrl: $response")
                            return@withContext response
                        }
                        else -> {
                            // The finally block still runs on continue, so every connection is
                            // disconnected before the next service is tried.
                            continue
                        }
                    }
                }
            } catch (e: Exception) {
                logger.println(
                    android.util.Log.ERROR,
                    "NetworkDiagnosticTool",
                    "PublicIp Failed from $serviceUrl: ${e.message}",
                    e
                )
            } finally {
                urlConnection?.disconnect()
            }
        }

        logger.e("NetworkDiagnosticTool", "Failed to fetch public IP from all services")
        null
    }

    /**
     * Returns the full response body as text. It returns null on a timeout or any other error, and
     * each case is logged at WARN.
     */
    private suspend fun fetchCdnTrace(url: URL): String? = withContext(Dispatchers.IO) {
        var urlConnection: HttpURLConnection? = null
        try {
            // The 5000 ms coroutine limit wraps the whole request on top of the 4000 ms connect
            // and 3000 ms read limits.
            withTimeout(5000) {
                urlConnection = if (url.protocol == "https") {
                    url.openConnection() as HttpsURLConnection
                } else {
                    url.openConnection() as HttpURLConnection
                }

                urlConnection?.apply {
                    requestMethod = "GET"
                    connectTimeout = 4000  // Set connection timeout to 4 seconds
                    readTimeout = 3000     // Set read timeout to 3 seconds
                    setRequestProperty("User-Agent", "AndroidApp/1.0")
                }

                val response = urlConnection?.inputStream?.bufferedReader()?.use { it.readText() }
                response
            }
        } catch (e: TimeoutCancellationException) {
            logger.println(android.util.Log.WARN, "NetworkDiagnosticTool", "Fetch CDN info timeout", e)
            null
        } catch (e: Exception) {
            logger.println(android.util.Log.WARN, "NetworkDiagnosticTool", "Fetch CDN info failed", e)
            null
        } finally {
            urlConnection?.disconnect()
        }
    }

    /**
     * One async per host, all running at the same time. A null from performPing becomes an empty
     * string, so the list always has one entry per host.
     */
    private suspend fun performPingTestsConcurrent(hosts: List<String>): List<String> = withContext(Dispatchers.IO) {
        hosts.map { host -> async { performPing(host).orEmpty() } }.awaitAll()
    }

    private suspend fun performPing(host: String): String? = withContext(Dispatchers.IO) {
        // Only letters, digits, dots and hyphens pass, so an IPv6 literal such as "::1" returns
        // null before any lookup or process starts.
        if (!isValidHostname(host)) return@withContext null

        var process: Process? = null
        try {
            val inetAddress = InetAddress.getByName(host)
            // The host is resolved first so an IPv6 address gets ping6. Three echo requests are
            // sent either way.
            val command = when (inetAddress) {
                is Inet6Address -> "ping6 -c 3 $host"
                else -> "ping -c 3 $host"
            }

            // 添加超时控制
            withTimeout(5000) {
                // The process is stored outside the timeout block so the finally block can destroy
                // it after a timeout. runInterruptible lets waitFor be interrupted when the 5000
                // ms limit cancels the coroutine.
                val pingProcess = Runtime.getRuntime().exec(command)
                process = pingProcess
                val address = resolveHostAddress(host)
                val result = StringBuilder().apply {
                    runInterruptible { pingProcess.waitFor() }
                    val originResult = pingProcess.inputStream.bufferedReader().use { it.readText() }

                    // Given output containing "min/avg/max = 10.1/12.3/14.5" and "0% packet loss",
                    // this line reads "Average = 12.3 0%". A value that cannot be parsed prints as
                    // "null".
                    append("ping <$host> <$address>\nPING success by Average = ${parsePingAverage(originResult)} ${parsePacketLoss(originResult)}%\n")
                    append("ping statistics")
                    append("\n$originResult")
                }.toString()

                result
            }
        } catch (e: TimeoutCancellationException) {
            logger.e("NetworkDiagnosticTool", "Ping $host timeout", e)
            "Ping $host timeout"
        } catch (e: Exception) {
            logger.e("NetworkDiagnosticTool", "Ping $host exception", e)
            "Ping $host exception: ${e.message}"
        } finally {
            process?.destroy()
        }
    }

    /**
     * Resolves the host separately from performPing's own lookup. Any resolution failure yields
     * null, which prints as "<null>" in the ping header.
     */
    private fun resolveHostAddress(host: String): String? {
        return try {
            InetAddress.getByName(host).hostAddress
        } catch (e: Exception) {
            null
        }
    }

    private fun isValidHostname(host: String): Boolean {
        return host.matches(Regex("^[a-zA-Z0-9.-]+$"))
    }

    /**
     * Patterns are tried in order, and the first one that finds a match returns at once. If its
     * captured group does not parse as a number, the result is null without trying the later
     * patterns.
     */
    private fun parsePingAverage(output: String): Double? {
        val patterns = listOf(
            Pattern.compile("rtt.*?=.*?/.*?/(.*?)/.*?ms"),
            Pattern.compile("min/avg/max\\s*=\\s*[\\d.]+/([\\d.]+)/[\\d.]+"),
            Pattern.compile("平均 = ([\\d.]+)ms")
        )

        for (pattern in patterns) {
            val matcher = pattern.matcher(output)
            if (matcher.find()) {
                return matcher.group(1)?.toDoubleOrNull()
            }
        }
        return null
    }

    private fun parsePacketLoss(output: String): Int? {
        // Takes the integer just before "% packet loss". For example, "3 packets transmitted, 3
        // received, 0% packet loss" gives 0, and no match gives null.
        val pattern = Pattern.compile("(\\d+)% packet loss")
        val matcher = pattern.matcher(output)
        return if (matcher.find()) matcher.group(1)?.toIntOrNull() else null
    }

    /**
     * After scope.cancel(), any coroutine launched on this scope is cancelled at once, so this
     * instance can no longer run diagnoses. Clearing the singleton lets the next getOrCreate build
     * a fresh instance.
     */
    fun release() {
        scope.cancel()
        instance = null
    }

}
