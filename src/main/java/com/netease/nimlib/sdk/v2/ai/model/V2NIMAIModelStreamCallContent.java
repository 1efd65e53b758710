/*
 * Mutable holder for the text of a streamed AI reply, together with a type code and the most
 * recent chunk. toString never prints msg, only a fixed placeholder, and copy produces a shallow
 * duplicate.
 */
package com.netease.nimlib.sdk.v2.ai.model;

import java.io.Serializable;

public class V2NIMAIModelStreamCallContent implements Serializable {
    private String msg;

    private int type;

    private V2NIMAIModelStreamCallChunk lastChunk;

    @Override
    public String toString() {
        return "V2NIMAIModelStreamCallContent{msg='******'" + ", type=" + type + ", lastChunk=" + lastChunk + '}';
    }

    public V2NIMAIModelStreamCallContent(String msg, int type, V2NIMAIModelStreamCallChunk lastChunk) {
        this.msg = msg;
        this.type = type;
        this.lastChunk = lastChunk;
    }

    /**
     * Shallow copy: msg and type are copied by value, but both instances hold the same lastChunk
     * reference. Because the chunk class has no setters, sharing it does not let one copy change
     * the other's chunk contents.
     */
    public V2NIMAIModelStreamCallContent copy() {
        V2NIMAIModelStreamCallContent content = new V2NIMAIModelStreamCallContent();
        content.msg = msg;
        content.type = type;
        content.lastChunk = lastChunk;
        return content;
    }

    public V2NIMAIModelStreamCallChunk getLastChunk() {
        return lastChunk;
    }

    public String getMsg() {
        return msg;
    }

    public int getType() {
        return type;
    }

    public void setLastChunk(V2NIMAIModelStreamCallChunk lastChunk) {
        this.lastChunk = lastChunk;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setType(int type) {
        this.type = type;
    }

    public V2NIMAIModelStreamCallContent() {
    }

}
