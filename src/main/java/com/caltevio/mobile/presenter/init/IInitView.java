/*
 * View for the start-up screen; it takes the user-info check callbacks from IBaseCertMvpView and
 * redeclares only the base methods.
 */
package com.caltevio.mobile.presenter.init;

import com.caltevio.mobile.presenter.login.IBaseCertMvpView;

public interface IInitView extends IBaseCertMvpView {
    @Override
    void finish();

    @Override
    void toast(String msg);

    @Override
    void toast(int stringResId);

    @Override
    void dismissDialog();

}
