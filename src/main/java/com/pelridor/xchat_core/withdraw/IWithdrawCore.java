package com.pelridor.xchat_core.withdraw;

import unnamed.IBaseCore;

/** The account's withdrawals: its withdraw state and the withdraw products; results reach IWithdrawCoreClient receivers. */
public interface IWithdrawCore extends IBaseCore {
    /** Ends in onGetWithdrawUserInfo(WithdrawInfo) or onGetWithdrawUserInfoFail(String). */
    void getWithdrawUserInfo(long uid);

    /** Ends in onGetWithdrawList(List of WithdrwaListInfo) or onGetWithdrawListFail(String). */
    void getWithdrawList(int type);

    /** Withdraws [cashNum] of the list of [type]; ends in onRequestExchange(ExchangerInfo) or onRequestExchangeFail(int, String). */
    void requestExchange(long uid, int cashNum, int type);

    /** Binds [mailbox] as the withdraw account; ends in onBinderAccount() or onBinderAccountFail(String). */
    void binderAccount(String mailbox);
}
