/*
 * Static wrappers over typed Android calls: flag objects for PackageManager queries, class-checked
 * reads of Parcelable extras from an Intent or Bundle, a content provider lookup by one fixed
 * authority, and registration of back callbacks. The flag classes, typed getParcelable overloads
 * and OnBackInvokedDispatcher come with API 33, and these methods do no level check themselves, so
 * callers decide when they may be used.
 */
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

public abstract class CompatApiHelper {
    public static PackageManager.ApplicationInfoFlags applicationInfoFlags() {
        // GET_META_DATA makes the returned ApplicationInfo carry its metaData bundle.
        return PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA);
    }

    public static PackageManager.ComponentInfoFlags componentInfoFlags() {
        return PackageManager.ComponentInfoFlags.of(0L);
    }

    public static ArrayList getActionDialogList(Intent intent) {
        // Gives null when the "data" extra is absent; its elements are read as ActionDialogInfo.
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
        // The overlay priority puts it ahead of default callbacks.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, backInvokeCallback);
    }

    public static ProviderInfo resolveAppMarketProvider(PackageManager packageManager, PackageManager.ComponentInfoFlags componentInfoFlags) {
        // Returns null when no provider is registered for this authority.
        return packageManager.resolveContentProvider("com.huawei.appmarket.commondata", componentInfoFlags);
    }

    public static OnBackInvokedCallback toBackCallback(Object obj) {
        // A plain cast, so any object that is not a callback throws ClassCastException.
        return (OnBackInvokedCallback) obj;
    }

    public static PackageManager.ResolveInfoFlags resolveInfoFlags() {
        return PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY);
    }
}
