/*
 * Runs one of four view updates on a GiftEffectsView, chosen by the action code given at
 * construction. Codes 0 and 1 do the same thing: clear isEffectShowing, pass the animation view to
 * CollectionUtils.hideView and stop gift voice playback. Code 2 passes the animation view to
 * CollectionUtils.showView. Any other code hides the overlay and stops the animations on the
 * overlay and the content view. Each step reads the view's binding itself and skips view work when
 * the binding is null.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.room.avroom.widget.gift.effct.GiftEffectsView;
import com.tencent.qgame.animplayer.AnimView;
import com.pelridor.xchat_core.manager.play.GiftVoiceManager;

public final class GiftEffectClearTask implements Runnable {
   public final int action;
   public final GiftEffectsView effectsView;

   public GiftEffectClearTask(GiftEffectsView effectsView, int action) {
      this.action = action;
      this.effectsView = effectsView;
   }

   @Override
   public final void run() {
      AnimView noView = null;
      GiftEffectsView effectsView = this.effectsView;
      switch (this.action) {
      case 0: {
         effectsView.isEffectShowing = false;
         GiftEffectsViewBinding binding = effectsView.binding;
         // Without a binding, null is what reaches hideView; the voice stop below runs either way.
         CollectionUtils.hideView(binding != null ? binding.animView : noView);
         GiftVoiceManager.releaseAndStop();
         return;
      }
      case 1: {
         effectsView.isEffectShowing = false;
         GiftEffectsViewBinding binding = effectsView.binding;
         CollectionUtils.hideView(binding != null ? binding.animView : noView);
         GiftVoiceManager.releaseAndStop();
         return;
      }
      case 2: {
         GiftEffectsViewBinding binding = effectsView.binding;
         CollectionUtils.showView(binding != null ? binding.animView : noView);
         return;
      }
      default: {
         GiftEffectsViewBinding binding = effectsView.binding;
         if (binding != null) {
            View overlay = binding.overlayView;
            if (overlay != null) {
               // 8 is View.GONE, so the overlay stops taking layout space as well as drawing.
               overlay.setVisibility(8);
               overlay.clearAnimation();
            }
         }

         // The binding is read a second time here and checked again, so each half of this branch
         // stands on its own null check.
         GiftEffectsViewBinding currentBinding = effectsView.binding;
         if (currentBinding != null) {
            View content = currentBinding.contentView;
            if (content != null) {
               content.clearAnimation();
            }
         }

         return;
      }
      }
   }
}
