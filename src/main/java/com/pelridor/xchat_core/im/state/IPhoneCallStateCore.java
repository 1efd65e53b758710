package com.pelridor.xchat_core.im.state;

import unnamed.BaseListener2;

public interface IPhoneCallStateCore extends BaseListener2 {
    void callStateChanged(String from);

    PhoneCallStateCoreImpl.PhoneCallStateEnum getPhoneCallState();
}
