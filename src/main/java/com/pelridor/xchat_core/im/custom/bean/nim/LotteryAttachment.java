/*
 * Lottery message attachment with no fields of its own; both constructors only forward the type
 * pair, and optionally the data object, to CustomAttachment.
 */
package com.pelridor.xchat_core.im.custom.bean.nim;

import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.im.custom.bean.CustomAttachment;

public class LotteryAttachment extends CustomAttachment {
    public LotteryAttachment(int first, int second) {
        super(first, second);
    }

    public LotteryAttachment(int first, int second, JSONObject data) {
        super(first, second, data);
    }
}
