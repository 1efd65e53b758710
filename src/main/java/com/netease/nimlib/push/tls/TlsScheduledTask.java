/*
 * Runs one TLS probe: it reserves the next link from TlsLinkCache, probes it with TlsClient using
 * timeouts from the probe config, and reports the start and the result through LinkReporter. When
 * built, the task captures its creation time, the network type, and the context's TCP link and
 * protocol. Only a reserved link is probed, and on that path onProbeFinished runs in a finally
 * block so the cache's probing mark is released. Empty and duplicate reservations return early
 * without calling onProbeFinished, because neither claimed a key.
 */
package com.netease.nimlib.push.tls;

import android.os.SystemClock;

import com.netease.nimlib.AppContext;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.push.net.lbs.LinkAddress;
import com.netease.nimlib.report.LinkReporter;
import com.netease.nimlib.util.NetworkUtils;

public class TlsScheduledTask {

    private final long scheduledTime;

    private final int networkType;

    private final TlsProbeConfig probeConfig;

    private final TlsProbeContext probeContext;

    private final String tcpLink;

    private final String protocol;

    /**
     * Stamps the task with the elapsed realtime since boot and the network type at submission.
     */
    public TlsScheduledTask(TlsProbeContext probeContext, TlsProbeConfig probeConfig) {
        this(probeContext, probeConfig, SystemClock.elapsedRealtime(),
                NetworkUtils.getNetworkType(AppContext.getContext()));
    }

    public TlsScheduledTask(TlsProbeContext probeContext, TlsProbeConfig probeConfig, long scheduledTime, int networkType) {
        this.scheduledTime = scheduledTime;
        this.networkType = networkType;
        this.probeContext = probeContext;
        // A null config is replaced by a default built from true and two 60000 values, so
        // ProbeConfigTimeouts always has a config to read.
        this.probeConfig = probeConfig == null ? defaultProbeConfig() : probeConfig;
        this.tcpLink = probeContext == null ? "" : probeContext.getTcpLink();
        this.protocol = probeContext == null ? "" : probeContext.getProtocol();
    }

    public void execute() {
        if (probeContext == null) {
            LogFacade.logVerbose("TlsScheduledTask", "skip tls probe as no probeContext");
            return;
        }
        LogFacade.logVerbose("TlsScheduledTask", "execute tls probe task: " + this);
        TlsProbeDiagnostics diagnostics = new TlsProbeDiagnostics();
        // Stores the context's TCP link and protocol summary in the tcp_link and tcp_failed_reason
        // diagnostics fields before any probing.
        diagnostics.setTcpFailure(tcpLink, protocol);
        TlsLinkCache cache = TlsLinkCache.buildLoginRequest();
        TlsLinkCache.Reservation reservation = cache.reserveCurrentLink();
        TlsLinkAddress destLink = reservation.getLink();
        TlsProbeResult fetchResult = fetchAddress(destLink);
        TlsProbeResult probeResult = null;
        LogFacade.logVerbose("TlsScheduledTask", "tls probe address fetch result: "
                + fetchResult + ", address=" + (destLink == null ? null : destLink.toDebugString()));
        // On an empty reservation, fetchAddress fails with -103 and nothing is reported.
        if (!fetchResult.isSuccess() || destLink == null) {
            LogFacade.logVerbose("TlsScheduledTask", "skip tls socket probe as address fetch failed");
            return;
        }
        // On a duplicate reservation, another task is probing the same host and port. Calling
        // onProbeFinished here would free that task's key, so the method returns without it.
        if (!reservation.isReserved()) {
            LogFacade.logVerbose("TlsScheduledTask", "skip tls socket probe as same host and port is probing");
            return;
        }
        LinkAddress lbsLink = toLbsLink(destLink);
        try {

                LogFacade.logVerbose("TlsScheduledTask", "tls probe start with address: "
                        + destLink.toDebugString());
                LinkReporter.reportProbeStart(lbsLink);
                TlsClient tlsClient = new TlsClient(new ProbeConfigTimeouts(probeConfig));
                probeResult = tlsClient.probe(destLink, diagnostics);
                LogFacade.logVerbose("TlsScheduledTask", "tls probe socket result: " + probeResult);
                reportResult(lbsLink, destLink.getRawLink(), probeResult, diagnostics);
        } finally {
            // Success is recorded only for a non-null successful result. If the probe throws
            // before probeResult is assigned, the reservation is still released, with success
            // false.
            cache.onProbeFinished(reservation, probeResult != null && probeResult.isSuccess());
        }

    }

    public int getNetworkType() {
        return networkType;
    }

    /**
     * A null result becomes failure -999. Success is reported with code 0 and a failure with its
     * own code: a failure with code 7 reports 7 and false. The diagnostics JSON is sent along as
     * patch text.
     */
    private void reportResult(LinkAddress link, String tlsLink, TlsProbeResult result, TlsProbeDiagnostics diagnostics) {
        TlsProbeResult finalResult = result == null
                ? TlsProbeResult.failure(-999, "tls probe result is null")
                : result;
        String patchStr = diagnostics.toJson(finalResult);
        int operationCode = finalResult.isSuccess() ? 0 : finalResult.getCode();
        boolean operationSuccess = finalResult.isSuccess();
        LogFacade.logVerbose("TlsScheduledTask", "report tls probe result: target=" + link
                + ", code=" + operationCode + ", success=" + operationSuccess
                + ", descriptionLength=" + (patchStr == null ? 0 : patchStr.length()));
        LinkReporter.reportProbeResult(link, tlsLink, operationCode, patchStr, operationSuccess);
    }

    /**
     * Copies type, host and port into the reporting LinkAddress and tags it with the login task
     * id. probeContext is non-null here because execute returns earlier otherwise.
     */
    private LinkAddress toLbsLink(TlsLinkAddress address) {
        LinkAddress lbsAddress = new LinkAddress(address.type, address.host, address.port);
        lbsAddress.setLoginTaskId(probeContext.getLoginTaskId());
        return lbsAddress;
    }

    @Override
    public String toString() {
        return "TlsScheduledTask{" +
                "scheduledTime=" + scheduledTime +
                ", networkType=" + networkType +
                ", probeConfig=" + probeConfig +
                ", probeContext=" + probeContext +
                '}';
    }

    /**
     * Checks only for a missing link, since the address itself comes from the cache. Success
     * therefore carries code 0 and no response.
     */
    private TlsProbeResult fetchAddress(TlsLinkAddress destLink) {
        if (destLink == null) {
            return TlsProbeResult.failure(-103, "tlslink cache has no available address");
        }
        return TlsProbeResult.success(0, "fetch tls address success from tlslink cache", null);
    }

    public long getScheduledTime() {
        return scheduledTime;
    }

    private static TlsProbeConfig defaultProbeConfig() {
        return new TlsProbeConfig(true, 60000L, 60000L);
    }

    /**
     * Adapts TlsProbeConfig to TlsClient.Timeouts by delegating both getters. Its private
     * constructor limits creation to the enclosing class.
     */
    public static class ProbeConfigTimeouts implements TlsClient.Timeouts {

        private final TlsProbeConfig config;

        private ProbeConfigTimeouts(TlsProbeConfig config) {
            this.config = config;
        }

        @Override
        public long getConnectTimeout() {
            return config.getConnectTimeout();
        }

        @Override
        public long getReadTimeout() {
            return config.getReadTimeout();
        }
    }
}
