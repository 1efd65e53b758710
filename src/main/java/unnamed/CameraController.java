/*
 * Sets up CameraX preview and still-photo capture for a video-recording activity, and lets the
 * caller flip between the front and back lenses. Callers assign cameraProviderFuture, previewView
 * and activity, then call execute(). switchCamera() toggles useFrontCamera and rebinds through
 * execute(). Each bind first unbinds everything on the provider, so a lens switch replaces the old
 * preview and capture pair instead of adding to it.
 */
package unnamed;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;

import com.google.common.util.concurrent.ListenableFuture;

import com.caltevio.mobile.ui.VideoRecordActivity;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.io.File;
import java.util.LinkedHashSet;

public final class CameraController {

    /**
     * Absolute path of the app's external cache directory, resolved once when the class loads and
     * never null.
     */
    public static final String cacheDirPath;
    /**
     * Holds the ImageCapture use case, not a Preview; each execute() builds a new one, so it is
     * only valid after that call.
     */
    public ImageCapture preview;
    public PreviewView previewView;
    public VideoRecordActivity activity;
    public ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    /**
     * false binds the back lens, true the front one.
     */
    public boolean useFrontCamera;

    static {
        String path;
        File externalCacheDir = BasicConfig.INSTANCE.getAppContext().getExternalCacheDir();
        // getExternalCacheDir() returns null when shared storage is unavailable, so the path falls
        // back to empty instead.
        if (externalCacheDir == null || (path = externalCacheDir.getAbsolutePath()) == null) {
            path = "";
        }
        cacheDirPath = path;
    }

    public final void switchCamera() {
        this.useFrontCamera = !this.useFrontCamera;
        execute();
    }

    /**
     * Binds the preview and the still capture to the lens that useFrontCamera selects.
     */
    public final void execute() {
        try {
            ProcessCameraProvider cameraProvider = null;
            ListenableFuture<ProcessCameraProvider> providerFuture = this.cameraProviderFuture;
            if (providerFuture != null) {
                // get() blocks until the provider future completes; if the future fails, the catch
                // below takes over and nothing is bound.
                cameraProvider = providerFuture.get();
            }
            Preview cb = new Preview.Builder().build();
            this.preview = new ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY).build();
            boolean b = this.useFrontCamera;
            // 1 selects the back lens, 0 the front one
            int i = !b ? CameraSelector.LENS_FACING_BACK : CameraSelector.LENS_FACING_FRONT;
            CameraSelector cameraSelector = new CameraSelector.Builder().requireLensFacing(i).build();
            if (cameraProvider != null) {
                // Drops the previous preview and capture so that only the pair built in this call
                // stays bound to the activity's lifecycle.
                cameraProvider.unbindAll();
            }
            if (cameraProvider != null) {
                cameraProvider.bindToLifecycle(this.activity, cameraSelector, cb, this.preview);
            }
            PreviewView previewView = this.previewView;
            // The surface provider is attached only after binding; with no previewView, null is
            // passed.
            cb.setSurfaceProvider(previewView != null ? previewView.getSurfaceProvider() : null);
        } catch (Exception e) {
            // Any failure, such as a missing lens, is only printed. If it happens after unbindAll,
            // the camera stays unbound.
            e.printStackTrace();
        }
    }
}
