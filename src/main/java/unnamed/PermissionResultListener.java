package unnamed;

import java.util.List;

/**
 * A screen told the result of its runtime permission request, split by ViewUtils.handlePermissionResult:
 * the granted ones, the denied ones (OkCancelDialog's cancel reports them with request code 123), and
 * whether all were granted.
 */
public interface PermissionResultListener {
    void onPermissionsAllGranted();

    void onPermissionsGranted(int requestCode, List perms);

    void onPermissionsDenied(int requestCode, List perms);
}
