package com.pelridor.xchat_core.user.bean;

import java.io.Serializable;

/**
 * The version check answer: the newest version, its status (1: no update to offer), whether the
 * update is forced, and the descriptions the update dialog shows (the update-specific one first).
 */
public class CheckUpdataBean implements Serializable {
    private String version;
    private int status;
    private boolean foreUpdate;
    private String versionDesc;
    private String updateVersionDesc;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isForeUpdate() {
        return foreUpdate;
    }

    public void setForeUpdate(boolean foreUpdate) {
        this.foreUpdate = foreUpdate;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }

    public String getUpdateVersionDesc() {
        return updateVersionDesc;
    }

    public void setUpdateVersionDesc(String updateVersionDesc) {
        this.updateVersionDesc = updateVersionDesc;
    }
}
