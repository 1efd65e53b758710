/*
 * Returns the SDK extension version for Android 11 (API level 30).
 */
package unnamed;

import android.os.ext.SdkExtensions;

public abstract class SdkExtensionsHelper {
    public static int getSdkExtensionVersion() {
        return SdkExtensions.getExtensionVersion(30);
    }
}
