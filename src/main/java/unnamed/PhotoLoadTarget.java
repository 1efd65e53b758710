/*
 * Image load target that shows a downloaded File in a zoomable photo view. Both outcomes hide the
 * progress bar. On failure the image is cleared. On success the file's pixel size is compared
 * against twice the screen size: images within that limit are loaded through Glide at their own
 * size, and larger ones are decoded with a power-of-two sample size and rotated per their EXIF
 * orientation before being shown.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.lxj.xpopup.photoview.PhotoView;

import java.io.File;

public final class PhotoLoadTarget extends ImageTarget {
    public final Context context;
    public final PhotoView photoView;
    public final ProgressBar progressBar;
    public final ImageViewerLoader loader;

    public PhotoLoadTarget(ImageViewerLoader loader, ProgressBar progressBar, PhotoView photoView, Context context) {
        this.loader = loader;
        this.progressBar = progressBar;
        this.photoView = photoView;
        this.context = context;
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        this.progressBar.setVisibility(8);
        PhotoView photoView = this.photoView;
        // Resource id 0 clears any image shown before.
        photoView.setImageResource(0);
        this.photoView.setZoomable(true);
    }

    @Override
    public final void onResourceReady(Object obj, ImageTransition imageTransition) {
        File file = (File) obj;
        Context context = this.context;
        // The limits are twice the screen in each axis: a 1080x2340 screen allows up to 2160x4680
        // pixels.
        int n = HeadwearLoader.getScreenWidth(context) * 2;
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        int screenHeight;
        if (windowManager == null) {
            screenHeight = -1;
        } else {
            Point point = new Point();
            windowManager.getDefaultDisplay().getRealSize(point);
            screenHeight = point.y;
        }
        int p = screenHeight * 2;
        int[] iArr = new int[2];
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads width and height without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        iArr[0] = options.outWidth;
        iArr[1] = options.outHeight;
        String absolutePath = file.getAbsolutePath();
        // Stays -1 when the EXIF orientation cannot be read
        int i = -1;
        try {
            // EXIF orientations 3, 6 and 8 map to 180, 90 and 270 degrees; any other value,
            // including the default 1, maps to 0.
            int attributeInt = new ExifInterface(absolutePath).getAttributeInt("Orientation", 1);
            if (attributeInt == 3) {
                i = 180;
            } else if (attributeInt == 6) {
                i = 90;
            } else if (attributeInt == 8) {
                i = 270;
            } else {
                i = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.progressBar.setVisibility(8);
        this.photoView.setZoomable(true);
        int i2 = 1;
        // Both sides must fit: 2000x3000 under a 2160x4680 limit loads directly.
        if (iArr[0] <= n && iArr[1] <= p) {
            ImageRequestBuilder request = com.bumptech.glide.a.e(this.photoView).g(file);
            ImageOptionsBase requestOptions = new ImageOptions();
            // The request is pinned to the file's own pixel size, with resource 0 as its error
            // image.
            request.applyOptions(((ImageOptions) requestOptions.errorImage(0)).overrideSize(iArr[0], iArr[1])).intoView(this.photoView);
            return;
        }
        BitmapFactory.Options options2 = new BitmapFactory.Options();
        options2.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options2);
        int i3 = options2.outHeight;
        int i4 = options2.outWidth;
        // Halves both sides until they fit. 5000x7000 against 2160x4680 becomes 2500x3500 at
        // sample 2, then 1250x1750 at sample 4, so inSampleSize is 4.
        while (i3 > p || i4 > n) {
            i2 <<= 1;
            i3 >>= 1;
            i4 >>= 1;
        }
        options2.inSampleSize = i2;
        options2.inJustDecodeBounds = false;
        Bitmap decodeFile = BitmapFactory.decodeFile(file.getAbsolutePath(), options2);
        // A rotation of -1 (EXIF unreadable) is treated like 0, so no rotation is applied.
        if (i > 0) {
            // The pivot uses the original dimensions. createBitmap with a matrix re-offsets the
            // rotated result to the origin, so the pivot does not shift it.
            float f = iArr[0] / 2.0f;
            float f2 = iArr[1] / 2.0f;
            Matrix matrix = new Matrix();
            matrix.setRotate((float) i, f, f2);
            decodeFile = Bitmap.createBitmap(decodeFile, 0, 0, decodeFile.getWidth(), decodeFile.getHeight(), matrix, true);
        }
        this.photoView.setImageBitmap(decodeFile);
    }
}
