package com.pelridor.xchat_core.withdraw.bean;

import java.io.Serializable;

/** The answer to a withdraw: the diamonds left. */
public class ExchangerInfo implements Serializable {
    public long uid;
    public double diamondNum;
}
