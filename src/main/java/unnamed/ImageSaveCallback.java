/*
 * Receives the outcome of saving a captured image, either an error or the saved output, plus
 * optional progress hooks that do nothing unless overridden.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.camera.core.ImageCaptureException;

public interface ImageSaveCallback {
    void onError(ImageCaptureException exception);
    void onImageSaved(UriHolder outputFileResults);

    default void onCaptureStarted() {}
    default void onCaptureProcessProgressed(int progress) {}
    default void onPostviewBitmapAvailable(Bitmap bitmap) {}
}
