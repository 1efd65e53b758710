/*
 * Login screen view: on top of the user-info check callbacks, it receives the password status, the
 * country list and a verification-code success.
 */
package com.caltevio.mobile.presenter.login;

import com.pelridor.xchat_core.home.CountryInfo;

import java.util.List;

public interface ILoginMvpView extends IBaseCertMvpView {
    @Override
    void finish();

    @Override
    void toast(String msg);

    @Override
    void toast(int stringResId);

    @Override
    void dismissDialog();

    void onCheckPwdStatus(int pwdStatus);

    void onGetCountryListResult(List<CountryInfo> countryList);

    void onGetVerifyCodeSuccess();
}
