/*
 * Adapts one CaptureSession state-event stream to a group of listeners fixed at construction. The
 * constructor sets kind and stores either a single framework callback or a copied list in the
 * callbacks field. Each on* method switches on kind and casts callbacks to match. Kind 0 unwraps
 * the session through toSessionCompat().impl to its CameraCaptureSession before calling. Any other
 * kind passes the same session object to each list entry in insertion order.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Fans session state events out to several callbacks. Kind 1 keeps a list of CaptureSessionStateCallback
 * and passes the compat session on. Kind 0 holds one platform CameraCaptureSession.StateCallback
 * and passes it the unwrapped framework session.
 */
public final class CompositeCaptureCallback extends CaptureSessionStateCallback {
   /**
    * Holds a CameraCaptureSession.StateCallback when kind is not 1, and an ArrayList of
    * CaptureSessionStateCallback when kind is 1; every method casts it by kind, so this field and
    * kind must agree.
    */
   public final Object callbacks;
   public final int kind;

   public CompositeCaptureCallback(List callbacks, int kind) {
      super();

      this.kind = kind;
      // Any kind other than 1 lands in default and collapses the list to a single framework
      // callback.
      switch (kind) {
         default:
            CameraCaptureSession.StateCallback sessionStateCallback;
            // An empty list still gets a callback object, a no-op one, so the event methods need
            // no null check.
            if (callbacks.isEmpty()) {
               sessionStateCallback = new NoopStateCallback();
            } else if (callbacks.size() == 1) {
               sessionStateCallback = (CameraCaptureSession.StateCallback) callbacks.get(0);
            } else {
               // Two or more entries are wrapped in SessionStateCallback, which receives the whole
               // list.
               sessionStateCallback = new SessionStateCallback(callbacks);
            }
            this.callbacks = sessionStateCallback;
            break;
         case 1:
            // Copies the entries into a fresh list, so later additions to or removals from the
            // caller's list do not change who is notified.
            ArrayList sessionStateCallbacks = new ArrayList();
            this.callbacks = sessionStateCallbacks;
            sessionStateCallbacks.addAll(callbacks);
            break;
      }
   }

   private void ignoreCapture(CaptureSession session) {
   }

   @Override
   public void onActive(CaptureSession session) {
         switch (kind) {
            // Unwraps the compat session to the framework CameraCaptureSession held by
            // SessionCompatImpl; the cast fails if toSessionCompat().impl is any other
            // implementation.
            case 0:
               ((CameraCaptureSession.StateCallback) this.callbacks)
                     .onActive((CameraCaptureSession) ((SessionCompatImpl) session.toSessionCompat().impl).captureSession);
               break;
            default:
               // Notifies each listener in list order with the same compat session; an exception
               // from one listener stops delivery to the rest.
               Iterator iterator = ((ArrayList) this.callbacks).iterator();

               while(iterator.hasNext()) {
                  ((CaptureSessionStateCallback)iterator.next()).onActive(session);
               }
         }

      }

      @Override
      public void onCaptureQueueEmpty(CaptureSession session) {
         switch (kind) {
            case 0:
               ((CameraCaptureSession.StateCallback) this.callbacks)
                     .onCaptureQueueEmpty((CameraCaptureSession) ((SessionCompatImpl) session.toSessionCompat().impl).captureSession);
               break;
            default:
               Iterator iterator = ((ArrayList) this.callbacks).iterator();

               while(iterator.hasNext()) {
                  ((CaptureSessionStateCallback)iterator.next()).onCaptureQueueEmpty(session);
               }
         }
      }

      @Override
      public void onClosed(CaptureSession session) {
         switch (kind) {
            case 0:
               ((CameraCaptureSession.StateCallback) this.callbacks)
                     .onClosed((CameraCaptureSession) ((SessionCompatImpl) session.toSessionCompat().impl).captureSession);
               break;
            default:
               Iterator iterator = ((ArrayList) this.callbacks).iterator();

               while(iterator.hasNext()) {
                  ((CaptureSessionStateCallback)iterator.next()).onClosed(session);
               }
         }
      }

      @Override
      public void onConfigureFailed(CaptureSession session) {
         switch (kind) {
            case 0:
               ((CameraCaptureSession.StateCallback) this.callbacks)
                     .onConfigureFailed((CameraCaptureSession) ((SessionCompatImpl) session.toSessionCompat().impl).captureSession);
               break;
            default:
               Iterator iterator = ((ArrayList) this.callbacks).iterator();

               while(iterator.hasNext()) {
                  ((CaptureSessionStateCallback)iterator.next()).onConfigureFailed(session);
               }
         }
      }

      @Override
      public void onConfigured(CaptureSession session) {
         switch (kind) {
            case 0:
               ((CameraCaptureSession.StateCallback) this.callbacks)
                     .onConfigured((CameraCaptureSession) ((SessionCompatImpl) session.toSessionCompat().impl).captureSession);
               break;
            default:
               Iterator iterator = ((ArrayList) this.callbacks).iterator();

               while(iterator.hasNext()) {
                  ((CaptureSessionStateCallback)iterator.next()).onConfigured(session);
               }
         }
      }

      @Override
      public void onOpened(CaptureSession session) {
         switch (kind) {
            // Kind 0 forwards nothing for onOpened, so only list listeners see this event.
            case 0:
               break;
            default:
               Iterator iterator = ((ArrayList) this.callbacks).iterator();

               while(iterator.hasNext()) {
                  ((CaptureSessionStateCallback)iterator.next()).onOpened(session);
               }
         }
      }

      @Override
      public void onReady(CaptureSession session) {
         switch (kind) {
            case 0:
               ((CameraCaptureSession.StateCallback) this.callbacks)
                     .onReady((CameraCaptureSession) ((SessionCompatImpl) session.toSessionCompat().impl).captureSession);
               break;
            default:
               Iterator iterator = ((ArrayList) this.callbacks).iterator();

               while(iterator.hasNext()) {
                  ((CaptureSessionStateCallback)iterator.next()).onReady(session);
               }
         }
      }

      @Override
      public void onSurfacePrepared(CaptureSession session, Surface surface) {
         // The prepared surface is passed through unchanged, whichever form receives it.
         switch (kind) {
            case 0:
               ((CameraCaptureSession.StateCallback) this.callbacks)
                     .onSurfacePrepared((CameraCaptureSession) ((SessionCompatImpl) session.toSessionCompat().impl).captureSession, surface);
               break;
            default:
               Iterator iterator = ((ArrayList) this.callbacks).iterator();

               while(iterator.hasNext()) {
                  ((CaptureSessionStateCallback)iterator.next()).onSurfacePrepared(session, surface);
               }
         }

      }
}
