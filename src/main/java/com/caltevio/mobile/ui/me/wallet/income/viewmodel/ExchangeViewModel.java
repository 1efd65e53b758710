/*
 * Holds state for the exchange screen: a charge item, the coin, diamond and bonus amounts, and
 * three flows made by CharProgressionUtils.createFlow(0, 7, null). Each public method launches a
 * coroutine object through the base class and passes it this view model and the method's argument.
 */
package com.caltevio.mobile.ui.me.wallet.income.viewmodel;

import android.util.ArrayMap;

import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.pay.bean.ChargeItemInfo;

import kotlinx.coroutines.flow.b0;

import com.pelridor.xchat_core.mvi.coroutine.BaseViewModel;
import unnamed.CacheHolder;
import unnamed.CharProgressionUtils;
import unnamed.ServiceLocator;

public final class ExchangeViewModel extends BaseViewModel {

    public ChargeItemInfo chargeItem;
    public long coins;
    public long diamonds;
    public long bonus;
    public final b0 resultFlow = CharProgressionUtils.createFlow(0, 7, null);
    public final b0 exchangeListFlow = CharProgressionUtils.createFlow(0, 7, null);
    public final b0 userInfoFlow = CharProgressionUtils.createFlow(0, 7, null);
    public long uid;

    public ExchangeViewModel() {
        super();
        ArrayMap cache = CacheHolder.cache;
        // The uid is read once, when the view model is built, from the IAuthCore found through
        // ServiceLocator.
        this.uid = ((IAuthCore) ServiceLocator.get(IAuthCore.class)).getCurrentUid();
    }

    public final void exchangeDiamond(long diamond) {
        launch(new ExchangeViewModel$exchangeDiamond$1(this, diamond, null));
    }

    public final void loadExchangeList() {
        launch(new ExchangeViewModel$getExchangeList$1(this, null));
    }

    public final void loadUserInfo(long j) {
        launch(new ExchangeViewModel$getUserInfo$1(this, j, null));
    }
}
