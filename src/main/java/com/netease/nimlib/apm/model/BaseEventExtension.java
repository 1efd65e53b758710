/*
 * Captures the context of one reported event: network state, how long the app has stayed in its
 * current foreground or background state, a detect task id, and snapshots of recent foreground
 * history, network infos, link properties and binder death events. The constructor takes the
 * snapshots. Network state and the duration are filled only when attachCurrentNetworkInfo or an
 * attachFgBgDuration method is called. toMap flattens the scalar fields under fixed keys and nests
 * the snapshots as a JSON object under base_context. writeToParcel and readFromParcel share one
 * field order, which subclasses use through their parcel constructors.
 */
package com.netease.nimlib.apm.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.netease.nimlib.AppContext;
import com.netease.nimlib.app.AppForegroundWatcherCompat;
import com.netease.nimlib.app.model.ForegroundRecord;
import com.netease.nimlib.apm.util.ForegroundJsonEncoder;
import com.netease.nimlib.ipc.binder.BinderDeadEvents;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.network.LinkPropertiesManager;
import com.netease.nimlib.network.NetworkInfoManager;
import com.netease.nimlib.network.NetworkStatus;
import com.netease.nimlib.network.model.LinkProperties;
import com.netease.nimlib.network.model.NetworkInfo;
import com.netease.nimlib.report.util.ServerTimeUtil;
import com.netease.nimlib.util.ByteBooleanUtils;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.util.NetworkUtils;
import com.netease.nimlib.util.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseEventExtension implements Parcelable, Serializable {

    private static final String TAG = "BaseEventExtension";

    /**
     * Keys of the flat map built by toMap; base_context holds the nested object built by
     * getBaseContext.
     */
    public static final String KEY_NET_TYPE = "net_type";
    public static final String KEY_NET_CONNECT = "net_connect";
    public static final String KEY_NET_VALIDATED = "net_validated";
    public static final String KEY_NET_INTERNET = "net_internet";
    public static final String KEY_FG_BG_DURATION = "fg_bg_duration";
    public static final String KEY_DETECT_TASK_ID = "detect_task_id";
    public static final String KEY_BASE_CONTEXT = "base_context";

    /**
     * Keys inside the base_context object; getBaseContext writes forebackground, network_infos,
     * link_properties and the two binder dead event keys.
     */
    public static final String KEY_BASE_CONTEXT_FOREBACKGROUND = "forebackground";
    public static final String KEY_BASE_CONTEXT_FOREBACKGROUND_FOREGROUND = "foreground";
    public static final String KEY_BASE_CONTEXT_FOREBACKGROUND_TIME = "time";
    public static final String KEY_BASE_CONTEXT_NETWORK_INFOS = "network_infos";
    public static final String KEY_BASE_CONTEXT_LINK_PROPERTIES = "link_properties";
    public static final String KEY_BASE_CONTEXT_UI_BINDER_DEAD_EVENTS = "ui_binder_dead_events";
    public static final String KEY_BASE_CONTEXT_PUSH_BINDER_DEAD_EVENTS = "push_binder_dead_events";

    /**
     * A null field here means the value was never attached; toMap leaves such fields out instead
     * of writing null.
     */
    private NetType netType = NetType.STAT_NET_TYPE_UNKNOWN;
    private Boolean netConnect = null;
    private Boolean netCapabilityValidated = null;
    private Boolean netCapabilityInternet = null;
    private String detectTaskId = null;
    private Long fgBgDuration = null;

    // 网络相关
    private List<NetworkInfo> contextNetworkInfos;
    private List<LinkProperties> recentLinkProperties;

    // 前后台相关
    private List<ForegroundRecord> contextRecentForebackgroundHistory;

    /**
     * Binder death event arrays taken at construction; they cross a parcel as their JSON string
     * form.
     */
    private JSONArray contextUiBinderDeadEvents;
    private JSONArray contextPushBinderDeadEvents;

    /**
     * 构造函数
     */
    public BaseEventExtension() {
        // Every snapshot is taken here, once, so it reflects the state when the object was built.
        // Later changes are not picked up unless readFromParcel replaces the values.
        this.contextRecentForebackgroundHistory = AppForegroundWatcherCompat.getRecentForegroundHistory(ServerTimeUtil.isServerTimeSynced());
        this.contextNetworkInfos = NetworkInfoManager.getInstance().getNetworkInfos();
        this.recentLinkProperties = LinkPropertiesManager.getInstance().getLinkProperties();
        this.contextUiBinderDeadEvents = BinderDeadEvents.getUiDeadEvents();
        this.contextPushBinderDeadEvents = BinderDeadEvents.getPushDeadEvents();
    }

    /**
     * 获取当前网络相关信息
     */
    public void attachCurrentNetworkInfo() {
        // Overwrites the four network fields with current values; until then they keep their
        // defaults, an unknown type and null booleans.
        this.netType = NetType.fromNetworkClass(NetworkUtils.getNetworkClass(AppContext.getContext()));
        this.netConnect = NetworkStatus.getNetConnect();
        this.netCapabilityValidated = NetworkStatus.getNetCapabilityValidated();
        this.netCapabilityInternet = NetworkStatus.getNetCapabilityInternet();
    }

    /**
     * 计算当前应用当前前后台驻留时长
     */
    public void attachFgBgDurationWithCurrentTime() {
        // Reads the sync flag once so that the event time and both durations come from the same
        // clock source.
        boolean isSync = ServerTimeUtil.isServerTimeSynced();
        long eventTime = ServerTimeUtil.getServerOrLocalTime(isSync);
        attachFgBgDurationWithEventTime(eventTime, isSync);
    }

    /**
     * 计算当前应用在指定时间时刻的前后台驻留时长
     */
    public void attachFgBgDurationWithEventTime(long now, boolean isTimeSync) {
        // A time of 0 or less means the caller has none, so the current server or local time is
        // used instead.
        if (now <= 0) {
            now = ServerTimeUtil.getServerOrLocalTime(isTimeSync);
        }
        long foreDuration = AppForegroundWatcherCompat.getForegroundDuration(isTimeSync);
        long backDuration = AppForegroundWatcherCompat.getBackgroundDuration(isTimeSync);
        // The larger of the two values is used. When both are 0 or less, -1 is stored. Example:
        // now 10000 and a larger value of 7000 give 3000; a larger value of 12000 gives max(0,
        // -2000) = 0.
        foreDuration = Math.max(foreDuration, backDuration);
        if (foreDuration > 0) {
            fgBgDuration = Math.max(0, now - foreDuration);
        } else {
            fgBgDuration = -1L;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BaseEventExtension that = (BaseEventExtension) o;
        // The snapshot lists are compared element by element, in order; netCapabilityValidated and
        // netCapabilityInternet take no part in equality.
        return Objects.equals(netType, that.netType) &&
                Objects.equals(netConnect, that.netConnect) &&
                Objects.equals(detectTaskId, that.detectTaskId) &&
                Objects.equals(fgBgDuration, that.fgBgDuration) &&
                CollectionUtils.equalsInOrder(contextRecentForebackgroundHistory, that.contextRecentForebackgroundHistory) &&
                CollectionUtils.equalsInOrder(contextNetworkInfos, that.contextNetworkInfos) &&
                CollectionUtils.equalsInOrder(recentLinkProperties, that.recentLinkProperties) &&
                Objects.equals(contextUiBinderDeadEvents, that.contextUiBinderDeadEvents) &&
                Objects.equals(contextPushBinderDeadEvents, that.contextPushBinderDeadEvents);
    }

    /**
     * Adds a key only for each snapshot that is non-null. On any exception the entries already
     * added are kept and the error is logged, so callers always get an object, never null.
     */
    public JSONObject getBaseContext() {
        JSONObject baseContextJsonObject = new JSONObject();
        try {
            if (contextRecentForebackgroundHistory != null) {
                baseContextJsonObject.put(KEY_BASE_CONTEXT_FOREBACKGROUND, ForegroundJsonEncoder.encode(contextRecentForebackgroundHistory));
            }
            if (contextNetworkInfos != null) {
                // Network infos and link properties are encoded with the sync flag read now, not
                // the one seen at construction.
                baseContextJsonObject.put(KEY_BASE_CONTEXT_NETWORK_INFOS, NetworkInfo.toJsonArray(ServerTimeUtil.isServerTimeSynced(), contextNetworkInfos));
            }
            if (recentLinkProperties != null) {
                baseContextJsonObject.put(KEY_BASE_CONTEXT_LINK_PROPERTIES, LinkProperties.toJsonArray(ServerTimeUtil.isServerTimeSynced(), recentLinkProperties));
            }
            if (contextUiBinderDeadEvents != null) {
                baseContextJsonObject.put(KEY_BASE_CONTEXT_UI_BINDER_DEAD_EVENTS, contextUiBinderDeadEvents);
            }
            if (contextPushBinderDeadEvents != null) {
                baseContextJsonObject.put(KEY_BASE_CONTEXT_PUSH_BINDER_DEAD_EVENTS, contextPushBinderDeadEvents);
            }
        } catch (Exception e) {
            LogFacade.logError(TAG, "BaseEventExtension toJson error. " + e);
        }
        return baseContextJsonObject;
    }

    public String getDetectTaskId() {
        return detectTaskId;
    }

    public Long getFgBgDuration() {
        return fgBgDuration;
    }

    public Boolean getNetCapabilityInternet() {
        return netCapabilityInternet;
    }

    public Boolean getNetCapabilityValidated() {
        return netCapabilityValidated;
    }

    public Boolean getNetConnect() {
        return netConnect;
    }

    public NetType getNetType() {
        return netType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(netType, netConnect, detectTaskId, fgBgDuration,
                contextRecentForebackgroundHistory,
                contextNetworkInfos,
                recentLinkProperties,
                contextUiBinderDeadEvents,
                contextPushBinderDeadEvents);
    }

    /**
     * Returns true for equal objects. Otherwise it compares field by field like equals, but
     * without the class check and without recentLinkProperties, so extensions of different
     * subclasses, or ones differing only in link properties, can still match.
     */
    public boolean isSame(BaseEventExtension other) {
        if (other == null) {
            return false;
        }
        if (equals(other)) {
            return true;
        }
        return Objects.equals(this.netType, other.netType) &&
                Objects.equals(this.netConnect, other.netConnect) &&
                Objects.equals(this.detectTaskId, other.detectTaskId) &&
                Objects.equals(this.fgBgDuration, other.fgBgDuration) &&
                CollectionUtils.equalsInOrder(this.contextRecentForebackgroundHistory, other.contextRecentForebackgroundHistory) &&
                CollectionUtils.equalsInOrder(this.contextNetworkInfos, other.contextNetworkInfos) &&
                Objects.equals(contextUiBinderDeadEvents, other.contextUiBinderDeadEvents) &&
                Objects.equals(contextPushBinderDeadEvents, other.contextPushBinderDeadEvents);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side alone
     * shifts every field read after the change.
     */
    public void readFromParcel(Parcel source) {
        netType = NetType.typeOfValue(source.readInt());
        // A null netConnect was written as 0, so it comes back as false rather than null.
        netConnect = source.readByte() > 0;
        detectTaskId = source.readString();
        contextRecentForebackgroundHistory = source.createTypedArrayList(ForegroundRecord.CREATOR);
        contextNetworkInfos = source.createTypedArrayList(NetworkInfo.CREATOR);
        recentLinkProperties = source.createTypedArrayList(LinkProperties.CREATOR);

        // Both strings are read at this point to keep the parcel position in step; they are parsed
        // only after every read is done. An empty string means the array was null and leaves the
        // field as it is.
        String uiDeadEventsJson = source.readString();
        String pushDeadEventsJson = source.readString();
        netCapabilityValidated = ByteBooleanUtils.fromByte(source.readByte());
        netCapabilityInternet = ByteBooleanUtils.fromByte(source.readByte());
        fgBgDuration = (Long) source.readValue(Long.class.getClassLoader());
        // A malformed string is logged and stops parsing, so if the first fails the second is
        // skipped too; every parcel read has already happened by then.
        try {
            if (StringUtils.isNonEmpty(uiDeadEventsJson)) {
                contextUiBinderDeadEvents = new JSONArray(uiDeadEventsJson);
            }
            if (StringUtils.isNonEmpty(pushDeadEventsJson)) {
                contextPushBinderDeadEvents = new JSONArray(pushDeadEventsJson);
            }
        } catch (Exception e) {
            LogFacade.logErrorWithThrowable(TAG, "read binder dead events from parcel failed. ", e);
        }
    }

    public void setDetectTaskId(String detectTaskId) {
        this.detectTaskId = detectTaskId;
    }

    public void setNetConnect(Boolean connected) {
        netConnect = connected;
    }

    public void setNetType(NetType netType) {
        this.netType = netType;
    }

    /**
     * Example: after attachCurrentNetworkInfo, with no duration or task id set, the map holds
     * net_type, each of the three booleans that is non-null, and base_context, which is always
     * present because getBaseContext never returns null.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        if (netType != null) {
            // Stores the type's numeric value, not the enum.
            map.put(KEY_NET_TYPE, netType.getValue());
        }
        if (netConnect != null) {
            map.put(KEY_NET_CONNECT, netConnect);
        }
        if (netCapabilityValidated != null) {
            map.put(KEY_NET_VALIDATED, netCapabilityValidated);
        }
        if (netCapabilityInternet != null) {
            map.put(KEY_NET_INTERNET, netCapabilityInternet);
        }
        if (fgBgDuration != null) {
            map.put(KEY_FG_BG_DURATION, fgBgDuration);
        }
        if (detectTaskId != null) {
            map.put(KEY_DETECT_TASK_ID, detectTaskId);
        }
        JSONObject baseContext = getBaseContext();
        if (baseContext != null) {
            map.put(KEY_BASE_CONTEXT, baseContext);
        }
        return map;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null type is written as the unknown type so that the reader always gets a valid int.
        dest.writeInt(netType != null ? netType.getValue() : NetType.STAT_NET_TYPE_UNKNOWN.getValue());
        dest.writeByte(Boolean.TRUE.equals(netConnect) ? (byte) 1 : (byte) 0);
        dest.writeString(detectTaskId);
        dest.writeTypedList(contextRecentForebackgroundHistory);
        dest.writeTypedList(contextNetworkInfos);
        dest.writeTypedList(recentLinkProperties);
        // Null arrays are written as empty strings, which readFromParcel treats as absent.
        dest.writeString(contextUiBinderDeadEvents == null ? "" : contextUiBinderDeadEvents.toString());
        dest.writeString(contextPushBinderDeadEvents == null ? "" : contextPushBinderDeadEvents.toString());
        dest.writeByte(ByteBooleanUtils.toByte(netCapabilityValidated));
        dest.writeByte(ByteBooleanUtils.toByte(netCapabilityInternet));
        // writeValue keeps a null duration distinct from a number when read back.
        dest.writeValue(fgBgDuration);
    }
}
