/*
 * Contract for a Glide image source: decode a bitmap with given options, read a header value and
 * the image type, which may fail with IOException, then release it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;

public interface GlideImageReader {
    Bitmap decodeBitmap(BitmapFactory.Options options);

    int readHeaderValue() throws IOException;

    ImageHeaderParser$ImageType readImageType() throws IOException;

    void release();
}
