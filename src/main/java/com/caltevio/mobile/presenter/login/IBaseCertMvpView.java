/*
 * View side of the user-info check run by BaseCertMvpPresenter: one callback for a validity flag
 * with the login type, one for a failure message.
 */
package com.caltevio.mobile.presenter.login;

import com.pelridor.erban.libcommon.base.BaseMvpView;

public interface IBaseCertMvpView extends BaseMvpView {
    @Override
    void finish();

    @Override
    void toast(String msg);

    @Override
    void toast(int stringResId);

    @Override
    void dismissDialog();

    void onInitCheckUserInfoSuccess(boolean isValid, String loginType);

    void onInitCheckUserInfoFail(String quietHint);
}
