/*
 * Drives the user's own profile, settings, medal, blacklist, couple and guild screens. Each public
 * method builds a parameter map, sends one or two HTTP requests and passes the result to the
 * attached UserProfileView. Most requests use the UserMvpModel's getRequest or postRequest with
 * its default params and an HttpRequestCallBack; the rest go through OkHttpManager with a
 * ServiceResult-wrapped MyCallBack, a Retrofit service from RxNet, or the RoomApiClient. Every
 * callback that reaches the view first checks getMvpView() for null, so answers that arrive after
 * the view detaches are dropped. loadPrivacySetting chains two requests, and onDestroyPresenter
 * pulls a queued log-upload task out of the shared executor.
 */
package com.caltevio.mobile.ui.me.presenter;

import android.util.ArrayMap;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.model.UserMvpModel;
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.xchat_core.nim.bean.NimChatInfo;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_core.BaseMvpPresenter;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.GamePanelInfo;
import com.pelridor.xchat_core.home.LiveAndMsgPermissionInfo;
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback;
import com.pelridor.xchat_core.rxnet.RxNet;
import com.pelridor.xchat_core.service.CommonService;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;
import language.LanguageHelper;
import com.pelridor.xchat_core.initial.ClientConfigure;
import com.pelridor.xchat_core.initial.UserConfigure;
import com.pelridor.xchat_core.initial.UserMainConfig;
import com.pelridor.xchat_core.rxnet.OkHttpManager;
import com.pelridor.erban.libcommon.net.rxnet.callback.MyCallBack;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.UserPrivacyBean;
import com.pelridor.xchat_core.user.UserPrivacyInfo;
import com.pelridor.xchat_core.user.bean.AnchorEvaluateInfo;
import com.pelridor.xchat_core.user.bean.CelebrityInfo;
import com.pelridor.xchat_core.user.bean.CpChainInfo;
import com.pelridor.xchat_core.user.bean.GiftWallInfo;
import com.pelridor.xchat_core.user.bean.GrowthTaskMainInfo;
import com.pelridor.xchat_core.user.GuildInfo;
import com.pelridor.xchat_core.user.bean.GuildQuitGoldConfig;
import com.pelridor.xchat_core.user.bean.MeInfo;
import com.pelridor.xchat_core.user.bean.AchievementMedalDetail;
import com.pelridor.xchat_core.user.bean.MedalDetailInfo;
import com.pelridor.xchat_core.user.bean.MedalInfo;
import com.pelridor.xchat_core.user.bean.PalaceCpBackReward;
import com.pelridor.xchat_core.user.bean.PhonesInfo;
import com.pelridor.xchat_core.user.bean.PrivacySetEntity;
import com.pelridor.xchat_core.bean.RoomCoverInfo;
import com.pelridor.xchat_core.setting.BindStatusInfo;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.user.bean.UserWithdrawPwState;
import com.pelridor.xchat_core.user.bean.WatchHistoryInfo;
import com.pelridor.xchat_core.user.bean.WatchHistoryPageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.AttentionModel;
import unnamed.CacheHolder;
import unnamed.CpRepository;
import unnamed.CryptoUtils;
import unnamed.PooledExecutor;
import com.caltevio.mobile.model.log.LogUploadCallback;
import unnamed.LogUploadTask;
import unnamed.ParamsFactory;
import unnamed.RoomApiClient;
import unnamed.ServiceLocator;
import unnamed.StringUtils;
import unnamed.TaskExecutors;
import unnamed.UserProfileView;

/**
 * <p>个人页Presenter</p>
 */
public class MinePresenter extends BaseMvpPresenter<UserProfileView> {
  /**
   * Carries most requests in this presenter. getDefaultParams gives the base map that each method
   * adds its own keys to, and getRequest or postRequest delivers the answer to an
   * HttpRequestCallBack. The constructor sets it and it never changes.
   */
  public final UserMvpModel model;
  /**
   * Null until getBlacklistModel first runs. Read it through that method rather than directly,
   * because the field is only filled on the first blacklist call.
   */
  public AttentionModel blacklistModel;
  /**
   * The login user that refreshUserInfo last read from the user core's cache. It can be null.
   * buildMenuItems does not read this field; it calls getCurrentUserInfo() itself.
   */
  public UserInfo userInfo;
  /**
   * Sends the prepare-check request in loadPermission. blockUser builds a new one if this is null.
   */
  public RoomApiClient helper;

  /**
   * Creates the request model, the room client and the couple repository up front. The blacklist
   * model is left null and is created on demand.
   */
  public MinePresenter() {
    this.model = new UserMvpModel();
    helper = new RoomApiClient();
    cpModel = new CpRepository();
  }

  /**
   * Holds a log-upload task. When the presenter is destroyed, that task is taken out of the shared
   * executor's queue if it is still waiting there.
   */
  public LogUploadCallback taskHolder;

  /**
   * Posts with only the default params. The server's data string goes to onCheckPasswordSuccess
   * unchanged, and any failure, whatever its code, goes to onLoadDataError without the message.
   */
  public void checkPassword() {
    HttpRequestCallBack<String> callback = new HttpRequestCallBack<String>() {
      @Override
      public void onSuccess(String message, String data) {
        if (getMvpView() != null) {
          getMvpView().onCheckPasswordSuccess(data);
        }
      }

      @Override
      public void onFailure(int code, String errorMsg) {
        if (getMvpView() != null) {
          getMvpView().onLoadDataError();
        }
      }
    };
    model.postRequest(UriProvider.checkPwd(), model.getDefaultParams(), callback);
  }

  /**
   * Gives the view the same answers as checkPassword, but sends a GET to the V2 endpoint.
   */
  public void checkPasswordV2() {
    HttpRequestCallBack<String> callback = new HttpRequestCallBack<String>() {
      @Override
      public void onSuccess(String message, String data) {
        if (getMvpView() != null) {
          getMvpView().onCheckPasswordSuccess(data);
        }
      }

      @Override
      public void onFailure(int code, String errorMsg) {
        if (getMvpView() != null) {
          getMvpView().onLoadDataError();
        }
      }
    };
    model.getRequest(UriProvider.checkPwdV2(), model.getDefaultParams(), callback);
  }

  /**
   * Makes exactly the same bindPhoneByFirebase call as resetPassword. Only the view callbacks
   * differ: this one reports password success or failure, while resetPassword reports a phone
   * bind.
   */
  public void resetPasswordDefault(String phone, String password, String pwd, String auth_user_id, String idToken) {
    model.bindPhoneByFirebase(phone, password, pwd, auth_user_id, idToken, new HttpRequestCallBack<String>() {
      @Override
      public void onSuccess(String message, String response) {
        if (getMvpView() == null) {
          return;
        }
        getMvpView().onSetUserPasswordSuccess();
      }

      @Override
      public void onFailure(int code, String errorMsg) {
        if (getMvpView() == null) {
          return;
        }
        getMvpView().onSetUserPasswordFail(errorMsg);
      }
    });
  }

  /**
   * On success the phone argument captured here is handed back to onBindPhoneSuccess. On failure
   * the server message goes to onBindPhoneFail.
   */
  public void resetPassword(String phone, String password, String pwd, String auth_user_id, String idToken) {
    model.bindPhoneByFirebase(phone, password, pwd, auth_user_id, idToken, new HttpRequestCallBack<String>() {
      @Override
      public void onSuccess(String message, String response) {
        if (getMvpView() == null) {
          return;
        }
        getMvpView().onBindPhoneSuccess(phone);
      }

      @Override
      public void onFailure(int code, String errorMsg) {
        if (getMvpView() == null) {
          return;
        }
        getMvpView().onBindPhoneFail(errorMsg);
      }
    });
  }

  /**
   * Does two things. It reads the cached login user synchronously and reports it at once, then it
   * asks for growth-task progress, which arrives later through onTaskProgressLoaded.
   */
  public void refreshUserInfo() {
    ArrayMap cache = CacheHolder.cache;
    this.userInfo = ServiceLocator.get(IUserCore.class).getCacheLoginUserInfo();
    // A missing user is only logged. The view still receives null in onUserInfoLoaded, so that
    // callback must cope with a null user.
    if (this.userInfo == null) {
      LogUtil.d("MePresenter", "用户信息不存在！");
    }
    if (this.getMvpView() != null) {
      this.getMvpView().onUserInfoLoaded(this.userInfo);
    }

    // 获取成长任务进度
    if (ServiceLocator.get(IAuthCore.class) != null) {
      // This request carries only the uid, on a fresh ParamsFactory map rather than the model's
      // defaults. Its errors are dropped without notice.
      ArrayMap<String, String> params = ParamsFactory.create();
      params.put("uid", "" + ServiceLocator.get(IAuthCore.class).getCurrentUid());
      OkHttpManager.getInstance().getRequest(UriProvider.getGrowthTaskOption(),
              params, new MyCallBack<ServiceResult<GrowthTaskMainInfo>>() {
                @Override
                public void onError(Exception e) {
                }

                @Override
                public void onResponse(ServiceResult<GrowthTaskMainInfo> response) {
                  // The view only hears about progress when all of these hold: the response
                  // exists, it succeeded and it has data. In every other case the view keeps
                  // whatever progress it showed before.
                  if (getMvpView() != null && response != null && response.isSuccess() && response.getData() != null) {
                    ((UserProfileView) getMvpView()).onTaskProgressLoaded(response.getData().getProgress());
                  }
                }
              });
    }
  }

  /**
   * The game panel of the Me tab's header: the view gets the panel, or null when the request fails so
   * that the header clears its game entry.
   */
  public void getGameList() {
    // Starts from CommonParamUtil's default map and adds the uid, the login ticket and the current
    // app language. The ticket is put into the map directly here.
    Map<String, String> params = CommonParamUtil.getDefaultParam();
    params.put("uid", String.valueOf(ServiceLocator.get(IAuthCore.class).getCurrentUid()));
    params.put("ticket", ServiceLocator.get(IAuthCore.class).getTicket());
    params.put("lang", LanguageHelper.INSTANCE.currentLanguage());
    // Retrofit's enqueue runs the call asynchronously. Either callback can fire after this method
    // returns.
    RxNet.get().getService(CommonService.class).getGameList(params).enqueue(new OnRetrofitCallback<GamePanelInfo>() {
      @Override
      public void onSuccess(GamePanelInfo data, String message) {
        if (getMvpView() != null) {
          getMvpView().onGamePanelLoaded(data);
        }
      }

      @Override
      public void onFail(int code, String message) {
        if (getMvpView() != null) {
          getMvpView().onGamePanelLoaded(null);
        }
      }
    });
  }

  /**
   * The account's live and message permissions (the settings screen shows the auto-reply row when
   * isAutoMsgCheck is on), from the room's prepare check that also reports this device's score. A
   * failure leaves the screen as it is.
   */
  public void loadPermission() {
    // Sends the current uid through the room client's reportDeviceScore. Only a success reaches
    // the view; onFail is empty on purpose of nothing being shown.
    helper.reportDeviceScore(ServiceLocator.get(IAuthCore.class).getCurrentUid(), new OnRetrofitCallback<LiveAndMsgPermissionInfo>() {
      @Override
      public void onSuccess(LiveAndMsgPermissionInfo data, String message) {
        if (getMvpView() != null) {
          getMvpView().onLiveAndMsgPermissionLoaded(data);
        }
      }

      @Override
      public void onFail(int code, String message) {
      }
    });
  }

  /**
   * Works like setUserPassword but with an SMS code, and it encrypts the password. For example,
   * countryCode "44" and phone "7000" are sent as phone "44-7000".
   */
  public void modifyPassword(String phone, String smsCode, String pass, String countryCode, String auth_user_id, String idToken) {
    HttpRequestCallBack<String> callback = new HttpRequestCallBack<String>() {
      @Override
      public void onSuccess(String message, String response) {
        if (getMvpView() == null) {
          return;
        }
        getMvpView().onSetUserPasswordSuccess();
      }

      @Override
      public void onFailure(int code, String errorMsg) {
        if (getMvpView() == null) {
          return;
        }
        getMvpView().onSetUserPasswordFail(errorMsg);
      }
    };
    // Starts from ParamsFactory.create(), not the model's defaults as setUserPassword does. Keep
    // this in mind when comparing what the two endpoints receive.
    ArrayMap<String, String> params = ParamsFactory.create();
    params.put("phone", countryCode + "-" + phone);
    params.put("smsCode", smsCode);
    String encryptedPwd;
    // If encryption throws, the stack trace is printed and pwd is sent as an empty string. The
    // request still goes out, and the server's answer decides which view callback fires.
    try {
      encryptedPwd = CryptoUtils.encrypt(pass);
    } catch (Exception e) {
      e.printStackTrace();
      encryptedPwd = "";
    }
    params.put("pwd", encryptedPwd);
    params.put("authUserId", auth_user_id);
    params.put("idToken", idToken);
    model.postRequest(UriProvider.modifyPsw(), params, callback);
  }

  /**
   * Sends pwd and confirmPwd exactly as given, with no encryption step. The phone is always joined
   * as countryCode-phone; a null countryCode or phone ends up as the text null in that string.
   */
  public void setUserPassword(String phone,
                              String countryCode,
                              String pwd,
                              String confirmPwd,
                              String verifyCode,
                              String authUserId,
                              String idToken
                              ) {
    HttpRequestCallBack<String> callback = new HttpRequestCallBack<String>() {
      @Override
      public void onSuccess(String message, String response) {
        if (getMvpView() == null) {
          return;
        }
        getMvpView().onSetUserPasswordSuccess();
      }

      @Override
      public void onFailure(int code, String errorMsg) {
        if (getMvpView() == null) {
          return;
        }
        getMvpView().onSetUserPasswordFail(errorMsg);
      }
    };
    Map<String, String> params = model.getDefaultParams();
    params.put("pwd", pwd);
    params.put("confirmPwd", confirmPwd);
    params.put("phone", countryCode + "-" + phone);
    // code, authUserId and idToken are only added when they are non-null. A caller that passes
    // null leaves the key out of the request entirely, rather than sending an empty value.
    if (verifyCode != null) {
      params.put("code", verifyCode);
    }
    if (authUserId != null) {
      params.put("authUserId", authUserId);
    }
    if (idToken != null) {
      params.put("idToken", idToken);
    }
    model.postRequest(UriProvider.userSetPwd(), params, callback);
  }

  /**
   * Asks whether this uid is on the signed-in user's blacklist. The boolean goes to
   * onFollowToggled; a failure goes to onLoadDataError without its message.
   */
  public void checkInBlacklist(String uid) {
    getBlacklistModel().checkUserBlacklist(uid, new HttpRequestCallBack<NimChatInfo>() {

      @Override
      public void onSuccess(String message, NimChatInfo info) {
        if (getMvpView() == null) {
          return;
        }
        // whether the signed-in user has him on his blacklist
        getMvpView().onFollowToggled(info.isInBlacklist());
      }

      @Override
      public void onFailure(int code, String msg) {
        if (getMvpView() == null) {
          return;
        }
        getMvpView().onLoadDataError();
      }
    });
  }

  /**
   * Passes the caller's callback straight to the blacklist model. The view is not involved, so the
   * caller handles both outcomes and decides whether the view is still there.
   */
  public void checkInOtherBlacklist(String uid, HttpRequestCallBack<Boolean> callback) {
    getBlacklistModel().checkUserBlacklist(uid, callback);
  }

  /**
   * The caller keeps track of pageNum and sends it unchanged. Every page asks for a fixed 20
   * entries.
   */
  public void loadWatchHistory(int pageNum) {
    HttpRequestCallBack<WatchHistoryPageInfo> callback = new HttpRequestCallBack<WatchHistoryPageInfo>() {
      @Override
      public void onSuccess(String message, WatchHistoryPageInfo data) {
        if (getMvpView() == null) {
          return;
        }
        getMvpView().onWatchHistoryLoadSuccess(data);
      }

      @Override
      public void onFailure(int code, String msg) {
        if (getMvpView() == null) {
          return;
        }
        getMvpView().onLoadDataError();
      }
    };
    Map<String, String> params = model.getDefaultParams();
    params.put("pageNum", String.valueOf(pageNum));
    params.put("pageSize", String.valueOf(20));
    model.getRequest(UriProvider.getWatchHistoryList(), params, callback);
  }

  /**
   * Posts with only the default params. A success is reported through onLogout and a failure
   * through onLoadDataError.
   */
  public void clearWatchHistory() {
    HttpRequestCallBack<String> callback = new HttpRequestCallBack<String>() {
      @Override
      public void onSuccess(String message, String data) {
        if (getMvpView() == null) {
          return;
        }
        getMvpView().onLogout();
      }

      @Override
      public void onFailure(int code, String msg) {
        if (getMvpView() == null) {
          return;
        }
        getMvpView().onLoadDataError();
      }
    };
    Map<String, String> params = model.getDefaultParams();
    model.postRequest(UriProvider.clearWatchHistoryList(), params, callback);
  }

  /**
   * likedUid is read from the item before the request goes out, and the type is fixed at 1. On
   * success the same item and position captured here come back in onWatchHistoryClicked, so the
   * view can find the row again.
   */
  public void praiseUser(WatchHistoryInfo item, int position) {
    long likedUid = item.getUid();
    HttpRequestCallBack<String> callback = new HttpRequestCallBack<String>() {
      @Override
      public void onSuccess(String message, String data) {
        if (getMvpView() == null) {
          return;
        }
        getMvpView().onWatchHistoryClicked(item, position);
      }

      @Override
      public void onFailure(int code, String msg) {
        if (getMvpView() == null) {
          return;
        }
        getMvpView().onLoadDataError();
      }
    };
    Map<String, String> params = model.getDefaultParams();
    params.put("type", String.valueOf(1));
    params.put("likedUid", String.valueOf(likedUid));
    model.postRequest(UriProvider.praise(), params, callback);
  }

  /**
   * Both branches share the same callbacks: success goes to onCommitFeedbackSuccess and the
   * failure message to onSignatureUpdated. They differ in endpoint, base params and entrance
   * value.
   */
  public void commitFeedback(int entrance, String feedbackDesc, boolean noLogin) {
    if (noLogin) {
      HttpRequestCallBack<String> callback = new HttpRequestCallBack<String>() {
        @Override
        public void onSuccess(String message, String data) {
          if (getMvpView() != null) {
            getMvpView().onCommitFeedbackSuccess();
          }
        }

        @Override
        public void onFailure(int code, String msg) {
          if (getMvpView() != null) {
            getMvpView().onSignatureUpdated(msg);
          }
        }
      };
      // The signed-out branch uses a bare ParamsFactory map and always sends entrance "2",
      // whatever entrance argument was passed in.
      ArrayMap<String, String> params = ParamsFactory.create();
      params.put("feedbackDesc", feedbackDesc);
      params.put("entrance", "2");
      model.postRequest(UriProvider.noLoginFeedback(), params, callback);
      // This return stops a signed-out submission from also being sent to the logged-in endpoint
      // below.
      return;
    }
    HttpRequestCallBack<String> callback = new HttpRequestCallBack<String>() {
      @Override
      public void onSuccess(String message, String data) {
        if (getMvpView() != null) {
          getMvpView().onCommitFeedbackSuccess();
        }
      }

      @Override
      public void onFailure(int code, String msg) {
        if (getMvpView() != null) {
          getMvpView().onSignatureUpdated(msg);
        }
      }
    };
    // The logged-in branch sends the caller's entrance value, on the model's default params.
    Map<String, String> params = model.getDefaultParams();
    params.put("feedbackDesc", feedbackDesc);
    params.put("entrance", String.valueOf(entrance));
    model.postRequest(UriProvider.commitFeedback(), params, callback);
  }

  /**
   * Sends the same request as loadMedalList(0, current uid). The list is reported to onGetMyMedals
   * instead of onGetMedalList.
   */
  public void loadMyMedals() {
    long uid = getCurrentUserId();

    HttpRequestCallBack<List<MedalInfo>> callback = new HttpRequestCallBack<List<MedalInfo>>() {
      @Override
      public void onSuccess(String message, List<MedalInfo> data) {
        if (getMvpView() == null) {
          return;
        }
        getMvpView().onGetMyMedals(data);
      }

      @Override
      public void onFailure(int code, String errorMsg) {
        if (getMvpView() == null) {
          return;
        }
        getMvpView().onLoadDataError();
      }
    };
    Map<String, String> params = model.getDefaultParams();
    params.put("operationUid", String.valueOf(uid));
    params.put("type", String.valueOf(0));
    model.getRequest(UriProvider.getMedalList(), params, callback);
  }

  /**
   * operationalUid is sent as operationUid, and the type is passed through unchanged. Both the
   * list and any failure are reported without any filtering.
   */
  public void loadMedalList(int type, long operationalUid) {
    HttpRequestCallBack<List<MedalInfo>> callback = new HttpRequestCallBack<List<MedalInfo>>() {
      @Override
      public void onSuccess(String message, List<MedalInfo> data) {
        if (getMvpView() == null) {
          return;
        }
        getMvpView().onGetMedalList(data);
      }

      @Override
      public void onFailure(int code, String errorMsg) {
        if (getMvpView() == null) {
          return;
        }
        getMvpView().onLoadDataError();
      }
    };
    Map<String, String> params = model.getDefaultParams();
    params.put("operationUid", String.valueOf(operationalUid));
    params.put("type", String.valueOf(type));
    model.getRequest(UriProvider.getMedalList(), params, callback);
  }

  /**
   * Sends one request carrying up to three slot keys. An empty list posts only the default params.
   */
  public void wearMedals(List<MedalInfo> list) {
    HttpRequestCallBack<String> callback = new HttpRequestCallBack<String>() {
      @Override
      public void onSuccess(String message, String data) {
        if (getMvpView() == null) {
          return;
        }
        getMvpView().onWearMedalsSuccess();
      }

      @Override
      public void onFailure(int code, String errorMsg) {
        if (getMvpView() == null) {
          return;
        }
        getMvpView().onLoadDataError();
      }
    };
    Map<String, String> params = model.getDefaultParams();
    // 佩戴位 1~3 分别对应 medalOne / medalTwo / medalThree
    for (MedalInfo info : list) {
      // A medal whose pit is outside 1 to 3 is skipped. For example, [{pit 2, id 7}, {pit 5, id
      // 9}] sends only medalTwo=7.
      int pit = info.getPit();
      if (pit >= 1 && pit <= 3) {
        // When two medals share a pit, the later one overwrites the earlier key in the map, so
        // only the last id for that slot is sent.
        params.put(pit == 1 ? "medalOne" : pit == 2 ? "medalTwo" : "medalThree",
                String.valueOf(info.getId()));
      }
    }
    model.postRequest(UriProvider.requestMedalWear(), params, callback);
  }

  /***
   * 私信设置
   * @param onlyVip chat 参数
   * @param onlyFollow sourceCall 参数
   */
  public void setPrivacySetting(int onlyVip, int onlyFollow) {
    // Sent as a GET. The returned PrivacySetEntity is ignored, and success only triggers
    // onSetPrivacySettingSuccess. A failure message goes to onProfileError.
    HttpRequestCallBack<PrivacySetEntity> callback = new HttpRequestCallBack<PrivacySetEntity>() {
      @Override
      public void onSuccess(String message, PrivacySetEntity data) {
        if (getMvpView() == null) {
          return;
        }
        getMvpView().onSetPrivacySettingSuccess();
      }

      @Override
      public void onFailure(int code, String errorMsg) {
        if (getMvpView() == null) {
          return;
        }
        getMvpView().onProfileError(errorMsg);
      }
    };
    Map<String, String> params = model.getDefaultParams();
    params.put("chat", String.valueOf(onlyVip));
    params.put("sourceCall", String.valueOf(onlyFollow));
    model.getRequest(UriProvider.setPrivacySetting(), params, callback);
  }

  /**
   * 获取隐私设置信息
   */
  public void loadPrivacySetting() {
    // The user's own choices (chat, sourceCall) come first, then the options each setting offers.
    HttpRequestCallBack<UserPrivacyBean> callback = new HttpRequestCallBack<UserPrivacyBean>() {
      // A success is not reported to the view yet. The user's choices are passed into the options
      // request, so the view only hears once both requests have succeeded.
      @Override
      public void onSuccess(String message, UserPrivacyBean data) {
        if (getMvpView() == null) {
          return;
        }
        loadPrivacyOptions(data);
      }

      // A failure of this first request is reported through onAvatarUpdated, the same callback the
      // options request uses when it fails.
      @Override
      public void onFailure(int code, String errorMsg) {
        if (getMvpView() == null) {
          return;
        }
        getMvpView().onAvatarUpdated();
      }
    };

    Map<String, String> params = model.getDefaultParams();
    model.getRequest(UriProvider.privacySetting(), params, callback);
  }

  /**
   * The options of the chat and call settings (privacySettingList), reported to the screen with the
   * user's choices; a failure reports like a failed load of the choices.
   */
  private void loadPrivacyOptions(UserPrivacyBean choices) {
    HttpRequestCallBack<UserPrivacyInfo> callback = new HttpRequestCallBack<UserPrivacyInfo>() {
      @Override
      public void onSuccess(String message, UserPrivacyInfo data) {
        if (getMvpView() == null) {
          return;
        }
        // The choices captured from the first request are reported together with the options this
        // request returns.
        getMvpView().onPrivacyLoaded(choices, data);
      }

      @Override
      public void onFailure(int code, String errorMsg) {
        if (getMvpView() == null) {
          return;
        }
        getMvpView().onAvatarUpdated();
      }
    };
    model.getRequest(UriProvider.privacySettingList(), model.getDefaultParams(), callback);
  }

  /**
   * Uses the same medal detail endpoint as requestMedalDetail and loadMedalDetail, but reads the
   * answer as a list of MedalInfo.
   */
  public void loadMedalGrade(MedalInfo medal) {
    HttpRequestCallBack<List<MedalInfo>> callback = new HttpRequestCallBack<List<MedalInfo>>() {
      @Override
      public void onSuccess(String message, List<MedalInfo> data) {
        if (getMvpView() == null) {
          return;
        }
        getMvpView().onGetMedalGrade(data);
      }

      @Override
      public void onFailure(int code, String errorMsg) {
        if (getMvpView() == null) {
          return;
        }
        getMvpView().onLoadDataError();
      }
    };

    Map<String, String> params = model.getDefaultParams();
    params.put("medalId", String.valueOf(medal.getId()));
    // A grade is only sent when it is positive. A medal with grade 0 is asked for without a grade
    // key at all.
    if (medal.getGrade() > 0) {
      params.put("grade", String.valueOf(medal.getGrade()));
    }
    model.getRequest(UriProvider.getMedalDetail(), params, callback);
  }

  public void requestMedalDetail(int medalId) {
    // The achievement medal dialog asks for it and reads onAchievementMedalLoaded.
    HttpRequestCallBack<AchievementMedalDetail> callback = new HttpRequestCallBack<AchievementMedalDetail>() {
      @Override
      public void onSuccess(String message, AchievementMedalDetail data) {
        if (getMvpView() == null) {
          return;
        }
        // A successful response with no data is treated as a load error, so
        // onAchievementMedalLoaded only ever receives a non-null detail.
        if (data == null) {
          getMvpView().onLoadDataError();
          return;
        }
        getMvpView().onAchievementMedalLoaded(data);
      }

      @Override
      public void onFailure(int code, String errorMsg) {
        if (getMvpView() == null) {
          return;
        }
        getMvpView().onLoadDataError();
      }
    };

    Map<String, String> params = model.getDefaultParams();
    params.put("medalId", String.valueOf(medalId));
    model.getRequest(UriProvider.getMedalDetail(), params, callback);
  }

  /** The detail of a medal of the medal wall (description, time, pictures), for its detail dialog. */
  public void loadMedalDetail(MedalInfo medalInfo) {
    HttpRequestCallBack<MedalDetailInfo> callback = new HttpRequestCallBack<MedalDetailInfo>() {
      @Override
      public void onSuccess(String message, MedalDetailInfo data) {
        if (getMvpView() == null) {
          return;
        }
        // As in requestMedalDetail, empty data is reported through onLoadDataError instead of
        // being passed to the view as null.
        if (data == null) {
          getMvpView().onLoadDataError();
          return;
        }
        getMvpView().onMedalDetailLoaded(data);
      }

      @Override
      public void onFailure(int code, String errorMsg) {
        if (getMvpView() == null) {
          return;
        }
        getMvpView().onLoadDataError();
      }
    };

    Map<String, String> params = model.getDefaultParams();
    params.put("medalId", String.valueOf(medalInfo.getId()));
    model.getRequest(UriProvider.getMedalDetail(), params, callback);
  }

  /**
   * 设置提现密码
   * @param pwd 密码
   */
  public void setWithdrawPassword(String pwd, String confirmPwd) {
    // Sends password and confirmPwd exactly as given. Success goes to onFansCountUpdated and the
    // failure message to onNicknameUpdated, the same pair that modifyWithdrawPassword uses.
    HttpRequestCallBack<String> callback = new HttpRequestCallBack<String>() {
      @Override
      public void onSuccess(String message, String data) {
        if (getMvpView() == null) {
          return;
        }
        getMvpView().onFansCountUpdated();
      }

      @Override
      public void onFailure(int code, String errorMsg) {
        if (getMvpView() == null) {
          return;
        }
        getMvpView().onNicknameUpdated(errorMsg);
      }
    };
    Map<String, String> params = model.getDefaultParams();
    params.put("password", pwd);
    params.put("confirmPwd", confirmPwd);
    model.postRequest(UriProvider.setUserWithdrawPw(), params, callback);
  }

  /**
   * Sends the given profile fields (RegisterSetPwActivity: isNew and newPassword, the first password
   * of a newly registered account) to the user update endpoint. Success goes to onUnblockSuccess and a
   * failure's message to onFollowError, the two callbacks that screen handles.
   */
  public void updateUserProfile(Map<String, Object> fields) {
    HttpRequestCallBack<Object> callback = new HttpRequestCallBack<Object>() {
      @Override
      public void onSuccess(String message, Object data) {
        if (getMvpView() == null) {
          return;
        }
        getMvpView().onUnblockSuccess();
      }

      @Override
      public void onFailure(int code, String errorMsg) {
        if (getMvpView() == null) {
          return;
        }
        getMvpView().onFollowError(errorMsg);
      }
    };

    Map<String, String> params = model.getDefaultParams();
    // Each value goes through String.valueOf. A null value is sent as "null" and Boolean true as
    // "true". A field whose key is also one of the default params replaces the default value.
    for (Map.Entry<String, Object> field : fields.entrySet()) {
      params.put(field.getKey(), String.valueOf(field.getValue()));
    }
    model.postRequest(UriProvider.updateUserInfo(), params, callback);
  }

  /**
   * 设置登录密码
   * @param phone 手机号
   * @param pwd 密码
   */
  public void setLoginPassword(String phone, String pwd) {
    // Sends the phone exactly as given. Unlike setUserPassword and modifyPassword, no country code
    // is added here.
    HttpRequestCallBack<String> callback = new HttpRequestCallBack<String>() {
      @Override
      public void onSuccess(String message, String data) {
        if (getMvpView() == null) {
          return;
        }
        getMvpView().onSetLoginPasswordSuccess();
      }

      @Override
      public void onFailure(int code, String errorMsg) {
        if (getMvpView() == null) {
          return;
        }
        getMvpView().onSetLoginPasswordFail(errorMsg);
      }
    };

    Map<String, String> params = model.getDefaultParams();
    params.put("phone", phone);
    params.put("pwd", pwd);
    model.postRequest(UriProvider.setUserLoginPw(), params, callback);
  }

  /**
   * 修改提现密码
   * @param lastPwd 原密码
   * @param pwd 密码
   */
  public void modifyWithdrawPassword(String lastPwd, String pwd, String confirmPwd) {
    // The old password travels as oldPwd, next to password and confirmPwd. Its callbacks match
    // setWithdrawPassword's.
    HttpRequestCallBack<String> callback = new HttpRequestCallBack<String>() {
      @Override
      public void onSuccess(String message, String data) {
        if (getMvpView() == null) {
          return;
        }
        getMvpView().onFansCountUpdated();
      }

      @Override
      public void onFailure(int code, String errorMsg) {
        if (getMvpView() == null) {
          return;
        }
        getMvpView().onNicknameUpdated(errorMsg);
      }
    };
    Map<String, String> params = model.getDefaultParams();
    params.put("oldPwd", lastPwd);
    params.put("password", pwd);
    params.put("confirmPwd", confirmPwd);
    model.postRequest(UriProvider.modifyUserWithdrawPw(), params, callback);
  }

  /**
   * 获取是否已设置提现密码
   */
  public void loadWithdrawPasswordState() {
    // Reads the withdraw-password state using only the default params, and passes the server's
    // answer to onGetWithdrawPasswordState unchanged.
    HttpRequestCallBack<UserWithdrawPwState> callback = new HttpRequestCallBack<UserWithdrawPwState>() {
      @Override
      public void onSuccess(String message, UserWithdrawPwState data) {
        if (getMvpView() == null) {
          return;
        }
        getMvpView().onGetWithdrawPasswordState(data);
      }

      @Override
      public void onFailure(int code, String errorMsg) {
        if (getMvpView() == null) {
          return;
        }
        getMvpView().onLoadDataError();
      }
    };
    Map<String, String> params = model.getDefaultParams();
    model.getRequest(UriProvider.getUserWithdrawPwState(), params, callback);

  }

  public void loadRoomCover(UserInfo userInfo) {
    // A null userInfo still sends a request, with uid 0. The same null userInfo is then handed to
    // onLoadRoomCover next to the cover.
    long uid = userInfo != null ? userInfo.getUid() : 0;
    HttpRequestCallBack<RoomCoverInfo> callback = new HttpRequestCallBack<RoomCoverInfo>() {
      @Override
      public void onSuccess(String message, RoomCoverInfo data) {
        if (getMvpView() == null) {
          return;
        }
        getMvpView().onLoadRoomCover(userInfo, data);
      }

      @Override
      public void onFailure(int code, String msg) {
        if (getMvpView() == null) {
          return;
        }
        getMvpView().onLoadDataError();
      }
    };
    Map<String, String> params = model.getDefaultParams();
    // The room type is always 6, for any user.
    params.put("roomType", String.valueOf(6));
    params.put("uid", String.valueOf(uid));
    model.postRequest(UriProvider.getRoomCover(), params, callback);
  }

  /**
   * page is sent as offset, unchanged. orderType is always "2".
   */
  public void loadGiftWall(int page, int pageSize, long targetUid) {
    ArrayMap<String, String> params = ParamsFactory.create();
    params.put("uid", String.valueOf(targetUid));
    params.put("orderType", "2");
    params.put("offset", String.valueOf(page));
    params.put("pageSize", String.valueOf(pageSize));

    com.pelridor.xchat_core.rxnet.OkHttpManager.getInstance().getRequest(
            UriProvider.giftWall(), params,
            new MyCallBack<ServiceResult<List<GiftWallInfo>>>() {
              @Override
              public void onError(Exception e) {
                // An exception reaches the view through onLoadDataError. A response that arrives
                // but is unsuccessful or has no data is dropped without notice.
                if (getMvpView() != null) getMvpView().onLoadDataError();
              }

              @Override
              public void onResponse(ServiceResult<List<GiftWallInfo>> response) {
                if (getMvpView() == null) return;
                if (response != null && response.isSuccess() && response.getData() != null) {
                  getMvpView().onGiftWallLoaded(response.getData());
                }
              }
            });
  }

  public void loadAnchorEvaluate(long queryUid) {
    ArrayMap<String, String> params = ParamsFactory.create();
    params.put("queryUid", String.valueOf(queryUid));
    ArrayMap cache = CacheHolder.cache;
    params.put("uid", "" + ServiceLocator.get(IAuthCore.class).getCurrentUid());
    // The request goes out through the object that StringUtils.withTicket returns. It is given the
    // auth core, the params and the key "ticket".
    StringUtils.withTicket(ServiceLocator.get(IAuthCore.class), params, "ticket")
            .getRequest(UriProvider.getAnchorEvaluate(), params,
                    new MyCallBack<ServiceResult<AnchorEvaluateInfo>>() {
                      @Override
                      public void onError(Exception e) {
                      }

                      @Override
                      public void onResponse(ServiceResult<AnchorEvaluateInfo> response) {
                        if (getMvpView() == null) {
                          return;
                        }
                        // Any successful response is reported, even when its data is null. Errors
                        // and unsuccessful responses are dropped.
                        if (response != null && response.isSuccess()) {
                          getMvpView().onAnchorEvaluateLoaded(response.getData());
                        }
                      }
                    });
  }

  /**
   * Sends two separate requests: a report, always, and a blacklist add, only when addToBlacklist
   * is true. Nothing orders them, so the view can get onReportUserSuccess and
   * onAddUserToBlackListSuccess in either order, or only one of them.
   */
  public void blockUser(long uid, int scene, boolean addToBlacklist) {
    if (helper == null) {
      helper = new RoomApiClient();
    }

    // The report goes through the static RoomApiClient.reportUser, given the target uid and scene.
    RoomApiClient.reportUser(uid, scene, new HttpRequestCallBack<String>() {
      @Override
      public void onSuccess(String message, String data) {
        if (getMvpView() == null) return;
        getMvpView().onReportUserSuccess();
      }

      @Override
      public void onFailure(int code, String msg) {
        if (getMvpView() == null) return;
        getMvpView().onReportUserFail(msg);
      }

    });
    // The blacklist add borrows the blacklist model's default params but is posted through
    // OkHttpManager directly. Only a successful response reaches the view.
    if(addToBlacklist){
      AttentionModel blacklistModel = getBlacklistModel();
      String targetUid = String.valueOf(uid);
      MyCallBack<ServiceResult<String>> callback = new MyCallBack<ServiceResult<String>>() {
        @Override
        public void onError(Exception e) {
        }

        @Override
        public void onResponse(ServiceResult<String> response) {
          if(getMvpView()!= null && response != null && response.isSuccess()){
            // Hands the long uid back to the view. addToBlacklist hands back a String uid to the
            // callback of the same name.
            getMvpView().onAddUserToBlackListSuccess(uid);
          }

        }
      };
      Map<String, String> params = blacklistModel.getDefaultParams();
      params.put("tgUid", targetUid);
      OkHttpManager.getInstance().doPostRequest(UriProvider.addUserBlackList(), params, callback);
    }
  }

  /**
   * This request is sent with no callback, so nothing reports back. A null trackPath is sent as an
   * empty string, and position is always 6.
   */
  public void reportProfileView(long targetUid, String trackPath) {
    Map<String, String> params = model.getDefaultParams();
    params.put("targetUid", String.valueOf(targetUid));
    params.put("position", String.valueOf(6));
    params.put("trackPath", trackPath == null ? "" : trackPath);
    model.postRequest(UriProvider.userProfileView(), params, (HttpRequestCallBack) null);
  }

  /**
   * The target uid is sent as tgUid. Exceptions and unsuccessful responses are dropped, and the
   * view only hears about a success.
   */
  public void addToBlacklist(String uid) {
    AttentionModel blacklistModel = getBlacklistModel();
    MyCallBack<ServiceResult<String>> callback = new MyCallBack<ServiceResult<String>>() {
      @Override
      public void onError(Exception e) {
      }

      @Override
      public void onResponse(ServiceResult<String> response) {
        if(getMvpView()!= null && response != null && response.isSuccess()){
          getMvpView().onAddUserToBlackListSuccess(uid);
        }

      }
    };


    Map<String, String> params = blacklistModel.getDefaultParams();
    params.put("tgUid", uid);
    com.pelridor.xchat_core.rxnet.OkHttpManager.getInstance().doPostRequest(
            com.pelridor.xchat_core.UriProvider.addUserBlackList(),
            params, callback);
  }

  /**
   * Mirrors addToBlacklist but uses the remove endpoint. Success goes to
   * onRemoveFromBlackListSuccess with the same String uid.
   */
  public void removeFromBlacklist(String uid) {

    AttentionModel blacklistModel = getBlacklistModel();
    MyCallBack<ServiceResult<String>> callback = new MyCallBack<ServiceResult<String>>() {
      @Override
      public void onError(Exception e) {
      }

      @Override
      public void onResponse(ServiceResult<String> response) {
        if(getMvpView()!= null && response != null && response.isSuccess()){
          getMvpView().onRemoveFromBlackListSuccess(uid);
        }

      }
    };

    Map<String, String> params = blacklistModel.getDefaultParams();
    params.put("tgUid", uid);
    com.pelridor.xchat_core.rxnet.OkHttpManager.getInstance().doPostRequest(
            com.pelridor.xchat_core.UriProvider.removeUserBlacklist(),
            params, callback);
  }

  /**
   * Reads the field once into a local. When it is null, it creates an AttentionModel and stores
   * it. Later callers get the stored instance.
   */
  public AttentionModel getBlacklistModel() {
    AttentionModel blacklistModel = this.blacklistModel;
    if (blacklistModel == null) {
      blacklistModel = new AttentionModel();
      this.blacklistModel = blacklistModel;
    }
    return blacklistModel;
  }

  /**
   * Builds the Me tab's rows in a fixed order, from the current user and the login and client
   * configs. Each config check is skipped safely when its config is missing.
   */
  public ArrayList<MeInfo> buildMenuItems() {
    ArrayList<MeInfo> items = new ArrayList<>();
    UserInfo userInfo = getCurrentUserInfo();
    // With no current user the list is returned empty. It does not fall back to a settings row
    // alone.
    if (userInfo == null) return items;

    ArrayMap cache = CacheHolder.cache;
    UserConfigure loginUserConfig = ServiceLocator.get(IUserCore.class).getLoginUserConfig();
    ClientConfigure clientConfigure = ServiceLocator.get(IUserCore.class).getClientConfigure();
    // userMainConfig is null whenever loginUserConfig is null. Every check below that reads it
    // tests it for null first.
    UserMainConfig userMainConfig = loginUserConfig != null ? loginUserConfig.getUserMainConfig() : null;

    // 1. 名人礼物（需 giftCustomizedSwitch）
    if (loginUserConfig != null && userMainConfig != null && Boolean.TRUE.equals(userMainConfig.getGiftCustomizedSwitch())) {
      // The celebrity row takes the top shape only for a user who is not isGril and for whom the
      // main audio game cannot be shown. Otherwise it uses the middle shape.
      boolean useTopShape = (getCurrentUserInfo() == null || !ServiceLocator.get(IUserCore.class).canShowMainAudioGame())
              && !userInfo.isGril();
      items.add(new MeInfo(31, R.mipmap.icon_my_celebrity_gift,
              getString(R.string.celebrity_gifts), "",
              useTopShape ? R.drawable.shape_me_top : R.drawable.shape_me_middle, true));
    }

    // 2. 礼物任务（仅男性 + rewardsEntranceSwitch）
    if (userInfo.isMan() && loginUserConfig != null && loginUserConfig.getRewardsEntranceSwitch()) {
      items.add(new MeInfo(32, R.drawable.icon_my_gift_task,
              getString(R.string.rewards), R.drawable.shape_me_middle, true));
    }

    // 3. VIP （仅女性）
    if (userInfo.isGril()) {
      items.add(new MeInfo(13, R.drawable.icon_my_vip,
              getString(R.string.menu_vip), R.drawable.shape_me_middle, true));
    }

    // 4. 个人资料
    items.add(new MeInfo(19, R.drawable.icon_my_profile,
            getString(R.string.my_profile), "", R.drawable.shape_me_middle, true));

    // 5. 我的公会，公会管理员权限判断
    if (userInfo.isGuildManager()) {
      items.add(new MeInfo(8, R.mipmap.icon_my_agency,
              getString(R.string.my_agency), "", R.drawable.shape_me_middle, true));
    }

    // 6. 女性特有项
    if (userInfo.isGril()) {
      // 6a. 家族（需 clientConfigure.isShowFamily）
      if (clientConfigure != null && clientConfigure.isShowFamily()) {
        items.add(new MeInfo(24, R.drawable.icon_family,
                getString(R.string.my_family), R.drawable.shape_me_middle, true));
      }
      // 6b. 我的邀请
      items.add(new MeInfo(23, R.drawable.icon_my_free_card,
              getString(R.string.my_invite), R.drawable.shape_me_middle, true));
      // 6c. 商城
      items.add(new MeInfo(10, R.drawable.icon_my_ride,
              getString(R.string.dress_up_mall), R.drawable.shape_me_middle, true));
    } else {
      // 6d. 非女性只显示「我的邀请」+「我的接听价格」
      items.add(new MeInfo(23, R.drawable.icon_my_free_card,
              getString(R.string.my_invite), R.drawable.shape_me_middle, true));
      // The chat-price row shows the user's callPrice as its text, through string concatenation.
      // For example, a price of 30 shows "30".
      items.add(new MeInfo(21, R.drawable.icon_my_chat_price,
              getString(R.string.my_chat_price), userInfo.getCallPrice() + "",
              R.drawable.shape_me_middle, true));
    }

    // 7. App 满意度评价（需 loginUserConfig.getAppSatisfaction().getShowEntrance()）
    if (loginUserConfig != null && loginUserConfig.getAppSatisfaction() != null
            && loginUserConfig.getAppSatisfaction().getShowEntrance()) {
      // This row uses -1 for its icon and passes false as the last argument, unlike every other
      // row. Its title has the app name formatted into it.
      items.add(new MeInfo(29, -1,
              getString(R.string.how_was_your_experience_with_app,
                      getString(R.string.caltevio_app_name)),
              R.drawable.shape_me_middle, false));
    }

    // 8. 提现市场（需 loginUserConfig + userMainConfig.getAgentFlag()）
    if (loginUserConfig != null && userMainConfig != null && userMainConfig.getAgentFlag()) {
      items.add(new MeInfo(25, R.mipmap.ic_my_withdraw_market,
              getString(R.string.withdrawal_market), R.drawable.shape_me_middle, true));
    }

    // 9. 外部 Tube（需 userMainConfig.getAppOfficial() && getAppOfficialUrl()非空）
    if (userMainConfig != null && userMainConfig.getAppOfficial()
            && userMainConfig.getAppOfficialUrl() != null
            && !userMainConfig.getAppOfficialUrl().isEmpty()) {
      items.add(new MeInfo(33, R.mipmap.icon_outer_tube,
              getString(R.string.outer_tube_dedicated), R.drawable.shape_me_middle, true));
    }

    // 10. 设置（始终显示）
    items.add(new MeInfo(22, R.drawable.icon_settings,
            getString(R.string.settings), R.drawable.shape_me_bottom, true));

    // Example: a user who is isMan, not isGril and not a guild manager, with no configs, gets rows
    // 19, 23, 21 and 22 in that order.
    return items;
  }

  /**
   * Sends the couple id as cpId by GET. On success that same id is handed back through
   * onBirthdayUpdated.
   */
  public void switchCouple(String coupleId) {
    HttpRequestCallBack<String> callback = new HttpRequestCallBack<String>() {
      @Override
      public void onSuccess(String message, String response) {
        if (getMvpView() == null) return;
        getMvpView().onBirthdayUpdated(coupleId);
      }

      @Override
      public void onFailure(int code, String msg) {
        if (getMvpView() == null) return;
        getMvpView().onLoadDataError();
      }
    };
    Map<String, String> params = model.getDefaultParams();
    params.put("cpId", coupleId);
    model.getRequest(UriProvider.switchCouple(), params, callback);
  }

  /**
   * masterUid is sent as targetUid. The CelebrityInfo is passed to onGetCelebrityInfo unchanged,
   * even when it is null.
   */
  public void loadCelebrityInfo(long masterUid) {
    HttpRequestCallBack<CelebrityInfo> callback = new HttpRequestCallBack<CelebrityInfo>() {
      @Override
      public void onSuccess(String message, CelebrityInfo response) {
        if (getMvpView() != null) {
          getMvpView().onGetCelebrityInfo(response);
        }
      }

      @Override
      public void onFailure(int code, String msg) {
        if (getMvpView() != null) {
          getMvpView().onLoadDataError();
        }
      }
    };
    Map<String, String> params = model.getDefaultParams();
    params.put("targetUid", String.valueOf(masterUid));
    model.getRequest(UriProvider.getUserCelebrityInfo(), params, callback);
  }

  // ---- CP Module ----

  public final CpRepository cpModel;

  /**
   * Uses the couple repository rather than the user model. A failed request, or a success with no
   * data, does not reach the view.
   */
  public void fetchCpPrivileges() {
    HttpRequestCallBack<PalaceCpBackReward> callback = new HttpRequestCallBack<PalaceCpBackReward>() {
      @Override
      public void onSuccess(String message, PalaceCpBackReward data) {
        if (getMvpView() != null && data != null) {
          ArrayList<PalaceCpBackReward.Privilege> privileges = data.getPrivileges();
          ArrayList<PalaceCpBackReward.CpNextRewardConfig> nextRewardConfigs = data.getNextRewardConfigs();
          // Both lists are taken from the reward as they are. Either one may be null, and the view
          // has to handle that.
          getMvpView().onSucCpPrivilegeList(privileges, nextRewardConfigs);
        }
      }

      @Override
      public void onFailure(int code, String msg) {
      }
    };
    CpRepository cpModel = this.cpModel;
    Map<String, String> params = cpModel.getDefaultParams();
    cpModel.getRequest(UriProvider.getCpPrivilegeList(), params, callback);
  }

  @Override
  public void onDestroyPresenter() {
    // Copies the holder into a local and checks each link in the chain for null. A missing holder,
    // task or pool skips the cleanup.
    LogUploadCallback taskHolder = this.taskHolder;
    if (taskHolder != null) {
      LogUploadTask task = taskHolder.task;
      if (task != null) {
        PooledExecutor holder = TaskExecutors.getExecutor();
        ThreadPoolExecutor executor = holder.pool;
        if (executor != null) {
          // ThreadPoolExecutor only removes tasks that are still queued. A task that has already
          // started keeps running after the presenter is destroyed.
          executor.getQueue().remove(task);
          executor.remove(task);
        }
      }
    }
    // The base class is torn down last, after the pending task has been removed.
    super.onDestroyPresenter();
  }

  /**
   * The phone info goes to onPhoneInfoGet. A failure is dropped, so the view just keeps what it
   * showed before.
   */
  public void loadPhones(){
    HttpRequestCallBack<PhonesInfo> callback =
      new HttpRequestCallBack<PhonesInfo>() {
        @Override
        public void onSuccess(String message, PhonesInfo data) {
          if (getMvpView() != null) {
            getMvpView().onPhoneInfoGet(data);
          }
        }
        @Override
        public void onFailure(int code, String errorMessage) {
        }
      };
    Map<String, String> params = model.getDefaultParams();
    model.getRequest(UriProvider.isPhones(), params, callback);
  }

  /**
   * The settings screen's own settings of the user (the server's user settings, getFocusMsgSwitch's
   * request, which nothing else asks): the switch they hold goes to onOnlineChanged.
   */
  public void loadSettingInfo() {
    HttpRequestCallBack<Boolean> callback = new HttpRequestCallBack<Boolean>() {
      @Override
      public void onSuccess(String message, Boolean data) {
        // A null answer is skipped, so onOnlineChanged only ever receives a real boolean value.
        if (getMvpView() != null && data != null) {
          getMvpView().onOnlineChanged(data);
        }
      }

      @Override
      public void onFailure(int code, String errorMsg) {
        if (getMvpView() != null) {
          getMvpView().onLoadDataError();
        }
      }
    };
    model.getRequest(UriProvider.getFocusMsgSwitch(), model.getDefaultParams(), callback);
  }

  /**
   * The settings screen's bind state of the account (the server's bind status): 3 when a phone is
   * bound, else 0, answered through onTabSelected.
   */
  public void loadBindState() {
    HttpRequestCallBack<BindStatusInfo> callback = new HttpRequestCallBack<BindStatusInfo>() {
      @Override
      public void onSuccess(String message, BindStatusInfo data) {
        // A null answer is skipped. A failure reaches the view through onLoadDataError.
        if (getMvpView() != null && data != null) {
          getMvpView().onTabSelected(data.isBindPhone() ? 3 : 0);
        }
      }

      @Override
      public void onFailure(int code, String errorMsg) {
        if (getMvpView() != null) {
          getMvpView().onLoadDataError();
        }
      }
    };
    model.getRequest(UriProvider.checkBind(), model.getDefaultParams(), callback);
  }

  /**
   * Before the phone screen opens for binding, the server's phone check (isBindPhone); once it
   * answers, the view opens the phone screen (onRefreshDone).
   */
  public void checkPhoneBind() {
    // Sends the same request as loadPhones but ignores the returned data. The view only learns
    // that the check has finished.
    HttpRequestCallBack<PhonesInfo> callback = new HttpRequestCallBack<PhonesInfo>() {
      @Override
      public void onSuccess(String message, PhonesInfo data) {
        if (getMvpView() != null) {
          getMvpView().onRefreshDone();
        }
      }

      @Override
      public void onFailure(int code, String errorMessage) {
        if (getMvpView() != null) {
          getMvpView().onLoadDataError();
        }
      }
    };
    model.getRequest(UriProvider.isPhones(), model.getDefaultParams(), callback);
  }

  public void deleteCouple(Long partnerId) {
    // Unboxing partnerId here means a null Long throws a NullPointerException before any request
    // is sent.
    long passiveUid = partnerId;
    HttpRequestCallBack<String> callback = new HttpRequestCallBack<String>() {
      @Override
      public void onSuccess(String message, String data) {
        if (getMvpView() == null) return;
        // The server's data string and the original partnerId are passed back together through
        // onRoomCodeUpdated.
        getMvpView().onRoomCodeUpdated(data, partnerId);
      }

      @Override
      public void onFailure(int code, String msg) {
        if (getMvpView() == null) return;
        getMvpView().onLoadDataError();
      }
    };
    Map<String, String> params = model.getDefaultParams();
    params.put("passiveUid", String.valueOf(passiveUid));
    model.postRequest(UriProvider.deleteCouple(), params, callback);
  }

  /**
   * A null list on success is dropped. A failure passes both the message and the code, so the view
   * can react to specific codes.
   */
  public void loadCoupleList() {
    HttpRequestCallBack<List<CpChainInfo>> callback = new HttpRequestCallBack<List<CpChainInfo>>() {
      @Override
      public void onSuccess(String message, List<CpChainInfo> chainInfos) {
        if (getMvpView() == null) return;
        if (chainInfos != null) {
          getMvpView().onGetMyCoupleList(chainInfos);
        }
      }

      @Override
      public void onFailure(int code, String msg) {
        if (getMvpView() == null) return;
        getMvpView().onLoadCoupleListError(msg, code);
      }
    };
    model.getRequest(UriProvider.fetchMyCoupleList(), model.getDefaultParams(), callback);
  }

  /**
   * Calls the same endpoint as exitGuild but reads the answer as a GuildQuitGoldConfig, and
   * reports only its quit gold. Errors and empty answers are dropped.
   */
  public void requestGuildQuitGold(long gid) {
    ArrayMap<String, String> params = ParamsFactory.create();
    ArrayMap cache = CacheHolder.cache;
    params.put("uid", "" + ServiceLocator.get(IAuthCore.class).getCurrentUid());
    params.put("gid", String.valueOf(gid));

    OkHttpManager.getInstance().getRequest(UriProvider.getGuildQuitGoldConfig(), params,
            new MyCallBack<ServiceResult<GuildQuitGoldConfig>>() {
              @Override
              public void onError(Exception e) {}
              @Override
              public void onResponse(ServiceResult<GuildQuitGoldConfig> response) {
                if (getMvpView() == null) return;
                if (response != null && response.isSuccess() && response.getData() != null) {
                  getMvpView().onGuildQuitGoldLoaded(response.getData().getQuitGold());
                }
              }
            });
  }

  /**
   * The leave-guild row: the guild's quit conditions (its quit cost and whether it is the official
   * guild) for the quit dialog. A failed request reports a null guild, which the screen answers
   * with the server error.
   */
  public void exitGuild(long gid) {
    ArrayMap<String, String> params = ParamsFactory.create();
    params.put("uid", "" + ServiceLocator.get(IAuthCore.class).getCurrentUid());
    params.put("gid", String.valueOf(gid));

    OkHttpManager.getInstance().getRequest(UriProvider.getGuildQuitGoldConfig(), params,
            new MyCallBack<ServiceResult<GuildInfo>>() {
              @Override
              public void onError(Exception e) {
                if (getMvpView() != null) {
                  getMvpView().onGuildLoaded(null);
                }
              }

              @Override
              public void onResponse(ServiceResult<GuildInfo> response) {
                if (getMvpView() == null) return;
                // A null or unsuccessful response is reported as a null guild, the same as an
                // exception in onError.
                getMvpView().onGuildLoaded(response != null && response.isSuccess() ? response.getData() : null);
              }
            });
  }

  /**
   * Sends only the uid, and the ticket is added through StringUtils.withTicket. Success goes to
   * onGuardianUpdated; errors and failed responses are dropped.
   */
  public void quitOfficialGuild() {
    ArrayMap<String, String> params = ParamsFactory.create();
    ArrayMap cache = CacheHolder.cache;
    params.put("uid", "" + ServiceLocator.get(IAuthCore.class).getCurrentUid());
    StringUtils.withTicket(ServiceLocator.get(IAuthCore.class), params, "ticket")
            .doPostRequest(UriProvider.onMemberQuitOfficialGuild(), params,
            new MyCallBack<ServiceResult<Object>>() {

              @Override
              public void onError(Exception e) {

              }

              @Override
              public void onResponse(ServiceResult<Object> response) {
                if (getMvpView() == null) {
                  return;
                }
                if (response != null && response.isSuccess()) {
                  ((UserProfileView) getMvpView()).onGuardianUpdated();
                }
              }
            });
  }

  /**
   * Works the same way as quitOfficialGuild, including its callbacks, but posts to the ordinary
   * quit-guild endpoint.
   */
  public void quitGuild() {

    ArrayMap<String, String> params = ParamsFactory.create();
    ArrayMap cache = CacheHolder.cache;
    params.put("uid", "" + ServiceLocator.get(IAuthCore.class).getCurrentUid());
    StringUtils.withTicket(ServiceLocator.get(IAuthCore.class), params, "ticket")
            .doPostRequest(UriProvider.onMemberQuitGuild(), params,
            new MyCallBack<ServiceResult<Object>>() {

              @Override
              public void onError(Exception e) {

              }

              @Override
              public void onResponse(ServiceResult<Object> response) {
                if (getMvpView() == null) {
                  return;
                }
                if (response != null && response.isSuccess()) {
                  ((UserProfileView) getMvpView()).onGuardianUpdated();
                }
              }
            });
  }

  /**
   * Sends the language as updateLanguage. On success the language captured here is echoed back
   * through onCityUpdated. A failure calls onUpdateLanguageError without the server message.
   */
  public void updateLanguage(String language) {
    HttpRequestCallBack<String> callback = new HttpRequestCallBack<String>() {
      @Override
      public void onSuccess(String message, String response) {
        if (getMvpView() != null) {
          getMvpView().onCityUpdated(language);
        }
      }

      @Override
      public void onFailure(int code, String msg) {
        if (getMvpView() != null) {
          getMvpView().onUpdateLanguageError();
        }
      }
    };
    Map<String, String> params = model.getDefaultParams();
    params.put("updateLanguage", language);
    model.postRequest(UriProvider.updateCurrentLanguage(), params, callback);
  }
}
