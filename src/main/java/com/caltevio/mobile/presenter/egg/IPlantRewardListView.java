/*
 * View contract for the reward screens fed by PlantRewardListPresenter. One callback takes the
 * prize pool gifts and the other takes the user's draw record, and each may receive null when
 * loading fails.
 */
package com.caltevio.mobile.presenter.egg;

import com.pelridor.erban.libcommon.base.BaseMvpView;
import com.pelridor.xchat_core.gift.EggGiftInfo;

import java.util.List;

public interface IPlantRewardListView extends BaseMvpView {
    /**
     * 砸蛋的奖池中可以砸的
     */
    void showPoundEggGifts(List<EggGiftInfo> gifts);

    /**
     * 获取个人的砸蛋礼物的记录
     */
    void onGetPoundEggRewordRecordSuccess(List<EggGiftInfo> gifts);

    @Override
    void dismissDialog();

    @Override
    void finish();

    @Override
    void toast(int resId);

    @Override
    void toast(String msg);
}
