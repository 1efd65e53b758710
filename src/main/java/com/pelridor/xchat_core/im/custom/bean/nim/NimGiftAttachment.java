package com.pelridor.xchat_core.im.custom.bean.nim;

import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.im.custom.bean.P2PGiftAttachment;

/**
 * A gift message of the IM (type 3): the same gift name, picture, price and count as the private
 * chat's gift (P2PGiftAttachment), and shown by the same view holder (GiftMsgViewHolder).
 */
public class NimGiftAttachment extends P2PGiftAttachment {

    public NimGiftAttachment(int first, int second, JSONObject data) {
        super(first, second, data);
    }
}
