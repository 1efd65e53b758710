/*
 * Keeps process-wide state for requests awaiting replies. Two concurrent maps hold response and
 * status callbacks under a client id until a caller removes them, and a small string cache sits
 * beside them. Callers reach all three through the single eagerly created instance. Each put
 * therefore needs a matching remove for the same id, or the callback stays in its map.
 */
package com.netease.nimlib.v2.cache;

import android.util.LruCache;

import com.netease.nimlib.net.http.request.RequestManager;
import com.netease.nimlib.v2.request.StatusRequestHandler;

import java.util.concurrent.ConcurrentHashMap;

public class PendingRequestCache {

    private static PendingRequestCache instance = new PendingRequestCache();

    private ConcurrentHashMap<String, RequestManager.ResponseCallback> responseCallbacks = new ConcurrentHashMap<String, RequestManager.ResponseCallback>();

    private ConcurrentHashMap<String, StatusRequestHandler.StatusCallback> statusCallbacks = new ConcurrentHashMap<String, StatusRequestHandler.StatusCallback>();

    /**
     * Holds at most 100 entries, and adding the 101st evicts the least recently used one.
     */
    private LruCache<String, String> stringCache = new LruCache<String, String>(100);

    private PendingRequestCache(){

    }
    /**
     * Removing hands the callback back and drops it in one step, so it can be taken only once for
     * a given put.
     */
    public RequestManager.ResponseCallback removeResponseCallback(String cid) {
        return responseCallbacks.remove(cid);
    }

    public StatusRequestHandler.StatusCallback removeStatusCallback(String cid) {
        return statusCallbacks.remove(cid);
    }


    public String getCachedString(String key) {
        return stringCache.get(key);
    }

    public void putResponseCallback(String cid, RequestManager.ResponseCallback callback) {
        responseCallbacks.put(cid, callback);
    }

    public static PendingRequestCache getInstance() {
        return instance;
    }

    public void putStatusCallback(String cid, StatusRequestHandler.StatusCallback callback) {
        statusCallbacks.put(cid, callback);
    }

    public void putCachedString(String key, String value) {
        stringCache.put(key, value);
    }


}
