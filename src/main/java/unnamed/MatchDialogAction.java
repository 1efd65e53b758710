/*
 * Runs one of three match dialog actions, chosen by caseIndex. Case 0 binds the video call layout
 * found under root_layout and returns that binding. Case 1 accepts the call: it requests camera
 * and audio permissions, and only when all are granted does it report 0 to the dialog's
 * resultCallback, dismiss the dialog and cancel its job. Any other index rejects the call: it
 * reports 1, dismisses the dialog and cancels the job at once.
 */
package unnamed;

import android.content.Context;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.match.dialog.MatchDialog;

import java.util.List;

import kotlin.Unit;
import permissions.PermissionCallback;
import kotlin.jvm.functions.Function0;

public final class MatchDialogAction implements Function0 {

    public final int caseIndex;
    public final MatchDialog dialog;

    public MatchDialogAction(MatchDialog dialog, int caseIndex){
        this.caseIndex = caseIndex;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex){
            case 0:
                // This is the only case that returns a binding; the other cases return Unit.
                return MatchLayoutVideoCallBinding.bind(dialog.findViewById(R.id.root_layout));
            case 1:
                LogUtil.i("VideoCallBusinessHandler", "->VideoCallMatchDialog->accepted the call by self");
                Context context = dialog.getContext();
                // The request completes asynchronously, so invoke returns Unit before the user
                // answers.
                NotificationBuilderHolder helper = new NotificationBuilderHolder(context);
                helper.permission(new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"});
                helper.request(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        // A partial grant shows the same toast as a denial and leaves the dialog
                        // open without a result.
                        if (!allGranted) {
                            ToastUtils.showToast(0, ViewUtils.getString(R.string.grand_camera_audio_permission));
                            return;
                        }
                        // Result 0 (accepted) runs before dismiss and before the job is cancelled.
                        dialog.resultCallback.invoke(0);
                        dialog.dismiss();
                        // A null job is skipped; a job that exists is cancelled with no cause.
                        kotlinx.coroutines.Job job = dialog.getJob();
                        if (job != null) {
                            job.cancel(null);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        // A denial only shows a toast; the dialog stays open and resultCallback is
                        // not called.
                        ToastUtils.showToast(0, ViewUtils.getString(R.string.grand_camera_audio_permission));
                    }
                });
                return Unit.INSTANCE;
            // Reached by every index other than 0 and 1, for example 2 or -1.
            default:
                LogUtil.i("VideoCallBusinessHandler", "->VideoCallMatchDialog->rejected the call by self");
                dialog.resultCallback.invoke(1);
                dialog.dismiss();
                kotlinx.coroutines.Job job = dialog.job;
                if (job != null) {
                    job.cancel(null);
                }
                return Unit.INSTANCE;
        }
    }
}
