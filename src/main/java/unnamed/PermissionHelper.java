/*
 * Adjusts permission checks for permissions added in newer Android releases before falling back to
 * the base helper. Background body sensors depend on the foreground body sensors permission.
 * Notifications, nearby Wi-Fi and the three media-read permissions are checked directly. For apps
 * targeting API 33 or later, write-storage is treated as granted and read-storage maps onto the
 * three media-read permissions. The notification permission also gets its own settings screen
 * intent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class PermissionHelper extends PermissionHelperBase {
    @Override
    public boolean shouldShowRationale(Activity activity, String permission) {
        // Returns true only when the permission is not granted and the platform would not show a
        // rationale for it; the special cases below apply that test to the permission that
        // actually governs the request.
        if (PermissionUtils.equalsPermission(permission, "android.permission.BODY_SENSORS_BACKGROUND")) {
            // the background permission can only be asked for once the foreground one is granted
            if (activity.checkSelfPermission("android.permission.BODY_SENSORS") != 0) {
                // While the foreground permission is missing, the answer depends on it alone: true
                // when no rationale would be shown for BODY_SENSORS.
                return !PermissionUtils.shouldShowRationale(activity, "android.permission.BODY_SENSORS");
            }
            if (activity.checkSelfPermission(permission) == 0 || PermissionUtils.shouldShowRationale(activity, permission)) {
                return false;
            }
        } else {
            // Any permission outside this group of five goes through the storage checks and then
            // the base class.
            if (!PermissionUtils.equalsPermission(permission, "android.permission.POST_NOTIFICATIONS")
                    && !PermissionUtils.equalsPermission(permission, "android.permission.NEARBY_WIFI_DEVICES")
                    && !PermissionUtils.equalsPermission(permission, "android.permission.READ_MEDIA_IMAGES")
                    && !PermissionUtils.equalsPermission(permission, "android.permission.READ_MEDIA_VIDEO")
                    && !PermissionUtils.equalsPermission(permission, "android.permission.READ_MEDIA_AUDIO")) {
                if (activity.getApplicationInfo().targetSdkVersion >= 33) {
                    // Write-storage never yields true for API 33+ targets, matching
                    // isPermissionGranted, which reports it as granted.
                    if (PermissionUtils.equalsPermission(permission, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        return false;
                    }
                    // from API 33 on, external storage reads are covered by the media permissions
                    if (PermissionUtils.equalsPermission(permission, "android.permission.READ_EXTERNAL_STORAGE")) {
                        // True only if each of the three media permissions is both denied and not
                        // flagged for rationale; a single granted or rationale-flagged one makes
                        // the result false.
                        return activity.checkSelfPermission("android.permission.READ_MEDIA_IMAGES") != 0
                                && !PermissionUtils.shouldShowRationale(activity, "android.permission.READ_MEDIA_IMAGES")
                                && activity.checkSelfPermission("android.permission.READ_MEDIA_VIDEO") != 0
                                && !PermissionUtils.shouldShowRationale(activity, "android.permission.READ_MEDIA_VIDEO")
                                && activity.checkSelfPermission("android.permission.READ_MEDIA_AUDIO") != 0
                                && !PermissionUtils.shouldShowRationale(activity, "android.permission.READ_MEDIA_AUDIO");
                    }
                }
                return super.shouldShowRationale(activity, permission);
            }
            // For the five newer permissions, checkSelfPermission returning 0 (PERMISSION_GRANTED)
            // or a rationale flag gives false, and anything else reaches the final true.
            if (activity.checkSelfPermission(permission) == 0) {
                return false;
            }
            if (PermissionUtils.shouldShowRationale(activity, permission)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Intent createSettingsIntent(Activity activity, String permission) {
        // Only the notification permission gets a dedicated screen; every other permission uses
        // the base class's intent.
        if (PermissionUtils.equalsPermission(permission, "android.permission.POST_NOTIFICATIONS")) {
            return PermissionIntents.getNotificationSettingsIntent(activity);
        }
        return super.createSettingsIntent(activity, permission);
    }

    @Override
    public boolean isPermissionGranted(Context context, String permission) {
        // Applies the same special cases as shouldShowRationale, so the two methods agree on which
        // permission decides the outcome.
        if (!PermissionUtils.equalsPermission(permission, "android.permission.BODY_SENSORS_BACKGROUND")) {
            if (!PermissionUtils.equalsPermission(permission, "android.permission.POST_NOTIFICATIONS")
                    && !PermissionUtils.equalsPermission(permission, "android.permission.NEARBY_WIFI_DEVICES")
                    && !PermissionUtils.equalsPermission(permission, "android.permission.READ_MEDIA_IMAGES")
                    && !PermissionUtils.equalsPermission(permission, "android.permission.READ_MEDIA_VIDEO")
                    && !PermissionUtils.equalsPermission(permission, "android.permission.READ_MEDIA_AUDIO")) {
                if (context.getApplicationInfo().targetSdkVersion >= 33) {
                    if (PermissionUtils.equalsPermission(permission, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        // Reported as granted for API 33+ targets whatever the actual grant state
                        // is.
                        return true;
                    }
                    if (PermissionUtils.equalsPermission(permission, "android.permission.READ_EXTERNAL_STORAGE")) {
                        // All three must be granted, e.g. images and video granted but audio
                        // denied gives false.
                        return context.checkSelfPermission("android.permission.READ_MEDIA_IMAGES") == 0
                                && context.checkSelfPermission("android.permission.READ_MEDIA_VIDEO") == 0
                                && context.checkSelfPermission("android.permission.READ_MEDIA_AUDIO") == 0;
                    }
                }
                return super.isPermissionGranted(context, permission);
            }
            // The five newer permissions bypass the base class and go to
            // PermissionUtils.checkGranted.
            return PermissionUtils.checkGranted(context, permission);
        }
        // Background sensors count as granted only when the foreground permission and the
        // background one are both held.
        return PermissionUtils.checkGranted(context, "android.permission.BODY_SENSORS")
                && context.checkSelfPermission("android.permission.BODY_SENSORS_BACKGROUND") == 0;
    }
}
