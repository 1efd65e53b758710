/*
 * Runs NetworkDiagnosticTool end to end without leaving the machine. A process-wide ProxySelector
 * sends every non-loopback request to a port nothing listens on, and a local HttpServer answers
 * the trace request. The tool comes from getOrCreate and is started with performDiagnosisAsync.
 * The test then pumps the main looper until the completion callback fills the result, while
 * messages the tool logs at WARN or above are collected for the assertions. Because the selector
 * is JVM-wide state, it is put back in finally, together with releasing the tool and stopping the
 * server.
 */
package com.lanvovo.domain.netdiagnostics

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.lanvovo.domain.manager.DiagnosticLogger
import com.sun.net.httpserver.HttpServer
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.ServerSocket
import java.net.SocketAddress
import java.net.URI
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkDiagnosticToolTest {

    /**
     * Runs the whole diagnosis on this machine: every connection to another host (the public-IP and ISP
     * services, the DNS probe) is routed to a closed local port and fails there, so the report falls back
     * to the CDN trace of a local server and pings 127.0.0.1.
     */
    @Test
    fun diagnosisRunsEveryStageOnThisMachine() {
        // Binds an ephemeral port and closes it at once, so connections to that port are normally
        // refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        val previous = ProxySelector.getDefault()
        ProxySelector.setDefault(object : ProxySelector() {
            // Loopback hosts go direct; any other host gets a proxy at the closed port, SOCKS for
            // socket URIs and HTTP otherwise, so outside lookups fail quickly instead of reaching
            // the network.
            override fun select(uri: URI): List<Proxy> =
                if (uri.host == "127.0.0.1" || uri.host == "localhost") listOf(Proxy.NO_PROXY)
                else listOf(Proxy(if (uri.scheme == "socket") Proxy.Type.SOCKS else Proxy.Type.HTTP,
                    InetSocketAddress("127.0.0.1", closedPort)))
            // Nothing to do on failure; the assertions check how the tool reports it.
            override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) {}
        })
        // Port 0 lets the system pick a free port, which is read back when the trace URL is built.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/cdn-cgi/trace") { ex ->
            val body = "ip=127.0.0.1\nloc=ZZ\n".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
        }
        server.start()
        val errors = mutableListOf<String>()
        val tool = NetworkDiagnosticTool.getOrCreate(
            ApplicationProvider.getApplicationContext(), "device-1",
            DiagnosticLogger { priority, _, msg, _ -> if (priority >= android.util.Log.WARN) errors += msg },
            listOf(URL("http://127.0.0.1/")), URL("http://127.0.0.1:${server.address.port}/cdn-cgi/trace"))
        try {
            val stages = mutableListOf<Int>()
            var result: Map<String, String>? = null
            // Stages are recorded in arrival order so the assertion can check both order and
            // count.
            tool.performDiagnosisAsync(onProgress = { stages += it.stage }, onComplete = { _, map -> result = map })
            // A 30 s deadline; each round runs the main looper's posted callbacks and sleeps 20 ms
            // so the tool's background work can advance.
            val end = System.currentTimeMillis() + 30_000
            while (result == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertNotNull("no result", result)
            val map = result!!
            // Seven stages, 0 through 6, each reported exactly once and in order.
            assertEquals(listOf(0, 1, 2, 3, 4, 5, 6), stages)
            assertEquals("device-1", map["Device ID"])
            assertEquals("Failed to fetch", map["IP"])
            assertTrue(errors.contains("Failed to fetch public IP from all services"))
            // The local server's trace body appears unchanged in the report.
            assertEquals("ip=127.0.0.1\nloc=ZZ\n", map["127.0.0.1/127.0.0.1"])
            // With every outside connection refused, the IP version check cannot decide and
            // reports Unknown.
            assertEquals("Unknown", map["System IP Version (default dns 8.8.8.8:53)"])
            assertTrue(map.keys.toString(), map.containsKey("PING 0[127.0.0.1]"))
        } finally {
            // The tool is released before the global proxy selector is restored.
            tool.release()
            server.stop(0)
            ProxySelector.setDefault(previous)
        }
    }
}
