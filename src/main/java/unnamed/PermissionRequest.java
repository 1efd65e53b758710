package unnamed;

/**
 * A permission request that OkCancelDialog asks the user about: the screen that asks (an Activity
 * or a Fragment, told of a denial as a PermissionResultListener) and the permissions it asks for.
 */
public final class PermissionRequest {
    public final Object host;
    public final String[] permissions;

    public PermissionRequest(Object host, String[] permissions) {
        this.host = host;
        this.permissions = permissions;
    }
}
