/*
 * Keeps one data sync detail per sync type and the last kicked-offline detail in a single eagerly
 * created instance. updateSyncState records states, getSyncDetails reports them together with
 * WAITING entries for expected types not yet recorded, and clearSyncStates empties the map. Login
 * status is read through the state source inherited by this instance, which is separate from the
 * one held by LoginStateHolder.getInstance(); until a source is set here, status reads as logged
 * out.
 */
package com.netease.nimlib.v2;

import com.netease.nimlib.push.PushClient;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMDataSyncLevel;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMDataSyncState;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMDataSyncType;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginStatus;
import com.netease.nimlib.sdk.v2.auth.model.V2NIMDataSyncDetail;
import com.netease.nimlib.sdk.v2.auth.model.V2NIMKickedOfflineDetail;
import com.netease.nimlib.v2.auth.impl.DataSyncDetailImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DataSyncManager extends LoginStateHolder {
    private V2NIMKickedOfflineDetail kickedOfflineDetail;

    /**
     * At most one detail per type: each update replaces the previous entry, and the synchronized
     * wrapper lets updates and reads come from different threads.
     */
    protected final Map<V2NIMDataSyncType, DataSyncDetailImpl> syncStates =
            Collections.synchronizedMap(new EnumMap<V2NIMDataSyncType, DataSyncDetailImpl>(V2NIMDataSyncType.class));

    public void updateSyncState(V2NIMDataSyncType type, V2NIMDataSyncState state) {
        syncStates.put(type, new DataSyncDetailImpl(type, state));
    }

    public V2NIMKickedOfflineDetail getKickedOfflineDetail() {
        return kickedOfflineDetail;
    }

    public List<V2NIMDataSyncDetail> getSyncDetails() {
        if (getLoginStatus() ==
                V2NIMLoginStatus.V2NIM_LOGIN_STATUS_LOGOUT) {
            // Logged out yields an empty list even if states are still recorded.
            return new ArrayList<>(0);
        }
        Map<V2NIMDataSyncType, DataSyncDetailImpl> copy = syncStates;
        List<V2NIMDataSyncDetail> ret = new ArrayList<>(copy.values());

        V2NIMDataSyncLevel currentLevel = PushClient.getInstance().getDataSyncLevel();
        Set<V2NIMDataSyncType> types = new HashSet<>();
        // A null level is treated like FULL, so every sync type is expected; any other level
        // expects only MAIN. Example: with a non-FULL level and nothing recorded, the result is
        // one MAIN entry in WAITING state.
        if (currentLevel == null || currentLevel == V2NIMDataSyncLevel.V2NIM_DATA_SYNC_TYPE_LEVEL_FULL) {
            types.addAll(Arrays.asList(V2NIMDataSyncType.values()));
        } else {
            types.add(V2NIMDataSyncType.V2NIM_DATA_SYNC_MAIN);
        }

        for (V2NIMDataSyncType type : types) {
            if (!copy.containsKey(type)) {
                ret.add(new DataSyncDetailImpl(type, V2NIMDataSyncState.V2NIM_DATA_SYNC_STATE_WAITING));
            }
        }
        return ret;
    }

    public void clearSyncStates() {
        syncStates.clear();
    }

    public void setKickedOfflineDetail(V2NIMKickedOfflineDetail kickedOfflineDetail) {
        this.kickedOfflineDetail = kickedOfflineDetail;
    }

    private DataSyncManager() {
    }

    private static final DataSyncManager instance = new DataSyncManager();

    public static DataSyncManager getDataSyncManager() {
        return instance;
    }
}
