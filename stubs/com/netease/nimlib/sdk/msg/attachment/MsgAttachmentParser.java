// Stand-in for the NetEase IM SDK (not served):  turns the stored text of a custom attachment back into the attachment.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {
    MsgAttachment parse(String attach);
}
