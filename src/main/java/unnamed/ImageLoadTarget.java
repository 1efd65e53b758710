/*
 * Receives a downloaded remote image as a File for UserAutoMatchActivity. If the file exists, it
 * is handed to a BackgroundTask on TaskExecutors together with the tag, path and list. A failed
 * load or a missing file logs an error, calls the activity's dialog manager and shows a
 * file-not-found toast.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.user.activity.UserAutoMatchActivity;

import java.io.File;
import java.util.ArrayList;

public final class ImageLoadTarget extends SimpleLoadTarget {
    public final UserAutoMatchActivity activity;
    public final ArrayList list;
    public final String path;
    public final String tag;

    public ImageLoadTarget(UserAutoMatchActivity userAutoMatchActivity, String path, ArrayList arrayList, String tag) {
        super();
        this.activity = userAutoMatchActivity;
        this.path = path;
        this.list = arrayList;
        this.tag = tag;
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        LogUtil.e("UserAutoMatchActivity", "download remote image failed");
        this.activity.getDialogManager().b();
        ToastUtils.showToast(0, this.activity.getString(R.string.file_not_found));
    }

    @Override
    public void onResourceReady(Object obj, ImageTransition tr) {
        File resource = (File) obj;
        // The file is checked for existence first, and a missing file gets the same handling as
        // onLoadFailed.
        if (resource.exists()) {
            TaskExecutors.execute(new BackgroundTask(this.activity, resource, this.tag, this.path, this.list, 1));
        } else {
            LogUtil.e("UserAutoMatchActivity", "download remote image failed");
            this.activity.getDialogManager().b();
            ToastUtils.showToast(0, this.activity.getString(R.string.file_not_found));
        }
    }
}
