/*
 * Keeps the per-account list of weblink addresses from LBS responses and hands them out
 * round-robin. The single instance first loads the last response saved in shared preferences, then
 * registers for new LBS responses. Each accepted response replaces the list, resets the cursor and
 * is saved again. getCurrentLink returns the link at the cursor, skipping blocked ones, and
 * markFailed moves the cursor past a link only while it is still the current one. All list and
 * cursor state is guarded by the instance lock.
 */
package com.netease.nimlib.push.scheduler;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.netease.nim.highavailable.HighAvailableLBSService;
import com.netease.nim.highavailable.NativeHighAvailableGetLbsResponseCallback;
import com.netease.nimlib.AppContext;
import com.netease.nimlib.biz.BizPreferences;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.push.net.lbs.LbsConfig;
import com.netease.nimlib.push.net.lbs.LbsRegistry;
import com.netease.nimlib.push.net.lbs.LinkAddress;
import com.netease.nimlib.util.Callbacks;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.v2.net.util.IpAddressUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebSocketLinkCache {

    private static final String TAG = "WebSocketLinkCache";

    private static WebSocketLinkCache instance;

    /**
     * The key includes the account id, so each account keeps and reloads its own saved response.
     */
    @NonNull
    private static String cacheKey() {
        return "CachedLbsResponse_" + AppContext.getAccountId();
    }

    /**
     * Only a JSON object whose "common" object holds a "weblink" array of address strings is
     * accepted. Anything else returns early or is caught and logged. The new list is built in full
     * before the old one is cleared, so an entry that fails to parse leaves the old list in place.
     */
    public synchronized void onLbsResponse(String json) {
        LogFacade.logVerbose(TAG, "onGetLbsResponse:" + json);
        LogFacade.logVerbose(TAG, "onGetLbsResponse before update:" + CollectionUtils.toCommaString(links));
        try {
            JSONObject root = new JSONObject(json);
            JSONObject common = root.optJSONObject("common");
            if (common == null) {
                return;
            }
            JSONArray weblink = common.optJSONArray("weblink");
            if (weblink == null) {
                return;
            }
            List<LinkAddress> newLinks = new ArrayList<>();
            for (int i = 0; i < weblink.length(); i++) {
                String address = weblink.getString(i);
                newLinks.add(new LinkAddress(address));
            }
            // A new list starts again from its first address and forgets the previously connected
            // link.
            currentIndex = 0;
            links.clear();
            links.addAll(newLinks);
            BizPreferences.getSharedPreferences().edit().putString(cacheKey(), json).commit();
            lastConnected = new Pair<>(null, 0L);
        } catch (Throwable e) {
            LogFacade.logErrorWithThrowable(TAG, "onGetLbsResponse:" + json, e);
        }
        LogFacade.logVerbose(TAG, "onGetLbsResponse after update:" + CollectionUtils.toCommaString(links));
    }

    private final List<LinkAddress> links = new ArrayList<>();
    /**
     * Only ever incremented or reset to 0, and always used modulo the list size; with three links,
     * a cursor of 4 selects index 1.
     */
    private int currentIndex = 0;

    /**
     * Uses the tier check with weblinkTier false, so only blocked links are skipped. Each skip
     * advances the shared cursor, so it carries over to later calls. The returned link is stamped
     * as not in use, with its last-used time taken from the app clock.
     */
    public LinkAddress getCurrentLink() {
        synchronized (this) {
            while (!CollectionUtils.isEmptyOrNull(links)) {
                LinkAddress link = links.get(currentIndex % links.size());
                if (isLinkAllowed(link, linkKey(link.host, link.port), false)) {
                    link.setInUse(false);
                    link.setLastUsed(AppContext.getClock().getTime());
                    LogFacade.logVerbose(TAG, "getCurrentLink: " + link);
                    return link;
                }
                currentIndex++;
            }
            LogFacade.logVerbose(TAG, "getCurrentLink null");
            return null;
        }
    }

    private static Pair<String, Integer> linkKey(String host, int port) {
        return new Pair<>(host, port);
    }

    public static synchronized WebSocketLinkCache getInstance() {
        if (instance == null) {
            instance = new WebSocketLinkCache();
        }
        return instance;
    }

    private WebSocketLinkCache() {
        String json = BizPreferences.getSharedPreferences().getString(cacheKey(), "");
        LogFacade.logVerbose(TAG, "onGetLbsResponse from cache:" + json);
        // The saved response is replayed through the same parser as live responses, which also
        // saves it again.
        if (!TextUtils.isEmpty(json)) {
            onLbsResponse(json);
        }
        LbsRegistry.getInstance().registerCallback(new NativeHighAvailableGetLbsResponseCallback() {
            @Override
            public void onGetLbsResponse(int code, String json) {
                LogFacade.logVerbose(TAG, "onGetLbsResponse: " + code + " " + json);
                // Responses with any code other than 200 are ignored, keeping the current list.
                if (code != 200) {
                    return;
                }
                WebSocketLinkCache.this.onLbsResponse(json);
            }
        });
    }

    /**
     * Holds the host/port key and elapsed time of the first success on that link; a null key means
     * there has been no success since the last list update.
     */
    private Pair<Pair<String, Integer>, Long> lastConnected = new Pair<>(null, 0L);

    private final Set<Pair<String, Integer>> knownLinks = new HashSet<>();

    private final Set<Pair<String, Integer>> blockedLinks = new HashSet<>();

    /**
     * A repeated success on the same link keeps the earlier timestamp and only logs it; a success
     * on a different link replaces the record.
     */
    public synchronized void markConnected(String host, int port) {
        LogFacade.logVerbose(TAG, "onWebLinkConnectSucceed: " + host + " " + port);
        Pair<String, Integer> link = linkKey(host, port);
        long now = Callbacks.getElapsedTime();
        if (link.equals(lastConnected.first)) {
            LogFacade.logVerbose(TAG, "onWebLinkConnectSucceed: " + link + " " + lastConnected.second + " -> " + now);
        } else {
            lastConnected = new Pair<>(link, now);
        }
    }

    public synchronized void markFailed(LinkAddress failedLink) {
        LogFacade.logVerbose(TAG, "onWebLinkConnectFailed:" + failedLink);
        // The cursor advances only when the failed link is still the one at the cursor, so a late
        // report for an older or replaced link doesn't skip a link that wasn't tried. With an
        // empty list, the report is only logged.
        if (CollectionUtils.isEmptyOrNull(links) || !links.get(currentIndex % links.size()).isSameAs(failedLink)) {
            LogFacade.logErrorMessage(TAG, "failedLink mismatch: " + LinkAddress.describe(failedLink) + " " + CollectionUtils.toCommaString(links));
        } else {
            currentIndex++;
        }
    }

    /**
     * With weblinkTier true, a host must also match the LBS config's address family: IPv4 mode
     * accepts only IPv4 hosts, IPv6 mode accepts only IPv6 hosts, and any other family accepts any
     * host. Blocked links are refused in either tier.
     */
    private boolean isLinkAllowed(LinkAddress link, Pair<String, Integer> pair, boolean weblinkTier) {
        synchronized (this) {
            if (blockedLinks.contains(pair)) {
                LogFacade.logErrorMessage(TAG, "getCurrentLink skip: " + link);
                return false;
            } else if (weblinkTier) {
                String host = pair.first;
                HighAvailableLBSService.AddressFamily addressFamily = LbsConfig.getInstance().toAddressFamily();
                if (addressFamily == HighAvailableLBSService.AddressFamily.kIPV4) {
                    if (!IpAddressUtils.isIpv4(host)) {
                        return false;
                    }
                } else if (addressFamily == HighAvailableLBSService.AddressFamily.kIPV6) {
                    if (!IpAddressUtils.isIpv6(host)) {
                        return false;
                    }
                }
                return true;
            } else {
                return true;
            }
        }
    }

}
