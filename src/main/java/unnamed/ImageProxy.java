/*
 * A read-only view of an image's planes, format, size, metadata and Image, closable as an
 * AutoCloseable.
 */
package unnamed;

import android.media.Image;

public interface ImageProxy extends AutoCloseable {
    ImagePlane[] getPlanes();

    int getFormat();

    int getHeight();

    int getWidth();

    ImageInfo getImageInfo();

    Image getImage();
}
