/*
 * Keeps an ordered list of candidate link addresses for one link type, filled from the LBS
 * response, and hands them out one at a time for connection attempts. The constructor first
 * restores the last LBS response saved in shared preferences, then registers for live responses. A
 * response that parses is saved and replaces the list, resetting the cursor. getCurrentLink
 * returns the address under the cursor and onLinkNextConnectFailed moves the cursor on; once it
 * passes the end, null is returned until the next response arrives, which then also resets the TCP
 * link fail count.
 */
package com.netease.nimlib.push.linkcache;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.netease.nim.highavailable.NativeHighAvailableGetLbsResponseCallback;
import com.netease.nimlib.AppContext;
import com.netease.nimlib.abtest.ABTestConfigHelper;
import com.netease.nimlib.biz.BizPrefs;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.network.NetworkUtil;
import com.netease.nimlib.push.PushManager;
import com.netease.nimlib.push.net.lbs.LbsRegistry;
import com.netease.nimlib.push.net.lbs.LinkAddress;
import com.netease.nimlib.util.Callbacks;
import com.netease.nimlib.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class LinkCache {

    private final String tag = "LinkNextCache_" + getType();

    protected final List<LinkAddress> links = new ArrayList<>();

    /**
     * Cursor into links; it only moves forward, on a matching failed attempt, and returns to 0
     * when a response is parsed. Values at or beyond links.size() mean every candidate has been
     * tried.
     */
    private int linkIndex = 0;

    /**
     * Set when getCurrentLink runs out of candidates, so the next parsed LBS response also resets
     * the TCP link fail count.
     */
    private boolean resetPending = false;

    /**
     * Key and time of the latest distinct successful connection; (null, 0) means none recorded
     * since the last list refresh.
     */
    private Pair<Pair<String, Integer>, Long> lastSucceeded = new Pair<>(null, 0L);

    private final Set<Pair<String, Integer>> connectedLinks = new HashSet<>();

    private final Set<Pair<String, Integer>> blockedLinks = new HashSet<>();

    public LinkCache() {
        // Restores the saved response so candidates exist before any live LBS reply; an empty
        // string means nothing was saved.
        String cache = BizPrefs.getSharedPreferences().getString(getCacheKey(), "");
        LogFacade.logVerbose(tag, "onGetLbsResponse from cache:" + cache);
        if (!TextUtils.isEmpty(cache)) {
            parseLbsResponse(cache);
        }

        LbsRegistry.getInstance().registerLbsCallback(new NativeHighAvailableGetLbsResponseCallback() {
            @Override
            public void onGetLbsResponse(int code, String message) {
                LogFacade.logVerbose(tag, "onGetLbsResponse: " + code + " " + message);
                // Only codes 200 and 0 are accepted; any other reply is ignored and the current
                // list stays.
                if (code != 200 && code != 0) {
                    return;
                }

                parseLbsResponse(message);
            }
        });
    }

    @NonNull
    private String getCacheKey() {
        return getType() + "_CachedLbsResponse_" + AppContext.getAppKey();
    }

    /**
     * Reads the string array at common.<type key> into new addresses; a missing common object or
     * array yields an empty list, which still replaces the current one. If parsing or address
     * construction throws, nothing changes: the response is not saved and the old list and cursor
     * remain.
     */
    public synchronized void parseLbsResponse(String response) {
        LogFacade.logVerbose(tag, "onGetLbsResponse before update:" + CollectionUtils.toCommaString(links));
        try {
            List<LinkAddress> linkAddresses = new ArrayList<>();
            JSONObject common = new JSONObject(response).optJSONObject("common");
            if (common != null) {
                JSONArray linkArray = common.optJSONArray(getType().getLbsLinkKey());
                if (linkArray != null) {
                    for (int i = 0; i < linkArray.length(); i++) {
                        linkAddresses.add(new LinkAddress(linkArray.getString(i)));
                    }
                }
            }
            // Saved with a synchronous commit only after parsing succeeded, so a malformed
            // response never overwrites the stored one.
            BizPrefs.getSharedPreferences().edit().putString(getCacheKey(), response).commit();
            if (resetPending) {
                PushManager.getInstance().resetTcpLinkFailCount();
                LogFacade.logVerbose(tag, "onGetLbsResponse to resetTcpLinkFailCount: " + resetPending);
            }
            resetPending = false;
            linkIndex = 0;
            links.clear();
            links.addAll(linkAddresses);
            lastSucceeded = new Pair<>(null, 0L);
        } catch (Throwable t) {
            LogFacade.logErrorWithThrowable(tag, "onGetLbsResponse:" + response, t);
        }
        LogFacade.logVerbose(tag, "onGetLbsResponse after update:" + CollectionUtils.toCommaString(links));
    }

    /**
     * Returns the candidate under the cursor, stepping past any that validateLink rejects.
     * Example: with two links and linkIndex 2 it sets resetPending and returns null, and keeps
     * doing so until a new response sets the cursor back to 0. An empty list or an exception also
     * yields null.
     */
    public synchronized LinkAddress getCurrentLink() {
        try {
            while (!CollectionUtils.isEmptyOrNull(links)) {
                if (linkIndex >= links.size()) {
                    resetPending = true;
                    LogFacade.logErrorMessage(tag, "getCurrentLink cachedLinks null: " + linkIndex);
                    return null;
                }

                LinkAddress currentNextLink = links.get(linkIndex % links.size());
                if (validateLink(currentNextLink, createLinkKey(currentNextLink.ip, currentNextLink.port), false)) {
                    // The returned address gets this cache's type, is marked not yet available and
                    // takes the A/B-tested connect timeout.
                    currentNextLink.setType(getType());
                    currentNextLink.setAvailable(false);
                    currentNextLink.setConnectTimeout(ABTestConfigHelper.getLinkNextConnectTimeout());
                    LogFacade.logVerbose(tag, "getCurrentLink: " + currentNextLink + " " + linkIndex);
                    return currentNextLink;
                } else {
                    LogFacade.logErrorMessage(tag, "getCurrentLink skip: " + currentNextLink + " " + linkIndex);
                    linkIndex++;
                }
            }
            LogFacade.logErrorMessage(tag, "getCurrentLink: " + null + " " + linkIndex);
            return null;
        } catch (Exception exception) {
            LogFacade.logErrorWithThrowable(tag, "getCurrentLink", exception);
            return null;
        }
    }

    private static Pair<String, Integer> createLinkKey(String domain, int port) {
        return new Pair<>(domain, port);
    }

    public void reportConnectSucceed(String domain, int port) {
        LogFacade.logVerbose(tag, "reportConnectSucceed: " + domain + " " + port);
        connectedLinks.add(createLinkKey(domain, port));
    }

    private boolean validateLink(LinkAddress linkAddress, Pair<String, Integer> linkKey, boolean succeedIfResolveTimeout) {
        synchronized (this) {
        }
        return true;
    }

    /**
     * Chooses the log tag, the preference key and the JSON key under which this type's addresses
     * appear in the LBS response.
     */
    @NonNull
    public abstract LinkAddress.LinkType getType();

    /**
     * A repeated success on the same domain and port only logs and keeps the earlier time; a
     * different key replaces the record.
     */
    public synchronized void onLinkNextConnectSucceed(String domain, int port) {
        LogFacade.logVerbose(tag, "onLinkNextConnectSucceed: " + domain + " " + port);

        Pair<String, Integer> key = createLinkKey(domain, port);
        long currentTime = Callbacks.now();
        if (key.equals(lastSucceeded.first)) {
            LogFacade.logVerbose(tag, "onLinkNextConnectSucceed: " + key + " " + lastSucceeded.second + " -> " + currentTime);
        } else {
            lastSucceeded = new Pair<>(key, currentTime);
        }
    }

    /**
     * Advances the cursor only when tryMarkFailed matches the failed address to the current
     * candidate and the device has a network connection, so failures while offline don't use up a
     * candidate. Example: three links, three matching online failures take linkIndex from 0 to 3,
     * after which getCurrentLink returns null.
     */
    public synchronized void onLinkNextConnectFailed(LinkAddress failedLinkAddress) {
        LogFacade.logVerbose(tag, "onLinkNextConnectFailed:" + failedLinkAddress);
        if (!CollectionUtils.isEmptyOrNull(links)) {
            LinkAddress currentNextLink = links.get(linkIndex % links.size());
            if (currentNextLink.tryMarkFailed(failedLinkAddress)) {
                if (NetworkUtil.isNetworkConnected(AppContext.getContext())) {
                    linkIndex++;
                    LogFacade.logVerbose(tag, "onLinkNextConnectFailed: linkIndex " + linkIndex);
                }
                return;
            }
        }
        LogFacade.logErrorMessage(tag, "failedLink mismatch: " + LinkAddress.describe(failedLinkAddress) + " " + CollectionUtils.toCommaString(links));
    }
}
