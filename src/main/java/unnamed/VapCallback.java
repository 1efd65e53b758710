/*
 * Receives resolved animation files for a demo and plays each on one of two AnimViews: index 0
 * targets the background view and every other index the title view. Playback is skipped once the
 * demo has finished or when the target view is not visible. Failures are logged instead of
 * propagated.
 */
package unnamed;

import android.view.View;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.test.redpacketrain.RedPacketRainDemo;
import com.tencent.qgame.animplayer.AnimView;

import java.io.File;

public final class VapCallback implements ResourceCallback {
   public final int index;
   public final RedPacketRainDemo demo;

   public VapCallback(RedPacketRainDemo demo, int index) {
      this.index = index;
      this.demo = demo;
   }

   /**
    * Any running animation is stopped before the new file starts, so one view never plays two
    * files. A throw from stopping or starting is logged with its message and ends the call.
    */
   @Override
   public final void onVapFileReady(File file) {
      switch (this.index) {
         case 0:
            if (this.demo.finished)
               return;

            AnimView animView = this.demo.bgAnimView;
            if (animView.getVisibility() != View.VISIBLE)
               return;

            try {
               if (animView.isRunning())
                  animView.stopPlay();

               animView.startPlay(file);
            } catch (Throwable throwable) {
               StringConcatUtils.logError("bg vap start failed: ", throwable.getMessage(), "RedPacketRainDemo");
               return;
            }
            break;
         case 1:
         default:
            if (this.demo.finished)
               return;

            animView = this.demo.titleAnimView;
            if (animView.getVisibility() != View.VISIBLE)
               return;

            try {
               if (animView.isRunning())
                  animView.stopPlay();

               animView.startPlay(file);
            } catch (Throwable throwable) {
               StringConcatUtils.logError("title vap start failed: ", throwable.getMessage(), "RedPacketRainDemo");
               return;
            }
            break;
      }

   }

   /**
    * Resolution failures are only logged, with the same index split as onVapFileReady.
    */
   @Override
   public final void onError() {
      switch (this.index) {
         case 0:
            LogUtil.e("RedPacketRainDemo", "bg vap resolve failed");
            return;
         case 1:
         default:
            LogUtil.e("RedPacketRainDemo", "title vap resolve failed");
            return;
      }
   }
}
