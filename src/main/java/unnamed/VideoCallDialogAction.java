/*
 * Zero-argument callback bound to a VideoCallGrandDialog whose action code picks what invoke does:
 * 0 asks for camera and microphone permission, 1 rejects the call and closes the dialog, and any
 * other code returns the dialog's view binding.
 */
package unnamed;

import android.content.Context;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.videocall.dialog.VideoCallGrandDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VideoCallDialogAction implements Function0 {
    public final int action;
    public final VideoCallGrandDialog dialog;

    public VideoCallDialogAction(VideoCallGrandDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        final VideoCallGrandDialog videoCallGrandDialog = this.dialog;
        switch (this.action) {
            // Returns Unit as soon as the permission request is sent; what happens after the
            // answer is left to PermissionResultCallback.
            case 0:
                Context context = videoCallGrandDialog.getContext();
                LeakRetainer permissionRequest = new LeakRetainer(context);
                permissionRequest.permissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
                permissionRequest.request(new PermissionResultCallback(videoCallGrandDialog, 7));
                LogUtil.i("VideoCallBusinessHandler", "->VideoCallGrandDialog->accepted the call by self");
                return Unit.INSTANCE;
            case 1:
                LogUtil.i("VideoCallBusinessHandler", "->VideoCallGrandDialog->rejected the call by self");
                // onAccept receives 1 before the dialog is dismissed, then loadJob is cancelled
                // when it is set; a null loadJob is skipped.
                videoCallGrandDialog.onAccept.invoke(1);
                videoCallGrandDialog.dismiss();
                kotlinx.coroutines.j job = videoCallGrandDialog.loadJob;
                if (job != null) {
                    job.cancel(null);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            default:
                // Unlike the other actions, this returns a binding over root_layout rather than
                // Unit.
                return VideoCallGrandDialogBinding.bind(videoCallGrandDialog.findViewById(R.id.root_layout));
        }
    }
}
