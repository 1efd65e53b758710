/*
 * Unlock notice for a paid image, built on CustomAttachment and using fastjson rather than
 * org.json. packData writes the image message uuid and the four gift fields as one flat object,
 * with no nested "data". parseData reads the same five keys back, so a key renamed in one method
 * must be renamed in the other.
 */
package com.pelridor.xchat_core.im.custom.bean.nim.file;

import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.im.custom.bean.CustomAttachment;

public class ImageUnlockAttachment extends CustomAttachment {

    private String imageMsgUuid;
    private String giftName;
    private String giftPic;
    private String giftImageUrl;
    private int giftPrice;

    public ImageUnlockAttachment(int first, int second) {
        super(first, second);
    }

    public ImageUnlockAttachment(int first, int second, JSONObject data) {
        super(first, second, data);
    }

    public String getGiftImageUrl() {
        return giftImageUrl;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public int getGiftPrice() {
        return giftPrice;
    }

    public String getImageMsgUuid() {
        return imageMsgUuid;
    }

    @Override
    public JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("imageMsgUuid", imageMsgUuid);
        jsonObject.put("giftImageUrl", giftImageUrl);
        jsonObject.put("giftName", giftName);
        jsonObject.put("giftPic", giftPic);
        jsonObject.put("giftPrice", giftPrice);
        return jsonObject;
    }

    @Override
    public void parseData(JSONObject data) {
        // fastjson's getString returns null for an absent key, so missing strings stay null here
        // rather than becoming "" as in the org.json attachments.
        this.imageMsgUuid = data.getString("imageMsgUuid");
        this.giftImageUrl = data.getString("giftImageUrl");
        this.giftName = data.getString("giftName");
        this.giftPic = data.getString("giftPic");
        // getIntValue gives 0 when "giftPrice" is absent or null, so a missing price parses as 0
        // instead of throwing.
        this.giftPrice = data.getIntValue("giftPrice");
    }

    public void setGiftImageUrl(String giftImageUrl) {
        this.giftImageUrl = giftImageUrl;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftPic(String giftPic) {
        this.giftPic = giftPic;
    }

    public void setGiftPrice(int giftPrice) {
        this.giftPrice = giftPrice;
    }

    public void setImageMsgUuid(String imageMsgUuid) {
        this.imageMsgUuid = imageMsgUuid;
    }
}
