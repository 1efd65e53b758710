package com.pelridor.xchat_core.withdraw.bean;

import java.io.Serializable;

/** A withdraw product: the diamonds it takes and the cash it gives; cash -1 marks the exchange entry. */
public class WithdrwaListInfo implements Serializable {
    public String cashProdName;
    public double diamondNum;
    public int cashNum;
    public boolean isSelected;

    public int getCashNum() {
        return cashNum;
    }

    public void setCashNum(int cashNum) {
        this.cashNum = cashNum;
    }
}
