/*
 * Carries the text and type code for the content of an AI model call, with isValid as the check to
 * run before use. V2NIMProxyAIModelCallParams.isValid calls it. type is a boxed Integer, so an
 * unset value stays null and is distinct from any number.
 */
package com.netease.nimlib.sdk.v2.ai.params;

import android.text.TextUtils;

import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.log.cache.facade.LogFacade;

import java.io.Serializable;

import unnamed.LogTextHelper;

public class V2NIMAIModelCallContent implements Serializable {
    private static final String TAG = "V2NIMAIModelCallContent";

    private String msg;

    private Integer type;

    @Override
    public String toString() {
        if (LogSwitch.isDebugMode()) {
            return "V2NIMAIModelCallContent{" + "msg='" + msg + '\'' + ", type=" + type + '}';
        } else {
            StringBuilder builder = new StringBuilder("V2NIMAIModelCallContent{msg='");
            LogTextHelper.appendMasked(msg, builder, "', type=");
            return builder.append(type).append('}').toString();
        }
    }

    public V2NIMAIModelCallContent(String msg, Integer type) {
        this.msg = msg;
        this.type = type;
    }

    /**
     * Leaves both fields null, so a default instance fails isValid until both setters have been
     * called.
     */
    public V2NIMAIModelCallContent() {
        this(null, null);
    }

    public String getMsg() {
        return msg;
    }

    public Integer getType() {
        return type;
    }

    public boolean isValid() {
        // TextUtils.isEmpty is true for null or a zero-length string, so "" fails here while " "
        // passes. msg is checked before type, so an instance missing both logs only the msg error.
        if (TextUtils.isEmpty(msg)) {
            LogFacade.logError(TAG, "msg is empty");
            return false;
        }
        if (type == null) {
            LogFacade.logError(TAG, "type is null");
            return false;
        }
        return true;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
