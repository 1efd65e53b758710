package com.caltevio.mobile.ui.home.dynamic.presenter;

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.xchat_core.dynamic.DynamicRecommendInfo;

import unnamed.DynamicPresenter;

/**
 * The answer of liking a recommended user: the user is marked liked and the view redraws his row
 * at [position]; a failure shows the server's message.
 */
public final class RecommendUserLikeCallback extends HttpRequestCallBack<Object> {
    private final DynamicPresenter presenter;
    private final DynamicRecommendInfo info;
    private final int position;

    public RecommendUserLikeCallback(DynamicPresenter presenter, DynamicRecommendInfo info, int position) {
        this.presenter = presenter;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onSuccess(String message, Object response) {
        info.setLike(1);
        if (presenter.getMvpView() != null) presenter.getMvpView().onShowRecommendSuccess(info, position);
    }

    @Override
    public void onFailure(int code, String msg) {
        if (presenter.getMvpView() != null) presenter.getMvpView().toast(msg);
    }
}
