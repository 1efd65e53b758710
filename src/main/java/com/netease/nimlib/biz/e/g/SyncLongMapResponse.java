/*
 * Reads two String-to-Long maps, each through its own reader object handed to packetInput.read,
 * then a long timestamp. All three values are exposed through getters, and nothing is logged. The
 * reads must stay in this order because each one starts where the previous one stopped.
 */
package com.netease.nimlib.biz.e.g;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseInfo;
import com.netease.nimlib.push.packet.b.LongMapHolder;
import com.netease.nimlib.push.packet.b.LongMapReader;
import com.netease.nimlib.push.packet.c.PacketInput;

import java.util.Map;

@ResponseInfo(service=4, command={"14"})
public class SyncLongMapResponse extends BizResponse
{

    private Map<String, Long> firstMap;
    private Map<String, Long> secondMap;
    private long timestamp;
    
    @Override
    public PacketInput unpack(PacketInput packetInput) throws Exception
    {
        // After packetInput.read fills it, the first map is taken from the holder's public map
        // field.
        LongMapHolder holder = new LongMapHolder();
        packetInput.read(holder);
        firstMap = holder.map;
        
        // The second map uses a separate reader type and is fetched through getMap after its read.
        LongMapReader reader = new LongMapReader();
        packetInput.read(reader);
        secondMap = reader.getMap();

        // The timestamp comes last, after both maps.
        timestamp = packetInput.readLong();
        return null;
    }

    public Map<String, Long> getSecondMap()
    {
        return secondMap;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public Map<String, Long> getFirstMap()
    {
        return firstMap;
    }

}
