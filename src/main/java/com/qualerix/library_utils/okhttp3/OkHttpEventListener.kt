/*
 * Times each stage of an OkHttp call and logs the elapsed milliseconds with the request URL. Each
 * start hook stores System.currentTimeMillis() in a field, and the matching end or failure hook
 * subtracts it. Factory builds a fresh listener for every Call, so these fields belong to one call
 * only. callStart sets the base for the connection and total figures, and callEnd or callFailed
 * closes the call. Stages that OkHttp skips, such as DNS and connect on a pooled connection, log
 * nothing.
 */
package com.qualerix.library_utils.okhttp3

import com.qualerix.library_utils.log.d
import com.qualerix.library_utils.log.i
import com.qualerix.library_utils.log.w
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

/**
 * Because the constructor is private, instances come only from Factory, either directly or through
 * initFactory.
 */
open class OkHttpEventListener private constructor() : EventListener() {

    class Factory : EventListener.Factory {
        /**
         * OkHttp calls this once per call, so concurrent calls never overwrite each other's start
         * times.
         */
        override fun create(call: Call): EventListener {
            return OkHttpEventListener()
        }
    }

    companion object {
        private const val TAG = "OkHttpEventListener"

        fun initFactory(): EventListener.Factory {
            return Factory()
        }
    }

    /**
     * These are wall-clock milliseconds, and a stage whose start hook never ran keeps 0.
     */
    private var totalStartTime = 0L
    private var dnsStartTime = 0L
    private var secureConnectStartTime = 0L
    private var connectStartTime = 0L
    private var requestHeaderStartTime = 0L
    private var requestBodyStartTime = 0L
    private var responseHeaderStartTime = 0L
    private var responseBodyStartTime = 0L
    /**
     * This stays 0 if no response body was read, so callEnd then reports 0 bytes.
     */
    private var responseByteCount = 0L

    override fun callStart(call: Call) {
        totalStartTime = System.currentTimeMillis()
        TAG.i {
            "[START] url: ".plus(call.request().url)
        }
    }

    override fun dnsStart(call: Call, domainName: String) {
        dnsStartTime = System.currentTimeMillis()
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        TAG.i {
            "[DNS] url: ${call.request().url}; cost: ${System.currentTimeMillis() - dnsStartTime} ms"
        }
    }

    override fun secureConnectStart(call: Call) {
        secureConnectStartTime = System.currentTimeMillis()
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        TAG.i {
            "[SSL/TLS] url: ${call.request().url}; cost: ${System.currentTimeMillis() - secureConnectStartTime} ms"
        }
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        connectStartTime = System.currentTimeMillis()
    }

    /**
     * Cost is measured from callStart, not connectStart, so it includes DNS, connect and TLS when
     * they ran. For example, callStart at 1000 and acquisition at 1120 gives 120 ms. A null socket
     * or protocol falls back to N/A.
     */
    override fun connectionAcquired(call: Call, connection: Connection) {
        val socket = connection.socket()

        val address = socket?.inetAddress?.hostAddress ?: "N/A"
        val port = socket?.port?.toString() ?: "N/A"
        val protocolName = connection.protocol()?.name ?: "N/A"

        TAG.i {
            "[Connection] url: ${call.request().url}; cost: ${System.currentTimeMillis() - totalStartTime}" +
                " ms; address: $address, port: $port, protocol: $protocolName."
        }
    }

    /**
     * OkHttp may try several routes, and each attempt calls connectStart again, so this cost
     * covers only the failed attempt.
     */
    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        TAG.i {
            "[con-fail] url: ${call.request().url}; cost: ${System.currentTimeMillis() - connectStartTime} ms"
        }
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        TAG.d {
            "[con-success] url: ${call.request().url}; cost: ${System.currentTimeMillis() - connectStartTime} ms"
        }
    }

    override fun requestHeadersStart(call: Call) {
        requestHeaderStartTime = System.currentTimeMillis()
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        TAG.d {
            "[req-head] url: ${call.request().url}; cost: ${System.currentTimeMillis() - requestHeaderStartTime} ms"
        }
    }

    override fun requestBodyStart(call: Call) {
        requestBodyStartTime = System.currentTimeMillis()
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        TAG.d {
            "[req-body] url: ${call.request().url}; cost: ${System.currentTimeMillis() - requestBodyStartTime} ms"
        }
    }

    override fun responseHeadersStart(call: Call) {
        responseHeaderStartTime = System.currentTimeMillis()
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        // Only exactly 200 logs at debug level; any other code, including 204 or 304, goes to the
        // warning branch with the code shown.
        if (response.code == 200) {
            TAG.d {
                "[res-head] url: ${call.request().url}; cost: ${System.currentTimeMillis() - responseHeaderStartTime} ms"
            }
        } else {
            TAG.w {
                "[res-head] url: ${call.request().url}; http-code: ${response.code} cost: " +
                    "${System.currentTimeMillis() - responseHeaderStartTime} ms"
            }
        }
    }

    override fun responseBodyStart(call: Call) {
        responseBodyStartTime = System.currentTimeMillis()
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        responseByteCount = byteCount
        TAG.d {
            "[res-body] url: ${call.request().url}; cost: ${System.currentTimeMillis() - responseBodyStartTime} ms"
        }
    }

    override fun callEnd(call: Call) {
        TAG.i {
            "[SUCCESS] url: ${call.request().url}; responseSize: $responseByteCount bytes; total: " +
                "${System.currentTimeMillis() - totalStartTime} ms"
        }
    }

    /**
     * A null ioe.message prints as null in the template.
     */
    override fun callFailed(call: Call, ioe: IOException) {
        TAG.i {
            "[FAILURE] url: ${call.request().url}; total: ${System.currentTimeMillis() - totalStartTime}" +
                " ms; error: ${ioe.message}."
        }
    }
}
