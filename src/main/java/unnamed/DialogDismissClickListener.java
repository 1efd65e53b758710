/*
 * Handles a tap by disabling the stored view, marking the dialog binding's root as selected,
 * dismissing the dialog and passing false to its callType callback when one is set.
 */
package unnamed;

import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final View view;
    public final VideoCallRemindDialog dialog;

    public DialogDismissClickListener(View view, VideoCallRemindDialog videoCallRemindDialog) {
        this.view = view;
        this.dialog = videoCallRemindDialog;
    }

    @Override
    public final void onClick(View view) {
        // Acts on the view given to the constructor, not the onClick argument; a disabled view
        // does not deliver clicks, so repeat taps on it are ignored until the delayed re-enable
        // below runs.
        View clickedView = this.view;
        clickedView.setEnabled(false);
        VideoCallRemindDialog videoCallRemindDialog = this.dialog;
        VideoCallRemindBinding binding = VideoCallRemindDialog.bindingOf(videoCallRemindDialog);
        binding.root.setSelected(true);
        videoCallRemindDialog.dismiss();
        kotlin.jvm.functions.Function1 callback = videoCallRemindDialog.callType;
        if (callback != null) {
            callback.invoke(Boolean.FALSE);
        }
        // The view takes taps again after 500 ms.
        clickedView.postDelayed(() -> clickedView.setEnabled(true), 500L);
    }
}
