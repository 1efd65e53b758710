/*
 * Records LBS events under the key "nim_sdk_lbs_records". record turns a model into a map that
 * starts with the common fields, and recordMap fills in any common field still missing. If the
 * filter manager says to filter the event, recordMap logs it and drops it; otherwise it hands the
 * map to the event recorder with the given priority. The common fields are the current account,
 * the network type and whether the network is connected. Failures are logged and never thrown to
 * the caller.
 */
package com.netease.nimlib.report;

import com.netease.nimlib.AccountManager;
import com.netease.nimlib.AppContext;
import com.netease.nimlib.apm.event.EventRecorder;
import com.netease.nimlib.apm.model.NetworkType;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.network.NetworkMonitor;
import com.netease.nimlib.report.filter.EventFilterManager;
import com.netease.nimlib.report.model.LbsRecordEventModel;
import com.netease.nimlib.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * LBS 记录事件管理器
 */
public final class LbsRecordEventManager {
    public static void recordMap(Map<String, Object> map, long priority) {
        if (map == null) {
            return;
        }

        try {
            // The filter is given the map after the common fields are added, so it sees user_id,
            // net_type and net_connect as well.
            addCommonFields(map);

            if (EventFilterManager.getInstance().shouldFilter("nim_sdk_lbs_records", map)) {
                LogSwitch.logReport("filter recordEvent eventKey = nim_sdk_lbs_records, map = " + map);
                return;
            }
            LogSwitch.logReport("recordEvent eventKey = nim_sdk_lbs_records, map = " + map);
            EventRecorder.getInstance().record("nim_sdk_lbs_records", map, priority);
        } catch (Throwable e) {
            LogFacade.logErrorWithThrowable("LbsRecordEventManager", "recordMap failed", e);
        }
    }

    public static void record(LbsRecordEventModel model) {
        if (model == null) {
            return;
        }

        try {
            // The base map already holds the common fields, and recordMap fills only the keys that
            // are still absent after toMap.
            recordMap(model.toMap(createBaseParams()), model.getPriority());
        } catch (Throwable e) {
            LogFacade.logErrorWithThrowable("LbsRecordEventManager", "record failed", e);
        }
    }

    public static Map<String, Object> createBaseParams() {
        Map<String, Object> params = new HashMap<>();
        addCommonFields(params);
        return params;
    }

    /**
     * Each field is put only when its key is absent, so values the caller has set are kept.
     * user_id is skipped when there is no account, and net_type is skipped when the network class
     * maps to no type. net_connect is set whenever the key is absent.
     */
    private static void addCommonFields(Map<String, Object> params) {
        String accountId = AccountManager.getAccount();
        if (accountId != null && !params.containsKey("user_id")) {
            params.put("user_id", accountId);
        }
        NetworkType networkMode = NetworkType.fromNetworkClass(NetworkUtils.getNetworkClass(AppContext.getContext()));
        boolean netConnect = NetworkMonitor.isNetworkConnected();
        if (networkMode != null && !params.containsKey("net_type")) {
            params.put("net_type", networkMode.getValue());
        }
        if (!params.containsKey("net_connect")) {
            params.put("net_connect", netConnect);
        }
    }
}
