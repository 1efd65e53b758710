/*
 * One-shot layout listener for a user info dialog. Once the dialog's view has a positive height,
 * it sets the avatar or frame top margin to 65% of that height and loads the image at avatarUrl
 * into it. It then removes itself through the field the dialog keeps it in, so the dialog must
 * store it there for removal to work. dialogType decides the cast: 0 means UserInfoDialog and any
 * other value means VirtualUserInfoDialog.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.base.fragment.BaseMvpStatusDialogFragment;
import com.caltevio.mobile.room.call.virtual.dialog.VirtualUserInfoDialog;
import com.caltevio.mobile.room.dialog.UserInfoDialog;

public final class DialogHeightLayoutListener implements View.OnLayoutChangeListener {
    public final String avatarUrl;
    /**
     * Must match the stored dialog's class, because the cast runs before the try block and a
     * mismatch throws ClassCastException out of onLayoutChange.
     */
    public final int dialogType;
    public final BaseMvpStatusDialogFragment dialog;

    public DialogHeightLayoutListener(BaseMvpStatusDialogFragment dialog, String avatarUrl, int dialogType){
        this.dialogType = dialogType;
        this.dialog = dialog;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        int dialogType = this.dialogType;
        final String avatarUrl = this.avatarUrl;
        final BaseMvpStatusDialogFragment dialog = this.dialog;

        switch (dialogType) {
            case 0:
                UserInfoDialog userInfoDialog = (UserInfoDialog)dialog;
                UserInfoDialogCompanion companion = UserInfoDialog.Companion;
                // Layout passes after the dialog is detached, being removed, not added, or without
                // a context are ignored, and the listener stays attached.
                if (userInfoDialog.isDetached()|| userInfoDialog.isRemoving()||!userInfoDialog.isAdded()|| view.getContext() ==
                        null){
                break;                }
                try {
                    int height = view.getHeight();
                    // A height of 0 means layout has not produced a size yet, so the listener
                    // stays and tries again on the next layout pass.
                    if (height > 0) {
                        // Example: a 400 px tall view gives a margin of 260 px (400 × 0.65,
                        // truncated to int).
                        userInfoDialog.setAvatarTopMargin((int) (((float) height) * 0.65f));
                        GlideImageLoader.loadImageWithCurrentDrawable(userInfoDialog.getBinding().avatarImage, avatarUrl);
                        // The listener is removed through the dialog's field, and nulling that
                        // field keeps a later pass from removing it a second time.
                        DialogHeightLayoutListener dialogHeightLayoutListener = userInfoDialog.layoutListener;
                        if (dialogHeightLayoutListener != null) {
                            view.removeOnLayoutChangeListener(dialogHeightLayoutListener);
                            userInfoDialog.layoutListener = null;
                        }
                    }
                } catch (Exception unused) {
                    // Any failure still detaches the listener, so a failing dialog is not retried
                    // on every layout.
                    DialogHeightLayoutListener dialogHeightLayoutListener2 = userInfoDialog.layoutListener;
                    if (dialogHeightLayoutListener2 != null) {
                        view.removeOnLayoutChangeListener(dialogHeightLayoutListener2);
                        userInfoDialog.layoutListener = null;
                    }
                }
                break;
            default:
                // Same steps as case 0, but this sets the virtual dialog's frame margin and loads
                // the image into its background view.
                VirtualUserInfoDialog virtualUserInfoDialog = (VirtualUserInfoDialog)dialog;
                RoomLogger roomLogger = VirtualUserInfoDialog.instanceHolder;
                if (virtualUserInfoDialog.isDetached()|| virtualUserInfoDialog.isRemoving()||!virtualUserInfoDialog.isAdded()|| view.getContext() ==
                        null){
                break;                }
                try {
                    int height = view.getHeight();
                    if (height > 0) {
                        virtualUserInfoDialog.setFrameTopMargin((int) (((float) height) * 0.65f));
                        GlideImageLoader.loadImageWithCurrentDrawable(virtualUserInfoDialog.getBinding().background, avatarUrl);
                        DialogHeightLayoutListener dialogHeightLayoutListener = virtualUserInfoDialog.layoutChangeListener;
                        if (dialogHeightLayoutListener != null) {
                            view.removeOnLayoutChangeListener(dialogHeightLayoutListener);
                            virtualUserInfoDialog.layoutChangeListener = null;
                        }
                    }
                } catch (Exception unused2) {
                    DialogHeightLayoutListener dialogHeightLayoutListener2 = virtualUserInfoDialog.layoutChangeListener;
                    if (dialogHeightLayoutListener2 != null) {
                        view.removeOnLayoutChangeListener(dialogHeightLayoutListener2);
                        virtualUserInfoDialog.layoutChangeListener = null;
                    }
                }
        }
    }
}
