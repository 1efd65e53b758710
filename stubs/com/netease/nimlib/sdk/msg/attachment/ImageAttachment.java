// Stand-in for the NetEase IM SDK (not served):  a picture attachment.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageAttachment extends FileAttachment {
    private int width;
    private int height;

    public ImageAttachment() {
    }

    public ImageAttachment(String attach) {
        super(attach);
    }

    @Override
    public void save(JSONObject json) {
        super.save(json);
        try {
            json.put("w", width);
            json.put("h", height);
        } catch (JSONException ignored) {
        }
    }

    @Override
    public void load(JSONObject json) {
        super.load(json);
        width = json.optInt("w");
        height = json.optInt("h");
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Returns the full-size url unchanged in this stub, while the SDK adds thumbnail parameters to
     * it.
     */
    public String getThumbUrl() {
        return url;
    }
}
