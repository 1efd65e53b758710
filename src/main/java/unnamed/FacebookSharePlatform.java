/*
 * Share platform descriptor that gives the target app's package name and an intent for that app's
 * platform service action, limited to that package.
 */
package unnamed;

import android.content.Intent;

public final class FacebookSharePlatform extends PlatformServiceInfo {
    @Override
    public final String getPackageName() {
        return "com.facebook.katana";
    }

    @Override
    public final Intent createIntent() {
        return new Intent("com.facebook.platform.PLATFORM_SERVICE").setPackage("com.facebook.katana");
    }
}
