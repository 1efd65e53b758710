/*
 * View contract for the draw screen driven by PlantBeanPresenter. It receives the draw
 * configuration, the free-draw button state and remaining count, the drawn gifts and error
 * messages. It is also asked to refresh the gold balance after each successful draw.
 */
package com.caltevio.mobile.presenter.egg;

import com.pelridor.erban.libcommon.base.BaseMvpView;
import com.pelridor.xchat_core.gift.EggGiftInfo;
import com.pelridor.xchat_core.room.bean.DrawCfg;

import java.util.List;

public interface IPlantBeanView extends BaseMvpView {
    /**
     * 显示游戏可以免费抽取的次数
     *
     * @param freeCount 免费次数
     */
    void showPoundEggFreeTimes(int freeCount);


    /**
     * 砸蛋抽奖接口报错的时候, 显示错误信息并吐司
     */
    void showPoundEggErrorAndToast(String msg);

    /**
     * 显示砸蛋的礼物
     */
    void showPoundEggReward(List<EggGiftInfo> list, boolean isPlayAnim);

    /**
     * 刷新页面的信息
     */
    void refreshCfg(DrawCfg data);

    void showPoundEggFreeBtn(boolean visibility);

    void refreshGold();

    @Override
    void dismissDialog();

    @Override
    void finish();

    @Override
    void toast(int resId);

    @Override
    void toast(String msg);
}
