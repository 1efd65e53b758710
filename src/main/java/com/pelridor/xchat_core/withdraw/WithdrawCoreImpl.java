/*
 * Each method builds its parameters with ParamsFactory, adds the login ticket from IAuthCore,
 * sends one request and, when the callback arrives, broadcasts the result to IWithdrawCoreClient
 * receivers under an event name given as a string. The two reads are GET requests; the exchange
 * and the account binding are POST requests. No state is kept between calls, so calls are
 * independent and their answers may arrive in any order. The event names here and the receivers'
 * method names must change together.
 */
package com.pelridor.xchat_core.withdraw;

import android.util.ArrayMap;

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.withdraw.bean.ExchangerInfo;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.rxnet.OkHttpManager;
import com.pelridor.xchat_core.withdraw.bean.WithdrawInfo;
import com.pelridor.xchat_core.withdraw.bean.WithdrwaListInfo;

import java.util.List;

import unnamed.BaseNotifyingPresenter;
import unnamed.ParamsFactory;
import unnamed.ServiceLocator;

public class WithdrawCoreImpl extends BaseNotifyingPresenter implements IWithdrawCore {

    @Override
    public void getWithdrawUserInfo(long uid) {
        ArrayMap<String, String> params = ParamsFactory.create();
        // The uid comes from the caller, while the ticket is always the logged-in account's.
        params.put("uid", String.valueOf(uid));
        params.put("ticket", ServiceLocator.getCore(IAuthCore.class).getTicket());
        OkHttpManager.getInstance().getRequest(UriProvider.getWithdrawInfo(), params, new HttpRequestCallBack<WithdrawInfo>() {
            @Override
            public void onSuccess(String message, WithdrawInfo response) {
                // The answer is broadcast as it came, null included.
                notifyClients(IWithdrawCoreClient.class, "onGetWithdrawUserInfo", response);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Only the message goes out; the failure code is dropped here.
                notifyClients(IWithdrawCoreClient.class, "onGetWithdrawUserInfoFail", msg);
            }
        });
    }

    @Override
    public void getWithdrawList(int type) {
        ArrayMap<String, String> params = ParamsFactory.create();
        // Unlike getWithdrawUserInfo, this always asks for the logged-in account.
        params.put("uid", String.valueOf(ServiceLocator.getCore(IAuthCore.class).getCurrentUid()));
        params.put("ticket", ServiceLocator.getCore(IAuthCore.class).getTicket());
        // type picks which list of products the server returns, such as the one named by
        // WithdrawInfo.withDrawType.
        params.put("type", String.valueOf(type));
        OkHttpManager.getInstance().getRequest(UriProvider.getWithdrawList(), params, new HttpRequestCallBack<List<WithdrwaListInfo>>() {
            @Override
            public void onSuccess(String message, List<WithdrwaListInfo> response) {
                notifyClients(IWithdrawCoreClient.class, "onGetWithdrawList", response);
            }

            @Override
            public void onFailure(int code, String msg) {
                notifyClients(IWithdrawCoreClient.class, "onGetWithdrawListFail", msg);
            }
        });
    }

    @Override
    public void requestExchange(long uid, int cashNum, int type) {
        ArrayMap<String, String> params = ParamsFactory.create();
        params.put("uid", String.valueOf(uid));
        params.put("ticket", ServiceLocator.getCore(IAuthCore.class).getTicket());
        // cashNum is the chosen product's cash amount from the list that getWithdrawList returned
        // for the same type.
        params.put("cashNum", String.valueOf(cashNum));
        params.put("type", String.valueOf(type));
        OkHttpManager.getInstance().doPostRequest(UriProvider.requestExchangeV2Url(), params, new HttpRequestCallBack<ExchangerInfo>() {
            @Override
            public void onSuccess(String message, ExchangerInfo response) {
                notifyClients(IWithdrawCoreClient.class, "onRequestExchange", response);
            }

            @Override
            public void onFailure(int code, String msg) {
                // This failure is the only one that passes the code as well as the message, so its
                // receivers can tell failures apart by code.
                notifyClients(IWithdrawCoreClient.class, "onRequestExchangeFail", code, msg);
            }
        });
    }

    @Override
    public void binderAccount(String mailbox) {
        ArrayMap<String, String> params = ParamsFactory.create();
        params.put("uid", String.valueOf(ServiceLocator.getCore(IAuthCore.class).getCurrentUid()));
        params.put("ticket", ServiceLocator.getCore(IAuthCore.class).getTicket());
        params.put("mailbox", mailbox);
        OkHttpManager.getInstance().doPostRequest(UriProvider.boundMailBox(), params, new HttpRequestCallBack<Object>() {
            @Override
            public void onSuccess(String message, Object response) {
                // The success event carries no argument, and the response body is ignored.
                notifyClients(IWithdrawCoreClient.class, "onBinderAccount");
            }

            @Override
            public void onFailure(int code, String msg) {
                // As with the reads, only the message reaches the receivers.
                notifyClients(IWithdrawCoreClient.class, "onBinderAccountFail", msg);
            }
        });
    }
}
