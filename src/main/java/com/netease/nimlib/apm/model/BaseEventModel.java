/*
 * Base for a traced event: user, trace id, action, outcome state, start and stop times, network
 * state and a list of extensions. Each time setter stores the caller's timestamp and also reads
 * the elapsed-realtime clock, and getDuration uses only the elapsed values, so wall-clock changes
 * do not affect it. Subclasses supply the event key, the creator used to rebuild extensions from a
 * parcel, and the map conversion that finishes toMap. writeToParcel fixes the parcel layout and
 * readFromParcel mirrors it.
 */
package com.netease.nimlib.apm.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import com.netease.nimlib.AppContext;
import com.netease.nimlib.network.NetworkStatus;
import com.netease.nimlib.report.trace.EventState;
import com.netease.nimlib.util.ByteBooleanUtils;
import com.netease.nimlib.util.NetworkUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public abstract class BaseEventModel<T extends BaseEventExtension> implements Parcelable, Serializable {

    public static final long PRIORITY_DEFAULT = 0L;

    private String userId = null;
    private String traceId;
    private String action = null;
    private boolean succeed = false; // 是否成功
    /**
     * Null until setState or setSucceed is called; each of those also brings succeed into line
     * with it.
     */
    private Integer state = null;// 返回状态(错误码)
    private List<T> extension;
    private long startTime = 0; // 开始时间 (ms)
    private long startElapsedRealtime = 0; // 启动至开始时刻相对时间 (ms)
    private long stopTime = 0; // 结束时间 (ms)
    private long stopElapsedRealtime = 0; // 启动至结束时刻相对时间 (ms)
    private boolean isNtpTime = false;

    /**
     * Tri-state: null means unset, and toMap then leaves out the v2 key.
     */
    private Boolean isV2Mode;

    private NetType netType = NetType.STAT_NET_TYPE_UNKNOWN;
    private Boolean netConnect = null;
    private Boolean netVpn = null;

    /**
     * Calls getCreator during construction, before subclass field initializers run, so a subclass
     * creator must not depend on instance fields.
     */
    public BaseEventModel(Parcel source) {
        readFromParcel(source);
    }

    public BaseEventModel() {
    }

    /**
     * Unlike the extension's version, this records VPN use instead of the capability flags.
     */
    public void attachCurrentNetworkInfo() {
        this.netType = NetType.fromNetworkClass(NetworkUtils.getNetworkClass(AppContext.getContext()));
        this.netConnect = NetworkStatus.getNetConnect();
        this.netVpn = NetworkStatus.getNetVpn();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BaseEventModel<?> that = (BaseEventModel<?>) o;
        // netType, netConnect, netVpn, isNtpTime and the elapsed times take no part in equality.
        return succeed == that.succeed &&
                startTime == that.startTime &&
                stopTime == that.stopTime &&
                Objects.equals(userId, that.userId) &&
                Objects.equals(traceId, that.traceId) &&
                Objects.equals(action, that.action) &&
                Objects.equals(state, that.state) &&
                Objects.equals(extension, that.extension) &&
                Objects.equals(isV2Mode, that.isV2Mode);
    }

    public String getAction() {
        return action;
    }

    /**
     * Example: start at elapsed 5000 and stop at 5200 give 200 ms. If either setter was never
     * called, that side stays 0 and the result is not a real duration.
     */
    public long getDuration() {
        return stopElapsedRealtime - startElapsedRealtime;
    }

    public abstract String getEventKey();

    public List<T> getExtension() {
        return extension;
    }

    public Boolean getNetConnect() {
        return netConnect;
    }

    public NetType getNetType() {
        return netType;
    }

    public Boolean getNetVpn() {
        return netVpn;
    }

    public long getPriority() {
        return PRIORITY_DEFAULT;
    }

    public long getStartTime() {
        return startTime;
    }

    public Integer getState() {
        return state;
    }

    public long getStopTime() {
        return stopTime;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(userId, traceId, action, succeed, state, extension, startTime, stopTime, isV2Mode);
    }

    public abstract Parcelable.Creator<T> getCreator();

    /**
     * Compares the caller-supplied times, so an event stopped at or before its start time counts
     * as unfinished.
     */
    public boolean isFinished() {
        return (stopTime > startTime);
    }

    public boolean isNtpTime() {
        return isNtpTime;
    }

    public boolean isSucceed() {
        return succeed;
    }

    public Boolean isV2Mode() {
        return isV2Mode;
    }

    /**
     * Must read in the same order writeToParcel writes. Extensions are rebuilt with the subclass
     * creator, so they come back with their concrete type.
     */
    public void readFromParcel(Parcel source) {
        userId = source.readString();
        traceId = source.readString();
        action = source.readString();
        succeed = (source.readByte() != 0);
        state = (Integer) source.readValue(Integer.class.getClassLoader());
        startTime = source.readLong();
        startElapsedRealtime = source.readLong();
        stopTime = source.readLong();
        stopElapsedRealtime = source.readLong();
        extension = source.createTypedArrayList(getCreator());
        isNtpTime = source.readByte() != 0;
        isV2Mode = (Boolean) source.readValue(Boolean.class.getClassLoader());
        netType = NetType.typeOfValue(source.readInt());
        netConnect = ByteBooleanUtils.fromByte(source.readByte());
        netVpn = ByteBooleanUtils.fromByte(source.readByte());
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setExtension(List<T> extension) {
        this.extension = extension;
    }

    public void setNetConnect(Boolean netConnect) {
        this.netConnect = netConnect;
    }

    public void setNetType(NetType netType) {
        this.netType = netType;
    }

    public void setNetVpn(Boolean netVpn) {
        this.netVpn = netVpn;
    }

    public void setNtpTime(boolean ntpTime) {
        isNtpTime = ntpTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
        this.startElapsedRealtime = SystemClock.elapsedRealtime();
    }

    /**
     * Example: kSucceed's value sets succeed to true; any other code, kFailed included, sets it to
     * false.
     */
    public void setState(int state) {
        this.state = state;
        this.succeed = (state == EventState.kSucceed.getValue());
    }

    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
        this.stopElapsedRealtime = SystemClock.elapsedRealtime();
    }

    /**
     * Keeps state and succeed in step from the other side: true maps to kSucceed and false to
     * kFailed.
     */
    public void setSucceed(boolean succeed) {
        this.succeed = succeed;
        this.state = succeed ? EventState.kSucceed.getValue() : EventState.kFailed.getValue();
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setV2Mode(boolean isV2Mode) {
        this.isV2Mode = isV2Mode;
    }

    /**
     * Puts each common key only when it is set, then passes the map to the subclass, which adds
     * its own fields and returns the result.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> eventMap = new HashMap<>();
        if (getUserId() != null) {
            eventMap.put("user_id", getUserId());
        }
        if (getTraceId() != null) {
            eventMap.put("trace_id", getTraceId());
        }
        Boolean isV2Mode = isV2Mode();
        if (isV2Mode != null) {
            eventMap.put("v2", isV2Mode());
        }
        return toMap(eventMap);

    }

    /**
     * @param eventMap map already holding user_id, trace_id and v2 where set
     */
    public abstract Map<String, Object> toMap(Map<String, Object> eventMap);

    /**
     * state and isV2Mode use writeValue so a null survives the trip; netConnect and netVpn go
     * through ByteBooleanUtils, the same helper readFromParcel uses to decode them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(traceId);
        dest.writeString(action);
        dest.writeByte((byte) (succeed ? 1 : 0));
        dest.writeValue(state);
        dest.writeLong(startTime);
        dest.writeLong(startElapsedRealtime);
        dest.writeLong(stopTime);
        dest.writeLong(stopElapsedRealtime);
        dest.writeTypedList(extension);
        dest.writeByte((byte) (isNtpTime ? 1 : 0));
        dest.writeValue(isV2Mode);
        dest.writeInt(netType != null ? netType.getValue() : NetType.STAT_NET_TYPE_UNKNOWN.getValue());
        dest.writeByte(ByteBooleanUtils.toByte(netConnect));
        dest.writeByte(ByteBooleanUtils.toByte(netVpn));
    }
}
