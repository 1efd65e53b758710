/*
 * Probes a TLS long-link address end to end: probe opens a TCP socket, layers a TLS socket over it
 * with optional SNI, handshakes, checks the certificate hostname, writes one login request frame,
 * reads one length-prefixed response and checks its header ids. Each helper turns its failure into
 * a TlsProbeException with a stage-specific code, which probe converts into a failure result; any
 * other throwable becomes code -999. Timeouts come from the Timeouts given at construction and are
 * clamped to int milliseconds. The optional diagnostics object receives stage names, sent and
 * received bytes and the error text as the probe advances.
 */
package com.netease.nimlib.push.tls;

import android.net.SSLCertificateSocketFactory;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.model.FriendInfoPacket;
import com.netease.nimlib.push.packet.io.PacketReader;
import com.netease.nimlib.push.packet.io.PacketWriter;

/**
 * TLS 长连接探测实现。
 *
 * 该类在内部完成 TCP 连接、TLS 握手、可选 SNI 设置、可选自定义域名校验、
 * 业务登录请求写入、响应读取与解析。外部只需要传入 TLS 地址即可。
 */
public class TlsClient {

    /**
     * TLS 探测超时配置接口，便于外部按场景覆盖默认值。
     */
    public interface Timeouts {
        /**
         * Milliseconds allowed for the TCP connect; zero or below becomes 1 ms through
         * clampTimeout.
         */
        long getConnectTimeout();

        /**
         * Milliseconds used as the socket read timeout, applied before the handshake and again
         * before reading the response.
         */
        long getReadTimeout();
    }

    /**
     * 默认超时配置。
     *
     * 所有超时统一为 60 秒，便于外部直接复用默认设置。
     */
    public static class DefaultTimeouts implements Timeouts {
        /**
         * Only reachable inside TlsClient, so outside code gets these defaults through the
         * no-argument TlsClient constructor.
         */
        private DefaultTimeouts() {
        }

        @Override
        public long getConnectTimeout() {
            return 60000L;
        }

        @Override
        public long getReadTimeout() {
            return 60000L;
        }
    }

    /**
     * TLS 探测过程中的可控异常。
     */
    public static class TlsProbeException extends Exception {
        /**
         * Negative code passed on to TlsProbeResult.failure; it identifies the stage, e.g. -103
         * bad address, -201 TCP connect, -301 TLS socket or handshake, -302 hostname, -401 write,
         * -501 read, -601 framing or header, -701 read timeout.
         */
        private final int errorCode;

        private TlsProbeException(int errorCode, String message) {
            super(message);
            this.errorCode = errorCode;
        }

        private TlsProbeException(int errorCode, String message, Throwable cause) {
            super(message, cause);
            this.errorCode = errorCode;
        }
    }

    /**
     * Read on each use rather than cached, so both timeouts come from whatever this object returns
     * at that moment.
     */
    private final Timeouts config;

    public TlsClient() {
        this(new DefaultTimeouts());
    }

    /**
     * 构造 TLS 探测客户端。
     */
    public TlsClient(Timeouts timeouts) {
        this.config = timeouts;
    }

    /**
     * 执行一次完整的 TLS 长连接探测。
     *
     * 流程包括 TCP 连接、TLS 握手、TLS 证书域名校验、SDK 登录请求写入、
     * SDK 响应读取，并最终返回统一的探测结果。
     */
    public TlsProbeResult probe(TlsLinkAddress targetAddress, TlsProbeDiagnostics diagnostics) {
        // Declared outside the try so the finally block can close both sockets whatever stage
        // failed; either may still be null.
        Socket socket = null;
        SSLSocket sslSocket = null;
        try {
            checkAddress(targetAddress);
            String host = stripBrackets(targetAddress.ip);
            int port = targetAddress.port;
            String tlsVerifyDomain = normalizeDomain(targetAddress.getTlsVerifyDomain());
            logTls("tls probe begin, address=" + targetAddress.toDebugString() + ", host=" + host + ", port=" + port + ", tlsVerifyDomain=" + tlsVerifyDomain);
            notifyStage(diagnostics, "connecting");
            // 先建立原始 TCP 连接，超时控制与结果都在当前类内部收敛。
            socket = openTcpSocket(host, port);
            // 在已建立的 TCP 连接之上创建 TLS socket，并应用请求传入的 SNI 域名。
            sslSocket = createTlsSocket(socket, host, port, tlsVerifyDomain);
            // 执行 TLS 握手，超时复用当前模块内统一维护的探测配置。
            tlsHandshake(sslSocket, host, port);
            notifyStage(diagnostics, "connected");
            // Checks the certificate against the verify domain when one was given, otherwise
            // against the connected host, because an SSLSocket handshake does not check hostnames
            // by itself.
            verifyHostname(sslSocket, TextUtils.isEmpty(tlsVerifyDomain) ? host : tlsVerifyDomain);
            notifyStage(diagnostics, "sending");
            // TLS 握手完成后，再发送 SDK 长连接登录请求。
            sendLoginRequest(sslSocket, targetAddress, diagnostics);
            notifyStage(diagnostics, "receiving");

            BizResponse.Response response = readResponse(sslSocket, diagnostics);
            notifyStage(diagnostics, "received");
            // A reply whose header ids differ from the request's is reported as failure -601 even
            // though bytes were read.
            verifyResponseHeader(response);
            String message = "tls probe response parsed, header=" + response.header + ", address=" + targetAddress;
            logTls(message);
            return TlsProbeResult.success(0, message, response);
        } catch (TlsProbeException e) {
            LogFacade.logErrorMessage("TlsClient", e.getMessage());
            if (diagnostics != null) {
                diagnostics.setError(e.getMessage());
            }
            logTls("tls probe failed: " + e.getMessage());
            return TlsProbeResult.failure(e.errorCode, e.getMessage());
        } catch (Throwable t) {
            String message = "tls probe unknown exception: " + targetAddress + " " + t;
            LogFacade.logErrorWithThrowable("TlsClient", message, t);
            if (diagnostics != null) {
                diagnostics.setError(message);
            }
            logTls(message);
            return TlsProbeResult.failure(-999, message);
        } finally {
            closeSocket(sslSocket);
            closeSocket(socket);
        }
    }

    /**
     * 使用系统默认的域名校验器校验 TLS 证书域名，域名为空时跳过。
     */
    private void verifyHostname(SSLSocket sslSocket, String tlsVerifyDomain) throws TlsProbeException {
        if (TextUtils.isEmpty(tlsVerifyDomain)) {
            logTls("hostname verify skipped as tlsVerifyDomain is empty");
            return;
        }
        SSLSession session = sslSocket.getSession();
        // The platform default verifier matches the name against the certificate of the completed
        // session.
        if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(tlsVerifyDomain, session)) {
            throw new TlsProbeException(-302, "hostname verify failed: " + tlsVerifyDomain,
                    new SSLPeerUnverifiedException("Cannot verify hostname: " + tlsVerifyDomain));
        }
        logTls("hostname verify success: " + tlsVerifyDomain);
    }

    /**
     * 校验探测地址是否合法。
     */
    private void checkAddress(TlsLinkAddress targetAddress) throws TlsProbeException {
        // Fails before any socket is created, so no cleanup is needed for this case.
        if (targetAddress == null || TextUtils.isEmpty(targetAddress.ip) || targetAddress.port <= 0) {
            throw new TlsProbeException(-103, "tls address is invalid: " + targetAddress);
        }
    }

    /**
     * 建立 TCP 连接。
     */
    private Socket openTcpSocket(String host, int port) throws TlsProbeException {
        // The socket is closed on failure because probe only receives a socket that connected.
        Socket socket = new Socket();
        try {
            connectTcp(socket, host, port);
            return socket;
        } catch (TlsProbeException e) {
            closeSocket(socket);
            throw e;
        }
    }

    /**
     * 基于已建立的普通 TCP socket 创建 TLS socket。
     */
    private SSLSocket createTlsSocket(Socket socket, String host, int port, String tlsVerifyDomain) throws TlsProbeException {
        try {
            // Initialising with nulls uses the default key managers, the platform's trusted
            // certificate authorities and default randomness, so the server chain is checked
            // during the handshake.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, null);
            // autoClose true makes closing the TLS socket also close the wrapped TCP socket; host
            // and port name the peer for the TLS session on the already connected socket.
            SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, true);
            configureSni(sslSocket, tlsVerifyDomain);
            return sslSocket;
        } catch (Throwable t) {
            throw new TlsProbeException(-301, "create tls socket failed: " + host + ":" + port + " " + t, t);
        }
    }

    /**
     * 配置 SNI 等 TLS 运行参数，并统一应用超时设置。
     */
    private void configureSni(SSLSocket sslSocket, String tlsVerifyDomain) throws SocketException {
        // The read timeout set next is in place before startHandshake, so it also bounds how long
        // the handshake waits for server bytes. When a domain is given,
        // SSLCertificateSocketFactory.setHostname puts it into the handshake as SNI; the factory
        // fetched with the connect timeout serves only that call.
        sslSocket.setUseClientMode(true);
        sslSocket.setSoTimeout(clampTimeout(config.getReadTimeout()));
        // 只有显式传入域名时，才设置 SNI hostname。
        if (!TextUtils.isEmpty(tlsVerifyDomain)) {
            ((SSLCertificateSocketFactory) SSLCertificateSocketFactory.getDefault(clampTimeout(config.getConnectTimeout())))
                    .setHostname(sslSocket, tlsVerifyDomain);
            logTls("tls sni set: " + tlsVerifyDomain);
        } else {
            logTls("tls sni skipped as tlsVerifyDomain is empty");
        }
    }

    /**
     * 执行 TCP 连接。
     */
    private void connectTcp(Socket socket, String host, int port) throws TlsProbeException {
        // Example: the default 60000L stays 60000 ms; on failure the socket is closed before the
        // exception is raised.
        int connectTimeoutMs = clampTimeout(config.getConnectTimeout());
        try {
            logTls("tcp connect start: " + host + ":" + port + ", timeout=" + connectTimeoutMs);
            socket.connect(new InetSocketAddress(host, port), connectTimeoutMs);
            logTls("tcp connect success: " + host + ":" + port);
        } catch (Throwable t) {
            closeSocket(socket);
            throw new TlsProbeException(-201, "tcp connect failed: " + host + ":" + port + " " + t, t);
        }
    }

    /**
     * 执行主动 TLS 握手。
     */
    private void tlsHandshake(SSLSocket sslSocket, String host, int port) throws TlsProbeException {
        try {
            logTls("tls handshake start: " + host + ":" + port);
            // Started explicitly so handshake errors are reported here as -301 rather than
            // surfacing on the first write.
            sslSocket.startHandshake();
            logTls("tls handshake success: " + host + ":" + port);
        } catch (Throwable t) {
            throw new TlsProbeException(-301, "tls handshake failed: " + host + ":" + port + " " + t, t);
        }
    }

    /**
     * 发送业务登录请求。
     */
    private void sendLoginRequest(SSLSocket sslSocket, TlsLinkAddress targetAddress, TlsProbeDiagnostics diagnostics) throws TlsProbeException {
        try {
            // The bytes go to diagnostics before writing, so they are recorded even if the write
            // fails.
            byte[] loginRequest = buildLoginRequest();
            if (diagnostics != null) {
                diagnostics.setSendData(loginRequest);
            }
            OutputStream outputStream = sslSocket.getOutputStream();
            logTls("write LoginRequest start, bytes=" + loginRequest.length);
            outputStream.write(loginRequest);
            outputStream.flush();
            logTls("write LoginRequest success, bytes=" + loginRequest.length);
        } catch (Throwable t) {
            throw new TlsProbeException(-401, "write LoginRequest failed: " + targetAddress + " " + t, t);
        }
    }

    /**
     * 构造 SDK 长连接登录请求报文。
     * <p>
     * 组装过程包含两个包：
     * 1. {@code body}：第一个子包，承载业务内容；
     * 2. {@code frame}：最终完整报文，由请求头和 {@code body} 组成。
     * <p>
     * 请求头中携带的长度为请求头长度与 {@code body} 长度之和。
     *
     * @return byte[] 可直接通过 TLS socket 写入的完整报文字节数组。
     */
    public byte[] buildLoginRequest() {
        // The body holds one FriendInfoPacket; the header values 26 and 2 are the same ones
        // verifyResponseHeader requires as service and command id in the reply.
        PacketWriter bodyBw = new PacketWriter();
        bodyBw.addPacket(new FriendInfoPacket());
        ByteBuffer body = bodyBw.toByteBuffer();

        PacketHeader header = new PacketHeader((byte) 26, (byte) 2);
        header.setVersion((short) 1);
        int headerLength = header.getHeaderLength();
        header.setBodyLength(headerLength + body.remaining());
        PacketWriter bw = new PacketWriter();
        bw.addHeader(header);
        bw.addBody(body);
        ByteBuffer frame = bw.toByteBuffer();
        // Copies the frame's remaining bytes into a plain array so it can be written in one call.
        byte[] frameBytes = new byte[frame.remaining()];
        frame.get(frameBytes);
        return frameBytes;
    }

    /**
     * 读取并解析登录响应。
     */
    private BizResponse.Response readResponse(SSLSocket sslSocket, TlsProbeDiagnostics diagnostics) throws TlsProbeException {
        try {
            // Applied again right before reading, so each blocking read below waits at most this
            // long, after which readByte and readFully report -701.
            sslSocket.setSoTimeout(clampTimeout(config.getReadTimeout()));
            logTls("read response start");
            byte[] responseBytes = readPacket(sslSocket.getInputStream());
            if (diagnostics != null) {
                diagnostics.setReceivedData(responseBytes);
            }
            notifyStage(diagnostics, "received");
            logTls("read response success, bytes=" + responseBytes.length);
            BizResponse.Response response = parseResponse(responseBytes);
            if (diagnostics != null) {
                diagnostics.setReceivedHeader(response.header);
            }
            return response;
        } catch (TlsProbeException e) {
            throw e;
        } catch (Throwable t) {
            throw new TlsProbeException(-501, "read response failed: " + t, t);
        }
    }

    /**
     * 从 TLS 输入流中读取一个完整的业务响应包。
     */
    private byte[] readPacket(InputStream inputStream) throws TlsProbeException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int contentLength = 0;
        int count = 0;
        int offset = 1;
        int b;
        // The length prefix is a little-endian base-128 varint: the low 7 bits of each byte add to
        // the length, scaled by 128 per position, and a set high bit means another byte follows.
        // Example: 0x96 0x01 gives 22 + 1*128 = 150. A fifth length byte fails with -601.
        do {
            b = readByte(inputStream);
            outputStream.write(b);
            contentLength = contentLength + (b & 0x7F) * offset;
            offset *= 128;
            if (++count > 4) {
                throw new TlsProbeException(-601, "response packet length varint is too long");
            }
        } while ((b & 0x80) != 0);
        // Only lengths from 6 to 1048576 bytes pass; anything else fails before the body buffer is
        // allocated.
        if (contentLength <= 5 || contentLength > 1024 * 1024) {
            throw new TlsProbeException(-601, "response packet length invalid: " + contentLength);
        }
        LogFacade.logVerbose("TlsClient", "read response packet length: " + contentLength);
        byte[] packet = new byte[contentLength];
        readFully(inputStream, packet);
        outputStream.write(packet, 0, contentLength);
        // The result holds the varint prefix followed by the body, so parsing and diagnostics see
        // the packet as received.
        return outputStream.toByteArray();
    }

    /**
     * 读取单个字节，必要时转换为探测异常。
     */
    private int readByte(InputStream inputStream) throws TlsProbeException {
        // SocketTimeoutException is caught before IOException because it is a subclass; a timeout
        // maps to -701, end of stream and other I/O errors to -501.
        try {
            int value = inputStream.read();
            if (value < 0) {
                throw new TlsProbeException(-501, "read response eof");
            }
            return value;
        } catch (SocketTimeoutException e) {
            throw new TlsProbeException(-701, "read response timeout", e);
        } catch (IOException e) {
            throw new TlsProbeException(-501, "read response failed: " + e, e);
        }
    }

    /**
     * 读取固定数量字节，确保完整响应包被读满。
     */
    private void readFully(InputStream inputStream, byte[] buffer) throws TlsProbeException {
        int offset = 0;
        while (offset < buffer.length) {
            try {
                // read may return fewer bytes than asked, so the loop continues from offset until
                // the buffer is full.
                int read = inputStream.read(buffer, offset, buffer.length - offset);
                if (read < 0) {
                    throw new TlsProbeException(-501, "read response eof, read=" + offset + ", expected=" + buffer.length);
                }
                offset += read;
            } catch (SocketTimeoutException e) {
                throw new TlsProbeException(-701, "read response timeout, read=" + offset + ", expected=" + buffer.length, e);
            } catch (IOException e) {
                throw new TlsProbeException(-501, "read response failed: " + e, e);
            }
        }
    }

    /**
     * 复用 SDK 现有响应解析逻辑，把二进制报文转换成统一 Response。
     */
    private BizResponse.Response parseResponse(byte[] responseBytes) throws TlsProbeException {
        try {
            // The reader is built over the whole received array, length prefix included, and kept
            // in the response for reading what follows the header.
            PacketReader br = new PacketReader(responseBytes);
            PacketHeader header = new PacketHeader();
            br.readHeader(header);
            LogFacade.logVerbose("TlsClient", "unpackResponse: " + header);
            BizResponse.Response response = new BizResponse.Response();
            response.header = header;
            response.reader = br;
            return response;
        } catch (Throwable t) {
            throw new TlsProbeException(-601, "parse response failed: " + t, t);
        }
    }

    /**
     * 校验登录响应是否来自预期服务。
     */
    private void verifyResponseHeader(BizResponse.Response response) throws TlsProbeException {
        // A null response or header fails with -601 just like mismatched ids.
        PacketHeader header = response == null ? null : response.header;
        if (header == null) {
            throw new TlsProbeException(-601, "response header is null");
        }
        if (header.getServiceId() != 26 || header.getCommandId() != 2) {
            throw new TlsProbeException(-601,
                    "response header mismatch, sid=" + (int) header.getServiceId() + ", cid=" + (int) header.getCommandId());
        }
    }

    /**
     * 兼容 IPv6 地址的方括号格式。
     */
    private String stripBrackets(String host) {
        // Example: "[::1]" becomes "::1", so InetSocketAddress receives a bare IPv6 literal; other
        // strings, including null, are returned as given.
        if (host != null && host.length() > 1 && host.charAt(0) == '[' && host.charAt(host.length() - 1) == ']') {
            return host.substring(1, host.length() - 1);
        }
        return host;
    }

    /**
     * 过滤空白字符串。
     */
    private String normalizeDomain(String domain) {
        // Null becomes an empty string and whitespace-only input trims to empty, so the
        // TextUtils.isEmpty checks downstream treat both as no domain.
        if (domain == null) {
            return "";
        }
        return domain.trim();
    }

    /**
     * 将毫秒超时配置限制在 SocketTimeout 可接受的整数范围内。
     */
    private int clampTimeout(long timeoutMillis) {
        // Zero or negative becomes 1 ms, because 0 would mean no timeout for connect and
        // setSoTimeout; values above Integer.MAX_VALUE are capped, e.g. 3000000000L gives
        // 2147483647.
        if (timeoutMillis <= 0) {
            return 1;
        }
        if (timeoutMillis > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        return (int) timeoutMillis;
    }

    /**
     * 统一记录 TLS 探测日志。
     */
    private void logTls(String message) {
        LogFacade.logVerbose("TlsClient", message);
    }

    /**
     * 运行中通知当前阶段，便于上层同步状态与计时。
     */
    private void notifyStage(TlsProbeDiagnostics diagnostics, String step) {
        // Null diagnostics are accepted throughout, so probe runs without a listener.
        if (diagnostics != null) {
            diagnostics.setStep(step);
        }
    }

    /**
     * 关闭底层 socket。
     */
    private void closeSocket(Socket socket) {
        // Close errors are logged and swallowed so cleanup in probe's finally never replaces the
        // probe result.
        if (socket == null) {
            return;
        }
        try {
            socket.close();
        } catch (Throwable t) {
            LogFacade.logErrorWithThrowable("TlsClient", "close socket exception", t);
        }
    }
}
