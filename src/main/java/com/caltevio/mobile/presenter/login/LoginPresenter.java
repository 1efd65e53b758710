/*
 * Login presenter that wraps one LoginModel, created with the presenter, and turns its
 * asynchronous answers into view calls. Password status is reduced to 0 or 1. The country list is
 * passed through, or replaced by null on failure. Each request therefore ends in a single view
 * callback whether it succeeds or fails, and every callback is skipped when no view is attached.
 */
package com.caltevio.mobile.presenter.login;

import com.pelridor.erban.libcommon.net.rxnet.callback.MyCallBack;
import com.pelridor.xchat_core.home.CountryInfo;
import com.pelridor.xchat_framework.util.util.Json;
import loginmodel.LoginModel;
import callback.ResultCallback;

import java.util.List;

public class LoginPresenter extends BaseCertMvpPresenter<ILoginMvpView> {
    private final LoginModel model;

    public LoginPresenter() {
        model = new LoginModel();
    }

    public void checkPwdStatus(String account) {
        model.checkPwdStatus(account, new MyCallBack<Json>() {

            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    // An error is reported the same way as a false answer, so the view cannot tell
                    // them apart.
                    getMvpView().onCheckPwdStatus(0);
                }
            }

            @Override
            public void onResponse(Json json) {
                if (getMvpView() != null) {
                    // Status is 1 only when json.boo("data") is true; for example, data false
                    // gives onCheckPwdStatus(0).
                    if (json.boo("data")) {
                        getMvpView().onCheckPwdStatus(1);
                    } else {
                        getMvpView().onCheckPwdStatus(0);
                    }
                }
            }
        });
    }

    public void getCountryList() {
        model.getCountryList(new ResultCallback<List<CountryInfo>>() {
            @Override
            public void onSuccess(List<CountryInfo> countryInfos) {
                if (getMvpView() != null) {
                    getMvpView().onGetCountryListResult(countryInfos);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getMvpView() != null) {
                    // A failed request reaches the view as a null list, so onGetCountryListResult
                    // must accept null.
                    getMvpView().onGetCountryListResult(null);
                }
            }
        });
    }

}
