/*
 * Reacts to a wrapped camera image being closed, choosing the action by case index. Case 0
 * reschedules a chat queue through a weak reference, and case 1 closes the source ImageProxy. Any
 * other index returns an image to a WrappedImageReader and forwards it to that reader's listener.
 * Any throwable from these steps is rethrown unchecked.
 */
package unnamed;

import androidx.camera.core.ImageProcessingUtil;

import java.lang.ref.WeakReference;

public final class ImageProxyCloseListener implements CloseListener {
   public final int caseIndex;
   public final Object target;

   /**
    * Fixes case 1 with the source proxy as target; the image argument is not stored.
    */
   public ImageProxyCloseListener(ImageProxy source, ImageProxy image) {
      this.caseIndex = 1;
      this.target = source;
   }

   public ImageProxyCloseListener(Object target, int caseIndex) {
      this.caseIndex = caseIndex;
      this.target = target;
   }

   // Lets checked exceptions from close() pass without declaring them.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // T is erased, so the cast never checks and the original throwable propagates unchanged.
      throw (T) thrown;
   }

   @Override
   public final void onImageClosed(CloseAwareImageProxy image) {
      try {
         int caseIndex = this.caseIndex;
         Object target = this.target;
         switch(caseIndex) {
            case 0: {
               // If the queue has been garbage collected, the weak reference yields null and the
               // close is ignored.
               ChatQueue queue = (ChatQueue)((WeakReference)((ChatQueueHolder)target).queueRef).get();
               if (queue != null) {
                  queue.executor.execute(() -> {
                     // Under the queue lock, the scheduled marker is cleared and any pending item
                     // is taken and dispatched once, leaving pending null.
                     synchronized (queue.lock) {
                        queue.scheduled = null;
                        Object pending = queue.pending;
                        if (pending != null) {
                           queue.pending = null;
                           queue.dispatch(pending);
                        }
                     }
                  });
               }
               return;
            }
            case 1: {
               AutoCloseable closeable = (ImageProxy)target;
               int initFlag = ImageProcessingUtil.a;
               closeable.close();
               return;
            }
            default: {
               // Return one acquired image; close the reader once it was closed and nothing is left out.
               WrappedImageReader reader = (WrappedImageReader)target;
               CameraCaptureCallback listener;
               synchronized(reader.lock) {
                  // For example, a closed reader with two images out closes when the second is
                  // returned. The listener is read under the lock but called outside it.
                  int remaining = --reader.acquiredCount;
                  if (reader.closed && remaining == 0) {
                     reader.close();
                  }

                  listener = reader.imageListener;
               }

               if (listener != null) {
                  listener.a(image);
               }
               return;
            }
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }
}
