package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * Base of the app's custom IM messages: a type ("first"), a sub type ("second") and a data object,
 * sent as the envelope that CustomAttachParser reads back.
 */
public class CustomAttachment implements MsgAttachment {
    protected int first;
    protected int second;
    protected JSONObject data;

    public CustomAttachment() {
    }

    public CustomAttachment(int first, int second) {
        this.first = first;
        this.second = second;
    }

    /** A received attachment: the data of the envelope is handed to parseData. */
    public CustomAttachment(int first, int second, JSONObject data) {
        this(first, second);
        this.data = data;
        parseData(data);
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

    /** Reads the fields of a subclass from the envelope's data; the base keeps the object as is. */
    public void parseData(JSONObject data) {
    }

    /** The data object to send; the base sends the one it holds. */
    public JSONObject packData() {
        return data;
    }

    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.packData(first, second, packData());
    }
}
