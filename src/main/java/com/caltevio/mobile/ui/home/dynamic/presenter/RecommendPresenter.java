/*
 * Presenter for the recommended list on the discovery screen. Each method builds a POST form from
 * CommonParamUtil's default parameters plus the current user's uid and ticket, read from the auth
 * core, and sends it through the shared OkHttpManager. Failures become a toast, and successes are
 * reported to the view only if one is still attached.
 */
package com.caltevio.mobile.ui.home.dynamic.presenter;

import af.FindVoiceRepository;

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.xchat_core.BaseMvpPresenter;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.dynamic.FindVoiceMessageBean;
import com.pelridor.xchat_core.rxnet.OkHttpManager;
import unnamed.ServiceLocator;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;

import ff.RecommendView;

import java.util.List;
import java.util.Map;

/**
 * @Description: 发现-推荐
 */
public class RecommendPresenter extends BaseMvpPresenter<RecommendView> {

    private int page = 1;
    private final FindVoiceRepository repository = new FindVoiceRepository();

    public void loadEmptyList() {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        // uid and ticket are added after the defaults, so they replace any default entries that
        // use the same keys.
        params.put("uid", String.valueOf(ServiceLocator.getCore(IAuthCore.class).getCurrentUid()));
        params.put("ticket", String.valueOf(ServiceLocator.getCore(IAuthCore.class).getTicket()));
        // The response body is ignored; success only triggers onEmptyListSuccess.
        OkHttpManager.getInstance().doPostRequest(UriProvider.emptyFindVoiceMessageList(), params, new HttpRequestCallBack<Object>() {
            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().toast(msg);
                }
            }

            @Override
            public void onSuccess(String message, Object response) {
                if (getMvpView() != null) {
                    getMvpView().onEmptyListSuccess();
                }
            }
        });
    }

    /**
     * 按页加载发现语音列表
     */
    public void loadVoiceMessages(int page) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        // The caller chooses the page, and it is sent as a decimal string, so page 2 becomes "2".
        params.put("page", String.valueOf(page));
        params.put("uid", String.valueOf(ServiceLocator.getCore(IAuthCore.class).getCurrentUid()));
        params.put("ticket", String.valueOf(ServiceLocator.getCore(IAuthCore.class).getTicket()));
        OkHttpManager.getInstance().doPostRequest(UriProvider.getFindVoiceMessageList(), params, new HttpRequestCallBack<List<FindVoiceMessageBean>>() {
            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().toast(msg);
                }
            }

            @Override
            public void onSuccess(String message, List<FindVoiceMessageBean> response) {
                if (getMvpView() != null) {
                    // The list is handed over exactly as the callback delivers it, with no
                    // filtering or merging with earlier pages.
                    getMvpView().onVoiceMessagesLoaded(response);
                }
            }
        });
    }


}
