/*
 * Builds UploadContext instances from two shapes of upload parameters. createRoomContext resolves
 * app key and account through the chatroom interact registered in InteractRegistry when the client
 * id is positive, and falls back to the global AppContext values. createAccountContext derives app
 * key and account through AccountManager and AppContext from its string argument. Neither method
 * checks the bucket; UploadCacheKey defaults it later.
 */
package com.netease.nimlib.net.nos.lbs;

import android.text.TextUtils;

import com.netease.nimlib.AppContext;
import com.netease.nimlib.AccountManager;
import com.netease.nimlib.plugin.interact.IV2ChatRoomInteract;
import com.netease.nimlib.plugin.interact.InteractRegistry;

/**
 * 将现有上传参数映射为 IM NOS LBS 所需上下文
 */
public final class UploadContextFactory {

    /**
     * 按聊天室客户端 id 创建 LBS 上下文，id 大于 0 时视为聊天室
     */
    public static UploadContext createRoomContext(String appKey, int roomClientId, String bucket) {
        // A zero or negative id marks a non-chatroom context and makes both resolvers use the
        // global values.
        boolean chatroom = roomClientId > 0;
        return new UploadContext(
                resolveAppKey(appKey, roomClientId),
                bucket,
                resolveAccountByRoomClientId(roomClientId),
                chatroom,
                null,
                roomClientId
        );
    }

    /**
     * 创建 LBS 上下文，参数非空时视为聊天室并作为 roomId 保存
     */
    public static UploadContext createAccountContext(String account, String bucket) {
        // The argument is used three ways: its emptiness sets chatroom and picks the account
        // lookup, resolveBucket(account) supplies the appKey field, and it is stored as roomId.
        boolean chatroom = !TextUtils.isEmpty(account);
        return new UploadContext(
                resolveBucket(account),
                bucket,
                resolveAccount(account),
                chatroom,
                account,
                0
        );
    }

    /**
     * The room app key wins only when the id is positive, a chatroom interact is registered, and
     * it returns a non-empty key. Otherwise the given key is used, or AppContext.getAppKey() if
     * that is empty.
     */
    public static String resolveAppKey(String sourceAppKey, int roomClientId) {
        if (roomClientId > 0) {
            IV2ChatRoomInteract interact = (IV2ChatRoomInteract) InteractRegistry.getInstance().getInteract(IV2ChatRoomInteract.class);
            if (interact != null) {
                String roomAppKey = interact.getAppKeyByRoomClientId(roomClientId);
                if (!TextUtils.isEmpty(roomAppKey)) {
                    return roomAppKey;
                }
            }
        }
        return TextUtils.isEmpty(sourceAppKey) ? AppContext.getAppKey() : sourceAppKey;
    }

    /**
     * Returns AccountManager.getAppKey(sourceBucket) when both the argument and that lookup are
     * non-empty, else AppContext.getAppKey(). createAccountContext stores the result as the
     * context's app key.
     */
    public static String resolveBucket(String sourceBucket) {
        if (!TextUtils.isEmpty(sourceBucket)) {
            String bucket = AccountManager.getAppKey(sourceBucket);
            if (!TextUtils.isEmpty(bucket)) {
                return bucket;
            }
        }
        return AppContext.getAppKey();
    }

    /**
     * The argument's own value is never returned: an empty argument selects
     * AppContext.getAccount(), and a non-empty one selects AccountManager.getAccount().
     */
    public static String resolveAccount(String sourceAccount) {
        return TextUtils.isEmpty(sourceAccount) ? AppContext.getAccount() : AccountManager.getAccount();
    }

    /**
     * Same fallback chain as resolveAppKey, applied to the account.
     */
    public static String resolveAccountByRoomClientId(int roomClientId) {
        if (roomClientId > 0) {
            IV2ChatRoomInteract interact = (IV2ChatRoomInteract) InteractRegistry.getInstance().getInteract(IV2ChatRoomInteract.class);
            if (interact != null) {
                String roomAccount = interact.getAccountByRoomClientId(roomClientId);
                if (!TextUtils.isEmpty(roomAccount)) {
                    return roomAccount;
                }
            }
        }
        return AppContext.getAccount();
    }
}
