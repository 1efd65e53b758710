package com.caltevio.mobile.presenter.login;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.FirebaseAuthManager;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.home.CountryInfo;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.rxnet.OkHttpManager;
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback;
import com.pelridor.xchat_core.rxnet.RxNet;
import com.pelridor.xchat_core.service.CountryService;

import java.util.List;
import java.util.Map;

import unnamed.CollectionUtils;
import unnamed.LoginView;
import unnamed.MomentCommentModel;
import unnamed.NetworkConfigManager;
import unnamed.ServiceLocator;
import unnamed.ToastUtils;

/**
 * 登录
 *
 */
public class PhoneLoginPresenter extends AccountCheckPresenter<LoginView> {
    public final MomentCommentModel loginModel = new MomentCommentModel();

    /**
     * Uid is fixed to "0" because this runs before login, when only the phone identifies the user.
     */
    public final void checkPassword(String phone) {
        // The server answers whether the number has a password: 1 goes on to password login, 0
        // (also on a failed request) to the verification code.
        HttpRequestCallBack<Boolean> callback = new HttpRequestCallBack<Boolean>() {
            @Override
            public void onSuccess(String message, Boolean hasPassword) {
                if (getMvpView() != null) {
                    getMvpView().onCheckResult(Boolean.TRUE.equals(hasPassword) ? 1 : 0);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().onCheckResult(0);
                }
            }
        };
        Map<String, String> params = loginModel.getDefaultParams();
        params.put("phone", phone);
        params.put("uid", "0");
        OkHttpManager.getInstance().doPostRequest(UriProvider.checkPwd(), params, callback);
    }

    /**
     * The start-up requests (init, login-index and URL config) for a login page opened without the
     * splash having sent them; NetworkConfigManager sends them once per process.
     */
    public final void init() {
        NetworkConfigManager.getInstance().fetchInitConfig();
    }

    public final void loadCountryList() {
        Map<String, String> defaultParams = loginModel.getDefaultParams();
        RxNet.get().getService(CountryService.class).getCountryList(defaultParams).enqueue(new OnRetrofitCallback<List<CountryInfo>>() {
            @Override
            public void onSuccess(List<CountryInfo> list, String message) {
                // A presenter with no view drops the list without error.
                if (getMvpView() != null) {
                    getMvpView().showCountryList(list);
                }
                // Countries are cached only when the list has entries, but the view is always
                // given the result.
                if (CollectionUtils.isNotEmpty(list)) {
                    DemoCache.saveCountryInfo(list);
                    NetworkConfigManager.getInstance().saveUserDefaultCountry();
                }
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
    }

    /**
     * The code-login screen's login in one step: the code typed is checked against the Firebase
     * request that sent it, then the server logs in the number with the Firebase user and its
     * token. A wrong or missing code is shown with Firebase's message.
     */
    public final void loginOneStep(String phone, String code, CountryInfo countryInfo) {
        FirebaseAuthManager.doVerifyPhoneCodeValid(code, new FirebaseAuthManager.OnVerifyPhoneResultListener() {
            @Override
            public void doVerifyPhoneValidSuccess(PhoneAuthCredential credential, FirebaseUser user, String token) {
                IAuthCore authCore = ServiceLocator.getCore(IAuthCore.class);
                if (authCore != null) {
                    authCore.phoneLoginByFirebaseAuth(phone, code, countryInfo.getCountryCode(), user.getUid(), token);
                }
            }

            @Override
            public void doVerifyPhoneValidFail(String message, int errorCode) {
                ToastUtils.showToast(0, message);
            }
        });
    }
}
