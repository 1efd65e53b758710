/*
 * Loads a page of the voice-message list and clears that list, both by direct POSTs through the
 * OkHttpManager singleton. Each request starts from a fresh ParamsFactory map and gets the current
 * user's uid through StringUtils.putUid and the auth ticket from IAuthCore. It then posts to an
 * address from UriProvider. Results go to the attached FindVoiceMessageView: a failure shows the
 * server message as a toast, and a success delivers the loaded list or an empty-list notice. Each
 * callback first checks getMvpView() for null, so a response that arrives after the view has
 * detached is dropped.
 */
package com.caltevio.mobile.ui.home.dynamic.presenter;

import android.util.ArrayMap;

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.xchat_core.BaseMvpPresenter;
import com.pelridor.xchat_core.dynamic.FindVoiceMessageBean;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.rxnet.OkHttpManager;

import java.util.List;
import java.util.Map;

import unnamed.CacheHolder;
import unnamed.MomentCommentModel;
import unnamed.ParamsFactory;
import unnamed.ServiceLocator;
import unnamed.StringUtils;
import unnamed.FindVoiceMessageView;

public class VoiceMessagePresenter extends BaseMvpPresenter<FindVoiceMessageView> {

    public VoiceMessagePresenter() {
        new MomentCommentModel();
    }

    public final void loadVoiceMessagePage(int page) {
        Map<String, String> params = ParamsFactory.create();
        params.put("page",String.valueOf(page));
        ArrayMap cache = CacheHolder.map;
        // putUid gets the auth core, the params map and the key "uid", and its result is cast back
        // to IAuthCore and read for the ticket on the next line.
        IAuthCore core = (IAuthCore) StringUtils.putUid((IAuthCore) ServiceLocator.get(IAuthCore.class),params,"uid",IAuthCore.class);
        // String.valueOf turns a null ticket into the text "null" rather than throwing.
        params.put("ticket",String.valueOf(core.getTicket()));
        OkHttpManager.getInstance().doPostRequest(UriProvider.getFindVoiceMessageList(), params, new HttpRequestCallBack<List<FindVoiceMessageBean>>() {
            @Override
            public void onFailure(int code, String msg) {
                // The view may have detached while the request was in flight; the message is then
                // dropped.
                if (getMvpView() != null) {
                    getMvpView().toast(msg);
                }
            }

            @Override
            public void onSuccess(String message, List<FindVoiceMessageBean> response) {
                if (getMvpView() != null) {
                    getMvpView().onVoiceMessagesLoaded(response);
                }
            }
        });
    }

    public final void loadEmptyVoiceMessageList() {
        Map<String, String> params = ParamsFactory.create();
        ArrayMap cache = CacheHolder.map;
        IAuthCore core = (IAuthCore) StringUtils.putUid((IAuthCore) ServiceLocator.get(IAuthCore.class),params,"uid",IAuthCore.class);
        params.put("ticket",String.valueOf(core.getTicket()));
        // The response body is typed Object and never read; only success or failure matters for
        // this call.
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
}
