package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * Base of the custom messages of the room IM: a type ("first"), a sub type ("second") and the
 * data that a subclass reads (parseData) and writes (packData); IMCustomAttachParser picks the
 * subclass from first and second and hands it the envelope's data (fromJson).
 */
public class IMCustomAttachment {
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

    /** The envelope's data of a received message: kept, then read by the subclass. */
    public void fromJson(JSONObject data) {
        this.data = data;
        if (data != null) {
            parseData(data);
        }
    }

    /** Reads the subclass's fields from the data; the base keeps the object as it is. */
    public void parseData(JSONObject data) {
    }

    /** The data to send; the base sends the one it holds. */
    public JSONObject packData() {
        return data;
    }

    /** The envelope to send: first, second and the packed data (left out when null). */
    public String toJson() {
        JSONObject object = new JSONObject();
        object.put("first", first);
        object.put("second", second);
        JSONObject packed = packData();
        if (packed != null) {
            object.put("data", packed);
        }
        return object.toJSONString();
    }
}
