/*
 * Base of the chat's action entries. Until setContainer is called, the activity, account and
 * session-type getters return null and sendMessage does nothing. The index set by setIndex is
 * folded into request codes by makeRequestCode, so a session can route a result back to the action
 * that asked for it.
 */
package com.netease.nim.uikit.session.actions;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.session.module.Container;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

/**
 * An entry of the chat's "more" panel: an icon and a title, run in the chat's container.
 */
public abstract class BaseAction implements Serializable {
    private final int iconResId;
    private final int titleId;
    /**
     * Index and container are transient, so a deserialized action has index 0 and no container
     * until both are set again.
     */
    private transient int index;
    private transient Container container;

    protected BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    public Container getContainer() {
        return container;
    }

    public void setContainer(Container container) {
        this.container = container;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Activity getActivity() {
        return container == null ? null : container.activity;
    }

    public String getAccount() {
        return container == null ? null : container.account;
    }

    public SessionTypeEnum getSessionType() {
        return container == null ? null : container.sessionType;
    }

    public abstract void onClick();

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected void sendMessage(IMMessage message) {
        if (container != null) {
            container.proxy.sendMessage(message);
        }
    }

    /** Request codes carry the action's index in their high byte, so results find their action. */
    protected int makeRequestCode(int requestCode) {
        if ((requestCode & 0xffffff00) != 0) {
            throw new IllegalArgumentException("Can only use lower 8 bits for requestCode");
        }
        // For index 2 and code 5 the result is (3 << 8) + 5 = 773. The +1 keeps the high byte
        // nonzero even for index 0.
        return ((index + 1) << 8) + (requestCode & 0xff);
    }
}
