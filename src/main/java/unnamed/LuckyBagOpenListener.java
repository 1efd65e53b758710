/*
 * Click handler for a lucky bag dialog. It spins the dialog's gold icon without end and disables
 * the open button so it stops firing clicks. It then asks the room presenter of the dialog's owner
 * to grab the dialog's lucky bag. Each of these steps is skipped when its view or owner is null.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.caltevio.mobile.room.dialog.packet.LuckyBagReceiveDialog;
import com.caltevio.mobile.room.presenter.base.RoomPresenter;
import com.pelridor.xchat_core.room.bean.lucky.LuckyBagInfo;

public final class LuckyBagOpenListener implements View.OnClickListener {

    public final LuckyBagReceiveDialog dialog;

    public LuckyBagOpenListener(LuckyBagReceiveDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AppCompatImageView openIcon = dialog.getGoldIcon();
        if (openIcon != null) {
            // Spin the icon until the request completes
            ObjectAnimator animator = ObjectAnimator.ofFloat(openIcon, "rotationY", 0.0F, 720.0F);
            // The animator is handed to the dialog before it is configured and started, so the
            // dialog holds the running instance.
            dialog.setAnimator(animator);
            if (animator != null) {
                // It repeats forever, so the animator stored on the dialog must be
                // cancelled elsewhere.
                animator.setRepeatCount(ObjectAnimator.INFINITE);
                // Each cycle turns from 0 to 720 degrees, two full flips, over 2500 ms.
                animator.setDuration(2500L);
                animator.start();
            }
        }
        View openButton = dialog.getOpenButton();
        if (openButton != null) {
            openButton.setEnabled(false);
        }
        GameInfoCallback handler = dialog.getOwner();
        if (handler != null) {
            // The owner's presenter is cast to RoomPresenter, so a presenter of another type
            // throws ClassCastException.
            LuckyBagInfo info = dialog.getInfo();
            ((RoomPresenter) handler.fragment.getMvpPresenter()).grabLuckyBag(info);
        }
    }
}
