package com.pelridor.xchat_core.im.state;

import android.telephony.TelephonyManager;

import unnamed.BaseNotifyingPresenter;

/**
 * Keeps the state of the phone's own (GSM) calls, told by callStateChanged with the state text of
 * TelephonyManager (EXTRA_STATE_IDLE, EXTRA_STATE_RINGING, EXTRA_STATE_OFFHOOK), so that the
 * voice and video calls of the app can see whether a phone call is going on.
 */
public class PhoneCallStateCoreImpl extends BaseNotifyingPresenter implements IPhoneCallStateCore {

    public enum PhoneCallStateEnum {
        /** No phone call. */
        IDLE,
        /** A phone call is ringing. */
        INCOMING_CALL,
        /** A phone call is going on (answered or dialled). */
        DIALING_OUT
    }

    private PhoneCallStateEnum state = PhoneCallStateEnum.IDLE;

    @Override
    public void callStateChanged(String from) {
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(from)) {
            state = PhoneCallStateEnum.INCOMING_CALL;
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(from)) {
            state = PhoneCallStateEnum.DIALING_OUT;
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(from)) {
            state = PhoneCallStateEnum.IDLE;
        }
    }

    @Override
    public PhoneCallStateEnum getPhoneCallState() {
        return state;
    }
}
