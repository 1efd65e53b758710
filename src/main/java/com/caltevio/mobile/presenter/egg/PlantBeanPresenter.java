/*
 * Drives the draw screen: each public method issues one PoundEggModel request and forwards the
 * result to the attached view, checking getMvpView() for null first so a detached view is skipped.
 * The gift-id draw and the free draw share one success sequence: show the gifts, refresh the gold
 * balance, announce gifts worth at least 500 gold through the gift core, then re-request the gift
 * list. The free draw also pushes the remaining free count taken from the same reply.
 * getPoundEggFreeTimes reads a raw Json reply to set the free button and count, and getPoundCfg
 * passes the draw configuration straight to the view.
 */
package com.caltevio.mobile.presenter.egg;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.R;
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.erban.libcommon.net.rxnet.callback.MyCallBack;
import com.pelridor.erban.libcommon.utils.ListUtil;
import com.pelridor.xchat_core.BaseMvpPresenter;
import com.pelridor.xchat_core.gift.EggFreeGiftInfo;
import com.pelridor.xchat_core.gift.EggGiftInfo;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.room.bean.DrawCfg;
import unnamed.ServiceLocator;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.Json;

import java.util.List;

import model.PoundEggModel;

/**
 * 种豆
 */
public class PlantBeanPresenter extends BaseMvpPresenter<IPlantBeanView> {

    private PoundEggModel poundEggModel = new PoundEggModel();

    /**
     * 重新请求礼物列表
     */
    private void refreshGiftList() {
        // Called after every successful draw so the gift core re-requests its gift infos.
        IGiftCore giftCore = ServiceLocator.getCore(IGiftCore.class);
        giftCore.requestGiftInfos();
    }

    public void getPoundCfg() {
        poundEggModel.getPoundCfg(new HttpRequestCallBack<DrawCfg>() {
            @Override
            public void onFailure(int i, String s) {
                // A config failure is only logged; the view is not told and keeps whatever config
                // it already shows.
                LogUtil.i("getPoundCfg fail," + i + " : " + s);
            }

            @Override
            public void onSuccess(String s, DrawCfg drawCfg) {
                if (getMvpView() != null) {
                    getMvpView().refreshCfg(drawCfg);
                }
            }
        });
    }


    /**
     * 设置免费时抽奖抽到的幸运礼物信息
     * 小于500金额的礼物会被过滤
     *
     * @param giftInfoList 抽奖返回的礼物信息
     */
    private void setLotteryGiftInfo(List<EggGiftInfo> giftInfoList) {
        // Null or empty lists return here, which also covers the free draw's null list when its
        // reply had no data.
        if (ListUtil.isEmpty(giftInfoList)) return;

        for (EggGiftInfo eggGiftInfo : giftInfoList) {
            // The threshold is inclusive at 500: a gift with goldPrice 499 is skipped, and one
            // with 500 is sent with its own gift count.
            if (eggGiftInfo.getGoldPrice() < 500) {
                continue;
            }
            ServiceLocator.getCore(IGiftCore.class)
                    .sendLotteryMeg(eggGiftInfo, eggGiftInfo.getGiftNum());
        }
    }

    public void getPoundEggFreeReward(int poundEggGiftId, boolean isPlayAnim) {
        // isPlayAnim is not used by the request; it is handed unchanged to showPoundEggReward when
        // the reply arrives.
        poundEggModel.getPoundEggFreeReward(poundEggGiftId, new MyCallBack<ServiceResult<List<EggGiftInfo>>>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    // Network or parse exceptions surface only their message through the view.
                    getMvpView().showPoundEggErrorAndToast(e.getMessage());
                }
            }

            @Override
            public void onResponse(ServiceResult<List<EggGiftInfo>> response) {
                //抽取礼物接口请求结果
                if (response != null) {
                    if (response.isSuccess()) {
                        if (getMvpView() != null) {
                            // The lottery broadcast and gift-list reload sit inside the view
                            // check, so a draw that completes after the view detaches shows
                            // nothing and sends no lottery message.
                            getMvpView().showPoundEggReward(response.getData(), isPlayAnim);
                            getMvpView().refreshGold();
                            setLotteryGiftInfo(response.getData());
                            refreshGiftList();
                        }
                    } else {
                        if (getMvpView() != null) {
                            getMvpView().showPoundEggErrorAndToast(response.getMessage());
                        }
                    }
                } else {
                    if (getMvpView() != null) {
                        // A null response is reported with the generic data_exception string
                        // rather than a server message.
                        getMvpView().showPoundEggErrorAndToast(getString(R.string.data_exception));
                    }
                }
            }


        });
    }


    public void getPoundEggFreeTimes() {
        poundEggModel.getPoundEggFreeTimes(new MyCallBack<Json>() {
            // Errors are ignored here, leaving the free button and count as they were.
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(Json response) {
                if (response != null) {
                    // Only code 200 is handled; any other code, or a missing data object, leaves
                    // the view unchanged.
                    if (response.num("code") == 200) {
                        Json json = response.json("data");
                        if (json == null) {
                            return;
                        }
                        if (getMvpView() != null) {
                            // switchBtn defaults to 0 when absent, so the button shows only when
                            // the value is exactly 1; for example, switchBtn 2 hides it.
                            getMvpView().showPoundEggFreeBtn(json.num("switchBtn", 0) == 1);
                            getMvpView().showPoundEggFreeTimes(json.num("freeDrawTimes"));
                        }
                    }
                }
            }
        });
    }


    public void poundEggFree(boolean isPlayAnim) {
        // This reply wraps both the drawn gift list and the remaining free-draw count.
        poundEggModel.poundEggFree(new MyCallBack<ServiceResult<EggFreeGiftInfo>>() {//免费抽取礼物的单独接口
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().showPoundEggErrorAndToast(e.getMessage());
                }
            }

            @Override
            public void onResponse(ServiceResult<EggFreeGiftInfo> response) {
                //抽取礼物接口请求结果
                if (response != null) {
                    if (response.isSuccess()) {
                        if (getMvpView() != null) {
                            // giftList stays null when the reply has no data; showPoundEggReward
                            // then receives null and setLotteryGiftInfo returns early.
                            List<EggGiftInfo> giftList = null;
                            if (response.getData() != null) {
                                giftList = response.getData().getFreeDrawGiftList();
                            }
                            getMvpView().showPoundEggReward(giftList, isPlayAnim);
                            getMvpView().refreshGold();
                            setLotteryGiftInfo(giftList);
                            refreshGiftList();
                            // The remaining count comes from the same reply and falls back to 0
                            // when data is null; a reply with freeDrawGiftTimes 2 shows 2.
                            getMvpView().showPoundEggFreeTimes(response.getData() != null ? response.getData().getFreeDrawGiftTimes() : 0);
                        }
                    } else {
                        if (getMvpView() != null) {
                            getMvpView().showPoundEggErrorAndToast(response.getMessage());
                        }
                    }
                } else {
                    if (getMvpView() != null) {
                        getMvpView().showPoundEggErrorAndToast(getString(R.string.data_exception));
                    }
                }
            }
        });
    }
}
