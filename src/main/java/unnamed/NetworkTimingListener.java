/*
 * OkHttp EventListener that logs the phases of an HTTP call under the OkHttpEventListener tag.
 * Each phase's start callback stores System.currentTimeMillis() in its own field. The matching end
 * callback passes the call and this listener to a message object for the log line. Start times
 * live in shared fields, so a phase's start and end callbacks must reach the same instance, and
 * one call at a time, for their timings to pair up.
 */
package unnamed;

import com.qualerix.library_utils.log.LogUtilExtKt;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealCall;

public final class NetworkTimingListener extends EventListener {

    /**
     * Wall-clock millisecond stamps, one per phase, overwritten each time that phase starts again,
     * as with a second connect attempt.
     */
    public long callStartTime;
    public long dnsStartTime;
    public long connectStartTime;
    public long secureConnectStartTime;
    public long requestBodyStartTime;
    public long responseHeadersStartTime;
    public long responseBodyStartTime;
    /**
     * Byte count reported by responseBodyEnd, stored before that phase's message is built.
     */
    public long responseBodyByteCount;
    public long requestHeadersStartTime;

    @Override
    public final void callEnd(Call call) {
        // Requires OkHttp's RealCall; the cast fails for any other Call implementation.
        LogUtilExtKt.d("OkHttpEventListener", new CallEndLog(0, (RealCall) call, this));
    }

    @Override
    public final void callFailed(Call call, IOException throwable) {
        // Call failures are logged at info level, while most end events use debug.
        LogUtilExtKt.i("OkHttpEventListener", new CallFailedLog((RealCall) call, 0, this, throwable));
    }

    @Override
    public final void callStart(Call call) {
        this.callStartTime = System.currentTimeMillis();
        // The start time is stamped before logging, so the later phases are measured from this
        // point.
        LogUtilExtKt.d("OkHttpEventListener", new SwitchFunction2((RealCall) call, 1));
    }

    @Override
    public final void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        LogUtilExtKt.d("OkHttpEventListener", new RequestTimingMessage(call, this, 3));
    }

    /**
     * Cost is now minus connectStartTime; for example, a connect started at 1000 ms that fails at
     * 1250 ms logs "cost: 250 ms".
     */
    @Override
    public final void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException throwable) {
        // The failure line carries the time since connectStart, as the other phases' lines do.
        LogUtilExtKt.i("OkHttpEventListener", () -> "[con-failed] url: " + call.request().url()
                + "; cost: " + (System.currentTimeMillis() - this.connectStartTime) + " ms");
    }

    @Override
    public final void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        this.connectStartTime = System.currentTimeMillis();
    }

    @Override
    public final void connectionAcquired(Call call, Connection connection) {
        // Runs only in debug builds. Address and protocol each fall back to "N/A" when the socket
        // or value is missing.
        if (BasicConfig.isDebug) {
            Socket socket = connection.socket();
            InetAddress inetAddress;
            String addr;
            if (socket == null || (inetAddress = socket.getInetAddress()) == null
                    || (addr = inetAddress.getHostAddress()) == null) {
                addr = "N/A";
            }
            String port;
            // Integer.toString never returns null, so only a missing socket yields "N/A" for the
            // port.
            if (socket == null || (port = Integer.valueOf(socket.getPort()).toString()) == null) {
                port = "N/A";
            }
            Protocol protocol = connection.protocol();
            String proto;
            if (protocol == null || (proto = protocol.name()) == null) {
                proto = "N/A";
            }
            LogUtilExtKt.i("OkHttpEventListener", new ConnectionAcquiredLog(call, this, addr, port, proto));
        }
    }

    @Override
    public final void dnsEnd(Call call, String hostname, List inetAddressList) {
        // DNS completion is logged at info level, unlike the other phase ends.
        LogUtilExtKt.i("OkHttpEventListener", new RequestTimingMessage(call, this, 6));
    }

    @Override
    public final void dnsStart(Call call, String hostname) {
        this.dnsStartTime = System.currentTimeMillis();
    }

    @Override
    public final void requestBodyEnd(Call call, long byteCount) {
        LogUtilExtKt.d("OkHttpEventListener", new RequestTimingMessage(call, this, 4));
    }

    @Override
    public final void requestBodyStart(Call call) {
        this.requestBodyStartTime = System.currentTimeMillis();
    }

    @Override
    public final void requestHeadersEnd(Call call, Request request) {
        LogUtilExtKt.d("OkHttpEventListener", new RequestTimingMessage(call, this, 0));
    }

    @Override
    public final void requestHeadersStart(Call call) {
        this.requestHeadersStartTime = System.currentTimeMillis();
    }

    @Override
    public final void responseBodyEnd(Call call, long byteCount) {
        // The byte count is stored before the message object is created.
        this.responseBodyByteCount = byteCount;
        LogUtilExtKt.d("OkHttpEventListener", new RequestTimingMessage(call, this, 2));
    }

    @Override
    public final void responseBodyStart(Call call) {
        this.responseBodyStartTime = System.currentTimeMillis();
    }

    @Override
    public final void responseHeadersEnd(Call call, Response response) {
        LogUtilExtKt.d("OkHttpEventListener", new RequestTimingMessage(call, this, 5));
    }

    @Override
    public final void responseHeadersStart(Call call) {
        this.responseHeadersStartTime = System.currentTimeMillis();
    }

    @Override
    public final void secureConnectEnd(Call call, Handshake handshake) {
        LogUtilExtKt.d("OkHttpEventListener", new RequestTimingMessage(call, this, 1));
    }

    @Override
    public final void secureConnectStart(Call call) {
        this.secureConnectStartTime = System.currentTimeMillis();
    }
}
