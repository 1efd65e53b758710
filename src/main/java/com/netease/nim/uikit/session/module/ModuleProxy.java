package com.netease.nim.uikit.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * What the chat screen offers to its panels and actions.
 */
public interface ModuleProxy {

    boolean sendMessage(IMMessage msg);
}
