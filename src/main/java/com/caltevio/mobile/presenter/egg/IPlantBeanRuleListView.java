/*
 * View contract for a rule-list screen: its presenter hands it the rule strings, or null when
 * loading fails.
 */
package com.caltevio.mobile.presenter.egg;

import com.pelridor.erban.libcommon.base.BaseMvpView;

import java.util.List;

public interface IPlantBeanRuleListView extends BaseMvpView {
    @Override
    void dismissDialog();

    @Override
    void finish();

    void showRuleList(List<String> result);

    @Override
    void toast(int resId);

    @Override
    void toast(String msg);
}
