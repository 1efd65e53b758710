package com.pelridor.xchat_core.im.notification;

import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualerix.library_utils.log.LogUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.BaseNotifyingPresenter;
import unnamed.ServiceLocator;
import unnamed.CollectionUtils;
import unnamed.JsonConverter;
import unnamed.ValueLogHelper;
import unnamed.SafeJsonObject;
import unnamed.StringFormatUtils;

/**
 * Routes incoming custom notifications to one callback per "first" type, keyed by that type as a
 * decimal string.
 */
public class NotificationCoreImpl extends BaseNotifyingPresenter implements INotificationCore {
    /**
     * Static, so the pool is shared by every instance and outlives any one of them.
     */
    private static final ArrayMap<String, NimNotificationCallback> callbackPools = new ArrayMap<>(0);

    /**
     * Registers the couple handler under type 10008 when the object is built; a later registration
     * for the same type is ignored.
     */
    public NotificationCoreImpl() {
        registerCallback(coupleNimNotificationCallback, 10008);
    }

    /**
     * Keeps the logged-in user's cached CP list in step with notifications: second 0 adds the
     * session id, second 1 removes it, other values do nothing.
     */
    private final NimNotificationCallback<String> coupleNimNotificationCallback = new NimNotificationCallback<String>() {
        @Override
        public void onParseResult(String sessionId, int first, int second) {
            ArrayMap cache = ServiceLocator.instanceCache;
            UserInfo userInfo = ServiceLocator.getService(IUserCore.class)
                    .getCacheLoginUserInfo();
            // Without a cached login user there is no list to update, so the notification is
            // dropped.
            if (userInfo == null) {
                LogUtil.d("onParseResult", "do onParseResult -- userInfo is null.");
                return;
            }
            ValueLogHelper.logInfo(second, "do onParseResult -- userInfo is not null, second : "
                    , " ; sessionId : ", sessionId, "onParseResult");
            if (second == 0) {
                // An empty or missing list is replaced before adding, so the add below never hits
                // null.
                if (CollectionUtils.isEmpty(userInfo.getCpList())) {
                    userInfo.setCpList(new ArrayList<>());
                }
                // Skips duplicates, so a repeated add notification leaves one entry.
                final boolean contains = userInfo.getCpList().contains(sessionId);
                if (!contains) {
                    userInfo.getCpList().add(sessionId);
                }
            } else if (second == 1) {
                // 移除CP
                if (!CollectionUtils.isEmpty(userInfo.getCpList())) {
                    // Removes through the iterator so that the list can change during the walk
                    // without a concurrent-modification error.
                    Iterator<String> iterator = userInfo.getCpList().iterator();
                    while (iterator.hasNext()) {
                        String item = iterator.next();
                        LogUtil.d("onParseResult", "next : " + item);
                        // An empty entry ends the whole walk, so matches after it stay in the
                        // list.
                        if (StringFormatUtils.isEmpty(item)) {
                            LogUtil.d("onParseResult", "next is empty.");
                            return;
                        }
                        if (item.equals(sessionId)) {
                            LogUtil.d("onParseResult", "remove next is : " + sessionId + ".");
                            iterator.remove();
                        }
                    }
                }
            }
        }
    };

    private final Observer<CustomNotification> customNotificationObserver = notification -> parseCustomNotification(notification);

    @Override
    public void observeCustomNotification(boolean register) {
        NIMClient.getService(MsgServiceObserve.class)
                .observeCustomNotification(customNotificationObserver, register);
    }

    /**
     * A null notification, content that parses to null or a type with no registered callback is
     * logged and dropped.
     */
    private void parseCustomNotification(CustomNotification customNotification) {
        if (customNotification == null) {
            LogUtil.d("NotificationCoreImpl", "do parseCustomNotification -- notification is null.");
            return;
        }
        LogUtil.d("NotificationCoreImpl", "do parseCustomNotification -- notification"
                + " : " + customNotification.getContent());

        final JSONObject jsonObject;
        try {
            jsonObject = JSON.parseObject(customNotification.getContent());
        } catch (Exception exception) {
            LogUtil.d("NotificationCoreImpl", "do parseCustomNotification -- content is not json.");
            return;
        }
        if (jsonObject == null) {
            LogUtil.d("NotificationCoreImpl", "do parseCustomNotification -- content is null.");
            return;
        }
        // Puts the sender's session id into the payload so a callback can receive it when no
        // "data" field is present.
        jsonObject.put("sessionId", customNotification.getSessionId());
        // getIntValue gives 0 for a missing key, so a payload without "first" looks up the
        // callback for type 0.
        final int firstType = jsonObject.getIntValue("first");
        final int secondType = jsonObject.getIntValue("second");

        NimNotificationCallback callback = callbackPools.get(String.valueOf(firstType));
        if (callback == null) {
            LogUtil.d("NotificationCoreImpl", "observeCustomNotification -- do not register related callback.");
            return;
        }
        doParseObjectData(callback, jsonObject, firstType, secondType);
    }

    private void doParseObjectData(NimNotificationCallback callback
            , JSONObject object
            , int first, int second) {

        // With "data" present, the callback gets that string converted to its declared type;
        // otherwise it gets the session id string.
        if (object.containsKey("data")) {
            Object value = object.getString("data");
            // Empty data is dropped before parsing, so callbacks never see an empty payload.
            if (StringFormatUtils.isEmpty((String) value)) {
                LogUtil.d("NotificationCoreImpl", "doParseObjectData -- attachment data is empty.");
                return;
            }
            try {
                final String jsonStr = (String) value;
                // Types are compared through toString, so a String callback receives the raw text,
                // SafeJsonObject gets its own parser and anything else goes through Gson.
                if (callback.mType.toString().equals(SafeJsonObject.class.toString())) {
                    value = SafeJsonObject.parse(jsonStr);
                } else if (!callback.mType.toString().equals(String.class.toString())) {
                    value = JsonConverter.gson.fromJson(jsonStr, callback.mType);
                }
                callback.onParseResult(value, first, second);
            } catch (Exception exception) {
                exception.printStackTrace();
                LogUtil.d("NotificationCoreImpl", "doParseObjectData -- occur an error occurred.");
            }
        } else {
            callback.onParseResult(object.getString("sessionId"), first, second);
        }
    }

    @Override
    public void registerCallback(NimNotificationCallback callback, int type) {
        // The first registration for a type wins; to replace it, unregister first.
        if (callbackPools.containsKey(String.valueOf(type))) return;
        callbackPools.put(String.valueOf(type), callback);
    }

    @Override
    public void unRegisterCallback(NimNotificationCallback callback, int type) {
        NimNotificationCallback registered = callbackPools.get(String.valueOf(type));
        if (registered == null || registered != callback)
            return;
        callbackPools.remove(String.valueOf(type));
    }
}
