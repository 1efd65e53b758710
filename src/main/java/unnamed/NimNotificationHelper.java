/*
 * Keeps the NIM SDK's message notifier customization and sets the SDK's notification text from app
 * resources.
 */
package unnamed;

import android.content.ContextWrapper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimStrings;
import com.caltevio.mobile.R;
import com.caltevio.mobile.utils.NimSDKUtil;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;

public abstract class NimNotificationHelper {
    /**
     * Fetched once from NimSDKUtil when this class is initialised.
     */
    public static final MessageNotifierCustomization customization = NimSDKUtil.INSTANCE.getMessageNotifierCustomization();

    public static void updateNotificationStrings(ContextWrapper contextWrapper) {
        NimStrings strings = new NimStrings();
        // Only the text for several incoming messages is set here, read from resources through the
        // given context, before the strings are passed to NIMClient.
        strings.status_bar_multi_messages_incoming = contextWrapper.getString(R.string.nim_notification_multi_messages_incoming);
        NIMClient.updateStrings(strings);
    }
}
