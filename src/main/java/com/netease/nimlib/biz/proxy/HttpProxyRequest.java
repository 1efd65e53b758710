/*
 * Turns passthrough proxy data into one property packet keyed by number and sends it under fixed
 * service and command ids. The constructor keeps the data object, and packRequest reads its zone,
 * path, method, header and body, then logs the packet before writing it into the buffer.
 */
package com.netease.nimlib.biz.proxy;

import android.text.TextUtils;

import com.netease.nimlib.biz.request.BizRequest;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.pack.PackBuffer;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;
import com.netease.nimlib.sdk.passthrough.model.PassthroughProxyData;

/**
 * http代理封包
 */
public class HttpProxyRequest extends BizRequest {

    private PassthroughProxyData data;

    public HttpProxyRequest(PassthroughProxyData data) {
        this.data = data;
    }

    @Override
    public PackBuffer packRequest() {
        PackBuffer totalBuf = new PackBuffer();
        // Keys 1 to 5 hold zone, path, method, header and body, in that order.
        FriendInfoPacket property = new FriendInfoPacket();
        // A null or empty string field is left out entirely, so the receiver sees that key as
        // absent.
        if (!TextUtils.isEmpty(data.getZone())) {
            property.putString(1, data.getZone());
        }
        if (!TextUtils.isEmpty(data.getPath())) {
            property.putString(2, data.getPath());
        }
        // The method is always written, even when every string field has been left out.
        property.putInt(3, data.getMethod());
        if (!TextUtils.isEmpty(data.getHeader())) {
            property.putString(4, data.getHeader());
        }
        if (!TextUtils.isEmpty(data.getBody())) {
            property.putString(5, data.getBody());
        }
        LogSwitch.info("************ HttpProxyRequest begin ****************");
        LogSwitch.logRequestField(getServiceId(), getCommandId(), "property", property);
        LogSwitch.info("************ HttpProxyRequest end ****************");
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
