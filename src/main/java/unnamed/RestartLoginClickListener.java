/*
 * Dialog button listener whose behaviour depends on type; the clicked dialog and the button index
 * are ignored. Type 0 treats the target as a DeviceAuthDialog: it puts the view from b4(false)
 * into the dialog and, when the k field is set, passes k to i4. Any other type treats the target
 * as a TextureViewHolder and calls its texture view's completion listener with that view's media
 * player.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.view.View;

import com.facebook.login.DeviceAuthDialog;
import com.facebook.login.LoginClient;
import com.qualerix.androidx.international.widget.video.FixedTextureView;

public final class RestartLoginClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    public RestartLoginClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch(this.type) {
            case 0:
                // The target must be of the class this type expects, or the cast throws
                // ClassCastException.
                DeviceAuthDialog deviceAuthDialog = (DeviceAuthDialog) this.target;
                View contentView = deviceAuthDialog.b4(false);
                Dialog dialog = deviceAuthDialog.getDialog();
                if (dialog != null) {
                    dialog.setContentView(contentView);
                }
                LoginClient.a request = deviceAuthDialog.k;
                if (request != null) {
                    deviceAuthDialog.i4(request);
                    return;
                }
                return;
            default:
                FixedTextureView fixedTextureView = ((TextureViewHolder) this.target).textureView;
                MediaPlayer.OnCompletionListener onCompletionListener = fixedTextureView.completionListener;
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(fixedTextureView.mediaPlayer);
                    return;
                }
                return;
        }
    }
}
