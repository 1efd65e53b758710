package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.user.activity.MedalListActivity;
import com.caltevio.mobile.ui.me.wallet.activity.FloatBottomWalletActivityV2;
import com.caltevio.mobile.ui.me.wallet.activity.WalletActivity;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

/** The app's dialog and recharge-page statics (its library parts are beside it, out of the build). */
public final class DialogUtil {

    // Bits 0x10 and 0x20 of defaultsMask leave the matching texts unset
    public static void showConfirmPopup(final Context context, final String content, final String confirmText, final String cancelText, final Function0 callback, final int defaultsMask) {
        // For example, mask 0x30 clears both texts, and mask 0 keeps both.
        final String confirm = (defaultsMask & 0x10) != 0 ? null : confirmText;
        final String cancel = (defaultsMask & 0x20) != 0 ? null : cancelText;
        final ConfirmPopup popup = new ConfirmPopup(context, false, null, content, confirm, cancel, null, callback);
        final PopupInfo config = new PopupInfo();
        // Follow the system night mode
        config.isDarkTheme = (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        popup.popupInfo = config;
        popup.show();
    }

    public static void openRechargePage(final Context context, final int type, final String tip, final int source, final boolean refresh, final long targetId) {
        final String countryCode = NetworkUtils.getCountryCode(BasicConfig.INSTANCE.getAppContext());
        // Country code "IN" matches case-insensitively. That path opens the full wallet page and
        // skips the tip toast and the floating wallet.
        if (StringsKt.equals(StringsKt.trim(countryCode).toString(), StringsKt.trim("IN").toString(), true)) {
            final Intent walletIntent = new Intent(context, WalletActivity.class);
            walletIntent.putExtra("RECHARGE_TYPE", type);
            walletIntent.putExtra("TRACK_RECHARGE_SOURCE", source);
            walletIntent.putExtra("RECHARGE_TARGET_ID", targetId);
            if (!(context instanceof Activity)) {
                walletIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(walletIntent);
            return;
        }
        if (!TextUtils.isEmpty(tip)) {
            ToastUtils.showToast(1, tip);
        }
        final Intent intent = new Intent(context, FloatBottomWalletActivityV2.class);
        // RECHARGE_TYPE is always 0 here. type only reaches RechargeAction.
        intent.putExtra("RECHARGE_TYPE", 0);
        intent.putExtra("RECHARGE_REFRESH", refresh);
        intent.putExtra("TRACK_RECHARGE_SOURCE", source);
        intent.putExtra("RECHARGE_TARGET_ID", targetId);
        final boolean isActivity = context instanceof Activity;
        if (!isActivity) {
            // Starting from a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        final Activity activity;
        if (isActivity) {
            activity = (Activity) context;
        } else {
            activity = null;
        }
        if (activity != null) {
            // Only an Activity can override the transition. Other contexts get the default.
            activity.overridePendingTransition(R.anim.common_widget_push_in_animation, 0);
        }
    }

    public static void openRechargePageDefault(final Context context, final int type, final String tip, final int source, final long targetId, final int defaultsMask) {
        // Mask bits: 2 sets type to 0, 4 drops tip, 0x20 turns refresh off, and 0x40 sets targetId
        // to 0. For example, 0x24 gives a null tip and refresh false.
        openRechargePage(context, (defaultsMask & 2) != 0 ? 0 : type, (defaultsMask & 4) != 0 ? null : tip, source, (defaultsMask & 0x20) == 0, (defaultsMask & 0x40) != 0 ? 0L : targetId);
    }

    // The names callers give the recharge page: with refresh and target (openRechargePage) or
    // with the defaults mask (openRechargePageDefault).
    public static void showInviteDialog(final Context context, final int type, final String tip, final int source, final boolean refresh, final long targetId) {
        openRechargePage(context, type, tip, source, refresh, targetId);
    }

    public static void showUserDialog(final Context context, final int type, final String tip, final int source, final boolean refresh, final long targetId) {
        openRechargePage(context, type, tip, source, refresh, targetId);
    }

    public static void showRechargeDialog(final Context context, final int type, final String tip, final int source, final long targetId) {
        openRechargePage(context, type, tip, source, true, targetId);
    }

    public static void showRechargeDialog(final Context context, final int type, final String tip, final int source, final long targetId, final int defaultsMask) {
        openRechargePageDefault(context, type, tip, source, targetId, defaultsMask);
    }

    public static void showChargeDialog(final Context context, final int type, final String tip, final int source, final long targetId, final int defaultsMask) {
        openRechargePageDefault(context, type, tip, source, targetId, defaultsMask);
    }

    public static void showDialog(final Context context, final int type, final String tip, final int source, final long targetId, final int defaultsMask) {
        openRechargePageDefault(context, type, tip, source, targetId, defaultsMask);
    }

    public static void show(final Context context, final int type, final String tip, final int source, final long targetId, final int defaultsMask) {
        openRechargePageDefault(context, type, tip, source, targetId, defaultsMask);
    }

    /**
     * A confirm popup of title and content whose confirm and cancel buttons run their functions
     * (the popup's own texts).
     */
    public static void showConfirmDialog(final Context context, final String title, final String content, final Function0 onConfirm, final Function0 onCancel) {
        final ConfirmPopup popup = new ConfirmPopup(context, false, title, content, null, null, onCancel, onConfirm);
        final PopupInfo config = new PopupInfo();
        // Follow the system night mode
        config.isDarkTheme = (context.getResources().getConfiguration().uiMode & 0x30) == 32;
        popup.popupInfo = config;
        popup.show();
    }

    /**
     * A confirm popup of content, title and confirm text whose confirm button runs callback; the
     * mask only marks the arguments the caller left to their defaults (passed as null here).
     */
    public static void showConfirmDialog(final Context context, final String content, final String title, final String confirmText, final Function0 callback, final int defaultsMask) {
        final ConfirmPopup popup = new ConfirmPopup(context, false, title, content, confirmText, null, null, callback);
        final PopupInfo config = new PopupInfo();
        config.isDarkTheme = (context.getResources().getConfiguration().uiMode & 0x30) == 32;
        popup.popupInfo = config;
        popup.show();
    }

    public static void openMedalList(final Context context, final long uid) {
        final Intent intent = new Intent(context, MedalListActivity.class);
        intent.putExtra("UID", uid);
        context.startActivity(intent);
    }
}
