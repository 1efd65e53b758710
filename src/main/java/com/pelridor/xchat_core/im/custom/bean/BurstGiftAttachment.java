package com.pelridor.xchat_core.im.custom.bean;

/** A room message of type 31 (a burst gift); its data is kept as it came. */
public class BurstGiftAttachment extends IMCustomAttachment {

    public BurstGiftAttachment(int first, int second) {
        super(first, second);
    }
}
