/*
 * Drives two GlideImageLoader calls against a 40 by 40 ImageView and polls with waitFor until
 * Glide's asynchronous load settles. The first test writes a real 8 by 8 PNG to the cache
 * directory and expects a BitmapDrawable in the view. The second names a file that does not exist.
 * It expects the placeholder first and the error drawable later, and tells them apart through
 * Robolectric's shadow by the resource id each was created from.
 */
package unnamed;

import static com.caltevio.mobile.ui.me.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** GlideImageLoader puts a local picture into an ImageView; a picture that can't load ends on the error image. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GlideImageLoaderTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    /**
     * The view gets fixed layout params and a 40 by 40 layout, because Glide waits for a non-zero
     * target size before it loads into a view.
     */
    private ImageView newView() {
        ImageView view = new ImageView(app);
        view.setLayoutParams(new ViewGroup.LayoutParams(40, 40));
        view.layout(0, 0, 40, 40);
        return view;
    }

    @Test
    public void localFileIsLoadedIntoTheView() throws Exception {
        File file = new File(app.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 8 by 8 bitmap compressed as PNG at full quality gives a small file that
            // decodes back to a bitmap.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView view = newView();
        GlideImageLoader.loadFileImage(view, file);
        waitFor(() -> view.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void placeholderFirstThenErrorImageForAMissingPicture() throws Exception {
        ImageView view = newView();
        String missing = new File(app.getCacheDir(), "missing.png").getPath();
        GlideImageLoader.loadImageWithErrorPlaceholder(view, missing, R.drawable.nim_avatar_default, R.drawable.content_empty);
        // The placeholder is read right after the call, before any waiting, because Glide sets it
        // when the request starts.
        Drawable placeholder = view.getDrawable();
        assertNotNull(placeholder);
        assertEquals(R.drawable.nim_avatar_default, shadowOf(placeholder).getCreatedFromResId());
        // The wait compares by identity with the placeholder, so any new drawable ends it; the
        // next line then checks that the new drawable is the error image.
        waitFor(() -> view.getDrawable() != placeholder);
        assertEquals(R.drawable.content_empty, shadowOf(view.getDrawable()).getCreatedFromResId());
    }
}
