/*
 * Enumerates the business protocols a TLS probe can be tied to. Each constant pairs a service id
 * byte and a command id byte with a text target and a business label. TlsProbeContext.create
 * copies the business label and the target of a constant into the probe context.
 */
package com.netease.nimlib.push.tls;

/**
 * TLS probe target business protocols.
 */
public enum ProbeProtocol {

    /**
     * Each target is the service id and the command id written in decimal and joined by a dash:
     * 0x1A and 0x02 give "26-2".
     */
    IM_V1((byte) 0x02, (byte) 0x02, "2-2", "IM"),
    IM_V2((byte) 0x1A, (byte) 0x02, "26-2", "IM"),
    CHATROOM_V1((byte) 0x0D, (byte) 0x02, "13-2", "Chatroom"),
    CHATROOM_V2((byte) 0x24, (byte) 0x02, "36-2", "Chatroom"),
    QCHAT((byte) 0x18, (byte) 0x02, "24-2", "QChat");

    static final String OPERATION_PROTOCOL = "protocol";

    public static final String BUSINESS_IM = "IM";

    public static final String BUSINESS_CHATROOM = "Chatroom";

    public static final String BUSINESS_QCHAT = "QChat";

    private final byte serviceId;

    private final byte commandId;

    private final String target;

    private final String businessType;

    ProbeProtocol(byte serviceId, byte commandId, String target, String businessType) {
        this.serviceId = serviceId;
        this.commandId = commandId;
        this.target = target;
        this.businessType = businessType;
    }

    public byte getCommandId() {
        return commandId;
    }

    /**
     * Scans every constant and compares both bytes, returning null when no pair matches, so
     * callers must handle null. For example, (0x1A, 0x02) yields IM_V2, while (0x02, 0x01) yields
     * null.
     */
    public static ProbeProtocol from(byte serviceId, byte commandId) {
        for (ProbeProtocol protocol : values()) {
            if (protocol.serviceId == serviceId && protocol.commandId == commandId) {
                return protocol;
            }
        }
        return null;
    }

    public byte getServiceId() {
        return serviceId;
    }

    public String getTarget() {
        return target;
    }

    public String getBusinessType() {
        return businessType;
    }
}
