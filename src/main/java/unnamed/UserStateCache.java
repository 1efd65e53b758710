/*
 * Holds a process-wide map from user id to state, updated in batches from lists of UserStateInfo.
 */
package unnamed;

import android.text.TextUtils;

import com.pelridor.xchat_core.user.bean.UserStateInfo;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public abstract class UserStateCache {
    public static final ConcurrentHashMap userStateMap;

    static {
        userStateMap = new ConcurrentHashMap();
    }

    public static final void updateUserStates(List list) {
        // A null or empty list leaves the map unchanged.
        if (list == null || list.isEmpty()) {
            return;
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            UserStateInfo userStateInfo = (UserStateInfo) it.next();
            if (userStateInfo != null) {
                // Null entries and entries with an empty uid are skipped. If a uid appears more
                // than once, the state from its last entry in the list wins.
                if (TextUtils.isEmpty(userStateInfo.getUid())) {
                    continue;
                } else {
                    String uid = userStateInfo.getUid();
                    Integer state = userStateInfo.getState();
                    // ConcurrentHashMap rejects null values, so a null state throws
                    // NullPointerException here, and the remaining entries are not stored.
                    userStateMap.put(uid, state);
                }
            }
        }
    }
}
