/*
 * Contract for serializable message attachments that can render themselves either as a JSON object
 * or as JSON text.
 */
package com.pelridor.xchat_core.bean;

import java.io.Serializable;

import unnamed.SafeJsonObject;

public interface MsgAttachment extends Serializable {
    //转换为json对象
    SafeJsonObject toJson();

    //转换为json字符串
    String toJson(boolean send);
}
