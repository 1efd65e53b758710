package com.netease.nim.uikit.session.helper;

import android.content.Context;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.util.file.AttachmentStore;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.netease.nim.uikit.common.util.string.MD5;
import com.qualerix.library_utils.storage.StorageType;
import com.qualerix.library_utils.storage.StorageUtil;

import java.io.File;
import java.util.ArrayList;

import unnamed.ToastUtils;

/**
 * Pictures picked to be sent: each is copied into the app's image storage, named by the MD5 of its
 * content, and the copy handed to the callback, one call per picture. A picture that can't be read
 * is skipped with a toast.
 */
public class SendImageHelper {

    public interface Callback {
        void sendImage(File file, boolean isOrig);
    }

    /** Pictures of the album picker; a picture behind a content URI is read from its real path. */
    public static void sendAlbumPictures(Context context, ArrayList<LocalMedia> pictures, Callback callback) {
        for (LocalMedia media : pictures) {
            String path = media.getAvailablePath();
            if (path != null && path.startsWith("content://")) {
                path = media.getRealPath();
            }
            sendPicture(path, media.isOriginal(), callback);
        }
    }

    /** Pictures given by their file paths. */
    public static void sendMoreSelectAlbumPictures(Context context, ArrayList<String> paths, Callback callback) {
        for (String path : paths) {
            sendPicture(path, false, callback);
        }
    }

    private static void sendPicture(String path, boolean isOrig, Callback callback) {
        if (TextUtils.isEmpty(path) || !AttachmentStore.isFileExist(path)) {
            ToastUtils.showToastRes(R.string.picture_exception, 1);
            return;
        }
        String md5 = MD5.getStreamMD5(path);
        String copyPath = StorageUtil.getWritePath(md5 + "." + FileUtil.getExtensionName(path), StorageType.TYPE_IMAGE);
        if (AttachmentStore.copy(path, copyPath) == -1L) {
            ToastUtils.showToastRes(R.string.picture_exception, 1);
            return;
        }
        callback.sendImage(new File(copyPath), isOrig);
    }
}
