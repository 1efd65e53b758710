/*
 * Runs the auto-match screen: it asks for up to 20 online users and the time of the last send,
 * fetches up to 10 suggested messages and shows a random one, and posts the chosen text, image
 * JSON and target uids. startTime is the shared clock. The online-user reply sets it from the
 * server, and a successful send sets it to now. isTimeout and refreshViewState measure the
 * 1800-second window from it. messages is filled on the first requestNextMessage and reused after
 * that, and emptyResult records whether the last online-user reply had no users.
 */
package com.caltevio.mobile.ui.me.user.match;

import android.text.TextUtils;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.user.activity.UserAutoMatchActivity;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.util.ArrayList;
import java.util.Map;
import java.util.Random;

import com.pelridor.xchat_core.BaseMvpPresenter;
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;
import java.util.List;
import com.pelridor.xchat_core.model.CommonModel;
import unnamed.CollectionUtils;
import unnamed.StringHelper;
import unnamed.ToastUtils;

public class AutoMatchPresenter extends BaseMvpPresenter<UserAutoMatchActivity> {
    public final CommonModel model = new CommonModel();
    public final Random random = new Random();
    /**
     * Epoch milliseconds, since it is compared with System.currentTimeMillis; 0 or less means no
     * window is running, and isTimeout then reports true.
     */
    public long startTime;
    /**
     * Cache of non-empty suggestion strings; while it is null or empty, requestNextMessage goes to
     * the network.
     */
    public ArrayList messages;
    public boolean emptyResult;

    /**
     * Returns true only when the window has ended and the last online-user reply was not empty. An
     * ended window with an empty reply toasts instead, and a running window updates the countdown;
     * both return false, as does a missing view.
     */
    public final boolean refreshViewState() {
        if (getMvpView() != null) {
            if (emptyResult && isTimeout()) {
                ToastUtils.show(0, getString(R.string.no_online_users_found));
            } else if (!isTimeout()) {
                // remaining minutes of the 1800-second window
                getMvpView().showCountdownMinutes(startTime > 0 && getMvpView() != null ? (int) ((1800L - (System.currentTimeMillis() - startTime) / 1000) / 60) : 0);
            }
            if (!emptyResult && isTimeout()) {
                return true;
            }
        }
        return false;
    }

    /** The screen's start: the online users its message would go to. */
    public final void loadData() {
        requestOnlineUsers();
    }

    public final void requestOnlineUsers() {
        // The online users the message goes to, and the time of the last message sent, which
        // starts the 1800-second window; an empty answer is remembered for refreshViewState.
        HttpRequestCallBack<MatchOnlineUserInfo> callback = new HttpRequestCallBack<MatchOnlineUserInfo>() {
            @Override
            public void onSuccess(String message, MatchOnlineUserInfo data) {
                List users = data != null ? data.getUsers() : null;
                // A missing reply resets startTime to 0, so isTimeout then reports true.
                startTime = data != null ? data.getSendTime() : 0;
                emptyResult = CollectionUtils.isEmpty(users);
                if (getMvpView() != null) {
                    getMvpView().onlineUsers = users;
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed request only shows the message; startTime, emptyResult and the view's
                // list keep their earlier values.
                ToastUtils.show(0, msg);
            }
        };
        Map<String, String> params = model.getDefaultParams();
        params.put("size", String.valueOf(20));
        model.getRequest(UriProvider.autoOnlineUser(), params, callback);
    }

    public final void requestNextMessage() {
        // With a cache, the next message comes from it without another request.
        if (CollectionUtils.isNotEmpty(messages)) {
            if (messages.size() == 1) {
                ToastUtils.show(0, BasicConfig.INSTANCE.getAppContext().getString(R.string.no_more_message));
            }
            if (!StringHelper.isNotEmpty(pickRandomMessage())) return;
            if (getMvpView() != null) {
                getMvpView().showRandomMessage(pickRandomMessage());
            }
        } else {
            // The suggested messages in the app's language; one of them is shown at random.
            HttpRequestCallBack<List<RandomMsgInfo>> callback = new HttpRequestCallBack<List<RandomMsgInfo>>() {
                @Override
                public void onSuccess(String message, List<RandomMsgInfo> data) {
                    // Each reply replaces the cache; if every entry is empty, the cache stays
                    // empty and the next call asks again.
                    messages = new ArrayList();
                    if (data != null) {
                        for (RandomMsgInfo info : data) {
                            if (StringHelper.isNotEmpty(info.getMsg())) {
                                messages.add(info.getMsg());
                            }
                        }
                    }
                    String picked = pickRandomMessage();
                    if (StringHelper.isNotEmpty(picked) && getMvpView() != null) {
                        getMvpView().showRandomMessage(picked);
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    ToastUtils.show(0, msg);
                }
            };
            Map<String, String> params = model.getDefaultParams();
            params.put("size", String.valueOf(10));
            model.getRequest(UriProvider.getRandomMsgList(), params, callback);
        }
    }

    /**
     * Returns "" for a null or empty cache; picks do not remove entries, so the same message can
     * come up again.
     */
    public final String pickRandomMessage() {
        if (CollectionUtils.isEmpty(messages)) {
            return "";
        }
        if (messages.size() == 1) {
            return (String) messages.get(0);
        }

        // nextInt(size) is uniform over 0..size-1: with 4 messages, any index from 0 to 3.
        int randomIndex = random.nextInt(messages.size());
        return (String) messages.get(randomIndex);
    }

    public final void sendAutoMessage(String message, String image, ArrayList<String> targetUids) {
        LogUtil.d("sendAutoMsg", "message = " + message + ", image = " + image + ", targetUids = " + targetUids);
        // A sent message starts a new window: the screen shows the wait and the send button
        // greys out.
        HttpRequestCallBack<String> callback = new HttpRequestCallBack<String>() {
            @Override
            public void onSuccess(String msg, String data) {
                // From here on the window is measured from the device clock, not from the server's
                // send time.
                startTime = System.currentTimeMillis();
                if (getMvpView() != null) {
                    getMvpView().getDialogManager().dismissDialog();
                    ToastUtils.show(0, getString(R.string.send_success));
                    getMvpView().showSendWaitHint(0);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().getDialogManager().dismissDialog();
                }
                ToastUtils.show(0, msg);
            }
        };
        Map<String, String> params = model.getDefaultParams();
        params.put("message", message);
        // A null image is sent as an empty string.
        params.put("imageJson", image == null ? "" : image);
        // Uids are comma-joined: ["12", "34"] becomes "12,34".
        params.put("targetUids", TextUtils.join(",", targetUids));
        model.postRequest(UriProvider.sendAutoMsg(), params, callback);
    }

    public final boolean isTimeout() {
        // Whole seconds elapsed, truncated: 1,799,999 ms is 1799 s and still running; 1,800,000 ms
        // is 1800 s and timed out.
        return startTime > 0 ? (System.currentTimeMillis() - startTime) / 1000 >= 1800 : true;
    }
}
