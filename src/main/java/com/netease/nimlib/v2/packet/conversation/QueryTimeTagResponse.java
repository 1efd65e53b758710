/*
 * Decodes a time tag query reply. The body is an action time as a long, then a varint count of
 * property packets, each giving a session type, session id and message time under keys taken from
 * TimeTagKey. Each packet becomes an immutable TimeTag appended to timeTags, and every value is
 * logged verbosely as it is read.
 */
package com.netease.nimlib.v2.packet.conversation;

import com.netease.nimlib.biz.constant.tag.TimeTagKey;
import com.netease.nimlib.biz.response.BizInfo;
import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.property.FriendInfoPacket;

import java.util.ArrayList;
import java.util.List;

@BizInfo(serviceType = 30, version = "35")
public class QueryTimeTagResponse extends BizResponse {

    /**
     * Created empty and only ever appended to, so getTimeTags returns an empty list when the count
     * is zero.
     */
    private List<TimeTag> timeTags = new ArrayList<>();

    private long actionTime;

    @Override
    public Unpack unpackBody(Unpack buffer) throws Exception {
        // actionTime is the first field in the body and must be popped before the count; reading
        // the count first would misread both.
        actionTime = buffer.popLong();
        LogFacade.logVerbose("V2QueryTimeTagResponse", "actionTime:" + actionTime);

        int len = buffer.popVarInt();
        for (int i = 0; i < len; i++) {
            FriendInfoPacket property = PackHelper.unpackProperty(buffer);
            // The wire keys come from TimeTagKey rather than literals, so the three reads stay in
            // step with that enum's values.
            int sessionType = property.getInteger(TimeTagKey.type.getValue());
            String sessionId = property.getString(TimeTagKey.id.getValue());
            long timeTag = property.getLong(TimeTagKey.msgTime.getValue());
            TimeTag tag = new TimeTag(sessionType, sessionId, timeTag);
            timeTags.add(tag);
            LogFacade.logVerbose("V2QueryTimeTagResponse", "sessionType " + sessionType + " sessionId " + sessionId + " timeTag " + timeTag);
        }
        return null;
    }

    public List<TimeTag> getTimeTags() {
        return timeTags;
    }

    public long getActionTime() {
        return actionTime;
    }

    /**
     * Immutable holder for one decoded entry; its fields are set once in the constructor and only
     * exposed through getters.
     */
    public static class TimeTag {

        private final int type;
        private final String id;
        private final long msgTime;

        public TimeTag(int type, String id, long msgTime) {
            this.type = type;
            this.id = id;
            this.msgTime = msgTime;
        }

        public int getType() {
            return type;
        }

        public String getId() {
            return id;
        }

        public long getMsgTime() {
            return msgTime;
        }
    }
}
