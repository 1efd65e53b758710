/*
 * Decides whether a TLS probe should start for a context and, if so, submits it to TlsLinkManager.
 * The checks run in this order: non-null context, probe config present and enabled, network
 * connected, current link is TCP, app in the foreground, and the cache reporting an available
 * link. The first check that fails logs the reason and returns.
 */
package com.netease.nimlib.push.tls;

import com.netease.nimlib.abtest.AbTestManager;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.network.NetworkStatus;
import com.netease.nimlib.push.PushClient;
import com.netease.nimlib.push.net.lbs.LinkAddress;

public class TlsLinkProbeTrigger {

    /**
     * Any Throwable, including one from the A/B config or the manager, is logged and swallowed, so
     * callers never receive an exception from this method.
     */
    public static void trigger(TlsProbeContext context, LinkAddress currentLinkAddress) {
        try {
            if (context == null) {
                LogFacade.logVerbose("TlsLinkProbeTrigger", "skip TLS probe as context is null");
                return;
            }
            TlsProbeConfig probeConfig = AbTestManager.getInstance().getTlsProbeConfig();
            if (probeConfig == null || !probeConfig.isEnabled()) {
                LogFacade.logVerbose("TlsLinkProbeTrigger",
                        "skip TLS probe as AB disabled, context=" + context + ", config=" + probeConfig);
                return;
            }
            if (!NetworkStatus.isNetworkConnected()) {
                LogFacade.logErrorMessage("TlsLinkProbeTrigger",
                        "skip TLS probe as isNetworkConnected false, context=" + context);
                return;
            }
            if (!isTcpLink(currentLinkAddress)) {
                LogFacade.logVerbose("TlsLinkProbeTrigger",
                        "skip TLS probe as current link is not TCP, context=" + context
                                + ", link=" + currentLinkAddress
                                + ", linkType=" + (currentLinkAddress == null ? null : currentLinkAddress.getType()));
                return;
            }
            PushClient handler = PushClient.getInstance();
            // When PushClient returns null, the foreground check passes instead of blocking the
            // probe.
            if (handler != null && !handler.isForeground()) {
                LogFacade.logVerbose("TlsLinkProbeTrigger",
                        "skip TLS probe as app is background, context=" + context);
                return;
            }
            // This can pass before any tlslink response has been loaded, because hasAvailableLink
            // returns true until the cache has been loaded.
            if (!TlsLinkCache.buildLoginRequest().hasAvailableLink()) {
                LogFacade.logVerbose("TlsLinkProbeTrigger",
                        "skip TLS probe as no available tlslink in memory, context=" + context);
                return;
            }
            LogFacade.logVerbose("TlsLinkProbeTrigger", "trigger TLS probe, context=" + context
                    + ", config=" + probeConfig);
            TlsLinkManager.getInstance().submitProbe(context, probeConfig);
        } catch (Throwable e) {
            LogFacade.logErrorWithThrowable("TlsLinkProbeTrigger",
                    "ignore TLS probe trigger exception, context=" + context, e);
        }
    }

    /**
     * A null link counts as not TCP, so a missing current link skips the probe.
     */
    private static boolean isTcpLink(LinkAddress currentLinkAddress) {
        return currentLinkAddress != null
                && currentLinkAddress.getType() == LinkAddress.LinkType.TCP;
    }
}
