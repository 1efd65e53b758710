/*
 * Decides whether to offer a dialog of recommended users for a given code, and remembers which
 * uids were already sent so they are filtered out for an hour. The state is static and shared.
 * recentUids maps each uid to the time it was first recorded, filtersLoaded makes the saved copy
 * load once, and setCallContext supplies callReason and pendingUid. maybeShowGuide checks the
 * user, the code, the reason and the screen. requestRecommendAnchors then merges the saved, passed
 * and pending uids, records them and posts the request, and its result opens
 * MissedCallGuideDialog.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.ui.home.dialog.MissedCallGuideDialog;
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.initial.UserConfigure;
import com.pelridor.xchat_core.rxnet.OkHttpManager;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class MissedCallGuideController {

    public static final MissedCallGuideController INSTANCE = new MissedCallGuideController();

    // uid -> time the uid was recorded
    public static final LinkedHashMap<Long, Long> recentUids = new LinkedHashMap<>();

    /**
     * Set before parsing, so the stored string is read at most once per process, even when it is
     * blank or malformed.
     */
    public static boolean filtersLoaded;

    /**
     * Stays -1 until setCallContext runs; the value 16 turns on failure reporting and blocks the
     * guide.
     */
    public static int callReason = -1;

    /**
     * Excluded from recommendations only when it is positive.
     */
    public static long pendingUid;

    public static void loadFilterUids() {
        if (!filtersLoaded) {
            filtersLoaded = true;
            String readMissedCallGuideFilterUids = DemoCache.readMissedCallGuideFilterUids();
            if (!StringsKt.isBlank(readMissedCallGuideFilterUids)) {
                for (String entry : StringsKt.split(readMissedCallGuideFilterUids, new String[]{","}, false, 0)) {
                    // Example: "12:1000,abc:5,7:0,5:6:7" keeps only 12 mapped to 1000. abc is not
                    // a number and 0 is not positive. For the last entry the split limit of 2
                    // leaves "6:7" as the time, which does not parse.
                    List<String> parts = StringsKt.split(entry, new String[]{":"}, false, 2);
                    if (parts.size() == 2) {
                        Long uid = StringsKt.toLongOrNull(parts.get(0));
                        if (uid != null) {
                            Long fromTime = StringsKt.toLongOrNull(parts.get(1));
                            if (fromTime != null && uid.longValue() > 0L && fromTime.longValue() > 0L) {
                                recentUids.put(uid, fromTime);
                            }
                        }
                    }
                }
            }
        }
    }

    public static void pruneExpired() {
        // The cutoff is one hour in milliseconds before now. With now at 10,000,000 the cutoff is
        // 6,400,000, so a time of 6,399,999 is removed and 6,400,000 stays.
        long expireBefore = System.currentTimeMillis() - 3600000;
        // Entries are removed through the iterator so the map can change while it is being walked.
        Iterator<Map.Entry<Long, Long>> iterator = recentUids.entrySet().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getValue().longValue() < expireBefore) {
                iterator.remove();
            }
        }
    }

    public static void reportCallFailed(Integer failCode, String reason, Integer refuseType) {
        // Reports only when callReason is 16. A null reason becomes an empty string, and null
        // codes are left out of the analytics event.
        if (callReason == 16) {
            Bundle bundle = new Bundle();
            bundle.putString("fail_reason", reason != null ? reason : "");
            if (failCode != null) {
                bundle.putInt("fail_code", failCode.intValue());
            }
            if (refuseType != null) {
                bundle.putInt("refuse_type", refuseType.intValue());
            }
            FirebaseStatisticManager.onFirebaseEvent("missed_call_recommend_call_failed", bundle);
        }
    }

    public static void saveFilterUids() {
        Set<Map.Entry<Long, Long>> entrySet = recentUids.entrySet();
        // Saved as "uid:time" entries joined with commas, the form loadFilterUids reads back.
        DemoCache.saveMissedCallGuideFilterUids(CollectionsKt.joinToString(entrySet, ",", "", "", -1, "...", entry -> entry.getKey() + ":" + entry.getValue()));
    }

    /**
     * Saved uids are loaded first, even for an empty input; an empty input then returns without
     * pruning or saving. A uid already present keeps its original time, so it still expires an
     * hour after it was first recorded. Uids of 0 or less are skipped, and every element must be a
     * Number.
     */
    public final synchronized void recordUids(AbstractCollection collection) {
        loadFilterUids();
        if (collection.isEmpty()) {
            return;
        }
        pruneExpired();
        long now = System.currentTimeMillis();
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            long uid = ((Number) iterator.next()).longValue();
            if (uid > 0) {
                LinkedHashMap<Long, Long> linkedHashMap = recentUids;
                if (!linkedHashMap.containsKey(Long.valueOf(uid))) {
                    linkedHashMap.put(Long.valueOf(uid), Long.valueOf(now));
                }
            }
        }
        saveFilterUids();
    }

    public static void setCallContext(int reason, long uid) {
        callReason = reason;
        pendingUid = uid;
    }

    public final void maybeShowGuide(int code, FragmentActivity fragmentActivity) {
        ArrayMap cores = CacheHolder.cache;
        UserInfo userInfo = ((IUserCore) ServiceLocator.get(IUserCore.class)).getCacheLoginUserInfo();
        // A missing cached user counts as a man, so the checks go on.
        boolean isMan = userInfo != null ? userInfo.isMan() : true;
        if (!isMan) {
            return;
        }
        IUserCore iUserCore = (IUserCore) ServiceLocator.get(IUserCore.class);
        UserConfigure loginUserConfig = iUserCore != null ? iUserCore.getLoginUserConfig() : null;
        List<Integer> callRecommendCodeList;
        if (loginUserConfig != null) {
            callRecommendCodeList = loginUserConfig.getCallRecommendCodeList();
        } else {
            callRecommendCodeList = null;
        }
        Set codes = CollectionsKt.toMutableSet((Iterable) (callRecommendCodeList == null ? EmptyList.INSTANCE : callRecommendCodeList));
        // -123 is always accepted, in addition to the configured codes.
        codes.add(-123);
        if (!codes.contains(code)) {
            return;
        }
        if (callReason == 16) {
            return;
        }
        // Checked now and again when the result arrives, since the activity or its state may
        // change during the request; a dialog that is already showing also stops the guide.
        if (findFragmentManager(fragmentActivity) == null) {
            return;
        }
        Function1<List<UserInfo>, Unit> onResult = users -> {
            FragmentManager fragmentManager = findFragmentManager(fragmentActivity);
            if (fragmentManager != null) {
                new MissedCallGuideDialog(users).show(fragmentManager, "MissedCallGuideDialog");
            }
            return Unit.INSTANCE;
        };
        // Asks for up to 10 users, with no extra uids to exclude.
        requestRecommendAnchors(10, EmptyList.INSTANCE, onResult);
    }

    public final void requestRecommendAnchors(int limit, List list, Function1 function1) {
        ArrayMap<String, String> params = ParamsFactory.obtain();
        ArrayMap cores = CacheHolder.cache;
        IAuthCore iAuthCore = (IAuthCore) ServiceLocator.get(IAuthCore.class);
        params.put("uid", String.valueOf(iAuthCore.getCurrentUid()));
        params.put("ticket", iAuthCore.getTicket());
        LinkedHashSet filterUids = new LinkedHashSet();
        List savedUids;
        // Load, prune and save run under the instance lock, and a copy of the keys is taken inside
        // it.
        synchronized (this) {
            loadFilterUids();
            pruneExpired();
            saveFilterUids();
            Set<Long> keys = recentUids.keySet();
            savedUids = CollectionsKt.toList(keys);
        }
        // Example: saved {5}, an empty list and pendingUid 9 send filterUids "5,9". recordUids
        // then adds 9 with the current time while 5 keeps its older time. The set keeps insertion
        // order and drops duplicates.
        filterUids.addAll((Collection) savedUids);
        filterUids.addAll((Collection) list);
        if (pendingUid > 0) {
            filterUids.add(Long.valueOf(pendingUid));
        }
        recordUids(filterUids);
        // filterUids is left out of the request when there is nothing to exclude.
        if (!filterUids.isEmpty()) {
            params.put("filterUids", TextUtils.join(",", filterUids));
        }
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().doPostRequest(UriProvider.callRecommend(), params, new HttpRequestCallBack<List<UserInfo>>() {
            // The recommended users (none when the answer has no list) go to function1; a failed
            // request shows no guide.
            @Override
            public void onSuccess(String message, List<UserInfo> users) {
                function1.invoke(users == null ? EmptyList.INSTANCE : users);
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtil.i("MissedCallGuide", "call recommend failed: " + code + " " + msg);
            }
        });
    }

    public static FragmentManager findFragmentManager(FragmentActivity fragmentActivity) {
        FragmentActivity currentActivity;
        // A null activity falls back to the top of the activity stack.
        if (fragmentActivity == null) {
            currentActivity = ActivityStack.getInstance().getTopActivity();
            if (currentActivity == null) {
                currentActivity = null;
            }
        } else {
            currentActivity = fragmentActivity;
        }
        if (currentActivity == null || currentActivity.isFinishing() || currentActivity.isDestroyed()) {
            return null;
        }
        FragmentManager supportFragmentManager = currentActivity.getSupportFragmentManager();
        // Nothing is shown once the state is saved (a transaction would be lost).
        if (supportFragmentManager.isStateSaved()) {
            return null;
        }
        if (supportFragmentManager.findFragmentByTag("MissedCallGuideDialog") != null) {
            return null;
        }
        return supportFragmentManager;
    }
}
