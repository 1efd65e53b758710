/*
 * Builds outgoing IM requests as Json. Each create method fills a request object with the fields
 * for its route and hands it to createRequestData. createRequestData wraps that object under
 * req_data next to the route name and, once an AuthInfoProvider is registered, writes the current
 * uid and ticket into it. The instance and the provider are static, so a provider set once applies
 * to every request built afterwards. getSendId draws ids from the same counter as IMCallBack.
 */
package com.pelridor.xchat_framework.im.factory;

import androidx.annotation.NonNull;

import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;
import com.pelridor.xchat_framework.im.listener.IMCallBack;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.Json;
import com.pelridor.xchat_framework.util.util.VersionUtil;

import java.util.Map;

public class IMModelFactory {
    private static IMModelFactory factory;
    /**
     * Stays null until setAuthInfoProvider runs, and while it is null, requests go out without the
     * provider's uid and ticket.
     */
    private static AuthInfoProvider authInfoProvider;

    /**
     * Creates the one instance lazily; the second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static IMModelFactory get() {
        if (factory == null) {
            synchronized (IMModelFactory.class) {
                if (factory == null) {
                    factory = new IMModelFactory();
                }
            }
        }
        return factory;
    }

    /**
     * Takes the shared counter's current value and then advances it, as the IMCallBack constructor
     * does, so no callback made later gets the same id. It does not apply the constructor's
     * wraparound.
     */
    public static int getSendId() {
        return IMCallBack.callbackIndex++;
    }

    /**
     * Passing null turns off the uid and ticket stamping for requests built afterwards.
     */
    public static void setAuthInfoProvider(AuthInfoProvider authInfoProvider) {
        IMModelFactory.authInfoProvider = authInfoProvider;
    }

    /**
     * The argument is sent under room_id.
     */
    public Json createCloseRoom(long creatorId) {
        Json infoJson = new Json();
        infoJson.set("room_id", creatorId);
        return createRequestData("closeChatRoom", infoJson);
    }

    public Json createExitRoom(long roomId) {
        Json infoJson = new Json();
        infoJson.set("room_id", roomId);
        return createRequestData("exitChatRoom", infoJson);
    }

    /**
     * When a provider is set, createRequestData overwrites the uid and ticket given here with the
     * provider's values, and uid then becomes a number instead of this String.
     */
    public Json createLoginModel(String ticket, String uid) {
        Json infoJson = new Json();
        infoJson.set("ticket", ticket);
        infoJson.set("uid", uid);
        infoJson.set("page_name", 2);
        BasicConfig config = BasicConfig.INSTANCE;
        infoJson.set("appVersion", VersionUtil.getLocalName(config.getAppContext()));
        infoJson.set("appCode", VersionUtil.getVersionCode(config.getAppContext()));
        return createRequestData("login", infoJson);
    }

    public Json createPollQueue(String roomId, int key) {
        Json infoJson = new Json();
        infoJson.set("room_id", roomId);
        infoJson.set("key", key);
        return createRequestData("pollQueue", infoJson);
    }

    /**
     * Changes the reqData it is given. For example, route "pollQueue" gives
     * {"route":"pollQueue","req_data":{room_id, key, uid, ticket}}, while a null reqData gives
     * only {"route":...}.
     */
    @NonNull
    public Json createRequestData(String route, Json reqData) {
        Json outJson = Json.parse();
        outJson.set("route", route);
        if (reqData != null) {
            // Reads the static field once, so the uid and the ticket both come from the same
            // provider.
            AuthInfoProvider provider = authInfoProvider;
            if (provider != null) {
                reqData.set("uid", provider.getCurrentUid());
                reqData.set("ticket", provider.getTicket());
            }
            outJson.set("req_data", reqData);
        }
        return outJson;
    }

    /**
     * The uid argument is replaced by the provider's uid whenever a provider is registered.
     */
    public Json createUpdateQueue(String roomId, int videoChannel, int key, long uid) {
        Json infoJson = new Json();
        infoJson.set("room_id", roomId);
        infoJson.set("videoChannel", videoChannel);
        infoJson.set("key", key);
        infoJson.set("uid", uid);
        return createRequestData("updateQueue", infoJson);
    }

    /**
     * Copies device and app details from the default parameter map into snake_case keys, and
     * Map.get returns null for any key the map lacks. The ticket argument is overwritten when a
     * provider is set.
     */
    public Json enterWithOpenChatRoom(long roomUid, int roomType, String roomPwd, int reconnect, String avatar, String title, boolean canConnectMic, String ticket, int gameType, int seats) {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        LogUtil.i("enterWithOpenChatRoom \u91cd\u65b0\u8fdb\u623f");
        Json infoJson = new Json();
        infoJson.set("room_uid", roomUid);
        infoJson.set("room_type", roomType);
        infoJson.set("room_pwd", roomPwd);
        infoJson.set("reconnect", reconnect);
        infoJson.set("avatar", avatar);
        infoJson.set("title", title);
        // The flag is sent as 1 or 0 instead of a boolean.
        infoJson.set("is_can_connect_mic", canConnectMic ? 1 : 0);
        infoJson.set("ticket", ticket);
        infoJson.set("gameType", gameType);
        infoJson.set("seats", seats);
        infoJson.set("os", params.get("os"));
        infoJson.set("app_version", params.get("appVersion"));
        infoJson.set("net_type", params.get("netType"));
        infoJson.set("channel", params.get("channel"));
        infoJson.set("device_id", params.get("deviceId"));
        infoJson.set("os_version", params.get("osVersion"));
        infoJson.set("model", params.get("model"));
        infoJson.set("isp_type", params.get("ispType"));
        infoJson.set("app_code", params.get("appCode"));
        infoJson.set("app", params.get("app"));
        infoJson.set("language", params.get("language"));
        return createRequestData("enterWithOpenChatRoom", infoJson);
    }

    /**
     * Supplies the credentials that createRequestData adds to every request body.
     */
    public interface AuthInfoProvider {
        long getCurrentUid();

        String getTicket();
    }
}
