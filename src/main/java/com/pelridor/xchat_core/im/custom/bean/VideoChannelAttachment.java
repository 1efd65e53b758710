/*
 * Wraps one integer video channel value as an IM attachment under the videoChannel key, written by
 * packData and read back by parseData.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class VideoChannelAttachment extends IMCustomAttachment {

    private int videoChannel;

    public VideoChannelAttachment(int first, int second) {
        super(first, second);
    }

    public int getVideoChannel() {
        return videoChannel;
    }

    @Override
    public JSONObject packData() {
        JSONObject json = new JSONObject();
        json.put("videoChannel", videoChannel);
        return json;
    }

    @Override
    public void parseData(JSONObject data) {
        // getInteger returns a boxed value that is unboxed for the int setter, so the videoChannel
        // key must be present in the incoming data.
        setVideoChannel(data.getInteger("videoChannel"));
    }

    public void setVideoChannel(int videoChannel) {
        this.videoChannel = videoChannel;
    }
}
