/*
 * Static helpers that open an outside chat app. Customer service goes through CustomerHelper. The
 * Telegram and WhatsApp helpers each try two app packages in turn with a view intent, then call
 * the caller's fallback. An empty or null handle shows a toast and returns without trying either
 * app or calling the fallback.
 */
package com.caltevio.mobile.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.ArrayMap;

import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;

import kotlin.jvm.functions.Function0;

import unnamed.CacheHolder;
import unnamed.ServiceLocator;
import unnamed.ToastUtils;

public abstract class SocialChatLauncher {
    public static final void openCustomerService(Context context, int i) {
        // The WhatsApp chat of CustomerHelper, which launches in the context's lifecycle scope.
        CustomerHelper.INSTANCE.chatInWhatsApp(context, i);
    }

    public static void openTelegramChat(Context context, String userName, Function0 fallback) {
        if (userName == null || userName.length() == 0) {
            ToastUtils.showToast(0, "no app name");
            return;
        }
        try {
            // setPackage limits the intent to one app, so startActivity throws when that app is
            // missing, and the catch moves on to the second package.
            Uri parse = Uri.parse("https://t.me/" + userName);
            Intent intent = new Intent(Intent.ACTION_VIEW, parse);
            // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a
            // non-activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage("org.telegram.messenger");
            context.startActivity(intent);
        } catch (Exception unused) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/" + userName));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage("org.telegram.messenger.web");
                context.startActivity(intent);
            } catch (Exception unused2) {
                // fallback must be non-null, since it is invoked without a check once both
                // packages fail.
                fallback.invoke();
            }
        }
    }

    public static void openWhatsAppChat(Context context, String str, Function0 fallback) {
        if (str == null || str.length() == 0) {
            ToastUtils.showToast(0, "no app name");
            return;
        }
        try {
            ArrayMap cache = CacheHolder.cache;
            UserInfo cacheLoginUserInfo = ((IUserCore) ServiceLocator.getInstance(IUserCore.class)).getCacheLoginUserInfo();
            // With no cached login user, the account number sent is 0.
            long accountNo = cacheLoginUserInfo != null ? cacheLoginUserInfo.getErbanNo() : 0L;
            // Example: phone 123 and account number 456 give a prefilled message ending in ID:456,
            // addressed to phone 123.
            Uri parse = Uri.parse("https://api.whatsapp.com/send?phone=" + str + "&text=Request Kestrel ID:" + accountNo);
            Intent intent = new Intent(Intent.ACTION_VIEW, parse);
            intent.setPackage("com.whatsapp");
            context.startActivity(intent);
        } catch (Exception unused) {
            try {
                // The second attempt rebuilds the same link from the login user at that moment and
                // differs only in the target package.
                ArrayMap cache = CacheHolder.cache;
                UserInfo cacheLoginUserInfo = ((IUserCore) ServiceLocator.getInstance(IUserCore.class)).getCacheLoginUserInfo();
                long accountNo = cacheLoginUserInfo != null ? cacheLoginUserInfo.getErbanNo() : 0L;
                Uri parse = Uri.parse("https://api.whatsapp.com/send?phone=" + str + "&text=Request Kestrel ID:" + accountNo);
                Intent intent = new Intent(Intent.ACTION_VIEW, parse);
                intent.setPackage("com.whatsapp.w4b");
                context.startActivity(intent);
            } catch (Exception unused2) {
                fallback.invoke();
            }
        }
    }
}
