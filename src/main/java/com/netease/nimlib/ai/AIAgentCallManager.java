/*
 * Keeps process-wide in-memory state for AI agent calls behind one shared instance. It holds a map
 * from request id to the last chat result and call time, a map from a unique key to a synchronized
 * sorted set of result segments, two bounded id caches and a set of synced account ids. updateCall
 * must record a request before updateCallTime can change it, because updateCallTime only touches
 * existing entries. Every method treats a null or empty key as a no-op and returns null, 0 or
 * false. clearAll empties the two maps and leaves the id caches and synced ids as they are.
 */
package com.netease.nimlib.ai;

import android.text.TextUtils;

import com.netease.nimlib.ai.cache.AICallEntry;
import com.netease.nimlib.ai.cache.AIResultSegment;
import com.netease.nimlib.ai.model.AIChatResult;
import com.netease.nimlib.util.BoundedCache;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.RecentContactComparator;

/**
 * 数字员工相关存储工具<br>
 * 维护了请求缓存、排序集合缓存及 ID 记录
 */
public class AIAgentCallManager {
    /**
     * The instance is built when this holder class is first initialized, so the JVM's
     * class-initialization rules create it lazily and only once.
     */
    public static class SingletonHolder {
        private static final AIAgentCallManager INSTANCE = new AIAgentCallManager();

        public static AIAgentCallManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Both id caches are read and written only inside synchronized methods of this manager, so all
     * access to them is serialized on the manager instance.
     */
    private final BoundedCache<String> largeIdCache = new BoundedCache<>(1000);
    private final BoundedCache<String> smallIdCache = new BoundedCache<>(100);

    private final ConcurrentHashMap<String, AICallEntry> aiCallCache = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, SortedSet<AIResultSegment>> sortedSetCache = new ConcurrentHashMap<>();

    /**
     * This set is already synchronized, yet its add, contains and remove calls also run under the
     * manager's lock, together with the id caches.
     */
    private Set<String> syncedIds = Collections.synchronizedSet(new HashSet<String>());

    private AIAgentCallManager() {}

    public static AIAgentCallManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public AIChatResult getChatResult(String requestId) {
        if (TextUtils.isEmpty(requestId)) {
            return null;
        }
        AICallEntry callEntry = aiCallCache.get(requestId);
        if (callEntry == null) {
            return null;
        }
        return callEntry.getRequest();
    }

    /**
     * 0 is returned both for an empty id and for an unknown request, so callers cannot tell those
     * cases apart from a stored time of 0.
     */
    public long getCallTime(String requestId) {
        if (TextUtils.isEmpty(requestId)) {
            return 0;
        }
        AICallEntry callEntry = aiCallCache.get(requestId);
        if (callEntry == null) {
            return 0;
        }
        return callEntry.getCallTime();
    }

    /**
     * An existing entry is changed in place, so anyone holding that AICallEntry sees the new
     * result and time. Otherwise a new entry is stored under the result's request id. A null
     * result, or one with an empty request id, is ignored.
     */
    public void updateCall(AIChatResult chatResult, long callTime) {
        if (chatResult != null && !TextUtils.isEmpty(chatResult.getRequestId())) {
            AICallEntry callEntry = aiCallCache.get(chatResult.getRequestId());
            if (callEntry != null) {
                callEntry.setRequest(chatResult);
                callEntry.setCallTime(callTime);
                return;
            }
            callEntry = new AICallEntry(chatResult, callTime);
            aiCallCache.put(chatResult.getRequestId(), callEntry);
        }
    }

    /**
     * Unlike updateCall, this never creates an entry, so a time for a request that was not
     * recorded yet is dropped.
     */
    public void updateCallTime(String requestId, long callTime) {
        if (!TextUtils.isEmpty(requestId)) {
            AICallEntry callEntry = aiCallCache.get(requestId);
            if (callEntry != null) {
                callEntry.setCallTime(callTime);
            }
        }
    }

    public void removeCall(String requestId) {
        if (TextUtils.isEmpty(requestId)) {
            return;
        }
        aiCallCache.remove(requestId);
    }

    /**
     * A null segment only looks up the set and never creates one, so the result can be null for an
     * unknown key. Otherwise the set is created on first use, ordered by
     * RecentContactComparator(18). If another thread stores a set first, putIfAbsent hands back
     * that set, so one key never ends up with two sets.
     */
    public SortedSet<AIResultSegment> addSorted(String uniValue, AIResultSegment chatResult) {
        if (TextUtils.isEmpty(uniValue)) {
            return null;
        }

        if (chatResult == null) {
            return sortedSetCache.get(uniValue);
        }

        SortedSet<AIResultSegment> sortedSet = sortedSetCache.get(uniValue);
        if (sortedSet == null) {
            sortedSet = Collections.synchronizedSortedSet(new TreeSet<AIResultSegment>(new RecentContactComparator(18)));
            SortedSet<AIResultSegment> existing = sortedSetCache.putIfAbsent(uniValue, sortedSet);
            if (existing != null) {
                sortedSet = existing;
            }
        }

        sortedSet.add(chatResult);
        return sortedSet;
    }

    /**
     * A null or empty list behaves like getSortedSet. A set created here uses
     * RecentContactComparator(16), so a key's comparator is fixed by whichever of the two add
     * methods creates its set first.
     */
    public SortedSet<AIResultSegment> addAllSorted(String uniValue, List<AIResultSegment> chatResultList) {
        if (TextUtils.isEmpty(uniValue)) {
            return null;
        }

        if (chatResultList == null || chatResultList.isEmpty()) {
            return sortedSetCache.get(uniValue);
        }

        // putIfAbsent keeps the set already stored by a concurrent addSorted or addAllSorted.
        SortedSet<AIResultSegment> sortedSet = sortedSetCache.get(uniValue);
        if (sortedSet == null) {
            sortedSet = Collections.synchronizedSortedSet(new TreeSet<AIResultSegment>(new RecentContactComparator(16)));
            SortedSet<AIResultSegment> existing = sortedSetCache.putIfAbsent(uniValue, sortedSet);
            if (existing != null) {
                sortedSet = existing;
            }
        }

        sortedSet.addAll(chatResultList);
        return sortedSet;
    }

    public SortedSet<AIResultSegment> getSortedSet(String uniValue) {
        if (TextUtils.isEmpty(uniValue)) {
            return null;
        }

        return sortedSetCache.get(uniValue);
    }

    public void removeSortedSet(String uniValue) {
        if (TextUtils.isEmpty(uniValue)) {
            return;
        }

        sortedSetCache.remove(uniValue);
    }

    public synchronized void addSmallId(String smallId) {
        if (TextUtils.isEmpty(smallId)) {
            return;
        }
        smallIdCache.add(smallId);
    }

    public synchronized boolean containsSmallId(String smallId) {
        if (TextUtils.isEmpty(smallId)) {
            return false;
        }
        return smallIdCache.contains(smallId);
    }

    public synchronized void addLargeId(String largeId) {
        if (TextUtils.isEmpty(largeId)) {
            return;
        }
        largeIdCache.add(largeId);
    }

    public synchronized boolean containsLargeId(String largeId) {
        if (TextUtils.isEmpty(largeId)) {
            return false;
        }
        return largeIdCache.contains(largeId);
    }

    public synchronized void addSyncedId(String accountId) {
        if (TextUtils.isEmpty(accountId)) {
            return;
        }
        syncedIds.add(accountId);
    }

    public synchronized boolean containsSyncedId(String accountId) {
        if (TextUtils.isEmpty(accountId)) {
            return false;
        }
        return syncedIds.contains(accountId);
    }

    public synchronized void removeSyncedId(String accountId) {
        if (TextUtils.isEmpty(accountId)) {
            return;
        }
        syncedIds.remove(accountId);
    }

    public void clearAll() {
        aiCallCache.clear();
        sortedSetCache.clear();
    }

    public void reset(){

    }

    /**
     * Orders segments by ascending index. For indexes 3 and 7 the result is 3 - 7 = -4, so the
     * first segment sorts earlier; equal indexes give 0.
     */
    public static int compareValuesOf(AIResultSegment ef, AIResultSegment ef2) {
        return compareValues(ef, ef2);
    }

    private static int compareValues(AIResultSegment c1, AIResultSegment c2) {
        return c1.getIndex() - c2.getIndex();
    }

    /**
     * Computes the same index difference as compareValuesOf, so the two methods agree for every
     * pair.
     */
    public static int compareKeysOf(AIResultSegment ef, AIResultSegment ef2) {
        return compareKeys(ef, ef2);
    }

    private static int compareKeys(AIResultSegment c1, AIResultSegment c2) {
        return c1.getIndex() - c2.getIndex();
    }
}
