package com.pelridor.xchat_core.im.state;

import unnamed.IBaseCore;

public interface IPhoneCallStateCore extends IBaseCore {
    void callStateChanged(String from);

    PhoneCallStateCoreImpl.PhoneCallStateEnum getPhoneCallState();
}
