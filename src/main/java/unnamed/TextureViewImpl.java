/*
 * Implements a camera preview on a TextureView. bind replaces the parent's children with a fresh
 * TextureView, invalidates any previous surface request, stores the new one and then tries to
 * provide a surface. A surface is handed over only once resolution, surfaceTexture and
 * surfaceRequest are all present, and attachSurfaceIfReady is the shared step that checks this. A
 * texture kept in pendingSurfaceTexture is put back into the view only after
 * requestSurfaceTextureSwap has set detachPending.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class TextureViewImpl extends PreviewImplementation {
   public SurfaceTexture pendingSurfaceTexture;
   public SurfaceTexture surfaceTexture;
   public LoadTask pendingFuture;
   public BackgroundTaskHolder surfaceRequest;
   public AtomicReference completerRef = new AtomicReference();
   public boolean detachPending;
   public TextureView textureView;
   public MultiCallback callback;

   public TextureViewImpl(FrameLayout layout, androidx.camera.view.c controller) {
      super(layout, controller);
   }

   /**
    * Returns silently unless resolution, surfaceTexture and surfaceRequest are all non-null. The
    * buffer is sized to the resolution before wrapping, so a 1280x720 request yields a 1280x720
    * buffer.
    */
   public final void attachSurfaceIfReady() {
      Size resolution = this.resolution;
      if (resolution != null) {
         SurfaceTexture surfaceTexture = this.surfaceTexture;
         if (surfaceTexture != null && this.surfaceRequest != null) {
            surfaceTexture.setDefaultBufferSize(resolution.getWidth(), this.resolution.getHeight());
            Surface surface = new Surface(this.surfaceTexture);
            BackgroundTaskHolder request = this.surfaceRequest;
            LoadTask future = AutoEventFlusher.createFuture(new DispatchCallback(23, this, surface));
            this.pendingFuture = future;
            // The listener runs on the main executor and gets the surface, future and request
            // captured here, so a later bind does not change what it handles.
            future.addListener(new TaskRunnable(8, this, surface, future, request), ColorUtils.getMainExecutor(this.textureView.getContext()));
            // Marks the surface as provided before notifying the base class.
            this.surfaceProvided = true;
            this.onSurfaceProvided();
         }
      }

   }

   /**
    * Acts only after a swap was requested; if the view already shows the pending texture, nothing
    * is cleared and the request stays pending.
    */
   @Override
   public final void applyPendingSurfaceTexture() {
      if (this.detachPending && this.pendingSurfaceTexture != null) {
         SurfaceTexture current = this.textureView.getSurfaceTexture();
         SurfaceTexture pending = this.pendingSurfaceTexture;
         if (current != pending) {
            this.textureView.setSurfaceTexture(pending);
            this.pendingSurfaceTexture = null;
            this.detachPending = false;
         }
      }

   }

   /**
    * Resolution is set first because the layout params and attachSurfaceIfReady read it. The old
    * request is invalidated before the new one replaces it.
    */
   @Override
   public final void bind(BackgroundTaskHolder request, MultiCallback callback) {
      this.resolution = request.resolution;
      this.callback = callback;
      FrameLayout parent = this.parent;
      this.textureView = new TextureView(parent.getContext());
      this.textureView.setLayoutParams(new FrameLayout.LayoutParams(this.resolution.getWidth(), this.resolution.getHeight()));
      this.textureView.setSurfaceTextureListener(new SurfaceTextureCallback(this, 1));
      parent.removeAllViews();
      parent.addView(this.textureView);
      BackgroundTaskHolder previous = this.surfaceRequest;
      if (previous != null) {
         previous.invalidate();
      }

      this.surfaceRequest = request;
      Executor mainExecutor = ColorUtils.getMainExecutor(this.textureView.getContext());
      RequestCancelledTask cancelledTask = new RequestCancelledTask(0, this, request);
      // Cancellation of the new request is observed on the main executor.
      request.cancellationFuture.addListener(cancelledTask, mainExecutor);
      this.attachSurfaceIfReady();
   }

   /**
    * Returns null until the view exists and its texture is available.
    */
   @Override
   public final Bitmap getBitmap() {
      TextureView textureView = this.textureView;
      if (textureView != null && textureView.isAvailable()) {
         return this.textureView.getBitmap();
      } else {
         return null;
      }
   }

   @Override
   public final View getView() {
      return this.textureView;
   }

   /**
    * Only sets a flag; the actual swap waits for applyPendingSurfaceTexture.
    */
   @Override
   public final void requestSurfaceTextureSwap() {
      this.detachPending = true;
   }

   /**
    * Stores a new completer in completerRef, replacing any earlier one, and returns its future; if
    * storing throws, the future fails with that exception.
    */
   @Override
   public final ListenableFuture requestNextFrame() {
      androidx.concurrent.futures.b completer = new androidx.concurrent.futures.b();
      completer.c = new PendingFuture();
      LoadTask future = new LoadTask(completer);
      completer.b = future;
      completer.a = NextFrameResolver.class;
      try {
         this.completerRef.set(completer);
         completer.a = "textureViewImpl_waitForNextFrame";
      } catch (Exception e) {
         future.setException(e);
      }

      return future;
   }
}
