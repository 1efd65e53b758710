package com.pelridor.xchat_core.im.login;

import com.netease.nimlib.sdk.auth.LoginInfo;

import unnamed.IBaseCore;

/**
 * The IM (NIM) login core: the IM login info of the current account, the observer of the IM auth
 * status, and a custom-service session left to clear once the IM login is there.
 */
public interface IIMLoginCore extends IBaseCore {
    /** Registers (true) or removes (false) the observer of the IM online status. */
    void registAuthServiceObserver(boolean register);

    /** The IM login info, null until the IM login went through. */
    LoginInfo getIIMLoginInfo();

    /** A custom-service session to delete after the IM login (it can't be deleted before). */
    void setClearCustomServiceId(long serviceId);
}
