/*
 * Camera access layer that forwards calls to the platform CameraManager held in cameraManager and
 * converts failures into CameraAccessExceptionCompat. Opening a camera and reading characteristics
 * both pass RuntimeExceptions through isShutterSoundException. On API 28, a plain RuntimeException
 * raised from _enableShutterSound is reported as CameraAccessExceptionCompat with reason 10001;
 * any other exception is rethrown unchanged. Availability callbacks are registered and
 * unregistered directly on the manager.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

import java.util.concurrent.Executor;

public class CameraDeviceCompatImpl extends ViewBindingDelegate {
    // True for a plain RuntimeException on API 28 whose top frame is _enableShutterSound.
    public static boolean isShutterSoundException(RuntimeException e) {
        // The check applies only on SDK 28; every other level returns false.
        if (Build.VERSION.SDK_INT == 28) {
            StackTraceElement[] stackTrace;
            boolean isShutterSound;
            // Uses getClass().equals rather than instanceof, so subclasses of RuntimeException
            // never match.
            if (e.getClass().equals(RuntimeException.class) && (stackTrace = e.getStackTrace()) != null
                    && stackTrace.length >= 0) {
                isShutterSound = "_enableShutterSound".equals(stackTrace[0].getMethodName());
            } else {
                isShutterSound = false;
            }
            if (isShutterSound) {
                return true;
            }
        }
        return false;
    }

    public CameraDeviceCompatImpl(Context context, CameraCompatDelegate cameraCompatDelegate) {
        super(context, cameraCompatDelegate);
    }

    @Override
    public void openCamera2(String str, Executor executor, CameraDevice.StateCallback stateCallback) throws CameraAccessExceptionCompat {
        try {
            ((CameraManager) this.cameraManager).openCamera(str, executor, stateCallback);
        } catch (CameraAccessException e) {
            throw CameraAccessExceptionCompat.toCameraAccessExceptionCompat(e);
        } catch (IllegalArgumentException | SecurityException e2) {
            throw e2;
        } catch (RuntimeException e3) {
            // A match becomes a checked CameraAccessExceptionCompat, so callers handle it like any
            // other camera access failure instead of crashing.
            if (isShutterSoundException(e3)) {
                throw new CameraAccessExceptionCompat(10001, e3);
            }
            throw e3;
        }
    }

    @Override
    public final void registerAvailabilityCallback2(androidx.camera.core.impl.utils.executor.b bVar, androidx.camera.camera2.internal.e eVar) {
        ((CameraManager) this.cameraManager).registerAvailabilityCallback(bVar, eVar);
    }

    @Override
    public final void unregisterAvailabilityCallback2(CameraManager.AvailabilityCallback availabilityCallback) {
        ((CameraManager) this.cameraManager).unregisterAvailabilityCallback(availabilityCallback);
    }

    @Override
    public CameraCharacteristics getCameraCharacteristics(String str) throws CameraAccessExceptionCompat {
        try {
            // The parent lookup can throw the same shutter-sound RuntimeException, so it gets the
            // same translation as openCamera2.
            return super.getCameraCharacteristics(str);
        } catch (RuntimeException e) {
            if (isShutterSoundException(e)) {
                throw new CameraAccessExceptionCompat(10001, e);
            }
            throw e;
        }
    }
}
