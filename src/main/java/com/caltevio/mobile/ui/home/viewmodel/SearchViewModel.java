/*
 * Search-page view model that launches a coroutine to fetch a user's info by uid and exposes
 * userInfoFlow as a shared flow.
 */
package com.caltevio.mobile.ui.home.viewmodel;

import kotlinx.coroutines.flow.b0;

import com.pelridor.xchat_core.mvi.coroutine.BaseViewModel;
import unnamed.CharProgressionUtils;

/**
 * 搜索页
 */
public final class SearchViewModel extends BaseViewModel {

    public final b0 userInfoFlow = CharProgressionUtils.createSharedFlow(0, 7, null);

    public SearchViewModel() {
        super();
    }

    /**
     * 获取用户信息
     */
    public final void loadUserInfo(final long uid) {
        // The block gets this view model, the uid, false and null.
        launch(new SearchViewModel$getUserInfo$1(this, uid, false, null));
    }

    public static final int DEFAULT_FLAG = 0;

}
