/*
 * View contract for the find-square screen, which only redeclares the four base view methods.
 */
package com.caltevio.mobile.presenter.find;

import com.pelridor.erban.libcommon.base.BaseMvpView;

public interface IFindSquareView extends BaseMvpView {
    @Override
    void finish();

    @Override
    void toast(String msg);

    @Override
    void toast(int stringResId);

    @Override
    void dismissDialog();
}
