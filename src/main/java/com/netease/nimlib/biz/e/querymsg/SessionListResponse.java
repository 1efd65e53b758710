/*
 * Decodes a session list body: a long timestamp, a boolean flag and, only when the flag is true, a
 * counted run of property blocks. Each block becomes a SessionListItem through fromProperty.
 */
package com.netease.nimlib.biz.e.querymsg;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.ResponseCommand;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpacker;
import com.netease.nimlib.session.SessionListItem;

import java.util.ArrayList;

/**
 * 会话结构返回
 */
@ResponseCommand(types = {23, 33}, codes = "21")
public class SessionListResponse extends BizResponse {
    /**
     * false 时不携带会话列表
     */
    private boolean flag;

    private ArrayList<SessionListItem> sessions;
    private long timestamp;

    @Override
    public Unpacker unpackBody(Unpacker unpacker) throws Exception {
        // The timestamp comes first on the wire and is always read, even when the flag turns out
        // false.
        this.timestamp = unpacker.readLong();
        this.flag = unpacker.readBoolean();
        // When the flag is false nothing more is read. sessions is set to an empty list instead of
        // null, so getSessions can be iterated without a null check.
        if (!this.flag) {
            sessions = new ArrayList<>(0);
            return null;
        }

        // The count here comes from PackHelper.readCount rather than readInt.
        int cnt = PackHelper.readCount(unpacker);
        sessions = new ArrayList<>(cnt);
        for (int i = 0; i < cnt; i++) {
            SessionListItem session = SessionListItem.fromProperty(PackHelper.readProperty(unpacker));
            sessions.add(session);
        }
        return null;
    }

    public boolean isFlag() {
        return flag;
    }

    public ArrayList<SessionListItem> getSessions() {
        return sessions;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
