// Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions, not served by the registry;
// the app names it permissions.PermissionCallback): the result of one request.
package permissions;

import java.util.List;

public interface PermissionCallback {
    /** The granted ones; allGranted when every requested permission was granted. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** The denied ones; doNotAskAgain when the system will not ask for one of them again. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
