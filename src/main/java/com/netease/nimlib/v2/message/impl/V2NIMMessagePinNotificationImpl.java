/*
 * Pairs a pin with its pin state as one notification value, and builds such a value from a stored
 * pin record. fromRecord turns the record's message key into a message reference, then copies the
 * pin account, extension, create time and update time into a PinImpl.
 */
package com.netease.nimlib.v2.message.impl;

import com.netease.nimlib.sdk.v2.message.V2NIMMessagePin;
import com.netease.nimlib.sdk.v2.message.V2NIMMessagePinNotification;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessagePinState;
import com.netease.nimlib.session.MessagePinRecord;

public class V2NIMMessagePinNotificationImpl implements V2NIMMessagePinNotification {

    private final V2NIMMessagePinState pinState;

    private final V2NIMMessagePin pin;

    public V2NIMMessagePinNotificationImpl(V2NIMMessagePinState pinState, V2NIMMessagePin pin) {
        this.pinState = pinState;
        this.pin = pin;
    }

    @Override
    public V2NIMMessagePin getPin() {
        return pin;
    }

    @Override
    public V2NIMMessagePinState getPinState() {
        return pinState;
    }

    /**
     * Expects the record to carry pin info, since every pin field is read from getPinInfo(). The
     * given state is passed through unchanged.
     */
    public static V2NIMMessagePinNotificationImpl fromRecord(MessagePinRecord record, V2NIMMessagePinState state) {
        PinImpl pin = new PinImpl(MessageReferImpl.fromMessageKey(record.getKey()),
                record.getPinInfo().getAccount(),
                record.getPinInfo().getExt(),
                record.getPinInfo().getCreateTime(),
                record.getPinInfo().getUpdateTime()
        );
        return new V2NIMMessagePinNotificationImpl(state, pin);
    }

    @Override
    public String toString() {
        return "V2NIMMessagePinNotificationImpl{" +
                "pinState=" + pinState +
                ", pin=" + pin +
                '}';
    }
}
