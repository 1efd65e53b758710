package unnamed;

import androidx.camera.view.PreviewView;

import com.caltevio.mobile.ui.VideoRecordActivity;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.io.File;
import java.util.LinkedHashSet;

public final class CameraController {

    /**
     * Absolute path of the app's external cache directory, or an empty string when that directory
     * is unavailable; fixed once at class load.
     */
    public static final String cacheDirPath;
    public PreviewUseCase preview;
    public PreviewView previewView;
    public VideoRecordActivity activity;
    public CameraProviderFuture cameraProviderFuture;
    public boolean useFrontCamera;

    static {
        String path;
        File externalCacheDir = BasicConfig.INSTANCE.getAppContext().getExternalCacheDir();
        if (externalCacheDir == null || (path = externalCacheDir.getAbsolutePath()) == null) {
            path = "";
        }
        cacheDirPath = path;
    }

    /**
     * Flips the lens and rebinds both use cases; any failure, including the blocking provider
     * lookup, is only printed, and the flag stays flipped.
     */
    public final void switchCamera() {
        PreviewBuilder previewBuilder;
        try {
            this.useFrontCamera = !this.useFrontCamera;
            BoundCameraProvider cameraProvider = null;
            CameraProviderFuture providerFuture = this.cameraProviderFuture;
            if (providerFuture != null) {
                // Blocks until the camera provider is ready.
                cameraProvider = (BoundCameraProvider) providerFuture.get();
            }
            androidx.camera.core.c cb = new PreviewBuilder(2).buildUseCase();
            previewBuilder = new PreviewBuilder(1);
            previewBuilder.config.putOption(Camera2Keys.CONFIG_OPTION, 0);
            this.preview = previewBuilder.build();
            LinkedHashSet linkedHashSet = new LinkedHashSet();
            boolean b = this.useFrontCamera;
            // 1 selects the back lens, 0 the front one
            int i = !b ? 1 : 0;
            ArgumentChecks.checkArgument(i != -1, "The specified lens facing is invalid.");
            linkedHashSet.add(new LensFacingCameraFilter(i));
            LensCameraSelector cameraSelector = new LensCameraSelector(linkedHashSet);
            // Everything bound earlier is released first so the new selection can take the camera.
            if (cameraProvider != null) {
                cameraProvider.unbindAll();
            }
            if (cameraProvider != null) {
                cameraProvider.bindToLifecycle(this.activity, cameraSelector, cb, this.preview);
            }
            PreviewView previewView = this.previewView;
            // Runs even without a provider, passing a null surface provider when no preview view
            // is attached.
            cb.E(previewView != null ? previewView.getSurfaceProvider() : null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
