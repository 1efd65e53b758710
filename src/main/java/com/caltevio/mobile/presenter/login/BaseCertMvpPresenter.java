/*
 * Shared presenter for screens that check whether an account's user info is valid. It passes the
 * account to the user core found through ServiceLocator and relays each outcome to the attached
 * IBaseCertMvpView.
 */
package com.caltevio.mobile.presenter.login;

import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.xchat_core.BaseMvpPresenter;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.user.IUserCore;
import unnamed.ServiceLocator;

/**
 * Generic over the view, so subclasses such as LoginPresenter keep their own view type while
 * sharing checkUserInfoValid.
 */
public class BaseCertMvpPresenter<V extends IBaseCertMvpView> extends BaseMvpPresenter<V> {

    public void checkUserInfoValid(final AccountInfo accountInfo) {
        ServiceLocator.getCore(IUserCore.class).checkUserInfoValid(accountInfo, new HttpRequestCallBack<Boolean>() {
            @Override
            public void onSuccess(String name, Boolean flag) {
                if (getMvpView() != null) {
                    // A null flag counts as invalid, since only Boolean.TRUE passes; the login
                    // type comes from the same accountInfo that was checked.
                    getMvpView().onInitCheckUserInfoSuccess(Boolean.TRUE.equals(flag), accountInfo.getLoginType());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Each callback checks the view first because it may be detached before the
                // request ends; the failure is logged only while a view is attached.
                if (getMvpView() != null) {
                    LogUtil.i("BaseCertMvpPresenter", "checkUserInfoValid onFailure msg = " + msg);
                    getMvpView().onInitCheckUserInfoFail(msg);
                }
            }

            @Override
            public void onFinish() {
                if (getMvpView() != null) {
                    getMvpView().dismissDialog();
                }
            }
        });
    }
}
