/*
 * Plain data holder for one medal's detail text, grade, time value, image url and vggUrl, with one
 * getter and one setter per field.
 */
package com.pelridor.xchat_core.user.bean;

public class MedalDetailInfo {
    private String detail;
    private int grade;
    private long time;
    private String url;
    private String vggUrl;

    public String getDetail() {
        return this.detail;
    }

    public int getGrade() {
        return this.grade;
    }

    public long getTime() {
        return this.time;
    }

    public String getUrl() {
        return this.url;
    }

    public String getVggUrl() {
        return this.vggUrl;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVggUrl(String vggUrl) {
        this.vggUrl = vggUrl;
    }

    /**
     * Leaves out vggUrl, so the logged text never shows that field even when it is set.
     */
    public String toString() {
        return "MedalDetailInfo{detail='" + this.detail + '\'' + ", time=" + this.time + ", url='" + this.url + '\'' + ", grade=" + this.grade + '}';
    }
}
