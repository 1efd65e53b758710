/*
 * Keeps an in-memory copy of the server's gift catalogue and of the user's package gifts, fetches
 * both over the network, and writes each new copy to DemoCache on a worker thread. The lookup and
 * filter methods read the in-memory catalogue. When it is null or empty, most list getters start a
 * catalogue request and return an empty list, so callers only get gifts on a later call after the
 * "refreshFreeGift" notification. Room messages with route "sendMessageReport", whether received
 * or sent by this client, pass through parseChatRoomAttachMent, which rebroadcasts the gift
 * payload to IGiftCoreClient listeners. Other methods fetch activity or fame progress data and
 * notify listeners, or build and send a lottery box room message.
 */
package com.pelridor.xchat_core.gift;

import android.util.ArrayMap;

import com.qualerix.library_utils.ThreadUtil;
import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.ChatRoomMessage;
import com.pelridor.xchat_core.im.custom.bean.GiftAttachment;
import com.pelridor.xchat_core.im.custom.bean.IMCustomAttachment;
import com.pelridor.xchat_core.im.custom.bean.LotteryBoxAttachment;
import com.pelridor.xchat_core.im.room.IIMRoomCore;
import com.pelridor.xchat_core.im.room.IIMRoomCoreClient;
import com.pelridor.xchat_core.initial.UserConfigure;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.rxnet.OkHttpManager;
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback;
import com.pelridor.xchat_core.rxnet.RxNet;
import com.pelridor.xchat_core.service.GiftService;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseNotifyingPresenter;
import unnamed.ServiceLocator;
import unnamed.CollectionUtils;
import unnamed.CoreEvent;
import unnamed.ParamsFactory;

public class GiftCoreImpl extends BaseNotifyingPresenter implements IGiftCore {

    /**
     * Catalogue from the last successful requestGiftInfos with a non-empty gift list; null until
     * then. Its newest gift version is sent back as giftVersion on later requests.
     */
    private GiftListInfo giftListInfo;
    /**
     * The user's package gifts from the last successful requestGiftPackageInfos, or read from
     * DemoCache by getPackageGiftInfo(false) when the field is null or empty.
     */
    private List<GiftInfo> packageGiftInfo;

    public GiftCoreImpl(){
        // Registers with ServiceLocator so that methods marked @CoreEvent, such as
        // onSendRoomMessageSuccess, receive broadcasts.
        ServiceLocator.addClient(this);
    }

    /**
     * The field is set first, on the caller's thread, so lookups see the new catalogue at once
     * while the disk write runs in the background through ThreadUtil.
     */
    private void saveGiftInfo(GiftListInfo info) {
        giftListInfo = info;
        ThreadUtil.runInThread(() -> writeGiftList(info));
    }

    /**
     * Static and given the list as a parameter, so the background task writes the object it was
     * handed even if the field is replaced before the task runs.
     */
    private static void writeGiftList(GiftListInfo info) {
        DemoCache.saveGiftList(info);
    }

    /**
     * Same pattern as saveGiftInfo: update memory at once, persist in the background.
     */
    private void savePackageGiftInfo(List<GiftInfo> info) {
        packageGiftInfo = info;
        ThreadUtil.runInThread(() -> writePackageGiftList(info));
    }

    private static void writePackageGiftList(List<GiftInfo> info) {
        DemoCache.saveGiftPackage(info);
    }

    /**
     * Dispatches on attachment.getFirst(): 3 goes to onReceiveGiftMsg, 12 to
     * onReceiveMultiGiftMsg, 14 to onSuperGiftMsg, and any other value sends nothing. The casts to
     * GiftAttachment rely on callers passing only these values. For 3 and 12 the message's room id
     * is copied onto the receive info before broadcasting; for 14 the info is passed on as it is.
     * A null receive info is still broadcast.
     */
    private void parseChatRoomAttachMent(final ChatRoomMessage chatRoomMessage, final IMCustomAttachment attachment) {
        if (attachment.getFirst() == 3) {
            GiftAttachment giftAttachment = (GiftAttachment) attachment;
            GiftReceiveInfo giftReceiveInfo = giftAttachment.getGiftReceiveInfo();
            if (giftReceiveInfo != null) {
                giftReceiveInfo.setMsRoomId(chatRoomMessage.getMsRoomId());
            }
            ServiceLocator.notifyClients(IGiftCoreClient.class, "onReceiveGiftMsg", giftReceiveInfo);
        } else if (attachment.getFirst() == 12) {
            GiftAttachment giftAttachment = (GiftAttachment) attachment;
            GiftReceiveInfo giftReceiveInfo = giftAttachment.getGiftReceiveInfo();
            if (giftReceiveInfo != null) {
                giftReceiveInfo.setMsRoomId(chatRoomMessage.getMsRoomId());
            }
            ServiceLocator.notifyClients(IGiftCoreClient.class, "onReceiveMultiGiftMsg",
                    giftReceiveInfo);
        } else if (attachment.getFirst() == 14) {
            GiftAttachment giftAttachment = (GiftAttachment) attachment;
            GiftReceiveInfo giftReceiveInfo = giftAttachment.getGiftReceiveInfo();
            ServiceLocator.notifyClients(IGiftCoreClient.class, "onSuperGiftMsg",
                    giftReceiveInfo);
        }
    }

    /**
     * Linear scan that returns the first catalogue entry with this id. It returns null when no
     * catalogue is loaded or nothing matches, and unlike the list getters it never starts a fetch.
     */
    @Override
    public GiftInfo findGiftInfoById(int giftId) {
        if (giftListInfo != null && CollectionUtils.isNotEmpty(giftListInfo.getGift())) {
            for (int i = 0; i < giftListInfo.getGift().size(); i++) {
                if (giftListInfo.getGift().get(i).getGiftId() == giftId) {
                    return giftListInfo.getGift().get(i);
                }
            }
        }
        return null;
    }

    /**
     * Searches only the in-memory package list. It does not read DemoCache, so it finds nothing
     * until getPackageGiftInfo or requestGiftPackageInfos has filled the field.
     */
    @Override
    public GiftInfo findPackageGiftInfo(int giftId) {
        if (CollectionUtils.isNotEmpty(packageGiftInfo)) {
            for (int i = 0; i < packageGiftInfo.size(); i++) {
                if (packageGiftInfo.get(i).getGiftId() == giftId) {
                    return packageGiftInfo.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Keeps displayable gifts of type 2 or 4 whose gold price lies in an inclusive range. The
     * defaults are 200 to 10000. When the login user's pay message price config exists, its auto
     * picture bounds replace both defaults. With the defaults, a gift priced 200 or 10000 is kept,
     * and one priced 199 or 10001 is dropped.
     */
    @Override
    public List<GiftInfo> getAutoGiftsByChatImage() {
        if (giftListInfo == null || giftListInfo.getGift() == null || giftListInfo.getGift().isEmpty()) {
            requestGiftInfos();
            return new ArrayList<>();
        }
        List<GiftInfo> giftInfo = new ArrayList<>();
        long giftPriceMin = 200;
        // 1000_0 is 10000; the underscore only groups digits.
        long giftPriceMax = 1000_0;
        UserConfigure loginUserConfig = ((IUserCore) ServiceLocator.getCore(IUserCore.class)).getLoginUserConfig();
        if (loginUserConfig != null && loginUserConfig.getUserMainConfig() != null && loginUserConfig.getUserMainConfig().getPayMsgGiftPriceConfig() != null){
            giftPriceMin = loginUserConfig.getUserMainConfig().getPayMsgGiftPriceConfig().getAutoPicMinGiftPrice();
            giftPriceMax = loginUserConfig.getUserMainConfig().getPayMsgGiftPriceConfig().getAutoPicMaxGiftPrice();
        }
        for (int i = 0; i < giftListInfo.getGift().size(); i++) {
            GiftInfo result = giftListInfo.getGift().get(i);
            if ((result.getGiftType() == 2 || result.getGiftType() == 4) && result.getGoldPrice() >= giftPriceMin && result.getGoldPrice() <= giftPriceMax && result.isDisplayable()) {
                giftInfo.add(result);
            }
        }
        return giftInfo;
    }

    /**
     * Same filter as getAutoGiftsByChatImage, but with the auto video bounds from the config. It
     * falls back to 1000 to 10000 (100_00), both ends inclusive.
     */
    @Override
    public List<GiftInfo> getAutoGiftsByChatVideo() {
        if (giftListInfo == null || giftListInfo.getGift() == null || giftListInfo.getGift().isEmpty()) {
            requestGiftInfos();
            return new ArrayList<>();
        }
        List<GiftInfo> giftInfo = new ArrayList<>();
        long giftPriceMax = 100_00;
        long giftPriceMin = 1000;
        UserConfigure loginUserConfig = ((IUserCore) ServiceLocator.getCore(IUserCore.class)).getLoginUserConfig();
        if (loginUserConfig != null && loginUserConfig.getUserMainConfig() != null && loginUserConfig.getUserMainConfig().getPayMsgGiftPriceConfig() != null){
            giftPriceMin = loginUserConfig.getUserMainConfig().getPayMsgGiftPriceConfig().getAutoVideoMinGiftPrice();
            giftPriceMax = loginUserConfig.getUserMainConfig().getPayMsgGiftPriceConfig().getAutoVideoMaxGiftPrice();
        }
        for (int i = 0; i < giftListInfo.getGift().size(); i++) {
            GiftInfo result = giftListInfo.getGift().get(i);
            if ((result.getGiftType() == 2 || result.getGiftType() == 4) && result.getGoldPrice() >= giftPriceMin && result.getGoldPrice() <= giftPriceMax && result.isDisplayable()) {
                giftInfo.add(result);
            }
        }
        return giftInfo;
    }

    /**
     * Returns the first type 9 gift whose celebrity erban number equals erbanNo, or null. Unlike
     * the list getters, it returns null without requesting the catalogue when none is loaded.
     */
    @Override
    public GiftInfo getCustomGiftInfoById(long erbanNo) {
        if (giftListInfo == null || giftListInfo.getGift() == null || giftListInfo.getGift().isEmpty()) {
            return null;
        }
        for (int i = 0; i < giftListInfo.getGift().size(); i++) {
            GiftInfo info = giftListInfo.getGift().get(i);
            if (info.getGiftType() == 9 && info.getCelebrityErbanNo() == erbanNo){
                return info;
            }
        }
        return null;
    }

    /**
     * Fetches fame gift progress for the current uid. Listeners get "refreshFameGiftProgress" only
     * for a non-null result; on a null result or a failure no notification is sent.
     */
    @Override
    public void getFameGiftProgress() {
        ArrayMap<String, String> fameGiftProgressParams = ParamsFactory.defaultParams();
        // The uid is turned into a string by concatenating it with "", because the params map
        // holds only strings.
        fameGiftProgressParams.put("uid", ((IAuthCore) ServiceLocator.getCore(IAuthCore.class)).getCurrentUid() + "");
        OkHttpManager.getInstance().getRequest(UriProvider.getFameGiftProgress(), fameGiftProgressParams, new HttpRequestCallBack<FameGiftProgressBean>() {
            @Override
            public void onSuccess(String message, FameGiftProgressBean data) {
                if (data != null){
                    notifyClients(IGiftCoreClient.class, "refreshFameGiftProgress", data);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /**
     * Exact type match plus isDisplayable, with no price bounds. An unknown type gives an empty
     * list, the same result as an unloaded catalogue, but without the fetch.
     */
    @Override
    public List<GiftInfo> getGiftInfosByType(int giftType) {
        if (giftListInfo == null || giftListInfo.getGift() == null || giftListInfo.getGift().isEmpty()) {
            requestGiftInfos();
            return new ArrayList<>();
        }
        List<GiftInfo> giftInfo = new ArrayList<>();
        for (int i = 0; i < giftListInfo.getGift().size(); i++) {
            GiftInfo result = giftListInfo.getGift().get(i);
            if (result.getGiftType() == giftType && result.isDisplayable()) {
                giftInfo.add(result);
            }
        }
        return giftInfo;
    }

    /**
     * Type 2 or 4 and displayable, with no price range. The four chat image and video getters
     * apply this same test and add a gold price range on top.
     */
    @Override
    public List<GiftInfo> getGiftInfosByType2And4() {
        if (giftListInfo == null || giftListInfo.getGift() == null || giftListInfo.getGift().isEmpty()) {
            requestGiftInfos();
            return new ArrayList<>();
        }
        List<GiftInfo> giftInfo = new ArrayList<>();
        for (int i = 0; i < giftListInfo.getGift().size(); i++) {
            GiftInfo result = giftListInfo.getGift().get(i);
            if ((result.getGiftType() == 2 || result.getGiftType() == 4) && result.isDisplayable()) {
                giftInfo.add(result);
            }
        }
        return giftInfo;
    }

    /**
     * Manual picture bounds come from the config when present. Otherwise the range is 200 to
     * 100000 (10_0000), inclusive, which is ten times the auto picture upper default.
     */
    @Override
    public List<GiftInfo> getGiftsByChatImage() {
        if (giftListInfo == null || giftListInfo.getGift() == null || giftListInfo.getGift().isEmpty()) {
            requestGiftInfos();
            return new ArrayList<>();
        }
        List<GiftInfo> giftInfo = new ArrayList<>();
        long giftPriceMin = 200;
        long giftPriceMax = 10_0000;
        UserConfigure loginUserConfig = ((IUserCore) ServiceLocator.getCore(IUserCore.class)).getLoginUserConfig();
        if (loginUserConfig != null  && loginUserConfig.getUserMainConfig() != null && loginUserConfig.getUserMainConfig().getPayMsgGiftPriceConfig() != null){
            giftPriceMin = loginUserConfig.getUserMainConfig().getPayMsgGiftPriceConfig().getManualPicMinGiftPrice();
            giftPriceMax = loginUserConfig.getUserMainConfig().getPayMsgGiftPriceConfig().getManualPicMaxGiftPrice();
        }
        for (int i = 0; i < giftListInfo.getGift().size(); i++) {
            GiftInfo result = giftListInfo.getGift().get(i);
            if ((result.getGiftType() == 2 || result.getGiftType() == 4) && result.getGoldPrice() >= giftPriceMin && result.getGoldPrice() <= giftPriceMax && result.isDisplayable()) {
                giftInfo.add(result);
            }
        }
        return giftInfo;
    }

    /**
     * Manual video bounds come from the config when present. Otherwise the range is 1000 to
     * 100000, inclusive.
     */
    @Override
    public List<GiftInfo> getGiftsByChatVideo() {
        if (giftListInfo == null || giftListInfo.getGift() == null || giftListInfo.getGift().isEmpty()) {
            requestGiftInfos();
            return new ArrayList<>();
        }
        List<GiftInfo> giftInfo = new ArrayList<>();
        long giftPriceMin = 1000;
        long giftPriceMax = 10_0000;
        UserConfigure loginUserConfig = ((IUserCore) ServiceLocator.getCore(IUserCore.class)).getLoginUserConfig();
        if (loginUserConfig != null  && loginUserConfig.getUserMainConfig() != null && loginUserConfig.getUserMainConfig().getPayMsgGiftPriceConfig() != null){
            giftPriceMin = loginUserConfig.getUserMainConfig().getPayMsgGiftPriceConfig().getManualVideoMinGiftPrice();
            giftPriceMax = loginUserConfig.getUserMainConfig().getPayMsgGiftPriceConfig().getManualVideoMaxGiftPrice();
        }
        for (int i = 0; i < giftListInfo.getGift().size(); i++) {
            GiftInfo result = giftListInfo.getGift().get(i);
            if ((result.getGiftType() == 2 || result.getGiftType() == 4) && result.getGoldPrice() >= giftPriceMin && result.getGoldPrice() <= giftPriceMax && result.isDisplayable()) {
                giftInfo.add(result);
            }
        }
        return giftInfo;
    }

    /**
     * Setting the in-memory version to 0 makes the next requestGiftInfos send giftVersion=0. The
     * stored copy is overwritten with an empty GiftListInfo on the calling thread, unlike the
     * background write in saveGiftInfo. The in-memory gift entries are kept.
     */
    @Override
    public void cleanGiftCache() {
        if (giftListInfo != null) {
            giftListInfo.setNewestGiftVersion(0);
        }
        DemoCache.saveGiftList(new GiftListInfo());
    }

    /**
     * With getNetData true, this starts a request and returns an empty list at once; the data
     * arrives later through "refreshGiftPackage". With false, it returns the field, first loading
     * it from DemoCache if it is null or empty.
     */
    @Override
    public List<GiftInfo> getPackageGiftInfo(boolean getNetData) {
        if (getNetData) {
            requestGiftPackageInfos();
            return new ArrayList<>();
        } else {
            if (packageGiftInfo == null || packageGiftInfo.isEmpty()) {
                packageGiftInfo = DemoCache.readGiftPackage();
            }
            return packageGiftInfo;
        }
    }

    /**
     * Handles only messages whose route equals "sendMessageReport", ignoring case, and whose
     * attachment first value is 3, 12 or 14. Even then, the message is dropped when
     * AvRoomDataManager reports that the screen is cleared.
     */
    @Override
    public void onReceiveChatRoomMessages(ChatRoomMessage chatRoomMessage) {
        if (chatRoomMessage != null) {
            String onlineChatRoute = "sendMessageReport";
            // The constant is the receiver, so a null route gives false instead of throwing.
            if (onlineChatRoute.equalsIgnoreCase(chatRoomMessage.getRoute())) {
                IMCustomAttachment attachment = chatRoomMessage.getAttachment();
                if (attachment.getFirst() == 3
                        || attachment.getFirst() == 12
                        || attachment.getFirst() == 14) {
                    if (AvRoomDataManager.get().isNotClearScreen()) {
                        parseChatRoomAttachMent(chatRoomMessage, attachment);
                    }
                }
            }
        }
    }

    /**
     * Receives the IIMRoomCoreClient broadcast for messages this client sent, because the
     * constructor registered with ServiceLocator. It uses the same route and screen checks as
     * onReceiveChatRoomMessages, but passes on only first values 3 and 12.
     */
    @CoreEvent(coreClientClass = IIMRoomCoreClient.class)
    public void onSendRoomMessageSuccess(ChatRoomMessage chatRoomMessage) {
        String onlineChatRoute = "sendMessageReport";
        if (onlineChatRoute.equalsIgnoreCase(chatRoomMessage.getRoute())) {
            IMCustomAttachment attachment = chatRoomMessage.getAttachment();
            if (attachment.getFirst() == 3
                    || attachment.getFirst() == 12) {
                if (AvRoomDataManager.get().isNotClearScreen()) {
                    parseChatRoomAttachMent(chatRoomMessage, attachment);
                }
            }
        }
    }

    /**
     * Sends uid and ticket. A null success body and a failure both notify "refreshGiftActInfo"
     * with an empty list, so listeners get a non-null list from either callback.
     */
    @Override
    public void requestGiftActInfo() {
        ArrayMap<String, String> actInfoParams = ParamsFactory.defaultParams();
        actInfoParams.put("uid", ((IAuthCore) ServiceLocator.getCore(IAuthCore.class)).getCurrentUid() + "");
        actInfoParams.put("ticket", ((IAuthCore) ServiceLocator.getCore(IAuthCore.class)).getTicket());
        RxNet.get().getService(GiftService.class).getGiftActInfo(actInfoParams)
                .enqueue(new OnRetrofitCallback<List<GiftActPanelInfo>>() {

                    @Override
                    public void onSuccess(List<GiftActPanelInfo> data, String message) {
                        if (data == null) {
                            data = new ArrayList<>();
                        }
                        notifyClients(IGiftCoreClient.class, "refreshGiftActInfo", data);
                    }

                    @Override
                    public void onFail(int code, String error) {
                        LogUtil.i("GiftCoreImpl", "requestGiftActInfo failed: code=" + code + ", message=" + error);
                        notifyClients(IGiftCoreClient.class, "refreshGiftActInfo", new ArrayList<>());
                    }
                });

    }

    /**
     * The uid is always sent. giftScreen is sent only while in a room: 12 in video link mode,
     * otherwise the room type. giftVersion is sent only once a catalogue has been cached. A null
     * or empty response is ignored, so the previous catalogue stays. Otherwise the catalogue is
     * replaced and persisted, and "refreshFreeGift" is sent with true and 0. Failures are ignored.
     */
    @Override
    public void requestGiftInfos() {
        ArrayMap<String, String> giftParams = ParamsFactory.defaultParams();
        giftParams.put("uid", ((IAuthCore) ServiceLocator.getCore(IAuthCore.class)).getCurrentUid() + "");

        RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
        if (null != roomInfo) {
            if (AvRoomDataManager.get().isVideoRoomLinkMSMode()) {
                // Video link mode uses a fixed gift screen type
                giftParams.put("giftScreen", String.valueOf(12));
            } else {
                giftParams.put("giftScreen", roomInfo.getType() + "");
            }
        }

        // The first request after start sends no giftVersion; after cleanGiftCache it sends 0.
        if (giftListInfo != null) {
            giftParams.put("giftVersion", String.valueOf(giftListInfo.getNewestGiftVersion()));
        }
        RxNet.get().getService(GiftService.class).getGiftList(giftParams)
                .enqueue(new OnRetrofitCallback<GiftListInfo>() {

                    @Override
                    public void onSuccess(GiftListInfo data, String message) {
                        // An empty gift list is treated like no data, so the catalogue is never
                        // replaced by an empty one from here.
                        if (data == null || data.getGift() == null || data.getGift().isEmpty()) {
                            return;
                        }

                        saveGiftInfo(data);
                        notifyClients(IGiftCoreClient.class, "refreshFreeGift", true, 0);
                    }

                    @Override
                    public void onFail(int code, String error) {

                    }
                });
    }

    /**
     * Only a null body is ignored; an empty list is accepted and replaces the package cache. For
     * example, a response of [] clears packageGiftInfo, and listeners get "refreshGiftPackage"
     * with that empty list. Failures leave the cache and listeners untouched.
     */
    @Override
    public void requestGiftPackageInfos() {
        ArrayMap<String, String> giftPackageParams = ParamsFactory.defaultParams();
        giftPackageParams.put("uid", ((IAuthCore) ServiceLocator.getCore(IAuthCore.class)).getCurrentUid() + "");
        RxNet.get().getService(GiftService.class).getGiftPackage(giftPackageParams)
                .enqueue(new OnRetrofitCallback<List<GiftInfo>>() {

                    @Override
                    public void onSuccess(List<GiftInfo> data, String message) {
                        if (data == null) {
                            return;
                        }
                        savePackageGiftInfo(data);
                        notifyClients(IGiftCoreClient.class, "refreshGiftPackage", data);
                    }

                    @Override
                    public void onFail(int code, String error) {

                    }
                });
    }

    /**
     * Returns without sending when eggGiftInfo is null or the user is not in a room. Otherwise it
     * builds a LotteryBoxAttachment with (16, 16), the sender's nick, the count, the gift name,
     * the gold price and the current uid, and hands the message to IIMRoomCore.
     */
    @Override
    public void sendLotteryMeg(EggGiftInfo eggGiftInfo, int giftNum) {
        if (eggGiftInfo == null){
            return;
        }
        RoomInfo roomInfo = AvRoomDataManager.get().getRoomInfo();
        if (roomInfo == null) {
            LogUtil.i("sendLotteryMeg", "roomInfo is null");
            return;
        }
        LotteryBoxAttachment giftAttachment = new LotteryBoxAttachment(16, 16);
        UserInfo loginUserInfo = ((IUserCore) ServiceLocator.getCore(IUserCore.class)).getCacheLoginUserInfo();
        // Falls back to an empty nick when no cached login user exists, so the message is still
        // sent.
        String nick = loginUserInfo != null ? loginUserInfo.getNick() : "";
        giftAttachment.setNick(nick);
        giftAttachment.setCount(giftNum);
        giftAttachment.setGiftName(eggGiftInfo.getGiftName());
        giftAttachment.setGoldPrice(eggGiftInfo.getGoldPrice());
        giftAttachment.setUid(((IAuthCore) ServiceLocator.getCore(IAuthCore.class)).getCurrentUid());

        // The room id is stored as a string built from the numeric room id.
        ChatRoomMessage chatRoomMessage = new ChatRoomMessage();
        chatRoomMessage.setRoomId(roomInfo.getRoomId() + "");
        chatRoomMessage.setAttachment(giftAttachment);
        ((IIMRoomCore) ServiceLocator.getCore(IIMRoomCore.class)).sendMessage(chatRoomMessage);
    }
}
