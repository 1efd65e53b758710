/*
 * Activity base class that forwards runtime permission results to
 * ViewUtils.handlePermissionResult, with itself as the listener. Grants are ignored, and denials
 * show a dialog.
 */
package com.pelridor.erban.libcommon.permission;

import androidx.appcompat.app.AppCompatActivity;

import com.caltevio.mobile.R;

import java.util.List;

import unnamed.PermissionResultListener;
import unnamed.ViewUtils;

public class PermissionActivity extends AppCompatActivity implements PermissionResultListener {
    @Override
    public final void onPermissionsAllGranted() {
    }

    @Override
    public final void onPermissionsGranted(int requestCode, List perms) {
    }

    @Override
    public final void onPermissionsDenied(int requestCode, List perms) {
        // The tip is passed as a resolved string, while the settings and cancel labels go as
        // resource ids, together with the list of denied permissions.
        ViewUtils.showPermissionDeniedDialog(
                this,
                getString(R.string.perm_tip),
                (R.string.setting),
                (R.string.cancel),
                perms);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs after the superclass handling, so the framework's own dispatch happens before the
        // listener callbacks.
        ViewUtils.handlePermissionResult(requestCode, permissions, grantResults, this);
    }
}
