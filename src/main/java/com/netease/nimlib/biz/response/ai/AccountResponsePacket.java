/*
 * Handles service 37 commands 3, 4 and 7 without reading any body, so only the header status from
 * BizResponse is available.
 */
package com.netease.nimlib.biz.response.ai;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ServiceInfo;
import com.netease.nimlib.push.packet.pack.PacketReader;

@ServiceInfo(service = 37, command = {"3", "4", "7"})
public class AccountResponsePacket extends BizResponse {
    @Override
    public PacketReader parse(PacketReader reader) {
        return null;
    }
}
