/*
 * Turns the raw success string into an IMReportBean before handing it on, and carries a reconnect
 * flag that starts false.
 */
package com.pelridor.xchat_framework.im.listener;

import androidx.annotation.NonNull;

import com.pelridor.xchat_framework.im.entity.IMReportBean;

public abstract class IMProCallBack extends IMCallBack {
    private boolean isReconnect = false;

    @Override
    public void onSuccess(String data) {
        onSuccessPro(new IMReportBean(data));
    }

    public abstract void onSuccessPro(@NonNull IMReportBean reportBean);

    public boolean isReconnect() {
        return this.isReconnect;
    }

    public void setReconnect(boolean isReconnect) {
        this.isReconnect = isReconnect;
    }
}
