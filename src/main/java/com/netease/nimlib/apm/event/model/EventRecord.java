/*
 * Holds one statistic event: its key, an optional detail, a start time, a count and a report time.
 * The first two constructors stamp the start time from the wall clock; the third takes it from the
 * caller.
 */
package com.netease.nimlib.apm.event.model;

public class EventRecord {
    private String eventName; // 统计事件的key
    private String detail;
    private long startTime; // 开始时间
    /**
     * Stays -1 until setReportTime is called.
     */
    private long reportTime = -1;
    private long count = 0;

    public EventRecord(String eventName) {
        this.eventName = eventName;
        startTime = System.currentTimeMillis();
    }

    public EventRecord(String eventName, String detail, long count) {
        this(eventName);
        this.detail = detail;
        this.count = count;
    }

    /**
     * Unlike the other constructors, this one leaves count at 0 and uses the given start time
     * instead of the clock.
     */
    public EventRecord(String eventName, long startTime, String detail) {
        this.eventName = eventName;
        this.detail = detail;
        this.startTime = startTime;
    }

    public String getEventName() {
        return eventName;
    }

    public String getDetail() {
        return detail;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getReportTime() {
        return reportTime;
    }

    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }

    public long getCount() {
        return count;
    }
}
