/*
 * Holds one theme record as a plain mutable bean: each field is read and written only through its
 * own getter and setter, with no validation, parsing or derived values, and Java serialization can
 * save or send whole instances.
 */
package com.pelridor.xchat_core.home;

import java.io.Serializable;

/**
 * Relies on default Java serialization with no declared serialVersionUID, so the runtime computes
 * one from the class shape; adding, removing or retyping a field changes that value, and instances
 * serialized before the change then fail to deserialize.
 */
public class AppThemeInfo implements Serializable {

    /**
     * Starts at 0 until setId is called; nothing here checks that it is unique or positive.
     */
    private int id;
    /**
     * The begin and end times are raw longs with no unit conversion, both default to 0, and
     * nothing here requires the end time to come after the begin time.
     */
    private long themeBeginTime;
    private long themeEndTime;
    private String themeName;
    /**
     * Kept as a bare int with no constants or range check, so setThemeStatus accepts any value and
     * callers must agree on what each number means.
     */
    private int themeStatus;
    private long createTime;
    /**
     * Colours are held as unparsed strings; any format check or conversion to a colour value
     * happens outside this class, and a null stays null.
     */
    private String titleBarColor;
    private String bottomLineColor;
    /**
     * Stored and returned exactly as given; defaults to 0.
     */
    private int themeShore;
    /**
     * The title and icon fields below are plain strings that stay null until set; the icon fields
     * come in left and right pairs per section, and each side is set on its own, so one can be
     * null while the other is filled.
     */
    private String titleUploadInput;
    private String titleTwoUploadInput;
    private String titleThreeUploadInput;
    private String voiceIconLeftUploadInput;
    private String voiceIconRightUploadInput;
    private String liveIconLeftUploadInput;
    private String liveIconRightUploadInput;
    private String bottomsUploadInput;
    private String dynamicsIconLeftUploadInput;
    private String dynamicsIconRightUploadInput;
    private String familyIconLeftUploadInput;
    private String familyIconRightUploadInput;
    private String myIconLeftUploadInput;
    private String myIconRightUploadInput;
    /**
     * Kept as one opaque string with no parsing here, so callers interpret any structure inside
     * it.
     */
    private String themeConfig;

    /**
     * Getters return the stored value directly, so an unset string field comes back as null and an
     * unset number as 0.
     */
    public String getBottomLineColor() {
        return bottomLineColor;
    }

    public String getBottomsUploadInput() {
        return bottomsUploadInput;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDynamicsIconLeftUploadInput() {
        return dynamicsIconLeftUploadInput;
    }

    public String getDynamicsIconRightUploadInput() {
        return dynamicsIconRightUploadInput;
    }

    public String getFamilyIconLeftUploadInput() {
        return familyIconLeftUploadInput;
    }

    public String getFamilyIconRightUploadInput() {
        return familyIconRightUploadInput;
    }

    public int getId() {
        return id;
    }

    public String getLiveIconLeftUploadInput() {
        return liveIconLeftUploadInput;
    }

    public String getLiveIconRightUploadInput() {
        return liveIconRightUploadInput;
    }

    public String getMyIconLeftUploadInput() {
        return myIconLeftUploadInput;
    }

    public String getMyIconRightUploadInput() {
        return myIconRightUploadInput;
    }

    public long getThemeBeginTime() {
        return themeBeginTime;
    }

    public String getThemeConfig() {
        return themeConfig;
    }

    public long getThemeEndTime() {
        return themeEndTime;
    }

    public String getThemeName() {
        return themeName;
    }

    public int getThemeShore() {
        return themeShore;
    }

    public int getThemeStatus() {
        return themeStatus;
    }

    public String getTitleBarColor() {
        return titleBarColor;
    }

    public String getTitleThreeUploadInput() {
        return titleThreeUploadInput;
    }

    public String getTitleTwoUploadInput() {
        return titleTwoUploadInput;
    }

    public String getTitleUploadInput() {
        return titleUploadInput;
    }

    public String getVoiceIconLeftUploadInput() {
        return voiceIconLeftUploadInput;
    }

    public String getVoiceIconRightUploadInput() {
        return voiceIconRightUploadInput;
    }

    /**
     * Setters overwrite the field with no check and accept null, empty strings and out-of-range
     * numbers alike.
     */
    public void setBottomLineColor(String bottomLineColor) {
        this.bottomLineColor = bottomLineColor;
    }

    public void setBottomsUploadInput(String bottomsUploadInput) {
        this.bottomsUploadInput = bottomsUploadInput;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDynamicsIconLeftUploadInput(String dynamicsIconLeftUploadInput) {
        this.dynamicsIconLeftUploadInput = dynamicsIconLeftUploadInput;
    }

    public void setDynamicsIconRightUploadInput(String dynamicsIconRightUploadInput) {
        this.dynamicsIconRightUploadInput = dynamicsIconRightUploadInput;
    }

    public void setFamilyIconLeftUploadInput(String familyIconLeftUploadInput) {
        this.familyIconLeftUploadInput = familyIconLeftUploadInput;
    }

    public void setFamilyIconRightUploadInput(String familyIconRightUploadInput) {
        this.familyIconRightUploadInput = familyIconRightUploadInput;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLiveIconLeftUploadInput(String liveIconLeftUploadInput) {
        this.liveIconLeftUploadInput = liveIconLeftUploadInput;
    }

    public void setLiveIconRightUploadInput(String liveIconRightUploadInput) {
        this.liveIconRightUploadInput = liveIconRightUploadInput;
    }

    public void setMyIconLeftUploadInput(String myIconLeftUploadInput) {
        this.myIconLeftUploadInput = myIconLeftUploadInput;
    }

    public void setMyIconRightUploadInput(String myIconRightUploadInput) {
        this.myIconRightUploadInput = myIconRightUploadInput;
    }

    public void setThemeBeginTime(long themeBeginTime) {
        this.themeBeginTime = themeBeginTime;
    }

    public void setThemeConfig(String themeConfig) {
        this.themeConfig = themeConfig;
    }

    public void setThemeEndTime(long themeEndTime) {
        this.themeEndTime = themeEndTime;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public void setThemeShore(int themeShore) {
        this.themeShore = themeShore;
    }

    public void setThemeStatus(int themeStatus) {
        this.themeStatus = themeStatus;
    }

    public void setTitleBarColor(String titleBarColor) {
        this.titleBarColor = titleBarColor;
    }

    public void setTitleThreeUploadInput(String titleThreeUploadInput) {
        this.titleThreeUploadInput = titleThreeUploadInput;
    }

    public void setTitleTwoUploadInput(String titleTwoUploadInput) {
        this.titleTwoUploadInput = titleTwoUploadInput;
    }

    public void setTitleUploadInput(String titleUploadInput) {
        this.titleUploadInput = titleUploadInput;
    }

    public void setVoiceIconLeftUploadInput(String voiceIconLeftUploadInput) {
        this.voiceIconLeftUploadInput = voiceIconLeftUploadInput;
    }

    public void setVoiceIconRightUploadInput(String voiceIconRightUploadInput) {
        this.voiceIconRightUploadInput = voiceIconRightUploadInput;
    }
}
