/*
 * Decodes service 6 command 3 by reading key 5 of a property map as JSON text and taking its
 * logUploadType number.
 */
package com.netease.nimlib.biz.response.misc;

import com.netease.nimlib.biz.response.BizResponse;
import com.netease.nimlib.biz.response.BizCommand;
import com.netease.nimlib.push.packet.model.FriendInfoPacket;
import com.netease.nimlib.push.packet.pack.PropertyReader;
import com.netease.nimlib.push.packet.pack.Unpacker;

import org.json.JSONObject;

@BizCommand(service = 6, command = "3")
public class LogUploadTypeResponse extends BizResponse implements LogUploadTypeProvider {

    private int logUploadType = 0;

    @Override
    public Unpacker parse(Unpacker unpacker) throws Exception {
        FriendInfoPacket p = PropertyReader.read(unpacker);
        String description = p.getString(5);
        // Null or empty text leaves the type at 0; malformed JSON makes the JSONObject constructor
        // throw, and that exception escapes parse.
        if (description != null && description.length() > 0) {
            JSONObject descriptionData = new JSONObject(description);
             // optInt falls back to 0 when the key is absent or not numeric.
             logUploadType = descriptionData.optInt("logUploadType", 0);
        }
        return null;
    }

    @Override
    public int getLogUploadType() {
        return logUploadType;
    }
}
