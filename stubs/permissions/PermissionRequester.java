// Stand-in for XXPermissions (com.hjq.permissions, not served by the registry; the app names it
// permissions.PermissionRequester): asks for runtime permissions through a headless fragment and
// reports granted and denied ones; the overlay permission goes through the system's settings page.
package permissions;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PermissionRequester {
    private final FragmentActivity activity;
    private final List<String> permissions = new ArrayList<>();

    private PermissionRequester(FragmentActivity activity) {
        this.activity = activity;
    }

    public static PermissionRequester with(FragmentActivity activity) {
        return new PermissionRequester(activity);
    }

    public PermissionRequester permission(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    /** Reports at once when all are granted already; else asks, and reports when the user answers. */
    public void request(PermissionCallback callback) {
        // With no permissions added, both sizes are 0, so this stub calls onGranted with an empty
        // list and allGranted true, unlike XXPermissions, which rejects an empty request (throwing
        // an IllegalArgumentException in its debug mode) instead of reporting a grant.
        if (granted(activity, permissions).size() == permissions.size()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = new ArrayList<>(permissions);
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "permissions").commitAllowingStateLoss();
    }

    static boolean isGranted(FragmentActivity activity, String permission) {
        if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
            return Settings.canDrawOverlays(activity);
        }
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    static List<String> granted(FragmentActivity activity, List<String> permissions) {
        List<String> result = new ArrayList<>();
        for (String permission : permissions) {
            if (isGranted(activity, permission)) {
                result.add(permission);
            }
        }
        return result;
    }

    /** Asks once when created (the overlay permission through its settings page), reports, and leaves. */
    public static final class RequestFragment extends Fragment {
        private static final int CODE_RUNTIME = 1025;
        private static final int CODE_OVERLAY = 1026;
        List<String> permissions;
        PermissionCallback callback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                finish();
                return;
            }
            if (permissions.contains(Manifest.permission.SYSTEM_ALERT_WINDOW)
                    && !Settings.canDrawOverlays(requireContext())) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + requireContext().getPackageName()));
                startActivityForResult(intent, CODE_OVERLAY);
            } else {
                askRuntime();
            }
        }

        private void askRuntime() {
            List<String> runtime = new ArrayList<>(permissions);
            runtime.remove(Manifest.permission.SYSTEM_ALERT_WINDOW);
            if (runtime.isEmpty()) {
                report();
            } else {
                requestPermissions(runtime.toArray(new String[0]), CODE_RUNTIME);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == CODE_OVERLAY) {
                askRuntime();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            super.onRequestPermissionsResult(requestCode, names, results);
            if (requestCode == CODE_RUNTIME) {
                report();
            }
        }

        private void report() {
            FragmentActivity activity = requireActivity();
            List<String> granted = granted(activity, permissions);
            List<String> denied = new ArrayList<>(permissions);
            denied.removeAll(granted);
            boolean doNotAskAgain = false;
            for (String permission : denied) {
                if (!Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)
                        && !shouldShowRequestPermissionRationale(permission)) {
                    doNotAskAgain = true;
                }
            }
            if (!granted.isEmpty()) {
                callback.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                callback.onDenied(denied, doNotAskAgain);
            }
            finish();
        }

        private void finish() {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
