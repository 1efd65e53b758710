/*
 * Attachment type that adds no fields to IMCustomAttachment.
 */
package com.pelridor.xchat_core.im.custom.bean

class MatchTipAttachment : IMCustomAttachment()
