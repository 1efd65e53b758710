/*
 * Turns a proxy request object into one property packet keyed by number and sends it under fixed
 * service and command ids. It uses the same keys as the older passthrough request, but the method
 * is an object whose numeric value is what gets sent.
 */
package com.netease.nimlib.biz.proxy;

import android.text.TextUtils;

import com.netease.nimlib.biz.request.BizRequest;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.pack.PackBuffer;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;
import com.netease.nimlib.sdk.v2.passthrough.model.V2NIMProxyRequest;

/**
 * http代理封包
 */
public class V2HttpProxyRequest extends BizRequest {

    private V2NIMProxyRequest request;

    public V2HttpProxyRequest(V2NIMProxyRequest request) {
        this.request = request;
    }

    @Override
    public PackBuffer packRequest() {
        PackBuffer totalBuf = new PackBuffer();
        FriendInfoPacket property = new FriendInfoPacket();
        // A null or empty zone, path, header or body is left out, so its key is absent from the
        // packet.
        if (!TextUtils.isEmpty(request.getZone())) {
            property.putString(1, request.getZone());
        }
        if (!TextUtils.isEmpty(request.getPath())) {
            property.putString(2, request.getPath());
        }
        // The method is always written, and getMethod() must return non-null because getValue() is
        // called on it without a check.
        property.putInt(3, request.getMethod().getValue());
        if (!TextUtils.isEmpty(request.getHeader())) {
            property.putString(4, request.getHeader());
        }
        if (!TextUtils.isEmpty(request.getBody())) {
            property.putString(5, request.getBody());
        }
        LogSwitch.info("************ V2HttpProxyRequest begin ****************");
        LogSwitch.logRequestField(getServiceId(), getCommandId(), "property", property);
        LogSwitch.info("************ V2HttpProxyRequest end ****************");
        totalBuf.putProperty(property);
        return totalBuf;
    }

    @Override
    public byte getServiceId() {
        return 22;
    }

    @Override
    public byte getCommandId() {
        return 0x01;
    }
}
