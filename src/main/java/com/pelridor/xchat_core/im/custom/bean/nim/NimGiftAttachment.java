package com.pelridor.xchat_core.im.custom.bean.nim;

import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.im.custom.bean.P2PGiftAttachment;

/**
 * Gift message of type 3. It is shown by the same GiftMsgViewHolder as P2PGiftAttachment, which
 * casts every attachment it binds to P2PGiftAttachment, so it carries the same fields.
 */
public class NimGiftAttachment extends P2PGiftAttachment {

    public NimGiftAttachment(int first, int second) {
        super(first, second);
    }

    public NimGiftAttachment(int first, int second, JSONObject data) {
        super(first, second, data);
    }
}
