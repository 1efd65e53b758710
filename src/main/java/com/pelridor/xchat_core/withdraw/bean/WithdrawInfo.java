package com.pelridor.xchat_core.withdraw.bean;

import java.io.Serializable;

/** The account's withdraw state: its diamonds, the bound pay account and whether it may withdraw. */
public class WithdrawInfo implements Serializable {
    public long uid;
    public double diamondNum;
    /** Which list of withdraw products applies. */
    public int withDrawType;
    /** 0 not verified, 1 verifying, 2 verified. */
    public int withDrawStatus;
    public boolean isWithdrawEnable;
    public String mailbox;
    /** The bound pay account; null when none is bound. */
    public BankCard bankCard;

    public int getWithDrawStatus() {
        return withDrawStatus;
    }

    public boolean isWithdrawEnable() {
        return isWithdrawEnable;
    }

    public BankCard getBankCard() {
        return bankCard;
    }

    public static class BankCard implements Serializable {
        public String bankCardName;

        public String getBankCardName() {
            return bankCardName;
        }
    }
}
