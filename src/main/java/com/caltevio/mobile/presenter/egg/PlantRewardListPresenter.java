/*
 * Serves the reward screens: getPoundEggGifts loads the current prize pool, and
 * getPoundEggRewordRecord loads the user's draw record for a draw type, both through
 * PoundEggModel. Each result goes to IPlantRewardListView only while a view is attached, and
 * failures are reported as null lists.
 */
package com.caltevio.mobile.presenter.egg;

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.xchat_core.BaseMvpPresenter;
import com.pelridor.xchat_core.gift.EggGiftInfo;
import com.pelridor.xchat_core.gift.EggGiftInfos;

import java.util.List;

import model.PoundEggModel;

/**
 * Description 种豆抽取的所有礼物
 */
public class PlantRewardListPresenter extends BaseMvpPresenter<IPlantRewardListView> {

    private PoundEggModel poundEggModel = new PoundEggModel();

    /**
     * 获取当前的砸蛋的礼物
     */
    public void getPoundEggGifts() {
        poundEggModel.getPoundEggGifts(new HttpRequestCallBack<EggGiftInfos>() {
            @Override
            public void onSuccess(String s, EggGiftInfos eggGiftInfos) {
                if (getMvpView() != null) {
                    // A successful reply without a body is treated like a failed one, passing null
                    // rather than calling getGiftList on null.
                    if (eggGiftInfos != null) {
                        getMvpView().showPoundEggGifts(eggGiftInfos.getGiftList());
                    } else {
                        getMvpView().showPoundEggGifts(null);
                    }
                }
            }

            @Override
            public void onFailure(int i, String s) {
                if (getMvpView() != null) {
                    // On failure null is sent first, then the server message is toasted.
                    getMvpView().showPoundEggGifts(null);
                    getMvpView().toast(s);
                }
            }


        });
    }

    /**
     * 获取当前用户砸到的蛋
     */
    public void getPoundEggRewordRecord(int drawType) {
        poundEggModel.getPoundEggRewordRecord(drawType, new HttpRequestCallBack<List<EggGiftInfo>>() {
            @Override
            public void onFailure(int i, String s) {
                // Failures are routed into onSuccess with a null list, so the view gets the same
                // single callback, onGetPoundEggRewordRecordSuccess(null), whether the request
                // failed or the server returned no list.
                onSuccess(s, null);
            }

            @Override
            public void onSuccess(String s, List<EggGiftInfo> eggGiftInfos) {
                if (getMvpView() != null) {
                    getMvpView().onGetPoundEggRewordRecordSuccess(eggGiftInfos);
                }
            }
        });
    }
}
