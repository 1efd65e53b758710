/*
 * Fetches a ranking for a room through PoundEggModel and passes the users to IPlantRankListView
 * when a view is attached.
 */
package com.caltevio.mobile.presenter.egg;

import android.text.TextUtils;

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.xchat_core.BaseMvpPresenter;
import com.pelridor.xchat_core.user.bean.UserInfo;

import java.util.List;

import model.PoundEggModel;

public class PlantRankListPresenter extends BaseMvpPresenter<IPlantRankListView> {
    private final PoundEggModel poundEggModel = new PoundEggModel();


    public void getRankList(long roomUid, int type) {
        poundEggModel.getRankList(roomUid, type, new HttpRequestCallBack<List<UserInfo>>() {
            @Override
            public void onSuccess(String s, List<UserInfo> list) {
                if (getMvpView() != null) {
                    getMvpView().showRankList(list);
                }
            }

            @Override
            public void onFailure(int i, String s) {
                // A failure with a null or empty message is dropped entirely, with no toast and no
                // showRankList(null), so the view keeps its previous list. For example,
                // onFailure(500, "") changes nothing.
                if (!TextUtils.isEmpty(s)) {
                    if (getMvpView() != null) {
                        getMvpView().toast(s);
                        getMvpView().showRankList(null);
                    }
                }
            }
        });
    }

}
