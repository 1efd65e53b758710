/*
 * Supplies a surface future for an output of a given size and format. The future either wraps a
 * ready Surface or defers to a surface request, and kind records which of the two applies.
 */
package unnamed;

import android.util.Size;
import android.view.Surface;

import com.google.common.util.concurrent.ListenableFuture;

public final class SurfaceRequestProvider extends ActionTarget {
   public final int kind;
   public final Object source;

   public SurfaceRequestProvider(Surface surface) {
      // With no size given, the default size and format 0 are used.
      super(ActionTarget.DEFAULT_SIZE, 0);
      this.kind = 0;
      this.source = surface;
   }

   public SurfaceRequestProvider(Surface surface, Size size, int format) {
      super(size, format);
      this.kind = 0;
      this.source = surface;
   }

   // 34 is ImageFormat.PRIVATE
   public SurfaceRequestProvider(BackgroundTaskHolder surfaceRequest, Size size) {
      super(size, 34);
      this.kind = 1;
      this.source = surfaceRequest;
   }

   /**
    * Kind 0 returns an already completed future around the stored Surface; kind 1 returns the
    * request's surface future as is.
    */
   @Override
   public final ListenableFuture getSurfaceFuture() {
      switch (this.kind) {
         case 0:
            return FutureUtils.immediateFuture((Surface)this.source);
         default:
            return ((BackgroundTaskHolder)this.source).surfaceFuture;
      }
   }
}
