/*
 * Names a fixed package and builds a platform-service intent restricted to that package, so only
 * that app can resolve it.
 */
package unnamed;

import android.content.Intent;

public final class FacebookWakizashiPlatform extends PlatformServiceInfo {
   @Override
   public final String getPackageName() {
      return "com.facebook.wakizashi";
   }

   @Override
   public final Intent createServiceIntent() {
      return (new Intent("com.facebook.platform.PLATFORM_SERVICE")).setPackage("com.facebook.wakizashi");
   }
}
