/*
 * Holds the new-user welfare notice: a mount name, a message and whether it was claimed. It builds
 * on CustomAttachment rather than IMCustomAttachment. Fields are packed to and parsed from three
 * JSON keys. toString prints the same three fields for logging.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * @brief 新手福利
 */
public class NewUserWelfareAttachment extends CustomAttachment {

    private String giftCarName;              //坐骑名
    private String message;                  //消息
    private boolean isGet;

    public NewUserWelfareAttachment(int first, int second) {
        super(first, second);
    }

    /**
     * Hands the payload to the parent constructor, so the parent decides whether it is parsed at
     * construction time.
     */
    public NewUserWelfareAttachment(int first, int second, JSONObject data) {
        super(first, second, data);
    }

    public String getGiftCarName() {
        return giftCarName;
    }

    public String getMessage() {
        return message;
    }

    public boolean isGet() {
        return isGet;
    }

    @Override
    public JSONObject packData() {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("giftCarName", giftCarName);
        jsonObj.put("message", message);
        jsonObj.put("isGet", isGet);
        return jsonObj;
    }

    @Override
    public void parseData(JSONObject data) {
        // The parent parses first, so its state is set before this class reads its own keys.
        super.parseData(data);
        giftCarName = data.getString("giftCarName");
        message = data.getString("message");
        // isGet must be present, because getBoolean returns a Boolean that is unboxed into the
        // primitive field. giftCarName and message simply become null when they are missing.
        isGet = data.getBoolean("isGet");
    }

    public void setGet(boolean get) {
        isGet = get;
    }

    public void setGiftCarName(String giftCarName) {
        this.giftCarName = giftCarName;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // Quotes the string fields, so an empty name prints as '' while a null one prints as
        // 'null'.
        final StringBuilder sb = new StringBuilder("NewUserWelfareAttachment{");
        sb.append("giftCarName='").append(giftCarName).append('\'');
        sb.append(", message='").append(message).append('\'');
        sb.append(", isGet=").append(isGet);
        sb.append('}');
        return sb.toString();
    }
}
