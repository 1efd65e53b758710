/*
 * Holds one foreground/background switch record. The elapsed-since-boot time of the switch and its
 * direction are fixed at construction, while the wall-clock time is filled in later by
 * refreshTime. The record can cross process boundaries as a Parcelable or go through Java
 * serialization. Equality and hashing cover all three fields, so the same record compares
 * differently before and after refreshTime.
 */
package com.netease.nimlib.app.foreground;

import android.os.Parcel;
import android.os.Parcelable;

import com.netease.nimlib.report.util.ServerTimeUtil;

import java.io.Serializable;
import java.util.Objects;

/**
 * NIM v2 SDK 程序切前后台信息
 */
public class AppForeBackgroundInfo implements Parcelable, Serializable {

    private final long elapsedTime; //开关机以来使用的时间

    private final boolean foreground; //切换到前台标记

    private long time; //时间戳毫秒

    /**
     * Converts the stored elapsed time to a wall-clock value through ServerTimeUtil, passing
     * isIpv6 on. Call it before getTime, which otherwise returns 0 for records built by the
     * constructors rather than read from a parcel.
     */
    public void refreshTime(boolean isIpv6) {
        this.time = ServerTimeUtil.resolveWallClock(isIpv6, elapsedTime);
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public boolean isForeground() {
        return foreground;
    }

    public long getTime() {
        return time;
    }

    public AppForeBackgroundInfo(long elapsedTime, boolean foreground) {
        this.elapsedTime = elapsedTime;
        this.foreground = foreground;
    }

    /**
     * Copies only elapsedTime and foreground, so time stays 0 until refreshTime runs on the copy.
     */
    public AppForeBackgroundInfo(AppForeBackgroundInfo info) {
        this.elapsedTime = info.elapsedTime;
        this.foreground = info.foreground;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AppForeBackgroundInfo that = (AppForeBackgroundInfo) o;
        return elapsedTime == that.elapsedTime && foreground == that.foreground && time == that.time;
    }

    @Override
    public int hashCode() {
        return Objects.hash(elapsedTime, foreground, time);
    }

    @Override
    public String toString() {
        return "AppForeBackgroundInfo{" +
                "elTime=" + elapsedTime +
                ", foreground=" + foreground +
                ", time=" + time +
                '}';
    }

    public static final Creator<AppForeBackgroundInfo> CREATOR = new Creator<AppForeBackgroundInfo>() {

        @Override
        public AppForeBackgroundInfo createFromParcel(Parcel in) {
            return new AppForeBackgroundInfo(in);
        }

        @Override
        public AppForeBackgroundInfo[] newArray(int size) {
            return new AppForeBackgroundInfo[size];
        }
    };

    /**
     * Reads the fields in the order writeToParcel writes them (long, byte, long); any nonzero byte
     * means foreground.
     */
    public AppForeBackgroundInfo(Parcel in) {
        elapsedTime = in.readLong();
        foreground = in.readByte() != 0x00;
        time = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(elapsedTime);
        dest.writeByte((byte) (foreground ? 0x01 : 0x00));
        dest.writeLong(time);
    }
}
