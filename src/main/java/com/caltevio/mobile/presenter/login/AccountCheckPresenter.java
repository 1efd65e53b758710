package com.caltevio.mobile.presenter.login;

import android.util.ArrayMap;

import com.pelridor.xchat_core.BaseMvpPresenter;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.user.IUserCore;

import unnamed.AccountView;
import unnamed.CacheHolder;
import unnamed.ServiceLocator;

public class AccountCheckPresenter<V extends AccountView>
        extends BaseMvpPresenter<V> {

    /**
     * The callback also holds the account info, so the result can be tied back to that account.
     */
    public final void checkAccountValid(AccountInfo info) {
        ArrayMap cacheMap = CacheHolder.cacheMap;
        BaseCertMvpPresenter$1 callback = new BaseCertMvpPresenter$1(this, info);
        ((IUserCore) ServiceLocator.get(IUserCore.class)).checkUserInfoValid(info, callback);
    }

}
