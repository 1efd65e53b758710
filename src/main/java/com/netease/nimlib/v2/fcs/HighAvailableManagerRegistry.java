/*
 * Keeps one file-storage manager per app key, choosing on each call between FcsNextManager and the
 * high-available plugin's manager by reading FcsNextSwitch. For FcsNextManager it also records
 * which chat room client ids use each app key, and removeRoomClientId releases and forgets that
 * manager once the last id is gone. The static methods that touch the client id sets are
 * synchronized, which is what lets those sets be plain HashSets.
 */
package com.netease.nimlib.v2.fcs;

import com.netease.nimlib.biz.fcs.AbstractFcsManager;
import com.netease.nimlib.biz.fcs.FcsNextSwitch;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.plugin.PluginManager;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class HighAvailableManagerRegistry {

    // 使用原始 appKey 作为 key（Map 自己做 hash）
    private static final Map<String, AbstractFcsManager> defaultManagers = new ConcurrentHashMap<>();
    /**
     * Separate cache for FcsNextManager instances, so flipping the switch picks a different
     * manager instead of returning the cached one of the other kind.
     */
    private static final Map<String, AbstractFcsManager> fcsNextManagers = new ConcurrentHashMap<>();

    // appKey -> Set of chatroomClientId（利用 Set 的特性自动去重）
    private static final Map<String, Set<Integer>> clientIdsByAppKey = new ConcurrentHashMap<>();

    public static synchronized AbstractFcsManager getInstance(String appKey, int chatroomClientId) {
        // The switch is read on every call, so if it changes between calls for one app key both
        // maps can hold a manager for it; the checks below only log that case.
        boolean isNext = FcsNextSwitch.isEnabled();
        Map<String, AbstractFcsManager> managerMap = isNext ? fcsNextManagers : defaultManagers;
        AbstractFcsManager existingManager = managerMap.get(appKey);
        if (existingManager == null) {
            existingManager = createManager(appKey, chatroomClientId, isNext);
            managerMap.put(appKey, existingManager);
            LogFacade.logVerbose(TAG, "getInstance create manager, appKey=" + appKey
                    + ", chatroomClientId=" + chatroomClientId + ", useFCSNext=" + isNext
                    + ", manager=" + existingManager.getClass().getSimpleName());
        } else {
            LogFacade.logVerbose(TAG, "getInstance reuse manager, appKey=" + appKey
                    + ", chatroomClientId=" + chatroomClientId + ", useFCSNext=" + isNext
                    + ", manager=" + existingManager.getClass().getSimpleName());
        }
        // Ids are recorded only for FcsNextManager, since only its release depends on the id set
        // becoming empty.
        if (existingManager instanceof FcsNextManager) {
            recordRoomClientId(appKey, chatroomClientId);
        }
        if (isNext && defaultManagers.containsKey(appKey)) {
            LogFacade.logVerbose(TAG, "getInstance use FCSNext while default manager also cached, appKey=" + appKey);
        } else if (!isNext && fcsNextManagers.containsKey(appKey)) {
            LogFacade.logVerbose(TAG, "getInstance use default manager while FCSNext manager also cached, appKey=" + appKey);
        }
        return existingManager;
    }

    private static void recordRoomClientId(String appKey, int chatroomClientId) {
        Set<Integer> clientIds = clientIdsByAppKey.get(appKey);
        // A plain HashSet is enough here because every caller holds the class lock.
        if (clientIds == null) {
            clientIds = new HashSet<>();
            clientIdsByAppKey.put(appKey, clientIds);
        }
        clientIds.add(chatroomClientId);
    }

    private static AbstractFcsManager createManager(String appKey, int chatroomClientId, boolean isNext) {
        if (isNext) {
            return new FcsNextManager(appKey, chatroomClientId);
        }
        return PluginManager.getInstance().getHighAvailablePlugin().createManager(appKey, chatroomClientId);
    }

    /**
     * Synchronized like getInstance, since both touch the same client id set.
     */
    public static synchronized void removeRoomClientId(int chatroomClientId, String appKey) {
        LogFacade.logVerbose(TAG, "removeRoomClientId " + chatroomClientId + " " + appKey);
        AbstractFcsManager fcsNextManager = fcsNextManagers.get(appKey);
        if (fcsNextManager instanceof FcsNextManager) {
            fcsNextManager.removeRoomClientId(chatroomClientId, appKey);
            Set<Integer> clientIds = clientIdsByAppKey.get(appKey);
            if (clientIds != null) {
                clientIds.remove(chatroomClientId);
                if (clientIds.isEmpty()) {
                    clientIdsByAppKey.remove(appKey);
                }
            }
            // This is also true when no id set was ever recorded for the key. Example: ids {3, 5};
            // removing 3 leaves {5} and keeps the manager, while removing 5 empties and drops the
            // set, then releases and evicts the manager so the next getInstance builds a new one.
            if (clientIdsByAppKey.get(appKey) == null) {
                LogFacade.logVerbose(TAG, "unInit " + chatroomClientId + " " + appKey);
                ((FcsNextManager) fcsNextManager).release(appKey);
                fcsNextManagers.remove(appKey);
            }
        }
        AbstractFcsManager defaultManager = defaultManagers.get(appKey);
        if (defaultManager != null) {
            // The default manager is told about the removal but stays cached.
            defaultManager.removeRoomClientId(chatroomClientId, appKey);
        }
    }

    private static final String TAG = "V2HighAvailableManager";
}
