/*
 * One prior message supplied as context to an AI model call, made of a role, its text and a type
 * code. Validation is split in two. isValid and getInvalidMsg require only type and role, while
 * shouldBeFiltered separately reports whether the text is blank, so a message can be valid and
 * still be filtered.
 */
package com.netease.nimlib.sdk.v2.ai.params;

import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.sdk.v2.ai.enums.V2NIMAIModelRoleType;

import java.io.Serializable;

import unnamed.LogTextHelper;

public class V2NIMAIModelCallMessage implements Serializable {
    private static final String TAG = "V2NIMAIModelCallMessage";
    private V2NIMAIModelRoleType role;
    private String msg;
    private Integer type;

    @Override
    public String toString() {
        if (LogSwitch.isDebugMode()) {
            return "V2NIMAIModelCallMessage{" + "role=" + role + ", msg='" + msg + '\'' + ", type=" + type + '}';
        } else {
            // role is appended through its own string form; in non-debug mode only msg goes
            // through LogTextHelper.appendMasked.
            StringBuilder builder = new StringBuilder("V2NIMAIModelCallMessage{role=");
            builder.append(role);
            builder.append(", msg='");
            LogTextHelper.appendMasked(msg, builder, "', type=");
            return builder.append(type).append('}').toString();
        }
    }

    public V2NIMAIModelCallMessage(V2NIMAIModelRoleType role, String msg, Integer type) {
        this.role = role;
        this.msg = msg;
        this.type = type;
    }

    public V2NIMAIModelCallMessage() {
        this(null, null, null);
    }

    /**
     * Runs the same checks in the same order as isValid but returns the reason instead of logging
     * it. It returns "type is null" first, then "role is null", or null when both fields are set.
     */
    public String getInvalidMsg() {
        if (type == null) {
            return "type is null";
        }
        if (role == null) {
            return "role is null";
        }
        return null;
    }

    public String getMsg() {
        return msg;
    }

    public boolean shouldBeFiltered() {
        // trim strips surrounding whitespace, so "  " becomes an empty string and returns true,
        // while " hi " returns false.
        return msg == null || msg.trim().isEmpty();
    }

    public V2NIMAIModelRoleType getRole() {
        return role;
    }
    
    public Integer getType() {
        return type;
    }

    public boolean isValid() {
        if (type == null) {
            LogFacade.logError(TAG, "type is null");
            return false;
        }
        if (role == null) {
            LogFacade.logError(TAG, "role is null");
            return false;
        }
        return true;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRole(V2NIMAIModelRoleType role) {
        this.role = role;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
