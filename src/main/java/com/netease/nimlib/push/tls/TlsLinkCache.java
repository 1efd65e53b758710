/*
 * Holds the ordered list of TLS link addresses parsed from LBS responses and hands them out one at
 * a time to probe tasks. Responses arrive through the LBS listener registered in the constructor,
 * or, when the list is empty, from the stored copy or the last LBS response. Each successful parse
 * replaces the list and increments a version counter. reserveCurrentLink claims the head link and
 * marks its host and port as probing, and onProbeFinished with that reservation clears the mark; a
 * successful probe in the current version stops further links being handed out until the next
 * parse.
 */
package com.netease.nimlib.push.tls;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.netease.nimlib.AppContext;
import com.netease.nimlib.biz.BizPreferences;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.push.net.lbs.LbsRegistry;
import com.netease.nimlib.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.LogFormatter;

/**
 * TLS tlslink 内存缓存。
 *
 * <p>内存队列顺序表示当前尝试顺序，连接成功后整组缓存失效。</p>
 */
public class TlsLinkCache {

    /**
     * Result of reserveCurrentLink in one of three shapes: reserved (link set and claimed),
     * duplicate (link set, but its host and port are already probing) or empty (no link). Each
     * carries the cache version at the time of the call, so onProbeFinished can tell stale results
     * apart.
     */
    public static class Reservation {

        private final long version;

        private final TlsLinkAddress link;

        private final boolean reserved;

        private final boolean duplicate;

        private Reservation(TlsLinkAddress link, long version, boolean reserved, boolean duplicate) {
            this.link = link;
            this.version = version;
            this.reserved = reserved;
            this.duplicate = duplicate;
        }

        public static Reservation newReserved(TlsLinkAddress link, long version) {
            return new Reservation(link, version, true, false);
        }

        public static Reservation newDuplicate(TlsLinkAddress link, long version) {
            return new Reservation(link, version, false, true);
        }

        public static TlsLinkAddress linkOf(Reservation reservation) {
            return reservation.link;
        }

        public static long versionOf(Reservation reservation) {
            return reservation.version;
        }

        public static Reservation newEmpty(long version) {
            return new Reservation(null, version, false, false);
        }

        public boolean isReserved() {
            return reserved;
        }

        public TlsLinkAddress getLink() {
            return link;
        }
    }
    // 内存队列 TLS 单例
    private static TlsLinkCache instance;
    /**
     * Remaining links in trial order; index 0 is the next candidate. Reserved links are removed,
     * so the next reservation moves on to the following link.
     */
    private final List<TlsLinkAddress> links = new ArrayList<>();
    /**
     * Host and port pairs currently being probed, used to refuse a second concurrent probe of the
     * same endpoint.
     */
    private final Set<Pair<String, Integer>> probingKeys = new HashSet<>();
    private final boolean persistEnabled;
    /**
     * Set by a successful probe in the current version. While it is true, getCurrentLink returns
     * null and hasAvailableLink returns false, until stripBrackets resets it.
     */
    private boolean probeSucceeded = false;
    /**
     * Set by any parse and by the first load attempt and never cleared, so loadCachedLinks reads
     * storage at most once per instance.
     */
    private boolean cacheLoaded = false;
    /**
     * Incremented on each successful parse. Reservations from an earlier version still release
     * their probing key, but their result is otherwise ignored.
     */
    private long version = 0L;

    /**
     * With registerLbs false no listener is added, and the list changes only through direct
     * stripBrackets calls. With persistEnabled false the stored response is neither read nor
     * written. A failure to register is logged and the instance stays usable.
     */
    public TlsLinkCache(boolean registerLbs, boolean persistEnabled) {
        this.persistEnabled = persistEnabled;
        if (!registerLbs) {
            return;
        }
        try {
            LbsRegistry.getInstance().addResponseListener((statusCode, response) -> onLbsResult(statusCode, response));
        } catch (Throwable e) {
            LogFacade.logErrorWithThrowable("TlsLinkCache", "register lbs response failed", e);
        }
    }
    private TlsLinkCache() {
        this(true, true);
    }

    /**
     * Lazily creates the shared instance under the class lock; every caller in these files reaches
     * the cache through this method.
     */
    public static synchronized TlsLinkCache buildLoginRequest() {
        if (instance == null) {
            instance = new TlsLinkCache();
        }
        return instance;
    }

    /**
     * Non-200 responses are dropped, so a failed LBS request leaves the list and the version
     * untouched.
     */
    private void onLbsResult(int statusCode, String response) {
        LogFacade.logVerbose("TlsLinkCache", "onGetLbsResponse: " + statusCode + " " + response);
        if (statusCode != 200) {
            return;
        }
        stripBrackets(response);
    }

    /**
     * Parses the JSON and replaces the list with the valid entries of common.tlslink. A missing
     * common or tlslink counts as an empty list, which still increments the version and clears
     * probeSucceeded. Any exception leaves the list, the version and storage unchanged, because
     * the replacement happens only after every entry has been read.
     */
    public synchronized void stripBrackets(String response) {
        LogFacade.logVerbose("TlsLinkCache", "onGetLbsResponse:" + response);
        LogFacade.logVerbose("TlsLinkCache", "onGetLbsResponse before update:"
                + CollectionUtils.toCommaString(links));
        try {
            JSONObject object = new JSONObject(response);
            JSONArray tlslink = null;
            JSONObject common = object.optJSONObject("common");
            if (common != null) {
                tlslink = common.optJSONArray("tlslink");
            }
            if (tlslink == null) {
                LogFacade.logErrorMessage("TlsLinkCache",
                        "onGetLbsResponse tlslink is null, update as empty config");
                tlslink = new JSONArray();
            }
            LogFacade.logVerbose("TlsLinkCache", "onGetLbsResponse tlslink count:" + tlslink.length());

            List<TlsLinkAddress> parsedLinks = new ArrayList<>();
            for (int i = 0; i < tlslink.length(); i++) {
                TlsLinkAddress address = new TlsLinkAddress(tlslink.getString(i));
                // Keeps an entry only if it is valid and has a positive port. For example, an
                // entry with port 0 is logged and skipped, and the remaining entries keep their
                // order.
                if (address.isValid() && address.port > 0) {
                    LogFacade.logVerbose("TlsLinkCache", "parse tlslink success: " + address.toDebugString());
                    parsedLinks.add(address);
                } else {
                    LogFacade.logErrorMessage("TlsLinkCache", "skip invalid tlslink: " + tlslink.optString(i));
                }
            }
            links.clear();
            links.addAll(parsedLinks);
            cacheLoaded = true;
            // A new configuration gets a fresh chance to probe, and incrementing version
            // invalidates reservations taken before this point.
            probeSucceeded = false;
            version++;

            // Stores the raw response under a key specific to the app key, with a synchronous
            // commit, so loadCachedLinks in a later instance can rebuild the list.
            if (persistEnabled) {
                BizPreferences.getPreferences().edit()
                    .putString(cacheKey(), response)
                    .commit();
            }
        } catch (Throwable e) {
            LogFacade.logErrorWithThrowable("TlsLinkCache", "onGetLbsResponse:" + response, e);
        }
        LogFacade.logVerbose("TlsLinkCache", "onGetLbsResponse after update:"
                + CollectionUtils.toCommaString(links) + ", version=" + version);
    }

    /**
     * Prefers the stored response and falls back to the last LBS response when none is stored. The
     * flag is set first, so an empty or failing source is not retried on later calls. It runs
     * under the caller's lock, and stripBrackets re-enters the same monitor.
     */
    private void loadCachedLinks() {
        if (!persistEnabled || cacheLoaded) {
            return;
        }
        cacheLoaded = true;
        String cacheKey = cacheKey();
        String lbsResponse = BizPreferences.getPreferences().getString(cacheKey, "");
        LogFacade.logVerbose("TlsLinkCache", "onGetLbsResponse from tls cache:" + lbsResponse);
        if (TextUtils.isEmpty(lbsResponse)) {
            lbsResponse = LbsRegistry.getInstance().getLastResponse();
            LogFormatter.logJoined("onGetLbsResponse from last lbs response:",
                    lbsResponse, "TlsLinkCache");
        }
        if (!TextUtils.isEmpty(lbsResponse)) {
            stripBrackets(lbsResponse);
        }
    }

    @NonNull
    private static String cacheKey() {
        return "TLS_CachedLbsResponse_" + AppContext.getAppKey();
    }

    /**
     * Returns empty when there is no link. Returns duplicate, leaving the link at the head, when
     * its host and port are already probing. Otherwise it records the key, removes the link and
     * returns reserved. A reserved link is never put back, so a failed probe lets the next call
     * move on to the following entry.
     */
    public synchronized TlsLinkCache.Reservation reserveCurrentLink() {
        TlsLinkAddress link = getCurrentLink();
        if (link == null) {
            return Reservation.newEmpty(version);
        }
        Pair<String, Integer> key = openTcpSocket(link.host, link.port);
        if (probingKeys.contains(key)) {
            LogFacade.logVerbose("TlsLinkCache", "reserveCurrentLink skip duplicate probing link: "
                    + link.toDebugString());
            return Reservation.newDuplicate(link, version);
        }
        probingKeys.add(key);
        links.remove(0);
        LogFacade.logVerbose("TlsLinkCache", "remove reserved tlslink: " + link.toDebugString());
        LogFacade.logVerbose("TlsLinkCache", "reserveCurrentLink success: " + link.toDebugString()
                + ", version=" + version);
        return Reservation.newReserved(link, version);
    }

    /**
     * Returns the head link without removing it, first trying to load stored links when the list
     * is empty. Before returning, it clears the link's used flag and applies the IP protocol from
     * the app options.
     */
    public synchronized TlsLinkAddress getCurrentLink() {
        if (probeSucceeded) {
            LogFacade.logVerbose("TlsLinkCache", "getCurrentLink null as current tlslink config already probe succeed");
            return null;
        }
        if (CollectionUtils.isEmptyOrNull(links)) {
            loadCachedLinks();
        }
        if (!CollectionUtils.isEmptyOrNull(links)) {
            TlsLinkAddress link = links.get(0);
            link.setUsed(false);
            link.setIpProtocol(AppContext.getOptions().getIpProtocol());
            LogFacade.logVerbose("TlsLinkCache", "getCurrentLink: " + link.toDebugString() + ", version=" + version);
            return link;
        }
        LogFacade.logVerbose("TlsLinkCache", "getCurrentLink null");
        return null;
    }

    /**
     * Answers optimistically before anything has been loaded: with cacheLoaded false it returns
     * true even if storage turns out to be empty, and a later reservation then comes back empty.
     */
    public synchronized boolean hasAvailableLink() {
        if (probeSucceeded) {
            return false;
        }
        return !cacheLoaded || !CollectionUtils.isEmptyOrNull(links);
    }

    /**
     * Empty reservations are ignored because they claimed no key. Otherwise the key is freed in
     * every version, but success is recorded only for the current version. For example, a
     * version-3 reservation finishing after a new response moved the version to 4 frees its key
     * and leaves probeSucceeded unchanged.
     */
    public synchronized void onProbeFinished(TlsLinkCache.Reservation reservation, boolean success) {
        if (reservation == null || Reservation.linkOf(reservation) == null) {
            return;
        }
        Pair<String, Integer> key = openTcpSocket(
                Reservation.linkOf(reservation).host,
                Reservation.linkOf(reservation).port);
        probingKeys.remove(key);
        if (Reservation.versionOf(reservation) != version) {
            LogFacade.logVerbose("TlsLinkCache", "ignore old tls probe finish, reservationVersion="
                    + Reservation.versionOf(reservation) + ", currentVersion=" + version);
            return;
        }
        if (success) {
            probeSucceeded = true;
        }
        LogFacade.logVerbose("TlsLinkCache", "onTlsLinkProbeFinished: success=" + success
                + ", address=" + Reservation.linkOf(reservation).toDebugString()
                + ", remain=" + CollectionUtils.toCommaString(links)
                + ", version=" + version);
    }

    /**
     * Builds the probingKeys entry. Pair equality compares both host and port, so two link objects
     * with the same endpoint collide.
     */
    private static Pair<String, Integer> openTcpSocket(String host, int port) {
        return new Pair<>(host, port);
    }
}
