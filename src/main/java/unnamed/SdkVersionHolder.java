/*
 * Singleton that reads the platform SDK_INT by reflection once, at class load. It keeps the value
 * only when it is a positive Integer; otherwise sdkVersion stays null. Any lookup failure, such as
 * a missing Build class, also yields null.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SdkVersionHolder {
    @NotNull
    public static final SdkVersionHolder INSTANCE = new SdkVersionHolder();

    public static final Integer sdkVersion;

    static {
        Integer num;
        Integer version = null;
        try {
            Object obj = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            if (obj instanceof Integer) {
                num = (Integer) obj;
            } else {
                num = null;
            }
        } catch (Throwable unused) {
            num = null;
        }
        if (num != null && num.intValue() > 0) {
            version = num;
        }
        sdkVersion = version;
    }
}
