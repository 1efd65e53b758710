/*
 * Carries a red packet's RedPacketInfoV2 as an IM custom message. Received messages take the
 * three-argument constructor, and packData turns the info back into a JSON object for toJson.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.redpacket.bean.RedPacketInfoV2;

/**
 * Red packet message (type 11); its data is the packet's info.
 */
public class RedPacketAttachment extends CustomAttachment {
    /**
     * This field must keep no initializer. The base constructor sets it through parseData before
     * this class's field initializers run, and an initializer would overwrite it.
     */
    private RedPacketInfoV2 redPacketInfo;

    public RedPacketAttachment(int first, int second) {
        super(first, second);
    }

    public RedPacketAttachment(int first, int second, JSONObject data) {
        super(first, second, data);
    }

    public RedPacketInfoV2 getRedPacketInfo() {
        return redPacketInfo;
    }

    @Override
    public JSONObject packData() {
        return redPacketInfo == null ? null : (JSONObject) JSONObject.toJSON(redPacketInfo);
    }

    @Override
    public void parseData(JSONObject data) {
        redPacketInfo = data == null ? null : data.toJavaObject(RedPacketInfoV2.class);
    }
}
