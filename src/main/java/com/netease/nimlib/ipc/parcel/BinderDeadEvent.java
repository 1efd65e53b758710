/*
 * Records a binder-death event with its type, the local wall-clock time, whether server time was
 * synced, and a time value derived from those two, and round-trips lists of such events through
 * org.json arrays. Events created at runtime take their timestamps in the public constructor.
 * Events restored from JSON go through fromJson and the private constructor, so the stored time is
 * kept as saved rather than recomputed.
 */
package com.netease.nimlib.ipc.parcel;

import androidx.annotation.NonNull;

import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.report.util.ServerTimeUtil;
import com.netease.nimlib.util.CollectionUtils;

import java.io.Serializable;
import java.util.Collection;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * binder 死亡事件实体
 */
public class BinderDeadEvent implements Serializable {

    /**
     * Result of ServerTimeUtil.resolveElapsed for isNtp and localTimestamp; fromJson restores it
     * exactly as stored.
     */
    private final long time;

    private final boolean isNtp;

    private final long localTimestamp;

    @NonNull
    private final BinderDeadEventType type;

    /**
     * Null entries are skipped and a null or empty collection yields an empty array, so the result
     * is never null.
     */
    @NonNull
    public static JSONArray toJsonArray(Collection<BinderDeadEvent> binderDeadEventList) {
        JSONArray binderDeadEventInfos = new JSONArray();
        if (!CollectionUtils.isEmptyOrNull(binderDeadEventList)) {
            for (BinderDeadEvent event : binderDeadEventList) {
                if (event == null) {
                    continue;
                }
                binderDeadEventInfos.put(event.toJson());
            }
        }
        return binderDeadEventInfos;
    }

    /**
     * Entries that are not JSON objects are dropped; a null array gives a new empty list.
     */
    @NonNull
    public static LinkedList<BinderDeadEvent> fromJsonArray(JSONArray binderDeadEventInfos) {
        if (binderDeadEventInfos == null) {
            return new LinkedList<>();
        }

        LinkedList<BinderDeadEvent> binderDeadEventList = new LinkedList<>();
        int length = binderDeadEventInfos.length();
        for (int i = 0; i < length; i++) {
            JSONObject json = binderDeadEventInfos.optJSONObject(i);
            if (json != null) {
                BinderDeadEvent event = fromJson(json);
                if (event != null) {
                    binderDeadEventList.add(event);
                }
            }
        }

        return binderDeadEventList;
    }

    public BinderDeadEvent(BinderDeadEventType type) {
        // A null type falls back to UNKNOWN so toJson can call getValue without a null check.
        this.type = type == null ? BinderDeadEventType.UNKNOWN : type;
        this.localTimestamp = System.currentTimeMillis();
        // isNtp is captured before time because resolveElapsed takes it together with the local
        // timestamp read just above.
        this.isNtp = ServerTimeUtil.isServerTimeSynced();
        this.time = ServerTimeUtil.resolveElapsed(isNtp, localTimestamp);
    }

    private BinderDeadEvent(BinderDeadEventType type, long localTimestamp, boolean isNtp, long time) {
        this.type = type == null ? BinderDeadEventType.UNKNOWN : type;
        this.localTimestamp = localTimestamp;
        this.isNtp = isNtp;
        this.time = time;
    }

    public static BinderDeadEvent fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        // Each missing key keeps its default of UNKNOWN type, zero timestamps and isNtp false, so
        // even an empty object yields an event.
        BinderDeadEventType type = BinderDeadEventType.UNKNOWN;
        if (jsonObject.has("type")) {
            type = BinderDeadEventType.typeOfValue(jsonObject.optInt("type", BinderDeadEventType.UNKNOWN.getValue()));
        }

        long localTimestamp = 0;
        if (jsonObject.has("localTimestamp")) {
            localTimestamp = jsonObject.optLong("localTimestamp");
        }

        boolean isNtp = false;
        if (jsonObject.has("isNtp")) {
            isNtp = jsonObject.optBoolean("isNtp");
        }

        long time = 0;
        if (jsonObject.has("time")) {
            time = jsonObject.optLong("time");
        }

        return new BinderDeadEvent(type, localTimestamp, isNtp, time);
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        // A failure from put is logged, and the fields added before it are still returned.
        try {
            json.put("type", type.getValue());
            json.put("localTimestamp", localTimestamp);
            json.put("isNtp", isNtp);
            json.put("time", time);
        } catch (Throwable t) {
            LogFacade.logError("NIMBinderDeadEvent", "toJson error. " + t);
        }
        return json;
    }
}
