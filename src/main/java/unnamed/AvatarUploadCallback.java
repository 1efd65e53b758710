/*
 * Callback that receives a picked File and an Integer, and is bound to the user-info screen's
 * activity. When a file is present, it can start two uploads through the IFileCore it gets from
 * ServiceLocator. One is an avatar upload when uploadAvatar is set, and the other is a photo
 * upload when the activity's photoAction is 1 or 2. A progress dialog is shown before each. When
 * the file is null, it resets the activity's photo state and toasts the Integer through
 * ToastUtils.showToastRes.
 */
package unnamed;

import com.caltevio.mobile.ui.me.user.activity.UserInfoModifyKtActivity;
import com.caltevio.mobile.ui.me.user.widget.UserPhotoView;
import com.pelridor.xchat_core.file.IFileCore;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AvatarUploadCallback implements Function2 {
    public final UserInfoModifyKtActivity activity;
    public final boolean uploadAvatar;
    public AvatarUploadCallback(boolean uploadAvatar, UserInfoModifyKtActivity activity) {
        super();
        this.uploadAvatar = uploadAvatar;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        Unit result;
        File file = (File)object0;
        int reason = (int)(((Integer)object1));
        UserInfoModifyKtActivity activity0 = this.activity;
        if(file != null) {
            if(this.uploadAvatar) {
                activity0.getDialogManager().showProgressDialog();
                IFileCore core = (IFileCore)ServiceLocator.get(IFileCore.class);
                if(core != null) {
                    core.upload(file);
                }
            }

            // This check does not depend on uploadAvatar, so one file can trigger both uploads and
            // show the progress dialog twice.
            int photoAction = activity0.photoAction;
            if(photoAction == 1 || photoAction == 2) {
                activity0.getDialogManager().showProgressDialog();
                IFileCore core = (IFileCore)ServiceLocator.get(IFileCore.class);
                if(core != null) {
                    core.uploadPhoto(file);
                }
            }

            result = Unit.INSTANCE;
        }
        else {
            // result is null only for a missing file, and that drives the reset branch below.
            result = null;
        }

        // Reached only when no file arrived. It clears photoAction, awaitingUpdate and the view's
        // selected photo before showing the toast.
        if(result == null) {
            activity0.photoAction = 0;
            activity0.awaitingUpdate = false;
            UserPhotoView userPhotoView0 = activity0.photoView;
            if(userPhotoView0 != null) {
                userPhotoView0.selectedPhoto = null;
            }

            ToastUtils.showToastRes(reason, 0);
        }

        // Unit is returned on every path, including the failure path.
        return Unit.INSTANCE;
    }
}
