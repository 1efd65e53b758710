package unnamed;

import android.content.Context;

import com.caltevio.mobile.R;
import com.pelridor.xchat_core.auth.IAuthCore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The signed-in user's id as crash reports name it (the network check sets it when the crash
 * reporter has none yet, as the login screens do with the same uid).
 */
public final class FutureUtils {
    private FutureUtils() {
    }

    public static String getUserId() {
        return String.valueOf(ServiceLocator.getCore(IAuthCore.class).getCurrentUid());
    }

    /**
     * The room task board's tip when the server refuses an upgrade or exchange for too few room coins (code 300030):
     * one button, which closes it and runs onConfirm.
     */
    public static void showTipDialog(Context context, Function0<Unit> onConfirm) {
        ConfirmPopup popup = new ConfirmPopup(context);
        popup.content = context.getString(R.string.room_level_coins_short);
        popup.isHideCancel = true;
        popup.confirmListener = onConfirm;
        popup.show();
    }
}
