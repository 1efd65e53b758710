/*
 * Loads the rule text lines through PoundEggModel and hands them to IPlantBeanRuleListView, doing
 * nothing if no view is attached.
 */
package com.caltevio.mobile.presenter.egg;

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.xchat_core.BaseMvpPresenter;

import java.util.List;

import model.PoundEggModel;

/**
 * Description 种豆规则
 */
public class PlantBeanRuleListPresenter extends BaseMvpPresenter<IPlantBeanRuleListView> {
    private final PoundEggModel poundEggModel = new PoundEggModel();

    public void getRuleList() {
        poundEggModel.getRuleList(new HttpRequestCallBack<List<String>>() {
            @Override
            public void onSuccess(String s, List<String> list) {
                if (getMvpView() != null) {
                    getMvpView().showRuleList(list);
                }
            }

            @Override
            public void onFailure(int i, String s) {
                if (getMvpView() != null) {
                    getMvpView().toast(s);
                    // After toasting the server message, null is passed, so the view is told the
                    // load ended even though there is no list.
                    getMvpView().showRuleList(null);
                }
            }
        });
    }
}
