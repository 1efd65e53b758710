/*
 * Keeps the signed-in user's wallet in memory, fetches wallet and wealth data from the server, and
 * reports each result to IPayCoreClient listeners by callback method name. A successful wallet
 * fetch replaces the cached WalletInfo. getCurrentWalletInfo returns that cache, minusGold lowers
 * it locally, and setWalletInfo can replace it. Wealth results are only broadcast and are never
 * stored. The constructor registers this object with ServiceLocator, and onLogin, annotated as a
 * CoreEvent of IAuthClient, starts a wallet fetch for the current uid. Each request sends the uid
 * as a string plus a ticket added through StringUtils.withTicket.
 */
package com.pelridor.xchat_core.pay;

import android.util.ArrayMap;

import com.pelridor.erban.libcommon.net.rxnet.callback.MyCallBack;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.auth.IAuthClient;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.pay.bean.WalletInfo;
import com.pelridor.xchat_core.room.bean.WealthInfo;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import unnamed.BaseNotifyingPresenter;
import unnamed.ServiceLocator;
import unnamed.CoreEvent;
import unnamed.ParamsFactory;
import unnamed.StringUtils;

public class PayCoreImpl extends BaseNotifyingPresenter implements IPayCore {

    public static final String TAG = "PayCoreImpl";

    /**
     * Null until a successful fetch or a non-null setWalletInfo call; minusGold changes this
     * object in place.
     */
    private WalletInfo walletInfo;

    public PayCoreImpl() {
        ServiceLocator.addClient(this);
    }


    @Override
    public WalletInfo getCurrentWalletInfo() {
        return walletInfo;
    }

    @Override
    public void minusGold(double gold) {
        // Deducts only when a wallet is cached, its balance is positive and it covers the whole
        // amount; otherwise nothing changes and no listener hears anything. For example, goldNum
        // 10 and gold 4 leaves 6 and fires onWalletInfoUpdate, while gold 12 leaves 10 untouched.
        if (walletInfo != null && walletInfo.goldNum > 0) {
            if (walletInfo.goldNum >= gold) {
                walletInfo.setGoldNum(walletInfo.goldNum - gold);
                notifyClients(IPayCoreClient.class, "onWalletInfoUpdate", walletInfo);
            }
        }
    }

    @Override
    public void getWalletInfo(long uid) {
        ArrayMap param = ParamsFactory.newParams();
        param.put("uid", String.valueOf(uid));
        ArrayMap registry = ServiceLocator.instanceCache;
        // 附带登录票据后发起请求
        StringUtils.withTicket((IAuthCore) ServiceLocator.getCore(IAuthCore.class), param, "ticket")
                .getRequest(UriProvider.getWalletInfos(), param, new MyCallBack<ServiceResult<WalletInfo>>() {

            @Override
            public void onResponse(ServiceResult<WalletInfo> response) {
                // A null response sends no notification at all, so listeners get neither a success
                // nor a failure callback.
                if (response != null) {
                    if (response.isSuccess()) {
                        // 保存到内存
                        walletInfo = response.getData();
                        notifyClients(IPayCoreClient.class, "onGetWalletInfo", response.getData());
                    } else {
                        // Server rejections pass the server's message to the same failure callback
                        // that onError uses.
                        notifyClients(IPayCoreClient.class, "onGetWalletInfoFail", response.getMessage());
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                // Network and parse errors reuse the failure callback, and the exception message
                // passed to it may be null.
                notifyClients(IPayCoreClient.class, "onGetWalletInfoFail", e.getMessage());
            }

        });
    }

    @Override
    public void getWealthInfo(long uid) {
        ArrayMap param = ParamsFactory.newParams();
        param.put("uid", String.valueOf(uid));
        ArrayMap registry = ServiceLocator.instanceCache;
        StringUtils.withTicket((IAuthCore) ServiceLocator.getCore(IAuthCore.class), param, "ticket")
                .getRequest(UriProvider.getWealthInfo(), param, new MyCallBack<ServiceResult<WealthInfo>>() {

                    @Override
                    public void onResponse(ServiceResult<WealthInfo> response) {
                        if (response != null) {
                            if (response.isSuccess()) {
                                // Wealth data goes straight to listeners; unlike the wallet it is
                                // not kept in a field.
                                notifyClients(IPayCoreClient.class, "onWealthInfo", response.getData());
                            } else {
                                notifyClients(IPayCoreClient.class, "onWealthInfoFail", response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        notifyClients(IPayCoreClient.class, "onWealthInfoFail", e.getMessage());
                    }

                });

    }


    /**
     * 登录后获取当前用户的钱包信息
     */
    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLogin(AccountInfo accountInfo) {
        // A null account skips the fetch; otherwise the uid comes from IAuthCore, not from
        // accountInfo.
        if (accountInfo != null) {
            ArrayMap registry = ServiceLocator.instanceCache;
            getWalletInfo(((IAuthCore) ServiceLocator.getCore(IAuthCore.class)).getCurrentUid());
        }
    }

    @Override
    public void setWalletInfo(WalletInfo walletInfo) {
        // Null is ignored, so this cannot clear the cache; the passed object itself becomes the
        // cached one, and later minusGold calls change it.
        if (walletInfo != null) {
            this.walletInfo = walletInfo;
        }
    }
}
