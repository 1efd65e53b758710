/*
 * Exposes a list of decoded property maps through a single getter.
 */
package com.netease.nimlib.biz.response.misc;

import com.netease.nimlib.push.packet.model.FriendInfoPacket;

import java.util.List;

public interface PacketListHolder {

    List<FriendInfoPacket> getList();
}
