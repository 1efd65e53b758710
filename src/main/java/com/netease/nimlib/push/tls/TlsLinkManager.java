/*
 * Keeps a process-wide manager that ensures the TLS link cache exists and passes probe tasks to a
 * TlsTaskController. getInstance creates it lazily. release shuts down its controller and drops
 * the instance, so the next getInstance builds a fresh one.
 */
package com.netease.nimlib.push.tls;

import com.netease.nimlib.log.cache.facade.LogFacade;

/**
 * TLS tlslink cache and connection health check.
 */
public class TlsLinkManager {

    /**
     * Synchronized on the class together with getInstance, so a release cannot interleave with
     * lazy creation.
     */
    public static synchronized void release() {
        TlsLinkManager manager = instance;
        if (manager != null) {
            manager.shutdown();
        }
        instance = null;
    }

    private static TlsLinkManager instance;

    private final TlsTaskController executor;

    public TlsLinkManager() {
        // Creating the cache singleton here registers its LBS listener before any probe is
        // submitted.
        TlsLinkCache.buildLoginRequest();
        executor = new TlsTaskController();
    }

    public void submitProbe(TlsProbeContext context, TlsProbeConfig config) {
        LogFacade.logVerbose("TlsLinkManager", "submit tls probe task: " + context + ", config=" + config);
        // Wraps the context and config in a task stamped with the current time and network type.
        executor.schedule(new TlsScheduledTask(context, config));
    }

    public void shutdown() {
        LogFacade.logVerbose("TlsLinkManager", "shutdown tls link manager");
        executor.shutdown();
    }

    public static synchronized TlsLinkManager getInstance() {
        if (instance == null) {
            instance = new TlsLinkManager();
        }
        return instance;
    }
}
