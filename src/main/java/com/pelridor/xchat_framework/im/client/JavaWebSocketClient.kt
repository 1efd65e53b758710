/*
 * Abstract WebSocket client base whose defaults are Draft_6455, no extra headers and a 10000 ms
 * connect timeout, leaving the socket event callbacks to subclasses.
 */
package com.pelridor.xchat_framework.im.client

import android.os.Build
import java.net.URI
import javax.net.ssl.SSLParameters
import org.java_websocket.client.WebSocketClient
import org.java_websocket.drafts.Draft
import org.java_websocket.drafts.Draft_6455

/**
 * 包装Java基础的WebSocketClient
 */
abstract class JavaWebSocketClient @JvmOverloads constructor(
        serverUri: URI,
        protocolDraft: Draft = Draft_6455(),
        httpHeaders: Map<String, String>? = null,
        connectTimeout: Int = 10000
) : WebSocketClient(serverUri, protocolDraft, httpHeaders, connectTimeout) {

    override fun onSetSSLParameters(sslParameters: SSLParameters?) {
        try {
            // The library's SSL parameter setup runs only on API 24 (N) and later; older devices
            // skip it, and any exception it throws is printed rather than propagated.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                super.onSetSSLParameters(sslParameters)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
