/*
 * Once an SVGA animation finishes decoding, shows it in GameTreasureDialog in place of the static
 * treasure image and starts it. Decode errors are ignored.
 */
package unnamed;

import android.animation.Animator;

import com.caltevio.mobile.room.dialog.GameTreasureDialog;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelridor.xchat_core.manager.svg.SVGADecodeCallbackImplKt;

public final class TreasureSvgCallback implements SvgaAnimationCallback {
    public final GameTreasureDialog dialog;

    public TreasureSvgCallback(GameTreasureDialog gameTreasureDialog) {
        this.dialog = gameTreasureDialog;
    }

    @Override
    public final void onComplete(SVGAVideoEntity videoItem) {
        GameTreasureDialog gameTreasureDialog = this.dialog;
        // Nothing is changed on a dialog that is detached, being removed, or not added.
        if (gameTreasureDialog.isDetached() || gameTreasureDialog.isRemoving() || !gameTreasureDialog.isAdded()) {
            return;
        }
        Animator animator = gameTreasureDialog.rotateAnimator;
        if (animator != null) {
            // The rotation is ended before the views are swapped, so the spinning image stops as
            // the animation takes over.
            animator.end();
        }
        // 8 is View.GONE and 0 is View.VISIBLE.
        gameTreasureDialog.getBinding().treasureImage.setVisibility(8);
        gameTreasureDialog.getBinding().svgaView.setVisibility(0);
        gameTreasureDialog.getBinding().svgaView.setVideoItem(videoItem);
        // The callback is registered before playback starts on the next line.
        SVGADecodeCallbackImplKt.setCallback(gameTreasureDialog.getBinding().svgaView, new CallbackDispatcher(gameTreasureDialog, 29));
        gameTreasureDialog.getBinding().svgaView.i();
    }

    @Override
    public final void onError() {
    }
}
