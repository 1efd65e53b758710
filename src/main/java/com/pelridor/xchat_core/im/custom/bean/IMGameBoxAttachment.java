/*
 * Holds the box id that arrives in a custom IM attachment payload. Only parsing is overridden, so
 * any encoding comes from the parent class.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class IMGameBoxAttachment extends IMCustomAttachment {
    private int boxId;

    public IMGameBoxAttachment(int first, int second) {
        super(first, second);
    }

    public int getBoxId() {
        return boxId;
    }

    @Override
    public void parseData(JSONObject data) {
        // A null payload leaves boxId unchanged, which is 0 on a new object. When a payload is
        // present it must contain boxId, because getInteger returns an Integer that is unboxed
        // into the int field.
        if (data != null) {
            boxId = data.getInteger("boxId");
        }
    }

    public void setBoxId(int boxId) {
        this.boxId = boxId;
    }
}
