// Stand-in for the NetEase IM SDK (not served):  a video attachment.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoAttachment extends FileAttachment {
    private long duration;
    private int width;
    private int height;

    public VideoAttachment() {
    }

    public VideoAttachment(String attach) {
        super(attach);
    }

    @Override
    public void save(JSONObject json) {
        super.save(json);
        try {
            json.put("dur", duration);
            json.put("w", width);
            json.put("h", height);
        } catch (JSONException ignored) {
        }
    }

    @Override
    public void load(JSONObject json) {
        super.load(json);
        duration = json.optLong("dur");
        width = json.optInt("w");
        height = json.optInt("h");
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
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
     * Returns the video's own url in this stub, while the SDK gives the url of a thumbnail frame.
     */
    public String getThumbUrl() {
        return url;
    }
}
