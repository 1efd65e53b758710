/*
 * Describes one logged-in client connection: client type, OS, login time, custom tag and type,
 * client and connection ids, IP and port, push type, a prior-token flag and login type. fromPacket
 * builds an instance by reading numbered tags from a FriendInfoPacket and filling defaults for the
 * optional ones. The object then serves two interfaces, OnlineClient and V2NIMLoginClient, whose
 * getters overlap: device id and client id, connection id and cons id, the two IP getters, and
 * login time and timestamp return the same fields. Every field is final except loginType, which
 * setLoginType can change after construction.
 */
package com.netease.nimlib.v2.auth.impl;

import com.netease.nimlib.push.OnlineClient;
import com.netease.nimlib.push.packet.data.FriendInfoPacket;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginClientType;
import com.netease.nimlib.sdk.v2.auth.model.V2NIMLoginClient;

import java.io.Serializable;

public class LoginClientImpl implements OnlineClient, V2NIMLoginClient, Serializable {
    private final V2NIMLoginClientType type;
    private final String os;
    private final long timestamp;
    private final String customTag;
    private final int customClientType;
    private final String clientId;
    private final String consId;
    private final String clientIp;
    private final int clientPort;
    private final int pushType;
    private final boolean hasTokenPreviously;
    /**
     * This is the only mutable field, so getLoginType and toString report the last value passed to
     * setLoginType, or the constructor value if it was never called.
     */
    private int loginType;

    public LoginClientImpl(V2NIMLoginClientType type,
                           String os,
                           long timestamp,
                           String customTag,
                           int customClientType,
                           String clientId,
                           String consId,
                           String clientIp,
                           int clientPort,
                           int pushType,
                           boolean hasTokenPreviously,
                           int loginType) {
        this.type = type;
        this.os = os;
        this.timestamp = timestamp;
        this.customTag = customTag;
        this.customClientType = customClientType;
        this.clientId = clientId;
        this.consId = consId;
        this.clientIp = clientIp;
        this.clientPort = clientPort;
        this.pushType = pushType;
        this.hasTokenPreviously = hasTokenPreviously;
        this.loginType = loginType;
    }

    /**
     * Tags 1, 2, 3, 4, 5, 7 and 9 are read without a has check, while tags 6, 8, 10, 11 and 12 are
     * optional and fall back to null, 0, -1, -1 and 3 respectively when absent.
     */
    public static LoginClientImpl fromPacket(FriendInfoPacket packet) {
        String os = packet.getString(9);
        long timestamp = packet.getLong(7);
        String customTag = packet.has(8) ? packet.getString(8) : null;
        int customClientType = packet.has(6) ? packet.getInteger(6) : 0;
        String clientId = packet.getString(1);
        String consId = packet.getString(2);
        String clientIp = packet.getString(3);
        int clientPort = packet.getInteger(4);
        int clientTypeValue = packet.getInteger(5);
        int pushType = packet.has(10) ? packet.getInteger(10) : -1;
        // This is kept as an int so that an absent tag is -1. Only a tag value of exactly 1
        // becomes true in the constructor call below, so 0, -1 and any other number all end up
        // false.
        int hasTokenPreviously = packet.has(11) ? packet.getInteger(11) : -1;
        int loginType = packet.has(12) ? packet.getInteger(12) : 3;

        // The raw tag 5 number is converted to the enum here, and the int itself is not stored.
        V2NIMLoginClientType type = V2NIMLoginClientType.typeOfValue(clientTypeValue);
        return new LoginClientImpl(type, os, timestamp, customTag,
                customClientType, clientId, consId, clientIp, clientPort, pushType, hasTokenPreviously == 1, loginType);
    }

    /**
     * OnlineClient's device id is the same value as the client id read from tag 1.
     */
    @Override
    public String getDeviceId() {
        return getClientId();
    }

    @Override
    public int getPushType() {
        return this.pushType;
    }

    /**
     * The connection id returned to OnlineClient callers is the cons id read from tag 2.
     */
    @Override
    public String getConnectionConsId() {
        return getConsId();
    }

    @Override
    public String getIp() {
        return this.clientIp;
    }

    /**
     * The login time is the tag 7 timestamp, unchanged.
     */
    @Override
    public long getLoginTime() {
        return getTimestamp();
    }

    public String getConsId() {
        return consId;
    }

    @Override
    public String getClientIP() {
        return clientIp;
    }

    @Override
    public String getClientId() {
        return clientId;
    }

    @Override
    public int getCustomClientType() {
        return customClientType;
    }

    @Override
    public String getCustomTag() {
        return customTag;
    }

    @Override
    public String getOs() {
        return os;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public V2NIMLoginClientType getType() {
        return type;
    }

    public boolean hasTokenPreviously() {
        return hasTokenPreviously;
    }

    public int getLoginType() {
        return this.loginType;
    }

    @Override
    public String toString() {
        return "V2NIMLoginClientImpl{" +
                "type=" + type +
                ", os='" + os + '\'' +
                ", timestamp=" + timestamp +
                ", customTag='" + customTag + '\'' +
                ", customClientType=" + customClientType +
                ", deviceId='" + clientId + '\'' +
                ", consid='" + consId + '\'' +
                ", clientIP='" + clientIp + '\'' +
                ", clientPort=" + clientPort +
                ", pushType=" + pushType +
                ", hasTokenPreviously=" + hasTokenPreviously +
                ", loginType=" + loginType +
                '}';
    }

    /**
     * The parameter is the int login type, not the V2NIMLoginClientType enum held in the type
     * field, which stays fixed.
     */
    public void setLoginType(int type) {
        this.loginType = type;
    }

    // 1 if a token was held before, 0 otherwise
    @Override
    public int getTokenPreviouslyFlag() {
        return hasTokenPreviously() ? 1 : 0;
    }
}
