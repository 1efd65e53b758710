package unnamed;

import android.content.res.ColorStateList;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;
import androidx.core.widget.TextViewCompat;

/** Tints an image view's picture, or the icons a text view draws beside its text. */
public final class ImageTintHelper {
    private ImageTintHelper() {
    }

    public static void setImageTintList(ImageView view, ColorStateList tint) {
        ImageViewCompat.setImageTintList(view, tint);
    }

    public static void setImageTintList(TextView view, ColorStateList tint) {
        TextViewCompat.setCompoundDrawableTintList(view, tint);
    }
}
