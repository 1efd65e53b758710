/*
 * Click handler that asks for audio read permission on a ScanLocalMusicListActivity and passes
 * startScan to checkPermission as the action to run, with ask_again as the message resource.
 * Android 13 (TIRAMISU) and later request READ_MEDIA_AUDIO, and older versions request
 * READ_EXTERNAL_STORAGE.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import com.caltevio.mobile.R;
import com.caltevio.mobile.base.activity.BaseMvpActivity;
import com.caltevio.mobile.room.audio.activity.ScanLocalMusicListActivity;

import java.util.Arrays;

public final class MusicPermissionClickListener implements View.OnClickListener {
    public final ScanLocalMusicListActivity activity;

    public MusicPermissionClickListener(ScanLocalMusicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String[] permissions;
        int i = ScanLocalMusicListActivity.DEFAULT_VALUE;

        // The permission name depends on the running SDK level, so exactly one permission is
        // requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{"android.permission.READ_MEDIA_AUDIO"};
        } else {
            permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
        }

        BaseMvpActivity baseActivity = this.activity;
        // The array is copied before it is passed, so checkPermission gets its own copy of the
        // permission list.
        baseActivity.checkPermission(
                () -> ((ScanLocalMusicListActivity) baseActivity).startScan(),
                R.string.ask_again,
                Arrays.copyOf(permissions, permissions.length)
        );
    }
}
