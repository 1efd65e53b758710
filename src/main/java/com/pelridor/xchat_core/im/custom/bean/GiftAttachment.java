/*
 * Sends a gift's GiftReceiveInfo as the data object itself. packData converts the bean with
 * fastjson, and parseData maps the received object back onto a new GiftReceiveInfo, so both sides
 * rely on the bean's property names.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.gift.GiftReceiveInfo;

/** A room message of a gift sent (types 3, 12 and 14): its GiftReceiveInfo, packed whole. */
public class GiftAttachment extends IMCustomAttachment {
    private GiftReceiveInfo giftReceiveInfo;

    public GiftAttachment(int first, int second) {
        super(first, second);
    }

    public GiftReceiveInfo getGiftReceiveInfo() {
        return giftReceiveInfo;
    }

    public void setGiftReceiveInfo(GiftReceiveInfo giftReceiveInfo) {
        this.giftReceiveInfo = giftReceiveInfo;
    }

    @Override
    public JSONObject packData() {
        return (JSONObject) JSON.toJSON(giftReceiveInfo);
    }

    @Override
    public void parseData(JSONObject data) {
        // fromJson skips this call when the data object is null, so there is no null check here.
        giftReceiveInfo = data.toJavaObject(GiftReceiveInfo.class);
    }
}
