/*
 * Bridges the SDK's high-availability networking to native code through a stored native pointer
 * and environment handle. Static helpers choose an address-family code from the device's detected
 * IP stacks, and pick one IP from a DNS result by IPv4/IPv6 preference. Instance methods forward
 * HTTP requests, cancellations and DNS queries to native methods. The synchronous DNS query wraps
 * the asynchronous native call, waiting on a latch with a derived timeout. Nested classes carry
 * request settings, callback parameters and the paired IPv4/IPv6 DNS result.
 */
package com.netease.nim.highavailable;

import com.netease.nimlib.AppContext;
import com.netease.nimlib.abtest.ABTestConfigHelper;
import com.netease.nimlib.network.NetworkStackChecker;
import com.netease.nimlib.network.NetworkUtil;
import com.netease.nimlib.push.net.DualStackRacing;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.SdkToggleTask;
import unnamed.StringUtils;
import unnamed.StringConcatUtils;

public class HighAvailableTool {
    /**
     * Codes passed as addrFamily to the native DNS queries; getAddrFamily(boolean, boolean) only
     * ever returns 1, 2 or 3, never Unknown.
     */
    public final static int EMAddressFamily_Unknown = 0;
    /* For IPv4(INET) address resolution, ex. 'A' record. */
    public final static int EMAddressFamily_IPv4 = 1;
    /* For IPv6(INET6) address resolution, ex. 'AAAA' record. */
    public final static int EMAddressFamily_IPv6 = 2;
    /* For IPv4&IPv6 address resolution, ex. 'A' + 'AAAA' record. */
    public final static int EMAddressFamily_Unspecified = 3;

    /**
     * Only nativeQueryHostIPAsync receives this pointer and the environment handle; the HTTP,
     * cancel and queryHostIP native calls receive neither.
     */
    private final long nativePtr;
    private final int environmentHandle;

    public HighAvailableTool(long nativePtr, int environmentHandle) {
        this.nativePtr = nativePtr;
        this.environmentHandle = environmentHandle;
    }

    //获取系统支持的dns type
    public static int getAddrFamily() {
        // Element 0 is treated as IPv4 support and element 1 as IPv6 support. For example, [true,
        // false] maps to EMAddressFamily_IPv4 (1).
        boolean[] connectType = NetworkStackChecker.checkIpStacks(AppContext.getContext());
        return getAddrFamily(connectType[0], connectType[1]);
    }

    /**
     * @return 限定返回IPv4和IPv6地址
     */
    public static int getCustomDnsAddrFamily() {
        // Fixed at Unspecified (3) whatever the detected stacks, unlike getAddrFamily().
        return EMAddressFamily_Unspecified;
    }

    public static boolean isCustomDnsNetworkConnected() {
        return NetworkUtil.isNetworkConnected(AppContext.getContext());
    }

    public static boolean isIpv6Win() {
        boolean isIpv6Win = false;
        // The dual-stack racing outcome is consulted only when the A/B test flag enables it;
        // otherwise the answer stays false, which steers pickIpFromList toward IPv4.
        if (ABTestConfigHelper.isDualStackRacingEnabled()) {
            isIpv6Win = DualStackRacing.isIpv6Win();
        }
        return isIpv6Win;
    }

    /**
     * 获取优先选取的ip
     *
     * @param dnsResult      解析结果
     * @param isPreferIPv6Win 是否优先获取IPv6
     * @return IPv6或IPv4的IP地址
     */
    public static String pickIpFromList(DnsResult dnsResult, boolean isPreferIPv6Win) {
        if (null == dnsResult) {
            return null;
        }
        String ipv6IP = HighAvailableProtocolResult.getAddressFirst(dnsResult.ipv6);
        String ipv4IP = HighAvailableProtocolResult.getAddressFirst(dnsResult.ipv4);
        String pickIP = null;
        if (isPreferIPv6Win && ipv6IP != null) {//优先ipv6
            pickIP = ipv6IP;
        } else if (!isPreferIPv6Win && ipv4IP != null) {//优先ipv4
            pickIP = ipv4IP;
        } else if (ipv4IP != null) {//获取不到优先的地址时先pick ipv4 ip
            pickIP = ipv4IP;
        } else if (ipv6IP != null) {//获取不到ipv4时pick ipv6 ip
            pickIP = ipv6IP;
        }
        return pickIP;
    }

    public static int getAddrFamily(boolean checkIpv4, boolean checkIpv6) {
        // The default covers both stacks present and also neither detected, so (false, false) also
        // yields Unspecified (3).
        int addrFamily = EMAddressFamily_Unspecified;
        if (checkIpv4 && !checkIpv6) {
            //IPv4 single stack
            addrFamily = EMAddressFamily_IPv4;
        } else if (!checkIpv4 && checkIpv6) {
            //IPv6 single stack
            addrFamily = EMAddressFamily_IPv6;
        } else {
            //Ipv4&iPv6 dual stack
        }
        return addrFamily;
    }

    /**
     * Read-only from Java: the class has getters but no setters or constructor, so its fields can
     * only be filled outside Java field assignment.
     */
    public static class HttpRequestCompleteParam {
        private long id;
        private String body;
        private String head;
        private HttpResponseCode code;

        public long getId() {
            return id;
        }

        public String getBody() {
            return body;
        }

        public String getHead() {
            return head;
        }

        public HttpResponseCode getCode() {
            return code;
        }

        @Override
        public String toString() {
            return StringUtils.appendAndBuild(new StringBuilder("HttpRequestCompleteParam{id=").append(id)
                    .append(", code=").append(code)
                    .append(", head='").append(head)
                    .append("', body='"), body, "'}");
        }

        public static class HttpResponseCode {
            private String errorMessage;
            private int errorCode;

            public int getErrorCode() {
                return errorCode;
            }

            public String getErrorMessage() {
                return errorMessage;
            }

            @Override
            public String toString() {
                return StringUtils.appendAndBuild(new StringBuilder("HttpResponseCode{errorCode=").append(errorCode)
                        .append(", errorMessage='"), errorMessage, "'}");
            }
        }
    }

    /**
     * Like HttpRequestCompleteParam, this exposes getters only; it is the argument to
     * HttpRequestCheckCallback together with the preflight outcome.
     */
    public static class HttpRequestCheckParam {
        private String url;
        private long id;
        private String body;
        private int code;
        private int index;
        private String head;

        public String getUrl() {
            return url;
        }

        public long getId() {
            return id;
        }

        public String getBody() {
            return body;
        }

        public int getCode() {
            return code;
        }

        public int getIndex() {
            return index;
        }

        public String getHead() {
            return head;
        }

        @Override
        public String toString() {
            return StringUtils.appendAndBuild(new StringBuilder("HttpRequestCheckParam{url='").append(url)
                    .append("', id=").append(id)
                    .append(", index=").append(index)
                    .append(", code=").append(code)
                    .append(", head='").append(head)
                    .append("', body='"), body, "'}");
        }
    }

    /**
     * Request description handed whole to nativePostHttpRequest. The optional settings are boxed
     * so that an unset value can be told apart: their getters report -1 when null, which equals
     * explicitly setting -1.
     */
    public static class HavHttpRequest {
        private String url;
        private String head;
        private long id;
        private String body;
        /**
         * Defaults to the unknown scene; the scene codes are the REQUEST_SCENE constants in
         * HighAvailableTracker.
         */
        private int requestScene = HighAvailableTracker.REQUEST_SCENE_UNKNOWN;//请求来源
        private HttpRequestCheckCallback checkCallback;
        private HttpRequestCompleteCallback completeCallback;
        private String preflightErrorJson;//预检查异常信息
        private Integer method;
        private Integer timeout;
        private Integer addrFamily;
        private Integer multipleTimeout;
        private Boolean useHttpDnsIfFail;
        private String host;

        public int getAddrFamily() {
            return addrFamily == null ? -1 : addrFamily;
        }

        public String getBody() {
            return body;
        }

        public HttpRequestCheckCallback getCheckCallback() {
            return checkCallback;
        }

        public HttpRequestCompleteCallback getCompleteCallback() {
            return completeCallback;
        }

        public String getHead() {
            return head;
        }

        public String getHost() {
            return host;
        }

        public long getId() {
            return id;
        }

        public int getMethod() {
            return method == null ? -1 : method;
        }

        public int getMultipleTimeout() {
            return multipleTimeout == null ? -1 : multipleTimeout;
        }

        public String getPreflightErrorJson() {
            return preflightErrorJson;
        }

        public int getRequestScene() {
            return requestScene;
        }

        public int getTimeout() {
            return timeout == null ? -1 : timeout;
        }

        public String getUrl() {
            return url;
        }

        public int isUseHttpDnsIfFail() {
            // Tri-state encoding: null gives -1, true gives 1, false gives 0.
            return useHttpDnsIfFail == null ? -1 : useHttpDnsIfFail ? 1 : 0;
        }

        public void setAddrFamily(int addrFamily) {
            this.addrFamily = addrFamily;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public void setCheckCallback(HttpRequestCheckCallback checkCallback) {
            this.checkCallback = checkCallback;
        }

        public void setCompleteCallback(HttpRequestCompleteCallback completeCallback) {
            this.completeCallback = completeCallback;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public void setId(long id) {
            this.id = id;
        }

        /**
         * Only this setter takes a boxed value, so passing null clears the method back to -1; the
         * other optional setters take int and cannot unset once set.
         */
        public void setMethod(Integer method) {
            this.method = method;
        }

        public void setMultipleTimeout(int multipleTimeout) {
            this.multipleTimeout = multipleTimeout;
        }

        public void setPreflightErrorJson(String preflightErrorJson) {
            this.preflightErrorJson = preflightErrorJson;
        }

        public void setRequestScene(int requestScene) {
            this.requestScene = requestScene;
        }

        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUseHttpDnsIfFail(boolean useHttpDnsIfFail) {
            this.useHttpDnsIfFail = useHttpDnsIfFail;
        }
    }

    public interface HttpRequestCompleteCallback {
        void onHttpRequestComplete(HttpRequestCompleteParam httpRequestCompleteParam);
    }

    public interface HttpRequestCheckCallback {
        boolean onHttpRequestCheck(HttpRequestCheckParam httpRequestCheckParam, boolean preflightResult/*前置检查结果是否正确*/);
    }

    //异步接口
    //主动调用cancelHttpRequest来取消http请求
    public void cancelHttpRequest(long httpRequestKey) {
        nativeCancelHttpRequest(httpRequestKey);
    }

    public boolean postHttpRequest(HavHttpRequest havHttpRequest) {

         // Returns the native call's boolean unchanged; only the request object is passed, not
         // this instance's pointer or handle.
         return nativePostHttpRequest(havHttpRequest);
    }

    private native void nativeCancelHttpRequest(long nativePtr);

    private native boolean nativePostHttpRequest(HavHttpRequest havHttpRequest);

    public boolean queryHostIP(String host, int addrFamily, QueryHostIPCallback hostIPCallback) {

         // Result IP arrives through QueryHostIPCallback as a single string plus the family code;
         // the return value is the native call's boolean.
         return nativeQueryHostIP(host, addrFamily, hostIPCallback);
    }

    private native boolean nativeQueryHostIP(String host, int addrFamily, QueryHostIPCallback hostIPCallback);

    //异步接口
    public void queryHostIPAsync(String host, int timeoutMsPerDnsServer, int maxRetryDnsServers, HighAvailableQueryHostIPAsyncCallback hostIPAsyncCallback) {
        // Re-detects the IP stacks on every call, then uses the same mapping as getAddrFamily().
        boolean[] connectType = NetworkStackChecker.checkIpStacks(AppContext.getContext());
        int addrFamily = getAddrFamily(connectType[0], connectType[1]);
        queryHostIPAsync(host, addrFamily, timeoutMsPerDnsServer, maxRetryDnsServers, hostIPAsyncCallback);
    }

    public void queryHostIPAsync(String host, int addrFamily, int timeoutMsPerDnsServer, int maxRetryDnsServers, HighAvailableQueryHostIPAsyncCallback hostIPAsyncCallback) {
        nativeQueryHostIPAsync(nativePtr, environmentHandle, host, addrFamily, timeoutMsPerDnsServer, maxRetryDnsServers, hostIPAsyncCallback);
    }

    private native void nativeQueryHostIPAsync(long nativePtr, int environmentHandle, String host, int addrFamily, int timeoutMsPerDnsServer, int maxRetryDnsServers, HighAvailableQueryHostIPAsyncCallback hostIPAsyncCallback);

    //同步接口
    public DnsResult queryHostIPSync(String host, int addrFamily, int timeoutMsPerDnsServer, int maxRetryDnsServers) throws InterruptedException, TimeoutException {
        // The latch has a count of 1 and is released by the callback after it stores the result.
        // The AtomicReference makes that stored result visible to this waiting thread.
        int timeoutGrowFactor = 5;
        final CountDownLatch latch = new CountDownLatch(1);
        final AtomicReference<DnsResult> resultRef = new AtomicReference<>();
        nativeQueryHostIPAsync(nativePtr, environmentHandle, host, addrFamily, timeoutMsPerDnsServer, maxRetryDnsServers, new HighAvailableQueryHostIPAsyncCallback() {
            @Override
            public void onQueryHostIPResult(String host, HighAvailableProtocolResult ipv4, HighAvailableProtocolResult ipv6) {
                DnsResult dnsResult = new DnsResult(host, ipv4, ipv6);
                resultRef.set(dnsResult);
                latch.countDown();
            }
        });

        // The cast applies before the first multiply, so the product is computed in long and
        // cannot overflow int. Example: 2000 ms × 3 servers × 5 = 30000 ms. A zero or negative
        // product makes await return at once, so the call throws unless the callback has already
        // run.
        long timeoutMs = (long) timeoutMsPerDnsServer * maxRetryDnsServers * timeoutGrowFactor;
        boolean isCompleted = latch.await(timeoutMs, TimeUnit.MILLISECONDS);
        // A timeout does not cancel the native query; a callback arriving later still stores its
        // result, but nothing reads it.
        if (!isCompleted) {
            throw new TimeoutException(StringConcatUtils.concat(timeoutMs, "queryHostIP timeout after ", " ms"));
        }
        DnsResult result = resultRef.get();
        if (result != null) {
            return result;
        } else {
            SdkToggleTask.throwIllegalStateMessage("Result is null after completion");
            return null;
        }
    }

    /**
     * Pairs one host with its IPv4 and IPv6 results; either result may be null, and pickIpFromList
     * tolerates that.
     */
    public static final class DnsResult {
        public final String host;
        public final HighAvailableProtocolResult ipv4;
        public final HighAvailableProtocolResult ipv6;

        public DnsResult(String host, HighAvailableProtocolResult ipv4, HighAvailableProtocolResult ipv6) {
            this.host = host;
            this.ipv4 = ipv4;
            this.ipv6 = ipv6;
        }

        @Override
        public String toString() {
            return "DnsResult{" +
                    "host='" + host + '\'' +
                    ", ipv4=" + ipv4 +
                    ", ipv6=" + ipv6 +
                    '}';
        }
    }

   public interface QueryHostIPCallback {
        void onQueryHostIPResult(String host, int addrFamily, String ip);
    }
}
