// Stand-in for the NetEase IM SDK (not served):  a voice attachment.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioAttachment extends FileAttachment {
    private long duration;

    public AudioAttachment() {
    }

    public AudioAttachment(String attach) {
        super(attach);
    }

    @Override
    public void save(JSONObject json) {
        super.save(json);
        try {
            json.put("dur", duration);
        } catch (JSONException ignored) {
        }
    }

    @Override
    public void load(JSONObject json) {
        super.load(json);
        duration = json.optLong("dur");
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
