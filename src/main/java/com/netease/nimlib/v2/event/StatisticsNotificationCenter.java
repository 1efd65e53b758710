/*
 * Reports connection and LBS request statistics to the V2NIMStatisticsListener instances in a
 * static copy-on-write set. Each notify method returns at once unless AppContext reports
 * statistics as enabled; otherwise it logs and posts an event through EventDispatcher. The connect
 * path first converts the internal LinkAddress into a V2NIMLinkAddress. The emit methods call the
 * listeners directly on the calling thread.
 */
package com.netease.nimlib.v2.event;

import com.netease.nimlib.AppContext;
import com.netease.nimlib.event.EventDispatcher;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.push.net.lbs.LinkAddress;
import com.netease.nimlib.sdk.v2.statistics.V2NIMStatisticsListener;
import com.netease.nimlib.sdk.v2.statistics.model.V2NIMLinkAddress;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import unnamed.ConnectRecordRunnable;
import unnamed.LbsRecordRunnable;

public class StatisticsNotificationCenter {
    private static final CopyOnWriteArraySet<V2NIMStatisticsListener> listeners = new CopyOnWriteArraySet<>();

    /**
     * Returns false when an equal listener is already registered.
     */
    public static boolean addListener(V2NIMStatisticsListener listener) {
        return listeners.add(listener);
    }

    public static boolean removeListener(V2NIMStatisticsListener listener) {
        return listeners.remove(listener);
    }

    private static void dispatchLbsSingleRequestRecord(String lbsUrl) {
        Iterator<V2NIMStatisticsListener> it = listeners.iterator();
        while (it.hasNext()) {
            it.next().onLbsSingleRequestRecord(lbsUrl);
        }
    }

    private static void dispatchConnectRecord(V2NIMLinkAddress linkAddress) {
        Iterator<V2NIMStatisticsListener> it = listeners.iterator();
        while (it.hasNext()) {
            it.next().onConnectRecord(linkAddress);
        }
    }

    public static void notifyConnectRecord(LinkAddress linkAddress) {
        // statistics records are only delivered while statistics are enabled
        if (!AppContext.isStatisticsEnabled()) {
            return;
        }
        // This check comes after the statistics switch, so a null address is logged only while
        // statistics are on.
        if (linkAddress == null) {
            LogFacade.logErrorMessage("V2NIMStatisticsNotificationCenter", "onConnectRecord, linkAddress is null");
            return;
        }
        // The conversion happens before posting, so the posted event holds a new V2NIMLinkAddress
        // built from the internal address's fields.
        V2NIMLinkAddress address = createLinkAddress(linkAddress);
        LogFacade.logVerbose("V2NIMStatisticsNotificationCenter", "onConnectRecord");
        EventDispatcher.post(new ConnectRecordRunnable(address, 1));
    }

    /**
     * Builds a new public model object from the host and port fields, the ip, cost and result
     * code, the address's toString text, and the operation type of its request.
     */
    private static V2NIMLinkAddress createLinkAddress(LinkAddress linkAddress) {
        return new V2NIMLinkAddress(linkAddress.host, linkAddress.port, linkAddress.getIp(), linkAddress.getCost(), linkAddress.getResultCode(), linkAddress.toString(), linkAddress.getRequest().getOperationType());
    }

    public static void emitConnectRecord(V2NIMLinkAddress v2LinkAddress) {
        dispatchConnectRecord(v2LinkAddress);
    }

    /**
     * Unlike the connect path, lbsUrl is not null-checked, so a null URL is posted whenever
     * statistics are enabled.
     */
    public static void notifyLbsSingleRequestRecord(String lbsUrl) {
        if (!AppContext.isStatisticsEnabled()) {
            return;
        }
        LogFacade.logVerbose("V2NIMStatisticsNotificationCenter", "onLbsSingleRequestRecord");
        EventDispatcher.post(new LbsRecordRunnable(lbsUrl, 1));
    }

    public static void emitLbsSingleRequestRecord(String lbsUrl) {
        dispatchLbsSingleRequestRecord(lbsUrl);
    }
}
