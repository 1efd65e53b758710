package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Bundle;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.pelridor.xchat_core.redpacket.bean.ActionDialogInfo;
import com.pelridor.xchat_core.user.bean.DressUpInfo;

import java.util.ArrayList;

/**
 * Wrappers for typed API 33 and later platform calls, kept apart so older code paths never load
 * them.
 */
public abstract class CompatApiHelper {
    public static PackageManager.ApplicationInfoFlags applicationInfoFlags() {
        // 128 is PackageManager.GET_META_DATA.
        return PackageManager.ApplicationInfoFlags.of(128L);
    }

    public static PackageManager.ComponentInfoFlags componentInfoFlags() {
        return PackageManager.ComponentInfoFlags.of(0L);
    }

    public static ArrayList getActionDialogList(Intent intent) {
        return intent.getParcelableArrayListExtra("data", ActionDialogInfo.class);
    }

    public static Object getDressUpInfoExtra(Intent intent) {
        return intent.getParcelableExtra("DRESS_UP_INFO", DressUpInfo.class);
    }

    public static Object getProfilePictureUri(Bundle bundle) {
        return bundle.getParcelable("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI", Uri.class);
    }

    public static Object getSubIntent(Intent intent) {
        return intent.getParcelableExtra("sub_intent_key", Intent.class);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, android.window.OnBackInvokedCallback backInvokeCallback) {
        // Priority 1000000 is OnBackInvokedDispatcher.PRIORITY_OVERLAY, ahead of default
        // callbacks.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, backInvokeCallback);
    }

    public static ProviderInfo resolveAppMarketProvider(PackageManager packageManager, PackageManager.ComponentInfoFlags componentInfoFlags) {
        // Returns null when that provider is not installed.
        return packageManager.resolveContentProvider("com.huawei.appmarket.commondata", componentInfoFlags);
    }

    public static OnBackInvokedCallback toBackCallback(Object obj) {
        return (OnBackInvokedCallback) obj;
    }

    public static PackageManager.ResolveInfoFlags resolveInfoFlags() {
        // 65536 is PackageManager.MATCH_DEFAULT_ONLY.
        return PackageManager.ResolveInfoFlags.of(65536L);
    }
}
