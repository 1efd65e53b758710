/*
 * Declares the wallet operations: asynchronous fetches of wallet and wealth data for a user, plus
 * reading, replacing and deducting gold from the current wallet.
 */
package com.pelridor.xchat_core.pay;

import com.pelridor.xchat_core.pay.bean.WalletInfo;

import unnamed.IBaseCore;

public interface IPayCore extends IBaseCore {
    /**
     * 获取钱包信息
     *
     * @param uid 用户uid
     */
    void getWalletInfo(long uid);

    /**
     * 获取财富信息
     *
     * @param uid 用户uid
     */
    void getWealthInfo(long uid);

    /**
     * 获取当前钱包信息
     */
    WalletInfo getCurrentWalletInfo();

    void minusGold(double gold);

    void setWalletInfo(WalletInfo walletInfo);
}
