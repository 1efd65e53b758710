/*
 * Decodes the SDK configuration reply for service 6 command 43. Parse reads one tagged property
 * map and pulls three values out of it by SdkConfigTag keys: the cached config string and two long
 * timing values. When a packet header is attached, it then writes the header, the result code and
 * the full map to the log. The getters expose the extracted values, so they mean something only
 * after parse has run.
 */
package com.netease.nimlib.biz.response.misc;

import com.netease.nimlib.biz.constant.tag.SdkConfigTag;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.BizCommand;
import com.netease.nimlib.log.LogSwitch;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.model.FriendInfoPacket;
import com.netease.nimlib.push.packet.pack.PropertyReader;
import com.netease.nimlib.push.packet.pack.Unpacker;

@BizCommand(service = 6, command = "43")
public class FetchSdkConfigResponse extends BizResponse {

    /**
     * Held as a field; the log block prints the whole map, including tags not extracted below.
     */
    private FriendInfoPacket configProperty;

    private String cacheConfig;

    private long cacheConfigNextTimetag;

    private long nextRequestTime;

    @Override
    public Unpacker parse(Unpacker unpacker) throws Exception {
        configProperty = PropertyReader.read(unpacker);
        cacheConfig = configProperty.getString(SdkConfigTag.cache_config.getValue());
        cacheConfigNextTimetag = configProperty.getLong(SdkConfigTag.cache_config_next_timetag.getValue());
        nextRequestTime = configProperty.getLong(SdkConfigTag.next_request_time.getValue());
        PacketHeader header = getPacketHeader();
        // Logging is skipped when no header is attached, but the extracted values are set either
        // way.
        if (header != null) {
            LogSwitch.I("************ FetchSdkConfigResponse begin ****************");
            LogSwitch.printHeader(header);
            LogSwitch.printMessage(header.getServiceId(), header.getCommandId(), "code = " + getCode());
            LogSwitch.printProperty(header.getServiceId(), header.getCommandId(), "sdkConfigProperty", configProperty);
            LogSwitch.I("************ FetchSdkConfigResponse end ****************");
        }
        return null;
    }

    public long getCacheConfigNextTimetag() {
        return cacheConfigNextTimetag;
    }

    public long getNextRequestTime() {
        return nextRequestTime;
    }

    public String getCacheConfig() {
        return cacheConfig;
    }
}
