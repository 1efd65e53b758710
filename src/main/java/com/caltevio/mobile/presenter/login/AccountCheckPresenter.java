/*
 * Asks the user core whether an account's info is valid, then passes the answer to the view if one
 * is attached. On success the view gets the login type and whether the account is a new
 * registration; on failure it gets the server message.
 */
package com.caltevio.mobile.presenter.login;

import android.util.ArrayMap;

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.xchat_core.BaseMvpPresenter;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.user.IUserCore;

import unnamed.AccountCheckView;
import unnamed.CacheHolder;
import unnamed.ServiceLocator;

public class AccountCheckPresenter<V extends AccountCheckView>
        extends BaseMvpPresenter<V> {

    public final void checkAccount(AccountInfo info) {
        ArrayMap cacheMap = CacheHolder.cacheMap;
        HttpRequestCallBack<Boolean> callback = new HttpRequestCallBack<Boolean>() {
            @Override
            public void onSuccess(String message, Boolean isNewRegister) {
                // The view is read when the reply arrives, so a view detached in the meantime gets
                // nothing.
                AccountCheckView view = (AccountCheckView) getMvpView();
                if (view != null) {
                    // Only Boolean.TRUE counts as a new registration; a null body reads as false.
                    view.onAccountCheckSuccess(info.getLoginType(), Boolean.TRUE.equals(isNewRegister));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                AccountCheckView view = (AccountCheckView) getMvpView();
                if (view != null) {
                    view.onAccountCheckFailed(msg);
                }
            }
        };
        ServiceLocator.get(IUserCore.class).checkUserInfoValid(info, callback);
    }

}
