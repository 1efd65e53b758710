package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * A tip message of a private chat (type 193): a title line and a description, shown centred with no
 * bubble (TipViewHolder).
 */
public class TipAttachment extends CustomAttachment {
    private String title;
    private String desc;

    public TipAttachment(int first, int second, JSONObject data) {
        super(first, second, data);
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public void parseData(JSONObject data) {
        if (data != null) {
            title = data.getString("title");
            desc = data.getString("desc");
        }
    }

    @Override
    public JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put("title", title);
        object.put("desc", desc);
        return object;
    }
}
