// Stand-in for the NetEase IM SDK (not served): the services NIMClient.getService hands out, each a thin
// face over LocalImHub.
package com.netease.nimlib.sdk.standin;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.nos.NosService;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class Services {
    private Services() {
    }

    private static <T> Future<T> outcome(int code, T result) {
        return code == ResponseCode.RES_SUCCESS ? Future.success(result) : Future.failed(code);
    }

    public static final class Auth implements AuthService, AuthServiceObserver {
        @Override
        public AbortableFuture<LoginInfo> login(LoginInfo info) {
            return outcome(LocalImHub.get().login(info), info);
        }

        @Override
        public void logout() {
            LocalImHub.get().logout();
        }

        @Override
        public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
            LocalImHub.register(LocalImHub.get().statusObservers, observer, register);
        }
    }

    public static final class Msg implements MsgService, MsgServiceObserve {
        private final LocalImHub hub = LocalImHub.get();

        @Override
        public InvocationFuture<Void> sendMessage(IMMessage msg, boolean resend) {
            return outcome(hub.send(msg, resend), null);
        }

        @Override
        public InvocationFuture<Void> saveMessageToLocal(IMMessage msg, boolean notify) {
            return outcome(hub.saveLocal(msg, notify, 0), null);
        }

        @Override
        public InvocationFuture<Void> saveMessageToLocalEx(IMMessage msg, boolean notify, long time) {
            return outcome(hub.saveLocal(msg, notify, time), null);
        }

        @Override
        public void updateIMMessage(IMMessage msg) {
            hub.update(msg, false);
        }

        @Override
        public void updateIMMessageStatus(IMMessage msg) {
            hub.update(msg, true);
        }

        @Override
        public InvocationFuture<List<RecentContact>> queryRecentContacts() {
            return Future.success(hub.recents(0));
        }

        @Override
        public InvocationFuture<List<RecentContact>> queryRecentContacts(int limit) {
            return Future.success(hub.recents(limit));
        }

        @Override
        public List<RecentContact> queryRecentContactsBlock() {
            return hub.recents(0);
        }

        @Override
        public RecentContact queryRecentContact(String contactId, SessionTypeEnum sessionType) {
            return hub.recent(contactId, sessionType);
        }

        @Override
        public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
            return hub.byUuid(uuids);
        }

        @Override
        public InvocationFuture<List<IMMessage>> queryMessageListByUuid(List<String> uuids) {
            return Future.success(hub.byUuid(uuids));
        }

        @Override
        public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction,
                                                                    int limit, boolean asc) {
            return Future.success(hub.history(anchor, direction, limit, asc));
        }

        @Override
        public void deleteRecentContact(RecentContact recent) {
            if (recent != null) {
                hub.deleteRecent(recent.getContactId(), recent.getSessionType());
            }
        }

        @Override
        public void deleteRecentContact2(String account, SessionTypeEnum sessionType) {
            hub.deleteRecent(account, sessionType);
        }

        @Override
        public void deleteChattingHistory(IMMessage message) {
            hub.deleteMessage(message);
        }

        @Override
        public void clearChattingHistory(String account, SessionTypeEnum sessionType) {
            hub.clearHistory(account, sessionType);
        }

        @Override
        public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
            hub.clearUnread(account, sessionType);
        }

        @Override
        public void clearAllUnreadCount() {
            hub.clearAllUnread();
        }

        @Override
        public void clearMsgDatabase(boolean clearRecent) {
            hub.clearAll(clearRecent);
        }

        @Override
        public int getTotalUnreadCount() {
            return hub.totalUnread();
        }

        @Override
        public void setChattingAccount(String account, SessionTypeEnum sessionType) {
            hub.setChatting(account, sessionType);
        }

        @Override
        public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
            hub.setParser(parser);
        }

        @Override
        public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
            LocalImHub.register(hub.receiveObservers, observer, register);
        }

        @Override
        public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
            LocalImHub.register(hub.msgStatusObservers, observer, register);
        }

        @Override
        public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
            LocalImHub.register(hub.recentObservers, observer, register);
        }

        @Override
        public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
            LocalImHub.register(hub.recentDeletedObservers, observer, register);
        }

        @Override
        public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
            LocalImHub.register(hub.notificationObservers, observer, register);
        }
    }

    public static final class SystemMsg implements SystemMessageObserver {
        @Override
        public void observeReceiveSystemMsg(Observer<SystemMessage> observer, boolean register) {
            LocalImHub.register(LocalImHub.get().systemObservers, observer, register);
        }

        @Override
        public void observeUnreadCountChange(Observer<Integer> observer, boolean register) {
            LocalImHub.register(LocalImHub.get().systemUnreadObservers, observer, register);
        }
    }

    public static final class Friend implements FriendService {
        @Override
        public InvocationFuture<Void> addToBlackList(String account) {
            return outcome(LocalImHub.get().blacklist(account, true), null);
        }

        @Override
        public InvocationFuture<Void> removeFromBlackList(String account) {
            return outcome(LocalImHub.get().blacklist(account, false), null);
        }

        @Override
        public boolean isInBlackList(String account) {
            return LocalImHub.get().inBlacklist(account);
        }

        @Override
        public InvocationFuture<Void> addFriend(AddFriendData data) {
            if (data == null) {
                return Future.failed(ResponseCode.RES_EPARAM);
            }
            return outcome(LocalImHub.get().addFriend(data.getAccount(),
                    data.getVerifyType() == VerifyType.DIRECT_ADD), null);
        }

        @Override
        public List<String> getFriendAccounts() {
            return LocalImHub.get().friends();
        }

        @Override
        public boolean isMyFriend(String account) {
            return LocalImHub.get().isFriend(account);
        }
    }

    /** Names and avatars come from the app's UserInfoProvider given in SDKOptions. */
    public static final class User implements UserService {
        @Override
        public List<NimUserInfo> getUserInfoList(List<String> accounts) {
            List<NimUserInfo> result = new ArrayList<>();
            if (accounts != null) {
                for (String account : accounts) {
                    NimUserInfo info = getUserInfo(account);
                    if (info != null) {
                        result.add(info);
                    }
                }
            }
            return result;
        }

        @Override
        public NimUserInfo getUserInfo(String account) {
            LocalImHub hub = LocalImHub.get();
            if (account == null || hub.options == null || hub.options.userInfoProvider == null) {
                return null;
            }
            UserInfo info = hub.options.userInfoProvider.getUserInfo(account);
            if (info == null) {
                return null;
            }
            if (info instanceof NimUserInfo) {
                return (NimUserInfo) info;
            }
            // A UserInfo that is not already a NimUserInfo is wrapped with fixed values: gender
            // UNKNOWN and a null signature, birthday and extension. The SDK instead returns the
            // profile it keeps for the account.
            return new NimUserInfo() {
                @Override
                public GenderEnum getGenderEnum() {
                    return GenderEnum.UNKNOWN;
                }

                @Override
                public String getSignature() {
                    return null;
                }

                @Override
                public String getBirthday() {
                    return null;
                }

                @Override
                public String getExtension() {
                    return null;
                }

                @Override
                public String getAccount() {
                    return info.getAccount();
                }

                @Override
                public String getName() {
                    return info.getName();
                }

                @Override
                public String getAvatar() {
                    return info.getAvatar();
                }
            };
        }
    }

    /** Files go into the SDK's storage folder; the answer is the stored file's URL. */
    public static final class Nos implements NosService {
        /**
         * The mimeType argument is ignored and nothing is sent over the network: the file is
         * copied under the storage root's nos folder with a System.nanoTime prefix, and the result
         * is a local file: URI, whereas the SDK's NOS upload sends the file to the NetEase cloud
         * storage service and answers with a download URL there.
         */
        @Override
        public AbortableFuture<String> upload(File file, String mimeType) {
            LocalImHub hub = LocalImHub.get();
            File root = hub.options != null && hub.options.sdkStorageRootPath != null
                    ? new File(hub.options.sdkStorageRootPath)
                    : hub.context != null ? new File(hub.context.getFilesDir(), "nim") : null;
            if (root == null || file == null || !file.isFile()) {
                return Future.failed(ResponseCode.RES_EPARAM);
            }
            File dir = new File(root, "nos");
            File target = new File(dir, System.nanoTime() + "_" + file.getName());
            try {
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    throw new IOException("cannot create " + dir);
                }
                try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            } catch (IOException e) {
                return Future.exception(e);
            }
            return Future.success(target.toURI().toString());
        }
    }
}
