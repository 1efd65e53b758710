/*
 * View contract for a ranking screen: PlantRankListPresenter passes it the ranked users, or null
 * after a failure that carries a message.
 */
package com.caltevio.mobile.presenter.egg;

import com.pelridor.erban.libcommon.base.BaseMvpView;
import com.pelridor.xchat_core.user.bean.UserInfo;

import java.util.List;

public interface IPlantRankListView extends BaseMvpView {
    @Override
    void dismissDialog();

    @Override
    void finish();

    void showRankList(List<UserInfo> result);

    @Override
    void toast(int resId);

    @Override
    void toast(String msg);
}
