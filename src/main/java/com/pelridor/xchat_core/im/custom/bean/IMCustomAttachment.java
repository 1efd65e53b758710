package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * Base of the room (chat-room socket) message attachments that IMCustomAttachParser builds from
 * {"first", "second", "data"}: first and second give the type, the subclass reads its fields from
 * the data object in parseData and writes them back in packData.
 */
public class IMCustomAttachment implements Serializable {
    protected int first;
    protected int second;
    protected JSONObject data;

    public IMCustomAttachment() {
    }

    public IMCustomAttachment(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    /** Takes the envelope's data object; a subclass reads its fields from it. */
    public void fromJson(JSONObject data) {
        this.data = data;
        if (data != null) {
            parseData(data);
        }
    }

    /** Reads the subclass's fields from the data object; the base keeps it as it is. */
    public void parseData(JSONObject data) {
    }

    /** The data object to send; the base sends the one it holds. */
    public JSONObject packData() {
        return data;
    }

    /** The whole envelope as JSON text: first, second and the packed data. */
    public String toJson() {
        JSONObject object = new JSONObject();
        object.put("first", first);
        object.put("second", second);
        object.put("data", packData());
        return object.toJSONString();
    }
}
